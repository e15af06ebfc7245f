/*
 * Shows a form page for one service where the user uploads inspection photos into one grid and a
 * single PDF or invoice photo into a second grid. Opening the page fetches the upload token and
 * the files already saved for serviceId, and fills both grids. Adding a file opens a picker
 * dialog, which returns through onActivityResult, then the cloud upload, then postCarInfo, which
 * sends the current picPaths and first pdfPaths entry to the server. Deleting a file edits the
 * shared path lists and posts the same body with the removed key, and the finish button checks
 * that required files exist before closing.
 */
package com.calbemex.cxlp.ttwq.ui.activity.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.kongzue.dialog.util.BaseDialog;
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
import com.calbemex.cxlp.ttwq.model.TTxNjBean;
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
import com.m7.imkfsdk.utils.permission.PermissionX;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Implements the add and delete callbacks of both adapters, and tells the two grids apart by the
 * pickType code each adapter reports: 102 for the photo grid and 103 for the PDF grid.
 */
public class MultiPicPdfActivity extends BaseActivity implements MultiAddPhotoAdapter.DeletePicListener, MultiAddPhotoAdapter.AddPicListener,
        MultiAddPhotoPdfAdapter.DeletePicListener, MultiAddPhotoPdfAdapter.AddPicListener {

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_step1)
    TextView mTvStep1;
    @BindView(R.id.recycler1)
    MaxRecyclerView mRecycler1;

    @BindView(R.id.tv_step2)
    TextView mTvStep2;
    @BindView(R.id.recycler2)
    MaxRecyclerView mRecycler2;

    @BindView(R.id.fl_example1)
    FluidLayout mFlExample1;
    @BindView(R.id.fl_example2)
    FluidLayout mFlExample2;

    /**
     * Photo grid adapter, built over picPaths with code 102; it stays null until initAdapters
     * runs.
     */
    private MultiAddPhotoAdapter photoAdapter;
    private MultiAddPhotoPdfAdapter pdfAdapter;

    /**
     * Service key read from the launch intent; it is sent with every load and post request.
     */
    private String serviceId;

    /**
     * Mode from the intent: 1 makes the invoice step required, 2 makes it optional, and any other
     * value leaves the step labels as the layout sets them.
     */
    private int pickType;

    /**
     * Step labels; a leading asterisk marks a required step, and setStepText colors it. Index 1 is
     * the required invoice label and index 2 the optional one.
     */
    private String[] stepTexts = new String[]{
            "* 上传年检盖章照片",
            "* 上传检测发票",
            "上传检测发票"
    };

    // 图片列表
    private ArrayList<String> picPaths = new ArrayList<>();
    // PDF 列表
    private ArrayList<String> pdfPaths = new ArrayList<>();


    // 删除的文件对应的key

    private String removedPath;

    // QN token 上传文件用
    private String qnToken;

    /**
     * Layout inflated by BaseActivity for this screen.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_multi_pic_pdf;
    }

    @Override
    public void initView() {
        mTvTitle.setText(getResources().getString(R.string.job_statement2));


        // A missing intent leaves serviceId null and pickType 0, so neither step label is changed
        // and the invoice is not required on submit.
        Intent intent = getIntent();
        if (intent != null) {
            serviceId = intent.getStringExtra(AppConstant.SERVICE_ID);
            pickType = intent.getIntExtra(AppConstant.SERVICE_TYPE, 0);
            // Mode 1 pairs the photo step with the starred invoice label, and mode 2 pairs it with
            // the unstarred one.
            switch (pickType) {
                case 1:
                    setStepText(mTvStep1, stepTexts[0]);
                    setStepText(mTvStep2, stepTexts[1]);

                    break;
                case 2:
                    setStepText(mTvStep1, stepTexts[0]);
                    setStepText(mTvStep2, stepTexts[2]);
                    break;
            }

        }
        // 初始化图片适配器
        initAdapters();


        // Fixed sample images under each step; tapping one opens the full-screen viewer.
        showExamples(mFlExample1, new String[]{"https://images.example/ttx/example/v2/njqsc/njgz1.jpeg",
                "https://images.example/ttx/example/v2/njqsc/njgz2.jpg"});
        showExamples(mFlExample2, new String[]{"https://images.example/ttx/example/v2/njqsc/njfp.jpg"});


        // The token request and the file load run concurrently; uploads need qnToken to be set
        // before they start.
        requestQnToken();

        loadImages();
    }

    private void loadImages() {

        // Restores files saved on the server: the inspection photo list goes to the photo grid,
        // and a non-empty PDF key becomes a one-item list for the PDF grid.
        RequestUtil.getImagesShow(serviceId, new MyObserver<ImagesShowBean>(this) {

            @Override
            public void onSuccess(ImagesShowBean data) {
                // Returns early if the page is already closing, so no views or lists are touched
                // after the user leaves.
                if (isFinishing()) {
                    return;
                }
                if (data == null) return;
                if (photoAdapter != null && data.getTtxProgressData() != null) {
                    photoAdapter.addPhotos(data.getTtxProgressData().getAnnualInspectionPics(), false);
                    if (data.getTtxProgressData().getAnnualInspectionPics() != null) {
                        // picPaths is cleared and then refilled, so it ends up holding exactly the
                        // server's list rather than adding a second copy.
                        picPaths.clear();
                        picPaths.addAll(data.getTtxProgressData().getAnnualInspectionPics());
                    }
                }

                // An empty or null PDF key leaves pdfPaths and the second grid unchanged.
                if (pdfAdapter != null && data.getTtxProgressData() != null
                        && !TextUtils.isEmpty(data.getTtxProgressData().getAnnualInspectionPdf())) {
                    List<String> list = new ArrayList<>();
                    list.add(data.getTtxProgressData().getAnnualInspectionPdf());
                    pdfAdapter.addPhotos(list, false);
                    pdfPaths.clear();
                    pdfPaths.addAll(list);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (isFinishing()) {
                    return;
                }
                // A failed load hands the error to BaseActivity's finishOnFailedLoad.
                finishOnFailedLoad(t);
            }
        });
    }

    /**
     * Fetches the cloud upload token without the observer's loading indicator; both upload failure
     * handlers call this again to replace it.
     */
    private void requestQnToken() {
        RequestUtil.getQNToken(new MyObserver<LoginBean>(this, false) {
            @Override
            public void onSuccess(LoginBean data) {
                qnToken = data.token;

            }

            @Override
            public void onFailure(Throwable t) {
                // On failure qnToken keeps its old value, or null if no token has arrived yet.
                dismissLoading();
            }
        });
    }

    private void initAdapters() {
        // The request codes 102 and 103 given here come back as pickType in onAddPic and
        // onDeletePic, which is how the two grids are told apart.
        photoAdapter = new MultiAddPhotoAdapter(this, picPaths, 102);
        // Five columns per row; the second grid uses the same layout.
        mRecycler1.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler1.setAdapter(photoAdapter);
        // 监听删除图片事件
        photoAdapter.setDeletePicListener(this);
        photoAdapter.setAddPicListener(this);


        pdfAdapter = new MultiAddPhotoPdfAdapter(this, pdfPaths, 103);
        mRecycler2.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler2.setAdapter(pdfAdapter);
        // 监听删除图片事件
        pdfAdapter.setDeletePicListener(this);
        pdfAdapter.setAddPicListener(this);


    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }


    @Override
    public void bindListeners() {

    }


    /**
     * Colors the first asterisk red and everything after it dark grey. For "* 上传检测发票" the star is
     * at 0, so red covers 0 to 1 and grey covers 1 to the end; a label with no star is set as
     * plain text.
     */
    private void setStepText(TextView textView, String step) {
        SpannableStringBuilder style = new SpannableStringBuilder(step);
        if (step.contains("*")) {
            int star = step.indexOf("*");
            style.setSpan(new ForegroundColorSpan(0xFFFF183B), star, star + 1,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);//颜色设置为红色
            style.setSpan(new ForegroundColorSpan(0xFF1C1C1C), star + 1, step.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);//颜色设置为深灰色
            textView.setText(style);
        } else {
            textView.setText(step);
        }
    }

    /**
     * Rebuilds a row of sample thumbnails from the URLs, and gives each one a tap handler that
     * opens PhotosShowActivity with the screen bounds of every thumbnail.
     */
    private final void showExamples(FluidLayout flGroup, final String[] imucrls) {
        // Clearing first keeps repeat calls from stacking duplicate thumbnails.
        flGroup.removeAllViews();
        if (imucrls.length == 0) return;
        int index;
        int totalMargin = 0;
        View imgContainer;
        ImageView imageView;
        final List<ImageView> imageViews = new ArrayList();
        FluidLayout.LayoutParams layoutParams;

        // Each pass inflates one thumbnail and loads its image with 3dp rounding through
        // GlideUtil.
        for (index = 0; index < imucrls.length; ++index) {
            imgContainer = View.inflate(MultiPicPdfActivity.this, R.layout.item_example_pic, null);
            imageView = imgContainer.findViewById(R.id.iv_icPhoto);
            GlideUtil.loadThumbnail(MultiPicPdfActivity.this, imucrls[index], imageView, ScreenUtil.dp2px(MultiPicPdfActivity.this, 3f));
            imageViews.add(imageView);
            // The index is copied into a final local so the lambda can send it as the start
            // position; tapping the second of two samples sends position 1.
            final int finalIndex = index;
            imageView.setOnClickListener(v -> {
                // Positions are measured at tap time, after layout, so getLocationOnScreen and the
                // size reflect where each thumbnail is drawn.
                if (imageViews == null || imageViews.size() == 0) {
                    return;
                }
                ArrayList<ImgOptionEntity> entities = new ArrayList<>();
                int[] location = new int[2];
                int widthOriginal;
                int heightOriginal;
                int width;
                int height;
                for (int i = 0; i < imucrls.length; i++) {
                    // Skips any URL whose thumbnail is not in imageViews.
                    if (i < imageViews.size()) {
                        ImageView imageView1 = imageViews.get(i);
                        imageView1.getLocationOnScreen(location);
                        widthOriginal = location[0];
                        heightOriginal = location[1];
                        width = imageView1.getWidth();
                        height = imageView1.getHeight();
                        entities.add(new ImgOptionEntity(widthOriginal, heightOriginal, width, height, imucrls[i]));
                    }
                }
                Intent intent = new Intent(MultiPicPdfActivity.this, PhotosShowActivity.class);
                intent.putExtra("position", finalIndex);
                intent.putParcelableArrayListExtra("urls", entities);
                startActivity(intent);
            });
            layoutParams = new FluidLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Left margin 15dp, top 8dp, bottom 5dp; the right margin uses totalMargin, which
            // stays 0.
            layoutParams.setMargins(DensityUtil.dp2px(15f), DensityUtil.dp2px(8f), totalMargin,
                    DensityUtil.dp2px(5f));
            flGroup.addView(imgContainer, layoutParams);
        }
    }


    /**
     * Shows a full-width bottom sheet with camera, gallery and cancel options; the chosen picker
     * returns its result under requestCodePhoto, and the gallery allows at most pickCount images.
     */
    private void showPickDialog(final int requestCodePhoto, final int pickCount) {


        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.BottomDialog);
        View view = View.inflate(MultiPicPdfActivity.this, R.layout.dialog_pic_choose, null);
        builder.setCancelable(true);
        builder.setView(view);
        final Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        // Gravity and width are set after show() because getWindow is used once the dialog has
        // been created and shown.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottomTransferDialog);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        TextView tv_terminal = view.findViewById(R.id.tv_takePhoto);
        TextView tv_PhotoGallery = view.findViewById(R.id.tv_PhotoGallery);
        TextView tv_Photocancel = view.findViewById(R.id.tv_Photocancel);
        tv_terminal.setOnClickListener(v -> {
            if (!Util.isClickAllowed()) {
                return;
            }
            // The camera opens only after camera and storage access is granted; compression is on,
            // with a 100 size floor.
            PermissionHelper.requestCameraAndStorage(() -> {
                // 跳转相机拍摄
                PictureSelector.create(MultiPicPdfActivity.this)
                        .openCamera(PictureMimeType.ofImage())
                        .compress(true)
                        .minimumCompressSize(100)
                        .forResult(requestCodePhoto);
            });
            // The sheet closes right away, even before the permission request has an answer.
            dialog.dismiss();
        });

        tv_PhotoGallery.setOnClickListener(v -> {
            if (!Util.isClickAllowed()) {
                return;
            }
            PermissionHelper.requestCameraAndStorage(() -> {
                // The gallery picker also offers a camera tile, shows three images per row, and
                // compresses the picks, so onActivityResult can read compressed paths.
                PictureSelector.create(MultiPicPdfActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .isCamera(true)
                        .maxSelectNum(pickCount)
                        .imageSpanCount(3)
                        .previewImage(true)
                        .isDragFrame(true)
                        .compress(true)
                        .minimumCompressSize(100)
                        .forResult(requestCodePhoto);
            });
            dialog.dismiss();

        });
        tv_Photocancel.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Bottom sheet for the second grid: one option picks a PDF file, the other takes a photo of
     * the invoice.
     */
    private void showUploadDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.BottomDialog);
        View view = View.inflate(MultiPicPdfActivity.this, R.layout.dialog_pic_pdf_choose, null);
        builder.setCancelable(true);
        builder.setView(view);
        final Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottomTransferDialog);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);

        RelativeLayout rl_pdf;
        RelativeLayout rl_pic;
        ImageView cancel;
        rl_pdf = view.findViewById(R.id.rl_pdf);
        rl_pic = view.findViewById(R.id.rl_pic);
        cancel = view.findViewById(R.id.iv_cancel);
        cancel.setOnClickListener(v -> dialog.dismiss());
        rl_pdf.setOnClickListener(v -> {
            if (!Util.isClickAllowed()) {
                return;
            }
            // Only storage read access is requested; if any of it is denied, nothing opens and the
            // sheet still closes.
            PermissionX.init(this)
                    .permissions(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    .request((allGranted, grantedList, deniedList) -> {
                        if (allGranted) {
                            Intent pdfIntent = new Intent(MultiPicPdfActivity.this, PDFSearchActivity.class);
                            // The PDF chooser returns under code 207 with the file path in the
                            // "pdfFile" extra.
                            startActivityForResult(pdfIntent, 207);
                        }
                    });
            dialog.dismiss();
        });

        // This option opens the camera at once, with no permission request, and returns under code
        // 208 at 95 compression quality.
        rl_pic.setOnClickListener(v -> {
            if (!Util.isClickAllowed()) {
                return;
            }
            // 跳转相机拍摄
            PictureSelector.create(MultiPicPdfActivity.this)
                    .openCamera(PictureMimeType.ofImage())
                    .compress(true)
                    .compressQuality(95)
                    .minimumCompressSize(100)
                    .forResult(208);
            dialog.dismiss();
        });
    }


    /**
     * Sends picker and PDF chooser results to uploads: 102 goes to the photo grid (type 1), 208 to
     * the invoice grid (type 2), and 207 to the PDF upload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only results with RESULT_OK are handled; a cancelled picker uploads nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 102) {


            List<String> photos = new ArrayList<String>();
            photos.clear();
            // 图片选择结果回调
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            // Only compressed files are kept, so a selection where none were compressed shows no
            // wait dialog and uploads nothing.
            for (LocalMedia media : localMedia) {
                if (media.isCompressed()) {
                    photos.add(media.getCompressPath());
                }
            }
            if (photos.size() > 0) {

                WaitDialog.show(MultiPicPdfActivity.this, "图片上传中");
                uploadPics(photos, 1);
            }
        }
        // Camera result from the upload sheet; it follows the same path as code 102, but the
        // upload goes to the invoice grid.
        if (resultCode == Activity.RESULT_OK && requestCode == 208) {


            List<String> photos = new ArrayList<String>();
            photos.clear();
            // 图片选择结果回调
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : localMedia) {
                if (media.isCompressed()) {
                    photos.add(media.getCompressPath());
                }
            }
            if (photos.size() > 0) {

                WaitDialog.show(MultiPicPdfActivity.this, "图片上传中");
                uploadPics(photos, 2);
            }
        }

        // A result without data is ignored; otherwise the path in "pdfFile" is uploaded as-is,
        // with no check for null.
        if (resultCode == Activity.RESULT_OK && requestCode == 207) {
            if (data == null) {
                return;
            }
            String pdfpath = data.getStringExtra("pdfFile");
            // 上传PDF文档
            uploadPdf(pdfpath);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every Kongzue dialog so no wait or tip dialog outlives the page.
        BaseDialog.unloadAllDialog();
    }


    /**
     * Both buttons share this handler; Util.isClickAllowed can reject a click before either action
     * runs.
     */
    @OnClick({R.id.btn_back, R.id.btn_job_statement_finish})
    public void onViewClicked(View view) {
        if (!Util.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {

            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_job_statement_finish:
                submit();
                break;
        }
    }


    /**
     * 校验已上传的文件后关闭页面
     */
    private void submit() {


        // 年检盖章照片
        if (picPaths.size() == 0) {
            // Photos are always required; the check uses picPaths, which loadImages, the adapters
            // and onDeletePic keep up to date.
            ShowTipUtill.showToast(MultiPicPdfActivity.this, "请上传年检盖章照片!",
                    ShowTipUtill.duration);
            return;
        }
        // An empty PDF list blocks finishing only in mode 1, where the invoice step is starred.
        if (pdfPaths.size() == 0) {
            if (pickType == 1) {
                ShowTipUtill.showToast(MultiPicPdfActivity.this, "请上传检测发票!",
                        ShowTipUtill.duration);
                return;
            }
        }

        // Finishing only closes the page, because every change was already posted as it happened.
        finish();
    }

    /**
     * Uploads one local PDF under the "multi/pdf/" prefix, then posts the current file state.
     * Upload success arrives through the list form of onSuccess.
     */
    private void uploadPdf(String pdfPath) {
        WaitDialog.show(MultiPicPdfActivity.this, "上传中...");
        QNCloudUtil.getInstance().uploadPdf(pdfPath, qnToken, "multi/pdf/",
                new QNCloudUtil.PostPicResultListener() {
                    @Override
                    public void onSuccess(String subPath) {

                    }

                    @Override
                    public void onSuccess(List<String> photoPaths) {
                        // Dismisses the dialog on success and on failure, so the wait dialog shown
                        // before the upload does not stay open.
                        TipDialog.dismiss();

                        if (pdfAdapter != null) {
                            pdfAdapter.addPhotos(photoPaths, false);

                            // The post body is read from picPaths and the first entry of pdfPaths,
                            // the list the PDF adapter was built over; an empty list sends "" for
                            // the PDF.
                            TTxNjBean data = new TTxNjBean();
                            data.setAnnualInspectionPics(picPaths);
                            if (pdfPaths.size() > 0) {
                                data.setAnnualInspectionPdf(pdfPaths.get(0));
                            } else {
                                data.setAnnualInspectionPdf("");
                            }

                            postCarInfo(data, "");
                        }
                    }

                    @Override
                    public void onFail() {
                        TipDialog.dismiss();
                        // After a failed upload a new token is fetched, so the next attempt uses a
                        // fresh one.
                        requestQnToken();
                    }
                });

    }


    /**
     * 上传图片，type 为 1 时加入年检照片，为 2 时加入发票
     */
    private void uploadPics(List<String> localPaths, int type) {
        // Uploads the local files under the "multi/" prefix. Type 1 appends the result to the
        // photo grid and type 2 to the invoice grid, and each then posts the full current state.
        QNCloudUtil.getInstance().uploadPicListWithPrefix(localPaths, qnToken, "multi/",
                new QNCloudUtil.PostPicResultListener() {
                    @Override
                    public void onSuccess(String photoPath) {
                    }

                    @Override
                    public void onSuccess(List<String> paths) {

                        // A type other than 1 or 2 adds nothing and posts nothing, but the dialog
                        // is still dismissed below.
                        switch (type) {
                            case 1:
                                if (photoAdapter != null) {


                                    photoAdapter.addPhotos(paths, false);
                                    TTxNjBean data = new TTxNjBean();
                                    data.setAnnualInspectionPics(picPaths);
                                    if (pdfPaths.size() > 0) {
                                        data.setAnnualInspectionPdf(pdfPaths.get(0));
                                    } else {
                                        data.setAnnualInspectionPdf("");
                                    }

                                    postCarInfo(data, "");
                                }
                                break;
                            // Invoice photos go into the same grid and pdfPaths list as uploaded
                            // PDFs, so the post sends only the first entry of that list.
                            case 2:
                                if (pdfAdapter != null) {
                                    pdfAdapter.addPhotos(paths, false);
                                    TTxNjBean data = new TTxNjBean();
                                    data.setAnnualInspectionPics(picPaths);
                                    if (pdfPaths.size() > 0) {
                                        data.setAnnualInspectionPdf(pdfPaths.get(0));
                                    } else {
                                        data.setAnnualInspectionPdf("");
                                    }
                                    postCarInfo(data, "");
                                }

                                break;
                        }

                        // Dismissed only after the adapter update and the post request have
                        // started.
                        TipDialog.dismiss();

                    }

                    @Override
                    public void onFail() {
                        TipDialog.dismiss();
                        requestQnToken();
                    }
                });

    }


    /**
     * Sends the whole current file state for the service, not a change list. deleteKey names the
     * file just removed, or is "" for uploads. LinkedHashMap keeps the keys in the order they were
     * added.
     */
    private void postCarInfo(Object ttxProgressData, String deleteKey) {

        LinkedHashMap<String, Object> postBody = new LinkedHashMap<>();
        postBody.put("serviceId", serviceId);
        // Fixed flag sent with every post from this page.
        postBody.put("carInformationUploadFlag", "4");
        postBody.put("deleteKey", deleteKey);
        postBody.put("ttxProgressData", ttxProgressData);

        // Success needs no action because the lists were already changed locally; a failure only
        // shows a toast and does not roll back those changes.
        RequestUtil.carInformationUpload(postBody, new MyObserver<CommentBean>(this) {
            @Override
            public void onSuccess(CommentBean data) {

            }

            @Override
            public void onFailure(Throwable t) {
                ShowTipUtill.showToast(MultiPicPdfActivity.this, "上传失败!", ShowTipUtill.duration);
            }
        });

    }


    /**
     * Removes one file from the grid that reported it, then posts the remaining state with the
     * removed key. With photos [a, b, c], deleting position 1 leaves [a, c] and posts deleteKey b.
     */
    @Override
    public void onDeletePic(int position, int pickType) {

        if (pickType == 102) {
            // An index past the end of the list is ignored, so a stale position sends no request.
            if (position < picPaths.size()) {
                removedPath = picPaths.get(position);
                picPaths.remove(position);
                TTxNjBean data = new TTxNjBean();
                data.setAnnualInspectionPics(picPaths);
                if (pdfPaths.size() > 0) {
                    data.setAnnualInspectionPdf(pdfPaths.get(0));
                } else {
                    data.setAnnualInspectionPdf("");
                }
                postCarInfo(data, removedPath);
            }
        }

        // Same steps for the PDF grid; deleting its only item posts "" as the PDF.
        if (pickType == 103) {
            if (position < pdfPaths.size()) {
                removedPath = pdfPaths.get(position);
                pdfPaths.remove(position);
                TTxNjBean data = new TTxNjBean();
                data.setAnnualInspectionPics(picPaths);
                if (pdfPaths.size() > 0) {
                    data.setAnnualInspectionPdf(pdfPaths.get(0));
                } else {
                    data.setAnnualInspectionPdf("");
                }
                postCarInfo(data, removedPath);
            }
        }
    }

    @Override
    public void onAddPic(int position, int pickType, int pickCount) {
        // The PDF grid (103) opens the PDF or camera sheet; any other code opens the photo sheet
        // and reuses that code as the request code, so photo results arrive under 102.
        if (pickType == 103) {


            showUploadDialog();
        } else {
            showPickDialog(pickType, pickCount);
        }
    }
}
