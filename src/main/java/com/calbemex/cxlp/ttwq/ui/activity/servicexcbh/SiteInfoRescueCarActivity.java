/*
 * Collects the rescue photos and the rescue invoice photos for a service record, then sends them
 * to one of two upload endpoints and returns the result to the calling screen. initView reads the
 * caller's bundle, restores any earlier photos and fetches an upload token. Picked images come
 * back through onActivityResult and are uploaded with that token; uploadPics then adds the
 * returned URLs to the matching adapter. Both submit paths build the same nested request map and,
 * on success, put the photo lists and the rescue choice into the result bundle before finishing.
 * isSubmitting stays true while a request is in flight and blocks repeat taps.
 */
package com.calbemex.cxlp.ttwq.ui.activity.servicexcbh;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.calbemex.cxlp.ttwq.help.ImgOptionEntity;
import com.calbemex.cxlp.ttwq.http.GlideEngine;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.CommentBean;
import com.calbemex.cxlp.ttwq.model.LoginBean;
import com.calbemex.cxlp.ttwq.model.SiteRescueCarInfo;
import com.calbemex.cxlp.ttwq.model.TTxRescueBean;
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
import com.calbemex.cxlp.ttwq.view.FluidLayout;
import com.calbemex.cxlp.ttwq.view.MaxRecyclerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

/**
 * Acts as the delete and add listener for both photo adapters. Request code 102 stands for the
 * rescue photo grid and 103 for the invoice grid, and the same codes come back in
 * onActivityResult, onDeletePic and onAddPic.
 */
public class SiteInfoRescueCarActivity extends BaseActivity implements MultiAddPhotoAdapter.DeletePicListener, MultiAddPhotoAdapter.AddPicListener {

