/*
 * Collects photos of a traffic accident liability document and submits them with the chosen
 * liability option. initView reads the service id, liability flag and any saved image URLs from
 * the launching Intent, builds the picture grid and fetches an upload token. Adding a picture
 * opens a camera/gallery sheet. The compressed results return through onActivityResult, are
 * uploaded with the stored token and handed to the adapter. The radio pair sets isLiability, which
 * decides whether images are required and which report type submitReport sends.
 */
package com.calbemex.cxlp.ttwq.ui.activity.servicexcbh;

import android.app.Dialog;
import android.content.Intent;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.adapter.SiteImgsAdapter;
import com.calbemex.cxlp.ttwq.help.ImgOptionEntity;
import com.calbemex.cxlp.ttwq.http.GlideEngine;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.CommentBean;
import com.calbemex.cxlp.ttwq.model.LoginBean;
import com.calbemex.cxlp.ttwq.model.TTxReportDetailBean;
import com.calbemex.cxlp.ttwq.ui.activity.BaseActivity;
import com.calbemex.cxlp.ttwq.ui.activity.PhotosShowActivity;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.calbemex.cxlp.ttwq.util.DensityUtil;
import com.calbemex.cxlp.ttwq.util.GlideUtil;
import com.calbemex.cxlp.ttwq.util.QNCloudUtil;
import com.calbemex.cxlp.ttwq.util.ScreenUtil;
import com.calbemex.cxlp.ttwq.util.ShowTipUtill;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.util.permission.PermissionHelper;
import com.calbemex.cxlp.ttwq.view.FluidLayout;
import com.calbemex.cxlp.ttwq.view.MaxRecyclerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/*
 * 交通事故认定书上传页面
 * */
public class SiteInfoDiffActivity extends BaseActivity implements SiteImgsAdapter.AddPicListener, SiteImgsAdapter.DeletePicListener {

    public TextView mTvTitle;
    public RadioGroup mRgGroup;
    public RadioButton mRbOne;
    public RadioButton mRbTwo;
    public TextView mTvSiteCarDamageSelInfo;
    public TextView mTvStep1;
    public LinearLayout mLlAddDiffContainer;


    /**
     * Step header labels; setStyledText colours the leading asterisk, and only index 0 is read.
     */
    public String[] stepTexts = new String[]{
            "* 交通事故认定书",
    };
    public MaxRecyclerView mRecycler1;
    public FluidLayout mFlExample1;
    /**
     * Upload token; null until fetchQnToken succeeds, and requested again after a failed upload.
     */
    public String qnToken;
    public String serviceId;
    /**
     * Set from the launching Intent and then by onRadioCheck; when true, submitReport requires at
     * least one image.
     */
    public boolean isLiability ;//是否有责任
    /**
     * Blocks a second submit while a request is in flight; cleared in both request callbacks
     * unless the activity is finishing.
     */
    public boolean submitting = false;
    public ArrayList<String> savedDiffImgs;
    /**
     * Image URLs sent on submit and returned to the caller; this same list instance is given to
     * the adapter, and onDeletePic removes entries from it by position.
     */
    public ArrayList<String> diffImageList = new ArrayList<>() ;

    /**
     * Asynchronous; on failure only the loading indicator is dismissed, and any earlier token
     * stays in place.
     */
    public final void fetchQnToken() {
        RequestUtil.getQNToken(new MyObserver<LoginBean>(this, false) {
            @Override
            public void onSuccess(LoginBean bean) {
                qnToken = bean.token;
            }

            @Override
            public void onFailure(Throwable e) {
                SiteInfoDiffActivity.this.dismissLoading();
            }
        });
    }

    public SiteImgsAdapter adapter;

    public final void initAdapter() {
        // The same 102 is the code onDeletePic handles and the request code onActivityResult
        // accepts, so these values must stay in step.
        adapter = new SiteImgsAdapter(this, diffImageList, 102);
        mRecycler1.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler1.setAdapter(adapter);
        adapter.setDeletePicListener(this);
        adapter.setAddPicListener(this);
    }


    public final void submitReport() {
        // Images are required only for the liability option; an empty list with isLiability false
        // goes straight on to the request.
        if(diffImageList.size() == 0 && isLiability){
            ShowTipUtill.showToast(this, "请上传交通事故认定书", ShowTipUtill.duration);
            return;
        }
        TTxReportDetailBean tTxReportDetailBean = new TTxReportDetailBean();
        // Type 1 carries the image list; type 2 sends null instead, so images added before
        // switching to the other option are not sent.
        tTxReportDetailBean.setLiabilityReportType(isLiability ? 1 : 2);
        tTxReportDetailBean.setLiabilityReportDetailList(isLiability ? diffImageList : null);
        LinkedHashMap<String, Object> keyValue = new LinkedHashMap<String, Object>();
        keyValue.put("serviceId", serviceId);
        keyValue.put("accidentType", "2");
        keyValue.put("secondType", "4");
        keyValue.put("liabilityReportDetail", tTxReportDetailBean);
        // Set just before the request, so onViewClicked ignores further submit taps until a
        // callback clears it.
        submitting = true;
        RequestUtil.secondUpload(keyValue, new MyObserver<CommentBean>(this) {
            @Override
            public void onSuccess(CommentBean bean) {
                if (isFinishing()) return;
                submitting = false;
                Intent intent = new Intent();
                // The image list goes back under the same key initView reads, so the caller can
                // pass it in again to restore the grid.
                intent.putExtra("SITE_BUCKLE_CAR_STATUS",isLiability);
                intent.putStringArrayListExtra("SITE_DIFF_IMGS",diffImageList);
                setResult(RESULT_OK,intent);
                finish();
            }

            @Override
            public void onFailure(Throwable e) {
                if (isFinishing()) return;
                // Clearing the flag lets the user submit again; no message is shown here.
                submitting = false;

            }
        });
    }

