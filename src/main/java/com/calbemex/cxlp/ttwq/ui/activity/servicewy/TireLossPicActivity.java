/*
 * Screen for photographing a worn tyre and adding a text note for one service, whose id comes from
 * the launching intent. initView labels the step, sets up a five-column photo grid and shows a
 * tappable example image. It then requests an upload token and any photos and note already saved.
 * Picked or captured images arrive in onActivityResult and are uploaded to cloud storage with that
 * token, after which the current picUrls and note are posted to the server. Deleting a photo posts
 * the shortened list together with the removed URL. picUrls is handed to the adapter and is what
 * every post sends, and submit requires at least one entry.
 */
package com.calbemex.cxlp.ttwq.ui.activity.servicewy;

import android.app.Dialog;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.help.ImgOptionEntity;
import com.calbemex.cxlp.ttwq.http.GlideEngine;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.CommentBean;
import com.calbemex.cxlp.ttwq.model.ImagesShowBean;
import com.calbemex.cxlp.ttwq.model.LoginBean;
import com.calbemex.cxlp.ttwq.model.TTxLtssBean;
import com.calbemex.cxlp.ttwq.ui.activity.BaseActivity;
import com.calbemex.cxlp.ttwq.ui.activity.PhotosShowActivity;
import com.calbemex.cxlp.ttwq.ui.activity.home.MultiAddPhotoAdapter;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.calbemex.cxlp.ttwq.util.DensityUtil;
import com.calbemex.cxlp.ttwq.util.GlideUtil;
import com.calbemex.cxlp.ttwq.util.QNCloudUtil;
import com.calbemex.cxlp.ttwq.util.ScreenUtil;
import com.calbemex.cxlp.ttwq.util.ShowTipUtill;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.util.permission.PermissionHelper;
import com.calbemex.cxlp.ttwq.view.CleanableEditText;
import com.calbemex.cxlp.ttwq.view.FluidLayout;
import com.calbemex.cxlp.ttwq.view.MaxRecyclerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 轮损排查
 */
public class TireLossPicActivity extends BaseActivity implements MultiAddPhotoAdapter.AddPicListener, MultiAddPhotoAdapter.DeletePicListener {
    /**
     * Filled in by TireLossPicActivity_ViewBinding and set back to null by its unbind.
     */
    public TextView mTvTitle;
    public TextView mTvStep1;
    public MaxRecyclerView mRecycler1;
    public CleanableEditText mEtTextExplain;
    public FluidLayout mFlExample1;

    //服务id
    public String serviceId;

    /**
     * Only the first entry is used. Its leading asterisk is coloured separately by setStepTitle.
     */
    public String[] stepHints = new String[]{
            "* 请拍摄磨损部位照片",
    };

    /**
     * Set asynchronously by fetchQnToken. It stays null until the first response arrives, and
     * uploadPicsToQn passes whatever value it holds at call time.
     */
    public String qnToken; // 七牛云 token
    public MultiAddPhotoAdapter photoAdapter;
    /**
     * Server URLs of the photos currently attached. It is given to the adapter at construction and
     * sent as tyreLossPics in every post.
     */
    public ArrayList<String> picUrls = new ArrayList<>();
    /**
     * Holds the last URL removed by onDeletePic, which is sent as deleteKey.
     */
    public String deletedPicUrl; // 删除图片

    @Override
    public int getLayoutId() {
        return R.layout.activity_tire_loss_pic;
    }

    @Override
    public void initView() {
        mTvTitle.setText(getResources().getString(R.string.title_tirePerspective));
        Intent intent = getIntent();
        // Without the extra, serviceId stays null and is sent that way in every request.
        if (intent != null) {
            serviceId = intent.getStringExtra(AppConstant.SERVICE_ID);
        }
        setStepTitle(mTvStep1, stepHints[0]);

        //添加照片初始化
        initPhotoAdapter();

        /**
         * 示例图
         */
        String[] strings = {
                "https://media.example/ttx/example/v2/ltbz/ltms.jpg"
        };
        showExamplePics(mFlExample1, strings);
        //获取七牛token
        fetchQnToken();

        //获取轮损排查
        loadTyreLossImages();
    }

