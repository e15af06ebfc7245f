/*
 * Shows a five-column grid of photos for one service item, lets the user pick more images,
 * compresses and uploads them to cloud storage, and submits the image list to the server. initView
 * reads the title, service id and upload type from the intent. It then starts two independent
 * requests: one for an upload token and one for the images already stored for that type. Picked
 * images go from onActivityResult into a queue of compression tasks. uploadImages, which static
 * startUpload can reach, sends the files with the stored token and adds the returned URLs to the
 * adapter. The token and uploadedImages are static, so every instance shares them.
 */
package com.calbemex.cxlp.ttwq.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.adapter.ContractPhotoAdapter;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.CommentBean;
import com.calbemex.cxlp.ttwq.model.LoginBean;
import com.calbemex.cxlp.ttwq.model.UploadImagesBean;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.calbemex.cxlp.ttwq.util.QNCloudUtil;
import com.calbemex.cxlp.ttwq.util.ShowTipUtill;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.view.MaxRecyclerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * @功能描述：上传资料表单
 */
@Deprecated
public class TTUploadInfoActivity extends BaseActivity implements ContractPhotoAdapter.DeletePicListener {

    TextView mTvTitle;
    MaxRecyclerView mRecycler;
    /**
     * List handed to the adapter at construction; it is what submit checks for emptiness and
     * serializes.
     */
    ArrayList<String> selectedImages = new ArrayList<>();

    /**
     * URLs from the most recent upload batch; cleared at the start of each upload, and as a static
     * list it is shared across instances.
     */
    public static List<String> uploadedImages = new ArrayList<>();
    private ContractPhotoAdapter photoAdapter;
    /**
     * Static, so it survives this instance and may still hold a token fetched by an earlier one
     * until getToken succeeds.
     */
    private static String qnToken;
    /**
     * Upload type from the intent extra under SERVICE_TYPE; loadUploadImages parses it as an
     * integer from 1 to 7, and it is sent back as uploadId on submit.
     */
    private String uploadId;
    private String serviceId;
    @Override
    public int getLayoutId() {
        return R.layout.ttwq_activity_upload_info;
    }

    @Override
    public void bindListeners() {

    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public void initView() {
        // The title is applied only when the extra is non-empty, so the layout's own title text
        // stays otherwise.
        String serviceTitle = "";
        Intent data = getIntent();
        if(data != null){
            serviceTitle = data.getStringExtra(AppConstant.SERVICE_TITLE);
            serviceId = data.getStringExtra(AppConstant.SERVICE_ID);
            uploadId = data.getStringExtra(AppConstant.SERVICE_TYPE);
            if(!TextUtils.isEmpty(serviceTitle))
                mTvTitle.setText(serviceTitle);
        }
        photoAdapter = new ContractPhotoAdapter(this, selectedImages);
        // Five columns, laid out vertically.
        mRecycler.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler.setAdapter(photoAdapter);
        photoAdapter.setDeleteListener(this);
        // The token request and the image load run without waiting for each other.
        getToken();
        loadUploadImages();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK) {
            if(requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> resultList = PictureSelector.obtainMultipleResult(data);
                List<String> pathList = new ArrayList<>();
                for (LocalMedia localMedia : resultList) {
                    // Only compressed items are kept; uncompressed selections are dropped from the
                    // path list.
                    if(localMedia.isCompressed()){
                        pathList.add(localMedia.getCompressPath());
                    }
                }
                // With nothing to process, it returns before showLoading, so no loading indicator
                // is left open.
                if(pathList.isEmpty()) return;
                showLoading();
                compressImages(pathList);
            }
        }
    }