    @Override
    public void initView() {
        mTvTitle.setText(getResources().getString(R.string.tx_money_known));
        Intent intent = getIntent();
        if (intent != null) {
            serviceId = intent.getStringExtra(AppConstant.SERVICE_ID);
            // Defaults to false when the extra is absent, in which case no images are required.
            isLiability = intent.getBooleanExtra(AppConstant.ACCIDENT_STATUS,false);
            savedDiffImgs = intent.getStringArrayListExtra("SITE_DIFF_IMGS");
        }
        setStyledText(mTvStep1, stepTexts[0]);
        // The adapter must exist before the saved images are pushed into it below.
        initAdapter();
        String[] stepExamples1 = new String[]{
                "https://images.example/ttx/example/v2/xcbh/jtsgrds.jpg",
        };
        showExamples(mFlExample1, stepExamples1);
        // Requested up front so a token is usually ready by the time the user has picked images.
        fetchQnToken();
        if (isLiability) {
            // Checking rb_two fires onRadioCheck through the bound listener, which sets the same
            // visibility and flag again.
            mRbOne.setChecked(false);
            mRbTwo.setChecked(true);
            mLlAddDiffContainer.setVisibility(View.VISIBLE);
            if (savedDiffImgs != null) {
                adapter.setPictures(savedDiffImgs, null,false);
                // The saved URLs are copied into diffImageList so a submit without new uploads
                // still sends them.
                diffImageList.clear();
                diffImageList.addAll(savedDiffImgs);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a picker result for request code 102 with RESULT_OK is handled; a cancelled pick
        // does nothing.
        if (resultCode == RESULT_OK && requestCode == 102) {
            List<String> images = new ArrayList<>();
            images.clear();
            List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : localMedias) {
                // Only compressed files are uploaded. Both picker paths in showPicSourceDialog
                // request compression, and an item without a compressed copy is skipped.
                if (media.isCompressed()) {
                    images.add(media.getCompressPath());
                }
            }
            // The wait dialog is shown only if there is something to upload. Both upload callbacks
            // call TipDialog.dismiss().
            if (images.size() > 0) {
                WaitDialog.show(this, "图片上传中");
                uploadImages(images);
            }

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.tx_activity_site_info_new;
    }

    @Override
    public void bindListeners() {
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    public void onRadioCheck(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.rb_one:
                // Each button acts only when it becomes checked, so the unchecked callback from
                // the other button in the pair changes nothing.
                if (isChecked) {
                    // INVISIBLE keeps the container's space in the layout, unlike GONE.
                    mLlAddDiffContainer.setVisibility(View.INVISIBLE);
                    isLiability = false;
                }
                break;
            case R.id.rb_two:
                if (isChecked) {
                    mLlAddDiffContainer.setVisibility(View.VISIBLE);
                    isLiability = true;
                }
                break;
            default:
                break;
        }


    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes any upload wait dialog still open when the screen stops.
        TipDialog.dismiss();
    }


    public void onViewClicked(View view) {
        // Shared click throttle; a tap it rejects is dropped.
        if (!Util.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                break;

            case R.id.tv_submit:
                if (submitting) return;
                submitReport();
                break;
            default:
                break;
        }
    }

    /**
     * Bottom sheet offering camera, gallery or cancel. requestCode is passed to the picker so its
     * result reaches onActivityResult, and num caps the gallery selection.
     */
    public final void showPicSourceDialog(int requestCode, int num) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog_loading);
        final View view = View.inflate(this, R.layout.bottom_select_dialog, null);
        builder.setCancelable(true);
        builder.setView(view);
        final Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        final Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.PopupAnimation);
        WindowManager.LayoutParams params = window.getAttributes();
        //设置对话框布局充满底部
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        TextView cameraText = view.findViewById(R.id.tv_camera);
        TextView photoText = view.findViewById(R.id.tv_photo);
        TextView cancelText = view.findViewById(R.id.tv_cancel);
        cameraText.setOnClickListener(v -> {
            if (!Util.isClickAllowed()) {
                return;
            }
            // The sheet is dismissed right after the permission request is made, without waiting
            // for the grant.
            PermissionHelper.requestCameraAndStorage(() -> {
                // Camera capture returns one image; compress(true) matters because
                // onActivityResult keeps only compressed paths.
                PictureSelector.create(SiteInfoDiffActivity.this)
                        .openCamera(PictureMimeType.ofImage())
                        .compress(true)
                        .minimumCompressSize(100)
                        .forResult(requestCode);
            });
            dialog.dismiss();
        });