    @Override
    public void bindListeners() {

    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    /**
     * 获取轮损排查
     */
    public final void loadTyreLossImages() {

        // Fills the grid and the note from the record saved for serviceId.
        RequestUtil.getImagesShow(serviceId, new MyObserver<ImagesShowBean>(this) {
            @Override
            public void onSuccess(ImagesShowBean bean) {
                // Callbacks may arrive after the activity has started finishing. Returning early
                // then avoids touching views that are being torn down.
                if (isFinishing()) {
                    return;
                }
                if (bean == null) {
                    return;
                }

                // The adapter gets the saved photo list even when that list is null, but picUrls
                // is replaced only when the list is non-null. An empty saved note leaves the text
                // field unchanged.
                if (null != photoAdapter){
                    if ( null != bean.getTyreLossData() ) {
                        photoAdapter.addPhotos(bean.getTyreLossData().getTyreLossPics(), false);
                        if (null != bean.getTyreLossData().getTyreLossPics()) {
                            picUrls.clear();
                            picUrls.addAll(bean.getTyreLossData().getTyreLossPics());
                        }
                        if (!TextUtils.isEmpty(bean.getTyreLossData().getTyreLossText())) {
                            mEtTextExplain.setText(bean.getTyreLossData().getTyreLossText());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (isFinishing()) {
                    return;
                }
                finishOnFailedLoad(e);
            }
        });
    }

    /**
     * 获取七牛token
     */
    public final void fetchQnToken() {
        RequestUtil.getQNToken(new MyObserver<LoginBean>(this, false) {
            @Override
            public void onSuccess(LoginBean loginBean) {
                qnToken = loginBean.token;
            }

            @Override
            public void onFailure(Throwable e) {
                // On failure only the loading indicator is dismissed. qnToken keeps its previous
                // value, which may still be null.
                dismissLoading();
            }
        });
    }

    /**
     * 初始化 照片
     */
    public final void initPhotoAdapter() {
        // onActivityResult expects 102 as the request code, and onDeletePic compares maxCount with
        // 102, so these values must stay equal.
        photoAdapter = new MultiAddPhotoAdapter(this, picUrls, 102);
        mRecycler1.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler1.setAdapter(photoAdapter);
        photoAdapter.setDeletePicListener(this);
        photoAdapter.setAddPicListener(this);
    }

    public void onViewClicked(View view) {
        // This throttle applies on top of the binding's debouncing, and a rejected tap is dropped
        // without feedback.
        if (!Util.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                submitTyreLoss();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picker results are ignored, and so is any request code other than 102.
        if (resultCode == RESULT_OK) {
            switch (requestCode){
                case 102:
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    List<String> images = new ArrayList<>();
                    images.clear();
                    // Only items the picker marked as compressed are kept, using their compressed
                    // path. Any other item is skipped.
                    for (LocalMedia localMedia : result) {
                        if (localMedia.isCompressed()) {
                            images.add(localMedia.getCompressPath());
                        }
                    }
                    // If no item qualifies, no wait dialog is shown and nothing is uploaded.
                    if (images.size() > 0) {
                        // The upload callbacks and onStop call TipDialog.dismiss to end this
                        // progress state.
                        WaitDialog.show(this, "图片上传中");
                        uploadPicsToQn(images);
                    }
                    break;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismisses any tip dialog still showing when the screen stops.
        TipDialog.dismiss();
    }

    /**
     * 提交轮损排查
     */
    public final void submitTyreLoss() {

        // Submitting needs at least one photo, but the note may be empty.
        if (picUrls.size() == 0) {
            ShowTipUtill.showToast(this, "请拍摄磨损部位照片!", ShowTipUtill.duration);
            return;
        }

        // The trimmed note and the current list are posted, and the screen finishes right away
        // without waiting for the response.
        String strTyreLossText = Util.getTrimmedText(mEtTextExplain);
        TTxLtssBean tyreLossDatas = new TTxLtssBean();
        tyreLossDatas.setTyreLossPics(picUrls);
        tyreLossDatas.setTyreLossText(strTyreLossText);

        uploadCarInformation(tyreLossDatas, "");

        finish();
    }

    @Override
    public void onDeletePic(int deletePosition, int maxCount) {
        // Only deletions reported with maxCount 102 are handled, and a position beyond the list is
        // ignored.
        if (maxCount == 102) {
            if (deletePosition < picUrls.size()) {
                // The URL is read before removal so it can be sent as deleteKey. The remaining
                // list and the current note are posted at once, so the server sees the deletion
                // without a submit.
                deletedPicUrl = picUrls.get(deletePosition);
                picUrls.remove(deletePosition);
                String strTyreLossText = Util.getTrimmedText(mEtTextExplain);
                TTxLtssBean tyreLossDatas = new TTxLtssBean();
                tyreLossDatas.setTyreLossPics(picUrls);
                tyreLossDatas.setTyreLossText(strTyreLossText);

                uploadCarInformation(tyreLossDatas, deletedPicUrl);
            }
        }
    }

    /**
     * position is not used. requestCode and maxCount go to the dialog, so the picker result
     * returns to onActivityResult under the same code.
     */
    @Override
    public void onAddPic(int position, int requestCode, int maxCount) {
        // 展示选择相机或图库对话框
        showPicSourceDialog(requestCode, maxCount);
    }

    /**
     *  选择拍照或相册
     */
    public final void showPicSourceDialog(final int requestCode, int maxCount) {
        // Builds a cancellable bottom sheet with camera, album and cancel entries, each of which
        // closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ActionSheetDialogStyle);
        View view = View.inflate(this, R.layout.photo_source_dialog_view, null);
        builder.setCancelable(true);
        builder.setView(view);
        final Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Placement at the bottom, the animation and full width are applied to the dialog's window
        // after it has been shown.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);//将布局显示在底部
        window.setWindowAnimations(R.style.BottomDialog_Animation);//添加动画
        // 设置成横向撑满屏幕
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(attributes);

        //初始化视图
        final TextView tvCamera = view.findViewById(R.id.tv_camera);
        TextView tvAlbum = view.findViewById(R.id.tv_album);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvCamera.setOnClickListener(view1 -> {
            if (!Util.isClickAllowed()) {
                return;
            }
            // Opens camera capture with compression enabled, and the result returns under
            // requestCode.
            PermissionHelper.requestCameraAndStorage(() -> {
                PictureSelector.create(TireLossPicActivity.this)
                        .openCamera(PictureMimeType.ofImage())
                        .compress(true)
                        .minimumCompressSize(100)
                        .forResult(requestCode);
            });
            // The dialog is dismissed right after the permission request is issued, not after it
            // resolves.
            dialog.dismiss();
        });
        tvAlbum.setOnClickListener(view12 -> {
            if (!Util.isClickAllowed()) {
                return;
            }
            PermissionHelper.requestCameraAndStorage(() -> {
                // The gallery allows up to maxCount selections, shows three per row, offers an
                // in-gallery camera and preview, compresses the picks and returns under
                // requestCode.
                PictureSelector.create(TireLossPicActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .isCamera(true)
                        .maxSelectNum(maxCount)
                        .imageSpanCount(3)
                        .previewImage(true)
                        .isDragFrame(true)
                        .compress(true)
                        .minimumCompressSize(100)
                        .forResult(requestCode);
            });
            dialog.dismiss();
        });
        tvCancel.setOnClickListener(view13 -> dialog.dismiss());
    }

    public final void setStepTitle(TextView textView, String hint) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(hint);
        // Only the first asterisk matters. It gets the first colour and everything after it gets
        // the second, while any text before it keeps the view's default colour. For "* 请拍摄磨损部位照片"
        // (11 chars), the spans cover 0–1 and 1–11.
        if (hint.contains("*")) {
            int index = hint.indexOf("*");
            spannableString.setSpan(new ForegroundColorSpan(0xFFFF183B), index, index + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(0xFF1C1C1C), index + 1,
                    hint.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            textView.setText(spannableString);
        } else {
            textView.setText(hint);
        }
    }

    /**
     * 显示各种 例子图
     */
    public final void showExamplePics(FluidLayout contentLayout, String[] urls) {
        // Existing children are cleared first, so a second call replaces the images rather than
        // appending. An empty array leaves the layout empty.
        contentLayout.removeAllViews();
        if (urls.length == 0) {
            return;
        }
        List<ImageView> startImgViews = new ArrayList<>();

        for (int j = 0; j < urls.length; j++) {
            View view = View.inflate(this, R.layout.fluid_example_item_view, null);
            ImageView imageView = view.findViewById(R.id.iv_pic);
            GlideUtil.loadThumbnail(this, urls[j], imageView, ScreenUtil.dp2px(this, 3));
            // Copied into a final local so that each click lambda opens the viewer at its own
            // index.
            final int position = j;

            startImgViews.add(imageView);
            // Screen positions and sizes are measured when the image is clicked, not when it is
            // inflated, so the viewer receives current on-screen bounds for every example image.
            // The index check keeps urls and views aligned.
            imageView.setOnClickListener(v -> {
                if (startImgViews == null || startImgViews.size() == 0) {
                    return;
                }
                ArrayList<ImgOptionEntity> mImgTourCards = new ArrayList<>();
                int[] startLocation = new int[2];
                for (int i = 0; i < urls.length; i++) {
                    if (i < startImgViews.size()) {
                        ImageView imageView1 = startImgViews.get(i);
                        imageView1.getLocationOnScreen(startLocation);
                        mImgTourCards.add(new ImgOptionEntity(startLocation[0], startLocation[1], imageView1.getWidth(), imageView1.getHeight(), urls[i]));
                    }
                }
                Intent intent = new Intent(this, PhotosShowActivity.class);
                intent.putExtra("position", position);
                intent.putParcelableArrayListExtra("urls", mImgTourCards);
                startActivity(intent);
            });

            FluidLayout.LayoutParams layoutParams = new FluidLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are 15dp on the left, 8dp on top, 0 on the right and 5dp on the bottom.
            layoutParams.setMargins(DensityUtil.dp2px(15), DensityUtil.dp2px(8), 0, DensityUtil.dp2px(5));
            contentLayout.addView(view, layoutParams);
        }
    }

    /**
     * 上传照片(多张)
     *
     * @param images 图片控件path
     */
    public final void uploadPicsToQn(final List<String> images) {
        // Uploads under the "multi/" prefix using whatever qnToken holds now.
        QNCloudUtil.getInstance().uploadPicListWithPrefix(images, qnToken, "multi/", new QNCloudUtil.PostPicResultListener() {
            @Override
            public void onFail() {
                TipDialog.dismiss();
                // 重新获取 token
                fetchQnToken();
            }

            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onSuccess(List<String> mCurrentUrls) {
                // The new URLs go to the adapter, and then picUrls and the note are posted at
                // once, so photos are saved before the user taps submit. If photoAdapter is null
                // nothing is posted, but the dialog still closes.
                if (null != photoAdapter){
                    photoAdapter.addPhotos(mCurrentUrls, false);
                    String strTyreLossText = Util.getTrimmedText(mEtTextExplain);
                    TTxLtssBean tyreLossDatas = new TTxLtssBean();
                    tyreLossDatas.setTyreLossPics(picUrls);
                    tyreLossDatas.setTyreLossText(strTyreLossText);

                    uploadCarInformation(tyreLossDatas, "");

                }
                TipDialog.dismiss();
            }
        });

    }

    /**
     * 车况信息提交
     *
     * @param tyreLossDatas 轮损
     * @param deleteKey     照片地址
     */
    public final void uploadCarInformation(Object tyreLossDatas, String deleteKey) {
        // LinkedHashMap keeps the parameters in insertion order. deleteKey is an empty string for
        // additions and submit, and the removed URL for deletions.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("serviceId", serviceId);
        params.put("carInformationUploadFlag", "5");
        params.put("deleteKey", deleteKey);
        params.put("tyreLossData", tyreLossDatas);
        // Success is ignored. Failure shows a toast, even when the activity has already finished
        // after a submit.
        RequestUtil.carInformationUpload(params, new MyObserver<CommentBean>(this) {
            @Override
            public void onSuccess(CommentBean response) {

            }

            @Override
            public void onFailure(Throwable e) {
                ShowTipUtill.showToast(TireLossPicActivity.this, "上传失败!", ShowTipUtill.duration);
            }
        });
    }
}
