/*
 * Lets the user attach photos for four categories of a small-loss claim. Each category has its own
 * URL list, adapter, picker request code (102–105), upload type (1–4) and server flag (3, 4, 12,
 * 13). On start the screen reads the service id from the Intent, builds the four grids, fetches an
 * upload token and loads the pictures already saved on the server. Images the user picks come back
 * through onActivityResult, which pushes the compressed files to cloud storage and then posts that
 * category's updated list. Deleting a picture posts the shortened list plus the removed key.
 * Submit only checks that the three required categories are non-empty before closing.
 */
package com.calbemex.cxlp.ttwq.ui.activity.home;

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
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.http.GlideEngine;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.CommentBean;
import com.calbemex.cxlp.ttwq.model.LoginBean;
import com.calbemex.cxlp.ttwq.model.PicTagsBean;
import com.calbemex.cxlp.ttwq.model.SceneMessDetailBean;
import com.calbemex.cxlp.ttwq.ui.activity.BaseActivity;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.calbemex.cxlp.ttwq.util.QNCloudUtil;
import com.calbemex.cxlp.ttwq.util.ShowTipUtill;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.util.permission.PermissionHelper;
import com.calbemex.cxlp.ttwq.view.MaxRecyclerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Acts as the add and delete callback for all four adapters; the callbacks branch on the request
 * code (102–105) that each adapter was built with.
 */
public class ServiceXsUploadActivity extends BaseActivity implements MultiAddPhotoAdapter.DeletePicListener, MultiAddPhotoAdapter.AddPicListener {