        photoText.setOnClickListener(v -> {
            if (!Util.isClickAllowed()) {
                return;
            }
            PermissionHelper.requestCameraAndStorage(() -> {
                // Gallery pick of up to num images, with an in-picker camera tile, three
                // thumbnails per row and the same compression as the camera path.
                PictureSelector.create(SiteInfoDiffActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .isCamera(true)
                        .maxSelectNum(num)
                        .imageSpanCount(3)
                        .previewImage(true)
                        .isDragFrame(true)
                        .compress(true)
                        .minimumCompressSize(100)
                        .forResult(requestCode);
            });
            dialog.dismiss();
        });
        cancelText.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }



    /**
     * 星号标红，其余文字深色显示
     *
     * @param content  显示文本
     * @param textView 显示控件
     */
    public final void setStyledText(TextView textView, String content) {
        SpannableStringBuilder cacheText = new SpannableStringBuilder(content);
        // Only the first asterisk is coloured, and text before it keeps the TextView's own colour.
        // For "* 交通事故认定书" the star at index 0 gets the red span and indices 1 to the end get the
        // dark span.
        if (content.contains("*")) {
            int starIndex = content.indexOf("*");
            cacheText.setSpan(new ForegroundColorSpan(0xFFFF183B), starIndex, starIndex + 1,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            cacheText.setSpan(new ForegroundColorSpan(0xFF1C1C1C), starIndex + 1, content.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            textView.setText(cacheText);
        } else {
            textView.setText(content);
        }
    }


    public final void showExamples(FluidLayout fluidLayout, String[] url) {
        // Clears earlier examples, so a repeat call replaces them rather than appending.
        fluidLayout.removeAllViews();
        if (url.length == 0) return;
        int length = url.length;
        final List<View> imageViews = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            View view = View.inflate(this, R.layout.item_img, null);
            ImageView roundImageView = view.findViewById(R.id.iv_img);
            final int radius = ScreenUtil.dp2px(this, 3f);
            GlideUtil.loadThumbnail(this, url[i], roundImageView, radius);
            imageViews.add(roundImageView);
            // Copied to a final local so each click listener opens the viewer at its own index.
            final int finalI = i;
            roundImageView.setOnClickListener(v -> {
                if ((imageViews == null) || (imageViews.size() == 0)) {
                    return;
                }
                List<ImgOptionEntity> imgParams = new ArrayList<>();
                int[] viewLocation = new int[2];     //用来存储view的坐标
                // Screen positions and sizes are read at click time, so they match the current
                // layout; every example is passed, and position marks the tapped one.
                for (int num = 0; num < url.length; num++) {
                    if (num < imageViews.size()) {
                        View itemView = imageViews.get(num);
                        itemView.getLocationOnScreen(viewLocation);
                        // viewLocation is reused on each pass, which works because its two ints
                        // are copied into each entity.
                        ImgOptionEntity imgParam = new ImgOptionEntity(viewLocation[0], viewLocation[1], itemView.getWidth(), itemView.getHeight(), url[num]);
                        imgParams.add(imgParam);
                    }
                }
                Intent intent = new Intent(this, PhotosShowActivity.class);
                intent.putExtra("position", finalI);
                intent.putParcelableArrayListExtra("urls", (ArrayList<? extends Parcelable>) imgParams);
                startActivity(intent);

            });
            FluidLayout.LayoutParams layoutParams = new FluidLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are 15dp left, 8dp top and 5dp bottom, with none on the right.
            layoutParams.setMargins(DensityUtil.dp2px(15f), DensityUtil.dp2px(8f), 0, DensityUtil.dp2px(5f));
            fluidLayout.addView(view, layoutParams);
        }
    }

    public final void uploadImages(List<String> urls) {
        // Uploads all local paths under the "multi/" prefix using the current token.
        QNCloudUtil.getInstance().uploadPicListWithPrefix(urls, qnToken, "multi/", new QNCloudUtil.PostPicResultListener() {
            @Override
            public void onSuccess(String url) {
            }

            @Override
            public void onSuccess(List<String> urlList) {
                // Hands the returned remote URLs to the adapter for display.
                if (adapter != null) {
                    adapter.setPictures(urlList, null,false);
                }
                TipDialog.dismiss();
            }

            @Override
            public void onFail() {
                // A new token is requested after a failure, so a retry uses a fresh one.
                TipDialog.dismiss();
                fetchQnToken();
            }
        });
    }


    @Override
    public void onDeletePic(int position, int code) {
        switch (code) {
            case 102:
                // A position outside the list is ignored instead of throwing.
                if (position < diffImageList.size()) {
                    diffImageList.remove(position);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onAddPics(int remainNum, int code,int maxImgNum) {
        showPicSourceDialog(code, maxImgNum);
    }
}