    public void onViewClicked(View view) {
        // Util.isClickAllowed gates every click, so a rejected click does nothing, including back.
        if(!Util.isClickAllowed()) return;
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_submit:
                // Submitting requires at least one entry in selectedImages; otherwise only a toast
                // is shown.
                if(selectedImages == null || selectedImages.size() == 0){
                    ShowTipUtill.showToast(TTUploadInfoActivity.this, "请上传照片", ShowTipUtill.duration);
                    return;
                }
                submitImages();
                break;
        }
    }

    private void loadUploadImages(){
        RequestUtil.getUpLoadImages(serviceId,new MyObserver<UploadImagesBean>(this) {
            @Override
            public void onSuccess(UploadImagesBean uploadImagesBean) {
                if(photoAdapter == null) return;
                // parseInt throws NumberFormatException when the type extra is missing or not
                // numeric. Values 1 to 7 each pick one list from the response, and any other value
                // adds nothing.
                switch (Integer.parseInt(uploadId)){
                    case 1:
                        if(uploadImagesBean.getTtxProgressPicsList() != null)
                            photoAdapter.addPhotos(uploadImagesBean.getTtxProgressPicsList());
                        break;
                    case 2:
                        if(uploadImagesBean.getIdentificationCertificateList() != null)
                            photoAdapter.addPhotos(uploadImagesBean.getIdentificationCertificateList());
                        break;
                    case 3:
                        if(uploadImagesBean.getReceiptVoucherList() != null)
                            photoAdapter.addPhotos(uploadImagesBean.getReceiptVoucherList());
                        break;
                    case 4:
                        if(uploadImagesBean.getAssessmentReportList() != null)
                            photoAdapter.addPhotos(uploadImagesBean.getAssessmentReportList());
                        break;
                    case 5:
                        if(uploadImagesBean.getConciliationStatementList() != null)
                            photoAdapter.addPhotos(uploadImagesBean.getConciliationStatementList());
                        break;
                    case 6:
                        if(uploadImagesBean.getJudgmentList() != null)
                            photoAdapter.addPhotos(uploadImagesBean.getJudgmentList());
                        break;
                    case 7:
                        if(uploadImagesBean.getClaimSettlementCertificateList() != null)
                            photoAdapter.addPhotos(uploadImagesBean.getClaimSettlementCertificateList());
                        break;
                }
            }
            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    private void getToken(){
        // Stores the token on success; a failure only dismisses the loading indicator.
        RequestUtil.getQNToken(new MyObserver<LoginBean>(this, false) {
            @Override
            public void onSuccess(LoginBean loginBean) {
                TTUploadInfoActivity.qnToken = loginBean.token;
            }
            @Override
            public void onFailure(Throwable e) {
                dismissLoading();
            }
        });
    }

    private void submitImages(){
        Gson gson = new Gson();
        // The images go as one JSON array string, for example ["a.jpg","b.jpg"], next to uploadId
        // and serviceId, in that insertion order.
        String photoList = gson.toJson(this.selectedImages);
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("uploadId", uploadId);
        params.put("serviceId", serviceId);
        params.put("images", photoList);
        RequestUtil.onlyUpload(params, new MyObserver<CommentBean>(this) {
            @Override
            public void onSuccess(CommentBean commentBean) {
                ShowTipUtill.showToast(TTUploadInfoActivity.this, "上传成功", ShowTipUtill.duration);
                finish();
            }
            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * @功能描述 七牛云上传多张照片
     */
    private void uploadImages(final List<String> pathList) {
        // Clearing first makes uploadedImages hold only this batch's URLs, which are then passed
        // whole to the adapter.
        uploadedImages.clear();
        QNCloudUtil.getInstance().uploadPicListWithPrefix(pathList, qnToken, "sxzl/", new QNCloudUtil.PostPicResultListener() {
            @Override
            public void onSuccess(String fileUrl) {
            }

            @Override
            public void onFail() {
                dismissLoading();
            }

            @Override
            public void onSuccess(List<String> urlList) {
                uploadedImages.addAll(urlList);
                if(photoAdapter != null)
                    photoAdapter.addPhotos(uploadedImages);
                // The loading indicator shown in onActivityResult is dismissed on both success and
                // failure.
                dismissLoading();
            }
        });
    }

    // Compresses the images one after another; the last task starts the upload.
    private void compressImages(List<String> paths) {
        // The Handler is bound to the calling thread's looper, so the first task runs on that
        // thread after this method returns.
        Handler handler = new Handler();
        LinkedList<Runnable> pending = new LinkedList<>();
        final ArrayList<String> compressedPaths = new ArrayList<>();
        for (String p : paths) {
            // Every task shares the pending queue, the output list and the handler; only the first
            // is posted here, so any continuation is up to the tasks.
            pending.add(new CompressTask(this, p, compressedPaths, pending, handler));
        }
        // pop would throw on an empty queue; onActivityResult only calls this with at least one
        // path.
        handler.post(pending.pop());
    }

    /**
     * Static entry point that reaches the private uploadImages of the given activity.
     */
    public static void startUpload(TTUploadInfoActivity activity, List<String> filePaths){
        activity.uploadImages(filePaths);
    }

    @Override
    public void onDelete(int position) {
        // The same position is removed from both lists independently, and each removal is skipped
        // when that list is too short.
        if(position < selectedImages.size())
            selectedImages.remove(position);
        if(position < uploadedImages.size())
            uploadedImages.remove(position);
    }
}