    TextView mTvTitle;
    TextView mTvStep1;
    MaxRecyclerView mRecycler1;
    TextView mTvStep2;
    MaxRecyclerView mRecycler2;
    TextView mTvStep3;
    MaxRecyclerView mRecycler3;
    TextView mTvStep4;
    MaxRecyclerView mRecycler4;
    /**
     * Read from the launching Intent and sent as serviceId on every load and update request; it
     * stays null when the Intent has no such extra.
     */
    private String serviceId;
    private String qnToken;//七牛云token
    MultiAddPhotoAdapter ourLossPhotoAdapter;//我方损失部位照片 小额理赔
    MultiAddPhotoAdapter thirdLossPhotoAdapter;//第三方损失部位照片 小额理赔
    MultiAddPhotoAdapter liabilityReportAdapter;//交警出具的事故认定书
    MultiAddPhotoAdapter paymentReceiptAdapter;//支付凭证或收据
    /**
     * Indexed in step order 1–4. A '*' marks a category that checkUploadsComplete requires and
     * that setStepText colors.
     */
    private String[] stepTitles = new String[]{"我方损失部位照片", "* 多方损失部位照片", "* 上传交警出具的事故认定书", "* 上传支付凭证或收据"};
    /**
     * One URL list per category, in the same order as the adapters; the list for a category is
     * what gets serialized when that category is sent to the server.
     */
    private ArrayList<String> ourLossPics = new ArrayList<>();
    private ArrayList<String> thirdLossPics = new ArrayList<>();
    private ArrayList<String> liabilityReportPics = new ArrayList<>();
    private ArrayList<String> paymentReceiptPics = new ArrayList<>();
    /**
     * Holds the key of the picture most recently removed in onDeletePic, with any '?imageslim'
     * suffix stripped.
     */
    private String pendingDeletePath;

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_xs_upload;
    }


    /**
     * Left empty because the back and submit clicks are wired by
     * ServiceXsUploadActivity_ViewBinding.
     */
    @Override
    public void bindListeners() {

    }

    @Override
    public void initView() {
        this.mTvTitle.setText(getResources().getString(R.string.title_more_mess_3));
        Intent parce = this.getIntent();
        if (parce != null) {
            this.serviceId = parce.getStringExtra(AppConstant.SERVICE_ID);
        }
        // Titles and TextViews pair by index: stepTitles[0] labels step 1, and so on through step
        // 4.
        setStepText(this.mTvStep1, this.stepTitles[0]);
        setStepText(this.mTvStep2, this.stepTitles[1]);
        setStepText(this.mTvStep3, this.stepTitles[2]);
        setStepText(this.mTvStep4, this.stepTitles[3]);
        // The adapters must exist before the detail response arrives, because its callback skips
        // any category whose adapter is null.
        this.setupPhotoAdapters();
        // The token request and the detail load run independently, so an upload started before the
        // token arrives uses whatever qnToken holds at that moment.
        this.requestQnToken();
        this.loadSceneDetail();
    }

    /**
     * Runs on submit and checks the three starred categories in order. It shows a toast for the
     * first empty one and stops there; our-side loss photos are optional. The activity finishes
     * only when all three lists have at least one entry, and nothing is sent from here because
     * each change was posted when it happened.
     */
    private void checkUploadsComplete() {
       if (thirdLossPics.size() == 0) {
            ShowTipUtill.showToast(this, "请拍摄多方损失部位照片!", ShowTipUtill.duration);
            return;
        }
        if (liabilityReportPics.size() == 0) {
            ShowTipUtill.showToast(this, "请上传交警出具的事故认定书!", ShowTipUtill.duration);
            return;
        }
        if (paymentReceiptPics.size() == 0) {
            ShowTipUtill.showToast(this, "请上传支付凭证或收据!", ShowTipUtill.duration);
            return;
        }
        finish();
    }

    /**
     * Handles results from the picker opened by showPickerDialog, which reuses the adapter's
     * request code. Codes map to upload types as 102→1, 103→2, 104→3 and 105→4. Only media marked
     * compressed are kept, by their compressed path; if none are, no dialog appears and nothing
     * uploads. For example, three images chosen for code 104, two of them compressed, send a
     * two-path list as type 3.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList uploadList;
        LocalMedia media;
        String path;
        String url;
        // 选择图片列表结果回调
        if (resultCode == RESULT_OK && requestCode == 102) {
            uploadList = new ArrayList<>();
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectList.size(); ++i) {
                media = selectList.get(i);
                if (media.isCompressed()) {
                    url = media.getCompressPath();
                    uploadList.add(url);
                }
            }
            if (uploadList.size() > 0) {
                // The wait dialog stays up until uploadPics dismisses it on success or on failure.
                WaitDialog.show(ServiceXsUploadActivity.this, "图片上传中");
                this.uploadPics(uploadList, 1);
            }
        }
        if (resultCode == RESULT_OK && requestCode == 103) {
            uploadList = new ArrayList<>();
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectList.size(); ++i) {
                media = selectList.get(i);
                if (media.isCompressed()) {
                    path = media.getCompressPath();
                    uploadList.add(path);
                }
            }
            if (uploadList.size() > 0) {
                WaitDialog.show(ServiceXsUploadActivity.this, "图片上传中");
                this.uploadPics(uploadList, 2);
            }
        }
        if (resultCode == RESULT_OK && requestCode == 104) {
            uploadList = new ArrayList<>();
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectList.size(); ++i) {
                media = selectList.get(i);
                if (media.isCompressed()) {
                    path = media.getCompressPath();
                    uploadList.add(path);
                }
            }
            if (uploadList.size() > 0) {
                WaitDialog.show(ServiceXsUploadActivity.this, "图片上传中");
                this.uploadPics(uploadList, 3);
            }
        }
        if (resultCode == RESULT_OK && requestCode == 105) {
            uploadList = new ArrayList<>();
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectList.size(); ++i) {
                media = selectList.get(i);
                if (media.isCompressed()) {
                    path = media.getCompressPath();
                    uploadList.add(path);
                }
            }
            if (uploadList.size() > 0) {
                WaitDialog.show(ServiceXsUploadActivity.this, "图片上传中");
                this.uploadPics(uploadList, 4);
            }
        }
    }

    /**
     * Dismisses any TipDialog so an upload dialog does not stay up after the screen stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        TipDialog.dismiss();
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    /**
     * Target of the back and submit bindings. Clicks are dropped whenever Util.isClickAllowed
     * returns false.
     */
    public void onViewClicked(View view) {
        if (!Util.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_back:
                this.finish();
                break;
            case R.id.btn_submit:
                this.checkUploadsComplete();
                break;

        }
    }

    /**
     * Shows a bottom-anchored, full-width chooser with camera, gallery and cancel options. Both
     * picker paths pass requestCode to forResult, so the result returns to onActivityResult under
     * the same code. Both also request compression with a minimum size of 100, which gives
     * onActivityResult a compressed path to collect. maxCount caps only the gallery selection.
     */
    private void showPickerDialog(int requestCode, int maxCount) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        View rootView = View.inflate(this, R.layout.dialog_choose_photo, null);
        TextView tvCamera = rootView.findViewById(R.id.tv_camera);
        TextView btnPhotos = rootView.findViewById(R.id.btnPhotos);
        TextView btnCancel = rootView.findViewById(R.id.btn_cancel);
        builder.setCancelable(true);
        builder.setView(rootView);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The window is resized and placed after show(), so the chooser spans the full width at
        // the bottom of the screen.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.anim_photo_dialog);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        tvCamera.setOnClickListener(view -> {
            if (!Util.isClickAllowed()) {
                return;
            }
            // The picker opens only inside the permission callback, but the dialog is dismissed
            // right away whatever the permission outcome.
            PermissionHelper.requestCameraAndStorage(() -> {
                PictureSelector.create(ServiceXsUploadActivity.this)
                        .openCamera(PictureMimeType.ofImage())
                        .compress(true)
                        .minimumCompressSize(100)
                        .forResult(requestCode);
            });
            dialog.dismiss();
        });
        btnPhotos.setOnClickListener(view -> {
            if (!Util.isClickAllowed()) {
                return;
            }
            PermissionHelper.requestCameraAndStorage(() -> {
                PictureSelector.create(ServiceXsUploadActivity.this).openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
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
        btnCancel.setOnClickListener(view -> {
            dialog.dismiss();
        });
    }

    /**
     * Fills the four categories from the server's saved details. Our-side and third-party photos
     * arrive as a JSON string holding an imagesList array and are parsed with fastjson; the
     * liability report and receipt arrive as ready lists. A category is skipped when its adapter
     * is null or its source is empty or null; otherwise its list field is replaced with the
     * server's URLs. Nothing runs if the activity is finishing or the bean is null, and failures
     * are ignored.
     */
    private void loadSceneDetail() {
        RequestUtil.getSceneMessDetail(serviceId, new MyObserver<SceneMessDetailBean>(this) {
            @Override
            public void onSuccess(SceneMessDetailBean sceneMessDetailBean) {
                if (isFinishing()) {
                    return;
                }
                if (sceneMessDetailBean == null) {
                    return;
                }
                List<String> picList;
                if (ourLossPhotoAdapter != null && !TextUtils.isEmpty(sceneMessDetailBean.getMeCollisionPics())) {
                    // For example, {"imagesList":["a","b"]} yields the two-item list a, b.
                    JSONObject jsonObject = JSON.parseObject(sceneMessDetailBean.getMeCollisionPics());
                    JSONArray jsonArray = jsonObject.getJSONArray("imagesList");
                    picList = jsonArray.toJavaList(String.class);
                    ourLossPhotoAdapter.addPhotos(picList, false);
                    ourLossPics.clear();
                    ourLossPics.addAll(picList);
                }
                if (thirdLossPhotoAdapter != null && !TextUtils.isEmpty(sceneMessDetailBean.getThirdCollisionPics())) {
                    JSONObject jsonObject = JSON.parseObject(sceneMessDetailBean.getThirdCollisionPics());
                    JSONArray jsonArray = jsonObject.getJSONArray("imagesList");
                    picList = jsonArray.toJavaList(String.class);
                    thirdLossPhotoAdapter.addPhotos(picList, false);
                    thirdLossPics.clear();
                    thirdLossPics.addAll(picList);
                }
                if (liabilityReportAdapter != null && sceneMessDetailBean.getLiabilityReportList() != null) {
                    picList = sceneMessDetailBean.getLiabilityReportList();
                    liabilityReportAdapter.addPhotos(picList, false);
                    liabilityReportPics.clear();
                    liabilityReportPics.addAll(picList);
                }
                if (paymentReceiptAdapter != null && sceneMessDetailBean.getPaymentReceiptList() != null) {
                    picList = sceneMessDetailBean.getPaymentReceiptList();
                    paymentReceiptAdapter.addPhotos(picList, false);
                    paymentReceiptPics.clear();
                    paymentReceiptPics.addAll(picList);
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * 请求七牛云上传 token
     */
    private void requestQnToken() {
        // Stores the returned token in qnToken for later uploadPics calls. It is also called again
        // after an upload fails, so the next attempt gets a new token.
        RequestUtil.getQNToken(new MyObserver<LoginBean>(this, false) {
            @Override
            public void onSuccess(LoginBean loginBean) {

                ServiceXsUploadActivity.this.qnToken = loginBean.token;

            }

            @Override
            public void onFailure(Throwable e) {
                // On failure qnToken keeps its previous value.
                ServiceXsUploadActivity.this.dismissLoading();
            }
        });
    }

    /**
     * Builds one adapter per category, each bound to its list field and picker request code and
     * shown in a five-column vertical staggered grid. The activity registers itself for add and
     * delete on every adapter.
     */
    private void setupPhotoAdapters() {

        ourLossPhotoAdapter = new MultiAddPhotoAdapter(this, this.ourLossPics, 102);
        this.mRecycler1.setLayoutManager(new StaggeredGridLayoutManager(5, GridLayoutManager.VERTICAL));
        this.mRecycler1.setAdapter(this.ourLossPhotoAdapter);
        this.ourLossPhotoAdapter.setDeletePicListener(this);
        this.ourLossPhotoAdapter.setAddPicListener(this);

        thirdLossPhotoAdapter = new MultiAddPhotoAdapter(this, this.thirdLossPics, 103);
        this.mRecycler2.setLayoutManager(new StaggeredGridLayoutManager(5, GridLayoutManager.VERTICAL));
        this.mRecycler2.setAdapter(this.thirdLossPhotoAdapter);
        this.thirdLossPhotoAdapter.setDeletePicListener(this);
        this.thirdLossPhotoAdapter.setAddPicListener(this);

        liabilityReportAdapter = new MultiAddPhotoAdapter(this, this.liabilityReportPics, 104);
        this.mRecycler3.setLayoutManager(new StaggeredGridLayoutManager(5, GridLayoutManager.VERTICAL));
        this.mRecycler3.setAdapter(this.liabilityReportAdapter);
        this.liabilityReportAdapter.setDeletePicListener(this);
        this.liabilityReportAdapter.setAddPicListener(this);

        paymentReceiptAdapter = new MultiAddPhotoAdapter(this, this.paymentReceiptPics, 105);
        this.mRecycler4.setLayoutManager(new StaggeredGridLayoutManager(5, GridLayoutManager.VERTICAL));
        this.mRecycler4.setAdapter(this.paymentReceiptAdapter);
        this.paymentReceiptAdapter.setDeletePicListener(this);
        this.paymentReceiptAdapter.setAddPicListener(this);
    }

    /**
     * Colors a required step label: the first '*' becomes red and everything after it dark gray,
     * while any text before it keeps the TextView's own color. Labels without '*' are set as plain
     * text. For "* 上传支付凭证或收据" the star is at index 0, so span [0,1) is red and [1, length) is dark
     * gray.
     */
    private void setStepText(TextView tv, String step) {
        SpannableStringBuilder biggerStep = new SpannableStringBuilder(step);
        if (!step.contains("*")) {
            tv.setText(step);
        } else {
            int starIndex = step.indexOf("*");
            biggerStep.setSpan(new ForegroundColorSpan(0xFFFF183B), starIndex, starIndex + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            biggerStep.setSpan(new ForegroundColorSpan(0xFF1C1C1C), starIndex + 1, step.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tv.setText(biggerStep);
        }
    }

    /**
     * Uploads local files to cloud storage under the 'multi/' prefix using the current qnToken,
     * then handles the list result by type 1–4. The returned URLs are added to that category's
     * adapter, and the category's list field is posted with server flag 3, 4, 12 or 13. The
     * single-URL callback is not used on this path.
     */
    private void uploadPics(final List<String> uploadList, final int type) {
        QNCloudUtil.getInstance().uploadPicListWithPrefix(uploadList, qnToken, "multi/", new QNCloudUtil.PostPicResultListener() {
            @Override
            public void onSuccess(String resultUrl) {
            }

            @Override
            public void onSuccess(List<String> resultList) {
                switch (type) {
                    case 1:
                        if (ourLossPhotoAdapter != null) {
                            ourLossPhotoAdapter.addPhotos(resultList, false);
                        }
                        // Flags 3 and 4 rebuild their payload from the list inside
                        // uploadSceneMess, so the JSON passed here only takes effect for flags 12
                        // and 13.
                        uploadSceneMess(3, new Gson().toJson(ourLossPics), "");
                        break;
                    case 2:
                        if (thirdLossPhotoAdapter != null) {
                            thirdLossPhotoAdapter.addPhotos(resultList, false);
                        }
                        uploadSceneMess(4, new Gson().toJson(thirdLossPics), "");
                        break;
                    case 3:
                        if (liabilityReportAdapter != null) {
                            liabilityReportAdapter.addPhotos(resultList, false);
                        }
                        uploadSceneMess(12, new Gson().toJson(liabilityReportPics), "");
                        break;
                    case 4:
                        if (paymentReceiptAdapter != null) {
                            paymentReceiptAdapter.addPhotos(resultList, false);
                        }
                        uploadSceneMess(13, new Gson().toJson(paymentReceiptPics), "");
                        break;
                }
                TipDialog.dismiss();
            }

            @Override
            public void onFail() {
                // On failure the dialog is closed and a fresh token is requested; the picked files
                // are not retried, so the user must pick them again.
                TipDialog.dismiss();
                requestQnToken();
            }
        });
    }

    /**
     * Posts one category's current picture set to the server, with params kept in insertion order:
     * serviceId, smallLossesUploadFlag, deleteKey, images. deleteKey is empty for additions and
     * holds the removed picture's key for deletions. For flags 3 and 4, images is an object with
     * an imagesList array built from the list field, and postImages is ignored; any other flag
     * sends postImages as given, a bare JSON array. Success needs no handling, and failure shows a
     * toast.
     */
    private void uploadSceneMess(final int smallLossesUploadFlag, String postImages, String deletePath) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("serviceId", serviceId);
        params.put("smallLossesUploadFlag", smallLossesUploadFlag + "");
        params.put("deleteKey", deletePath);
        switch (smallLossesUploadFlag) {
            case 3:
                PicTagsBean ourLossBean = new PicTagsBean();
                ourLossBean.setImagesList(ourLossPics);
                params.put("images", new Gson().toJson(ourLossBean));
                break;
            case 4:
                PicTagsBean thirdLossBean = new PicTagsBean();
                thirdLossBean.setImagesList(thirdLossPics);
                params.put("images", new Gson().toJson(thirdLossBean));
                break;
            default:
                params.put("images", postImages);
                break;
        }
        //3小额理赔-我方损失  4小额理赔-第三方损失 12 交警指出具的事故认定书 13支付凭证或收据
        RequestUtil.SceneMessUpload(params, new MyObserver<CommentBean>(this) {
            @Override
            public void onSuccess(CommentBean bean) {
            }

            @Override
            public void onFailure(Throwable e) {
                ShowTipUtill.showToast(ServiceXsUploadActivity.this, "上传失败!", ShowTipUtill.duration);
            }
        });
    }

    @Override
    public void onDeletePic(int position, int requestCode) {
        if (requestCode == 102) {//我方损失部位
            if (position < ourLossPics.size()) {
                pendingDeletePath = ourLossPics.get(position);
                pendingDeletePath = pendingDeletePath.replace("?imageslim", "").trim();
                ourLossPics.remove(position);
                uploadSceneMess(3, new Gson().toJson(ourLossPics), pendingDeletePath);
            }
        }
        if (requestCode == 103) {//第三方损失部位
            if (position < thirdLossPics.size()) {
                pendingDeletePath = thirdLossPics.get(position);
                pendingDeletePath = pendingDeletePath.replace("?imageslim", "").trim();
                thirdLossPics.remove(position);
                uploadSceneMess(4, new Gson().toJson(thirdLossPics), pendingDeletePath);
            }
        }
        if (requestCode == 104) {//交警指出具的事故认定书
            if (position < liabilityReportPics.size()) {
                pendingDeletePath = liabilityReportPics.get(position);
                pendingDeletePath = pendingDeletePath.replace("?imageslim", "").trim();
                liabilityReportPics.remove(position);
                uploadSceneMess(12, new Gson().toJson(liabilityReportPics), pendingDeletePath);
            }
        }
        if (requestCode == 105) {//支付凭证或收据
            if (position < paymentReceiptPics.size()) {
                pendingDeletePath = paymentReceiptPics.get(position);
                pendingDeletePath = pendingDeletePath.replace("?imageslim", "").trim();
                paymentReceiptPics.remove(position);
                uploadSceneMess(13, new Gson().toJson(paymentReceiptPics), pendingDeletePath);
            }
        }
    }

    @Override
    public void onAddPic(int position, int requestCode, int count) {
        showPickerDialog(requestCode, count);
    }
}