    @BindView(R.id.rb_one)
    public RadioButton mRbOne;
    @BindView(R.id.rb_two)
    public RadioButton mRbTwo;
    @BindView(R.id.rg_group)
    public RadioGroup mRgGroup;
    @BindView(R.id.ll_rescue_car_container)
    public LinearLayout mLlRescueCarContainer;
    @BindView(R.id.tv_step1)
    public TextView mTvStep1;
    @BindView(R.id.recycler)
    public MaxRecyclerView mRecycler1;
    @BindView(R.id.tv_step2)
    public TextView mTvStep2;
    @BindView(R.id.recycler_2)
    public MaxRecyclerView mRecycler2;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_extension)
    public TextView mTvExtension;
    @BindView(R.id.fl_example1)
    public FluidLayout mFlExample1;
    /**
     * Hint texts for the two sections. setStepText colours their leading '*' red.
     */
    public String[] stepHints = {
            "* 请拍摄车辆施救照片",
            "* 请拍摄施救发票或凭证",
    };
    /**
     * Photos for request code 102. onDeletePic removes from this list by position, and both submit
     * paths send it.
     */
    public ArrayList<String> rescuePics = new ArrayList<>();//施救照片
    /**
     * Invoice or receipt photos for request code 103. They are handled the same way as rescuePics.
     */
    public ArrayList<String> rescueInvoices = new ArrayList<>();//发票凭证照片
    public MultiAddPhotoAdapter rescuePicAdapter;
    public MultiAddPhotoAdapter invoiceAdapter;
    /**
     * Upload token set by fetchQnToken. uploadPics reads it, so an upload started before the token
     * request returns passes whatever value the field holds at that moment.
     */
    public String qnToken;
    /**
     * Set to true before a request is sent and back to false in its callbacks. onViewClicked reads
     * it so that a second save or commit is ignored while a request is pending.
     */
    public boolean isSubmitting = false;
    public SiteRescueCarInfo rescueInfo;
    public boolean isRescueCar;//是否有拖车施救
    public String serviceId;
    public boolean isAccidentType1;//事故类型
    /**
     * Chooses RequestUtil.lossesSecondUpload instead of RequestUtil.secondUpload in both submit
     * methods.
     */
    public boolean isLossesClaim = false;//是否使用损失险上传接口

    @Override
    public int getLayoutId() {
        return R.layout.activity_site_info_rescue_car;
    }

    @Override
    public void initView() {
        mTvTitle.setText(getResources().getString(R.string.activity_title_clsj));
        mTvExtension.setText("保存");
        Intent intent = getIntent();
        // With no intent or bundle, every flag keeps its default of false. The screen then opens
        // in the no-rescue state with the save button hidden.
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                isRescueCar = bundle.getBoolean(AppConstant.ACCIDENT_STATUS, false);
                serviceId = bundle.getString(AppConstant.SERVICE_ID);
                isAccidentType1 = bundle.getBoolean(AppConstant.ACCIDENT_SINGLE, false);
                isLossesClaim = bundle.getBoolean(AppConstant.ACCIDENT_XSPF, false);
                rescueInfo = bundle.getParcelable("rescueInfo");
                // The extension button acts as the save button. It is shown only when a rescue is
                // selected, which matches what onRadioCheck does when the user switches options.
                if (isRescueCar) {
                    mRbOne.setChecked(false);
                    mRbTwo.setChecked(true);
                    mLlRescueCarContainer.setVisibility(View.VISIBLE);
                    mTvExtension.setVisibility(View.VISIBLE);
                } else {
                    mTvExtension.setVisibility(View.INVISIBLE);
                }
            }
        }
        //提示语
        setStepText(mTvStep1, stepHints[0]);
        setStepText(mTvStep2, stepHints[1]);
        // Must run before the restore block below, because the restore calls addPhotos on the
        // adapters that this method creates.
        setupRecyclers();
        // Only the rescue photo list is checked for null here. The invoice list is read inside the
        // same block.
        if (rescueInfo != null && rescueInfo.getRescuePicsList() != null) {
            if (rescueInfo.getRescuePicsList().size() > 0 && rescuePicAdapter != null) {
                rescuePicAdapter.addPhotos(rescueInfo.getRescuePicsList(), false);
            }
            if (rescueInfo.getRescueInvoiceList().size() > 0 && invoiceAdapter != null) {
                invoiceAdapter.addPhotos(rescueInfo.getRescueInvoiceList(), false);
            }
        }
        String[] examples = new String[1];
        examples[0] = "https://static.example/example/v2/xcbh/clsj.jpeg";
        showExamples(mFlExample1, examples);
        // Requests the upload token as soon as the screen opens, so it is usually ready before the
        // first picture is picked.
        fetchQnToken();
    }

    /**
     * 保存
     */
    public final void submitRescueCar() {
        int isFull = 0;
        // The returned info holds the photo lists only when a rescue is selected. Otherwise it
        // goes back empty.
        SiteRescueCarInfo info = new SiteRescueCarInfo();
        if (isRescueCar) {
            info.setRescuePicsList(rescuePics);
            info.setRescueInvoiceList(rescueInvoices);
            if (rescuePics.size() != 0 && rescueInvoices.size() != 0) {
                isFull = 1;
            } else {
                isFull = 2;
            }
        }
        //拖车施救信息
        TTxRescueBean rescueBean = new TTxRescueBean();
        // rescueType is 1 for a rescue and 2 for none. With no rescue, an empty rescueBean is sent
        // instead of the filled one.
        TTxRescueBean.rescueBean bean = new TTxRescueBean.rescueBean();
        bean.setRescuePicsList(rescuePics);
        bean.setRescueInvoiceList(rescueInvoices);
        rescueBean.setRescueType(isRescueCar ? 1 : 2);
        rescueBean.setRescue(isRescueCar ? bean : new TTxRescueBean.rescueBean());
        rescueBean.setIsFull(isFull);
        // A LinkedHashMap keeps the keys in insertion order when the request is built. secondType
        // is always "3" here and in validateAndSubmit.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("serviceId", serviceId);
        params.put("accidentType", isAccidentType1 ? "1" : "2");
        params.put("secondType", "3");
        params.put("rescueDetail", rescueBean);
        isSubmitting = true;
        // Copied into a final local because the anonymous observers below can capture only
        // effectively final variables, and isFull is reassigned above.
        int finalIsFull = isFull;
        if (isLossesClaim) {
            RequestUtil.lossesSecondUpload(params, new MyObserver<CommentBean>(this) {
                @Override
                public void onSuccess(CommentBean bean) {
                    // If the activity is already finishing, the callback returns early and skips
                    // both the result and the flag reset.
                    if (isFinishing()) {
                        return;
                    }
                    isSubmitting = false;
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("rescueInfo", info);
                    bundle.putBoolean("SITE_RESCUE_CAR_STATUS", isRescueCar);
                    // SITE_FULL_STATUS appears only in this method's result. validateAndSubmit
                    // does not put it in its bundle.
                    bundle.putInt("SITE_FULL_STATUS", finalIsFull);
                    intent.putExtra("bundle", bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onFailure(Throwable t) {
                    if (isFinishing()) {
                        return;
                    }
                    isSubmitting = false;
                }
            });
        } else {
            RequestUtil.secondUpload(params, new MyObserver<CommentBean>(this) {
                @Override
                public void onSuccess(CommentBean bean) {
                    if (isFinishing()) {
                        return;
                    }
                    isSubmitting = false;
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("rescueInfo", info);
                    bundle.putBoolean("SITE_RESCUE_CAR_STATUS", isRescueCar);
                    bundle.putInt("SITE_FULL_STATUS", finalIsFull);
                    intent.putExtra("bundle", bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onFailure(Throwable t) {
                    if (isFinishing()) {
                        return;
                    }
                    isSubmitting = false;
                }
            });
        }
    }

    public final void fetchQnToken() {
        // On success, only result.token is stored. On failure, the base class's dismissLoading is
        // called and qnToken is left unchanged.
        RequestUtil.getQNToken(new MyObserver<LoginBean>(this, false) {
            @Override
            public void onSuccess(LoginBean result) {
                qnToken = result.token;
            }

            @Override
            public void onFailure(Throwable e) {
                dismissLoading();
            }
        });
    }

    // 初始化Adapter，数据，布局管理器等
    public final void setupRecyclers() {
        rescuePicAdapter = new MultiAddPhotoAdapter(SiteInfoRescueCarActivity.this, rescuePics, 102);
        mRecycler1.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler1.setAdapter(rescuePicAdapter);
        rescuePicAdapter.setDeletePicListener(this);
        rescuePicAdapter.setAddPicListener(this);
        invoiceAdapter = new MultiAddPhotoAdapter(SiteInfoRescueCarActivity.this, rescueInvoices, 103);
        mRecycler2.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler2.setAdapter(invoiceAdapter);
        invoiceAdapter.setDeletePicListener(this);
        invoiceAdapter.setAddPicListener(this);
    }

    @Override
    public void bindListeners() {

    }

    /**
     * Commit path. When a rescue is selected, both photo lists must be non-empty, and each empty
     * list shows its own toast and stops. isFull is then always sent as 1. This includes the
     * no-rescue case, in which the empty rescueBean is sent.
     */
    public final void validateAndSubmit() {
        if (isRescueCar && rescuePics.size() == 0) {
            ShowTipUtill.showToast(this, "请上传请拍摄车辆施救照片", ShowTipUtill.duration);
            return;
        }
        if (isRescueCar && rescueInvoices.size() == 0) {
            ShowTipUtill.showToast(this, "请上传请拍摄施救发票或凭证", ShowTipUtill.duration);
            return;
        }
        // Unlike submitRescueCar, this info always carries both lists, whether or not a rescue is
        // selected.
        SiteRescueCarInfo info = new SiteRescueCarInfo();
        info.setRescuePicsList(rescuePics);
        info.setRescueInvoiceList(rescueInvoices);
        //拖车施救信息
        TTxRescueBean rescueBean = new TTxRescueBean();
        TTxRescueBean.rescueBean bean = new TTxRescueBean.rescueBean();
        bean.setRescuePicsList(rescuePics);
        bean.setRescueInvoiceList(rescueInvoices);
        rescueBean.setRescueType(isRescueCar ? 1 : 2);
        rescueBean.setRescue(isRescueCar ? bean : new TTxRescueBean.rescueBean());
        rescueBean.setIsFull(1);
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("serviceId", serviceId);
        params.put("accidentType", isAccidentType1 ? "1" : "2");
        params.put("secondType", "3");
        params.put("rescueDetail", rescueBean);
        isSubmitting = true;
        if (isLossesClaim) {
            RequestUtil.lossesSecondUpload(params, new MyObserver<CommentBean>(this) {
                @Override
                public void onSuccess(CommentBean bean) {
                    if (isFinishing()) {
                        return;
                    }
                    isSubmitting = false;
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("rescueInfo", info);
                    bundle.putBoolean("SITE_RESCUE_CAR_STATUS", isRescueCar);
                    intent.putExtra("bundle", bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onFailure(Throwable t) {
                    if (isFinishing()) {
                        return;
                    }
                    isSubmitting = false;
                }
            });
        } else {
            RequestUtil.secondUpload(params, new MyObserver<CommentBean>(this) {
                @Override
                public void onSuccess(CommentBean bean) {
                    if (isFinishing()) {
                        return;
                    }
                    isSubmitting = false;
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("rescueInfo", info);
                    bundle.putBoolean("SITE_RESCUE_CAR_STATUS", isRescueCar);
                    intent.putExtra("bundle", bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onFailure(Throwable t) {
                    if (isFinishing()) {
                        return;
                    }
                    isSubmitting = false;
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request codes 102 and 103 are handled. The first feeds uploadPics type
        // 1 and the second type 2.
        if (resultCode == RESULT_OK && requestCode == 102) {
            // 图片、视频、音频选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            List<String> localPath = new ArrayList<>();
            for (LocalMedia media : selectList) {
                // Only media with isCompressed() set are kept, and their compressed path is used.
                // This is why both picker modes in showPhotoPickDialog enable compress(true).
                if (media.isCompressed()) {
                    localPath.add(media.getCompressPath());
                }
            }
            // The wait dialog is shown only when there is something to upload. uploadPics closes
            // it through TipDialog.dismiss in both its success and failure callbacks.
            if (localPath.size() > 0) {
                WaitDialog.show(this, "图片上传中");
                uploadPics(localPath, 1);
            }
        }
        if (resultCode == RESULT_OK && requestCode == 103) {
            // 图片、视频、音频选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            List<String> localPath = new ArrayList<>();
            for (LocalMedia media : selectList) {
                if (media.isCompressed()) {
                    localPath.add(media.getCompressPath());
                }
            }
            if (localPath.size() > 0) {
                WaitDialog.show(this, "图片上传中");
                uploadPics(localPath, 2);
            }
        }
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismisses any tip or wait dialog still showing when the activity stops, for example
        // during an upload.
        TipDialog.dismiss();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.tv_back, R.id.tv_extension, R.id.tv_commit})
    public void onViewClicked(View view) {
        // Returns early when Util.isClickAllowed() is false, so rapid repeat taps are dropped
        // before the switch is reached.
        if (!Util.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            // Commit runs the strict check in validateAndSubmit. The extension (save) button runs
            // submitRescueCar, which accepts incomplete photo lists.
            case R.id.tv_commit:
                if (!isSubmitting) {
                    validateAndSubmit();
                }
                break;
            case R.id.tv_extension:
                if (!isSubmitting) {
                    submitRescueCar();
                }
                break;
        }
    }

    @OnCheckedChanged({R.id.rb_one, R.id.rb_two})
    public void onRadioCheck(CompoundButton view, boolean isChecked) {
        // Only the newly checked button acts. The unchecked event that its partner fires is
        // ignored, because isChecked is false for it.
        switch (view.getId()) {
            case R.id.rb_one:
                if (isChecked) {
                    // INVISIBLE hides the photo sections but keeps their space in the layout. The
                    // photo lists are not cleared, so switching back to a rescue shows the earlier
                    // photos again.
                    mLlRescueCarContainer.setVisibility(View.INVISIBLE);
                    mTvExtension.setVisibility(View.INVISIBLE);
                    isRescueCar = false;
                }
                break;
            case R.id.rb_two:
                if (isChecked) {
                    mLlRescueCarContainer.setVisibility(View.VISIBLE);
                    mTvExtension.setVisibility(View.VISIBLE);
                    isRescueCar = true;
                }
                break;
        }
    }

    /**
     * code is the adapter's request code and is returned to onActivityResult through forResult.
     * maxSelect limits only the gallery picker, because the camera path returns a single shot.
     */
    public final void showPhotoPickDialog(int code, int maxSelect) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SiteInfoRescueCarActivity.this, R.style.Dialog);
        View settingView = View.inflate(SiteInfoRescueCarActivity.this, R.layout.dialog_select_photo_mode, null);
        builder.setCancelable(true);
        builder.setView(settingView);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The window is read after dialog.show(). Gravity, animation and full-width size are then
        // applied, so the dialog appears as a bottom sheet.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_dialog_window_anim_style);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;//对话框宽度
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;//对话框高度
        dialog.getWindow().setAttributes(layoutParams);
        TextView mOpenCamera = settingView.findViewById(R.id.tv_open_camera);
        TextView mFromGallery = settingView.findViewById(R.id.tv_open_gallery);
        TextView mCancel = settingView.findViewById(R.id.tv_cancel);
        mOpenCamera.setOnClickListener(v -> {
            if (!Util.isClickAllowed()) {
                return;
            }
            // The picker opens only in the callback passed to
            // PermissionHelper.requestCameraAndStorage. The dialog itself is dismissed right away,
            // whatever the permission result.
            PermissionHelper.requestCameraAndStorage(() -> PictureSelector.create(SiteInfoRescueCarActivity.this)
                    .openCamera(PictureMimeType.ofImage())
                    .compress(true)
                    .minimumCompressSize(100)
                    .forResult(code));
            dialog.dismiss();
        });
        mFromGallery.setOnClickListener(v -> {
            if (!Util.isClickAllowed()) {
                return;
            }
            // The gallery grid shows 3 columns with a camera entry, preview and drag frame. As
            // with the camera, compression is turned on so that onActivityResult receives compress
            // paths.
            PermissionHelper.requestCameraAndStorage(() -> PictureSelector.create(SiteInfoRescueCarActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .isCamera(true)
                    .maxSelectNum(maxSelect)
                    .imageSpanCount(3)
                    .previewImage(true)
                    .isDragFrame(true)
                    .compress(true)
                    .minimumCompressSize(100)
                    .forResult(code));
            dialog.dismiss();
        });
        mCancel.setOnClickListener(view -> dialog.dismiss());
    }

    /**
     * Only the first '*' is coloured red. Everything after it is drawn dark grey. For "*
     * 请拍摄车辆施救照片", index = 0, so [0,1) is red and [1,length) is grey. A hint without '*' is set as
     * plain text.
     */
    public final void setStepText(TextView view, String hint) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(hint);
        if (hint.contains("*")) {
            int index = hint.indexOf("*");
            spannableStringBuilder.setSpan(new ForegroundColorSpan(0xFFFF183B), index, index + 1,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(0xFF1C1C1C), index + 1, hint.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            view.setText(spannableStringBuilder);
        } else {
            view.setText(hint);
        }
    }

    /**
     * 上传图片
     */
    public final void uploadPics(List<String> picsList, int type) {
        QNCloudUtil.getInstance().uploadPicListWithPrefix(picsList, qnToken, "multi/", new QNCloudUtil.PostPicResultListener() {
            @Override
            public void onSuccess(String picUrl) {
            }

            @Override
            public void onSuccess(List<String> picUrl) {
                switch (type) {
                    case 1:
                        if (rescuePicAdapter != null) {
                            rescuePicAdapter.addPhotos(picUrl, false);
                        }
                        break;
                    case 2:
                        if (invoiceAdapter != null) {
                            invoiceAdapter.addPhotos(picUrl, false);
                        }
                        break;
                    default:
                        break;
                }
                TipDialog.dismiss();
            }

            @Override
            public void onFail() {
                TipDialog.dismiss();
                fetchQnToken();
            }
        });
    }

    /**
     * Existing children are removed first, so calling this again replaces the thumbnails instead
     * of adding more. An empty array leaves the layout empty.
     */
    public final void showExamples(FluidLayout layout, String[] urls) {
        layout.removeAllViews();
        if (urls.length == 0) {
            return;
        }
        int length = urls.length;
        // All thumbnails go into this shared list while the loop runs. Each click handler reads
        // the full list later, when every thumbnail has been added.
        ArrayList<ImageView> imageViews = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            View view = View.inflate(this, R.layout.layout_challenged_photo_item, null);
            ImageView imageView = view.findViewById(R.id.iv_photo_thumb);
            GlideUtil.loadThumbnail(this, urls[i], imageView, ScreenUtil.dp2px(this, 3.0F));
            imageViews.add(imageView);
            int finalI = i;
            imageView.setOnClickListener(v -> {
                if (imageViews == null || imageViews.size() == 0) {
                    return;
                }
                ArrayList<ImgOptionEntity> entities = new ArrayList<>();
                // The same two-element array is reused for each view. Its values are copied into a
                // new ImgOptionEntity before the next call to getLocationOnScreen overwrites them.
                int[] l = new int[2];
                for (int j = 0; j < urls.length; j++) {
                    // The guard skips any URL that has no matching thumbnail. This keeps the
                    // entities list from going past the end of imageViews.
                    if (j < imageViews.size()) {
                        ImageView iv = imageViews.get(j);
                        iv.getLocationOnScreen(l);
                        entities.add(new ImgOptionEntity(l[0], l[1], iv.getWidth(), iv.getHeight(), urls[j]));
                    }
                }
                Intent intent = new Intent(SiteInfoRescueCarActivity.this, PhotosShowActivity.class);
                // finalI is the index of the tapped thumbnail among the entities. With the single
                // example URL set in initView it is always 0.
                intent.putExtra("position", finalI);
                intent.putParcelableArrayListExtra("urls", entities);
                startActivity(intent);
            });
            FluidLayout.LayoutParams lp = new FluidLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are 15dp left, 8dp top and 5dp bottom, with no right margin, so the spacing
            // between thumbnails comes from the left margin alone.
            lp.setMargins(DensityUtil.dp2px(15), DensityUtil.dp2px(8), 0, DensityUtil.dp2px(5));
            layout.addView(view, lp);
        }
    }

    @Override
    public void onDeletePic(int position, int requestCode) {
        // Removes from the list that matches the request code. A position at or past the list's
        // size is ignored instead of throwing, and unknown codes change nothing.
        if (requestCode == 102) {
            if (position < rescuePics.size()) {
                rescuePics.remove(position);
            }
        }
        if (requestCode == 103) {
            if (position < rescueInvoices.size()) {
                rescueInvoices.remove(position);
            }
        }
    }

    @Override
    public void onAddPic(int position, int requestCode, int maxSelect) {
        // 监听+号
        showPhotoPickDialog(requestCode, maxSelect);
    }
}
