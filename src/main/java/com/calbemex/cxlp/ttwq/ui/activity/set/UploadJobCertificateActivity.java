/*
 * Shows and submits two sets of job certificate images, maintenance and insurance, each in its own
 * two-column photo grid. initView builds both grids, then loads the current licence record, which
 * sets the hint text, the upload button's visibility and the grid contents. It also fetches an
 * upload token ahead of time. Adding a picture opens the picture selector with the grid's type as
 * request code, and onActivityResult uploads the compressed results with that token and appends
 * the returned paths to the matching grid. mMaintenancePics and mInsurancePics are handed to the
 * adapters, trimmed by onDeletePic and posted by submitJobLicence.
 */
package com.calbemex.cxlp.ttwq.ui.activity.set;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.http.GlideEngine;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.ApiException;
import com.calbemex.cxlp.ttwq.model.CommentBean;
import com.calbemex.cxlp.ttwq.model.JobLicenceBean;
import com.calbemex.cxlp.ttwq.model.LoginBean;
import com.calbemex.cxlp.ttwq.ui.activity.BaseActivity;
import com.calbemex.cxlp.ttwq.ui.activity.home.MultiAddPhotoRectAdapter;
import com.calbemex.cxlp.ttwq.util.QNCloudUtil;
import com.calbemex.cxlp.ttwq.util.ShowTipUtill;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.util.permission.PermissionHelper;
import com.calbemex.cxlp.ttwq.view.MaxRecyclerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class UploadJobCertificateActivity extends BaseActivity implements MultiAddPhotoRectAdapter.DeletePicListener, MultiAddPhotoRectAdapter.AddPicListener {

    public TextView mTvTitle;
    public TextView mTvHint;
    public TextView mTvTitle1;
    public MaxRecyclerView mRecycler1;
    public TextView mTvTitle2;
    public MaxRecyclerView mRecycler2;
    public TextView mTvImgUpload;

    public MultiAddPhotoRectAdapter mMaintenanceAdapter; //维修证书
    public MultiAddPhotoRectAdapter mInsuranceAdapter; //保险证书

    /**
     * Upload token from loadQnToken; it stays null until that request succeeds and is fetched
     * again after a failed upload.
     */
    public String mQnToken;
    /**
     * Maintenance image paths: passed to its adapter, replaced from the server record, shortened
     * by onDeletePic and sent by submitJobLicence when not empty.
     */
    public ArrayList<String> mMaintenancePics = new ArrayList<>();
    /**
     * Insurance image paths, kept under the same rules as mMaintenancePics.
     */
    public ArrayList<String> mInsurancePics = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_job_certificate;
    }

    @Override
    public void bindListeners() {

    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    /**
     * Fetches the saved licence record and applies its check status and image lists to the hint,
     * the upload button and both grids.
     */
    public final void loadJobLicence() {
        RequestUtil.getJobLicence(new MyObserver<JobLicenceBean>(this) {
            @Override
            public void onSuccess(JobLicenceBean bean) {
                hidDialog();
                // Stops before any view is touched once the activity is finishing, since the
                // response can arrive after the user has left.
                if (UploadJobCertificateActivity.this.isFinishing()) {
                    return;
                }
                if (bean == null) {
                    return;
                }
                int vocationalCheckStatus = bean.getVocationalCheckStatus();//15审核未通过
              // Statuses 0 and 15 show the upload button, 5 and 10 hide it; any other value leaves
              // the hint and button as they were.
              switch (vocationalCheckStatus) {

                    case 0: {
                        mTvImgUpload.setVisibility(View.VISIBLE);
                        mTvHint.setText(getResources().getString(R.string.text_job_certificate_hint1));
                        break;
                    }
                    case 5: {
                        mTvImgUpload.setVisibility(View.INVISIBLE);
                        mTvHint.setText(getResources().getString(R.string.text_job_certificate_hint2));
                        break;
                    }
                    case 10: {
                        mTvImgUpload.setVisibility(View.INVISIBLE);
                        mTvHint.setText(getResources().getString(R.string.text_job_certificate_hint3));
                        break;
                    }
                    // A non-blank rejection remark is shown after the fixed prefix; a blank or
                    // null one falls back to the fourth hint string.
                    case 15:
                        mTvImgUpload.setVisibility(View.VISIBLE);
                        //驳回原因
                        if (!TextUtils.isEmpty(bean.getVocationalCheckRemark())) {
                            mTvHint.setText(String.format("审核未通过：%s", bean.getVocationalCheckRemark()));
                        } else {
                            mTvHint.setText(getResources().getString(R.string.text_job_certificate_hint4));
                        }
                        break;
                }
               //汽车维修
                if (mMaintenanceAdapter != null && bean.getMaintenanceMechanic() != null && bean.getMaintenanceMechanic().size() > 0) {
                    if (vocationalCheckStatus == 5 || vocationalCheckStatus == 10) {
                        mMaintenanceAdapter.addPhotos(bean.getMaintenanceMechanic(),true);
                    } else {
                        mMaintenanceAdapter.addPhotos(bean.getMaintenanceMechanic(),false);
                    }

                    mMaintenancePics.clear();
                    mMaintenancePics.addAll(bean.getMaintenanceMechanic());
                } else {
                    if (mMaintenanceAdapter != null) {
                        List<String> list = new ArrayList<>();
                        list.add("https://images.example/app_style/ic_rect_add.png");
                        mMaintenanceAdapter.addPhotos(list,true);
                    }

                }
                //保险
                if (mInsuranceAdapter != null && bean.getInsuranceIndustry() != null && bean.getInsuranceIndustry().size() > 0) {
                    if (vocationalCheckStatus == 5 || vocationalCheckStatus == 10) {
                        mInsuranceAdapter.addPhotos(bean.getInsuranceIndustry(),true);
                    } else {
                        mInsuranceAdapter.addPhotos(bean.getInsuranceIndustry(),false);
                    }

                    mInsurancePics.clear();
                    mInsurancePics.addAll(bean.getInsuranceIndustry());
                } else {
                    if (mInsuranceAdapter != null) {
                        List<String> list = new ArrayList<>();
                        list.add("https://images.example/app_style/ic_rect_add.png");
                        mInsuranceAdapter.addPhotos(list,true);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                hidDialog();
            }
        });
    }

    /**
     * Requests the upload token that uploadPics needs; it runs at start-up and again after each
     * failed upload.
     */
    public void loadQnToken() {
        RequestUtil.getQNToken(new MyObserver<LoginBean>(this) {
            @Override
            public void onSuccess(LoginBean bean) {
                hidDialog();
                mQnToken = bean.token;
            }

            @Override
            public void onFailure(Throwable e) {
                hidDialog();
            }
        });
    }

    /**
     * Both grids use two-column vertical staggered layouts, and this activity listens for add and
     * delete on both; 102 and 103 are the codes onDeletePic compares and onActivityResult expects
     * as request codes.
     */
    public final void initRecyclers() {
        mMaintenanceAdapter = new MultiAddPhotoRectAdapter(this, mMaintenancePics, 102);
        mRecycler1.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecycler1.setAdapter(mMaintenanceAdapter);
        mMaintenanceAdapter.setDeletePicListener(this);
        mMaintenanceAdapter.setAddPicListener(this);

        mInsuranceAdapter = new MultiAddPhotoRectAdapter(this, mInsurancePics, 103);
        mRecycler2.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecycler2.setAdapter(mInsuranceAdapter);
        mInsuranceAdapter.setDeletePicListener(this);
        mInsuranceAdapter.setAddPicListener(this);
    }

    @Override
    public void initView() {
        mTvTitle.setText(getResources().getString(R.string.label_upload_job_certificate));
        // The grids must exist before loadJobLicence answers, because its callback skips a null
        // adapter and would show nothing.
        initRecyclers();
        loadJobLicence();
        //提前获取七牛token
        loadQnToken();
    }


    /**
     * Handles the upload button and the back view, both wired in the view binding class; it
     * returns early when Util.isClickAllowed() is false.
     */
    public void onViewClicked(View view)


    {
        if (!Util.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_img_upload: //上传
                submitJobLicence();
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    /**
     * Rejects the submit with a toast when both lists are empty; otherwise it posts whichever
     * lists have entries.
     */
    public final void submitJobLicence() {
        if (mMaintenancePics.size() == 0 && mInsurancePics.size() == 0) {
            ShowTipUtill.showToast(UploadJobCertificateActivity.this, "请上传相关证书", ShowTipUtill.duration);
            return;
        }

        // Each non-empty list is sent as a JSON array string, for example two paths become
        // ["a.jpg","b.jpg"]; a key is left out when its list is empty, and the linked map keeps
        // maintenanceMechanic before insuranceIndustry.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        if (mMaintenancePics.size() > 0) {
            map.put("maintenanceMechanic", new Gson().toJson(mMaintenancePics));
        }
        if (mInsurancePics.size() > 0) {
            map.put("insuranceIndustry", new Gson().toJson(mInsurancePics));
        }

        RequestUtil.JobLicence(map, new MyObserver<CommentBean>(this) {
            @Override
            public void onSuccess(CommentBean bean) {
                if (UploadJobCertificateActivity.this.isFinishing()) {
                    return;
                }
                hidDialog();
                ShowTipUtill.showToast(UploadJobCertificateActivity.this, "上传成功", ShowTipUtill.duration);
                // Reloading the record refreshes the status hint, the button and both grids after
                // a successful submit.
                loadJobLicence();
            }

            @Override
            public void onFailure(Throwable e) {
                hidDialog();
                // Only an ApiException shows its message; any other failure just closes the
                // dialog.
                if (e instanceof ApiException) {
                    ApiException exception = (ApiException) e;
                    ShowTipUtill.showToast(UploadJobCertificateActivity.this, exception.getMsg(), ShowTipUtill.duration);
                }

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 102 is the maintenance grid and becomes upload type 1; only selections with
        // a compressed file are kept, and when none are left no dialog is shown and nothing is
        // uploaded.
        if (resultCode == RESULT_OK && requestCode == 102) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            List<String> mSelectList = new ArrayList<>();
            for (LocalMedia selectMedia : selectList) {
                if (selectMedia.isCompressed()) {
                    mSelectList.add(selectMedia.getCompressPath());
                }
            }
            if (mSelectList.size() > 0) {
                WaitDialog.show(this, "图片上传中");
                uploadPics(mSelectList, 1);
            }
        }
        // Request code 103 is the insurance grid and becomes upload type 2, with the same
        // filtering.
        if (resultCode == RESULT_OK && requestCode == 103) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            List<String> mSelectList = new ArrayList<>();
            for (LocalMedia selectMedia : selectList) {
                if (selectMedia.isCompressed()) {
                    mSelectList.add(selectMedia.getCompressPath());
                }
            }
            if (mSelectList.size() > 0) {
                WaitDialog.show(this, "图片上传中");
                uploadPics(mSelectList, 2);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes any tip dialog when the screen stops, using the same call the upload callbacks
        // use.
        TipDialog.dismiss();
    }

    /**
     * Uploads local files under the certificate prefix with the current token; type 1 adds the
     * returned paths to the maintenance grid, type 2 to the insurance grid.
     */
    public final void uploadPics(List<String> picPaths, final int type) {
        QNCloudUtil.getInstance().uploadPicListWithPrefix(picPaths, mQnToken, "ttx/user/certificate/", new QNCloudUtil.PostPicResultListener() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onSuccess(List<String> paths) {
                // The upload can finish after the activity is closing, so the grids are left alone
                // then.
                if (UploadJobCertificateActivity.this.isFinishing()) {
                    return;
                }
                switch (type) {
                    case 1: //维修
                        if (mMaintenanceAdapter != null) {
                            mMaintenanceAdapter.addPhotos(paths,false);
                        }
                        break;
                    case 2: //保险
                        if (mInsuranceAdapter != null) {
                            mInsuranceAdapter.addPhotos(paths,false);
                        }
                        break;
                }
                TipDialog.dismiss();
            }

            // A failed upload may be caused by an expired token, so a new one is requested for the
            // next try.
            @Override
            public void onFail() {
                TipDialog.dismiss();
                //上传失败时重新获取token
                loadQnToken();
            }
        });
    }

    /**
     * Removes the entry at pos from the list matching the adapter's type code; a pos at or past
     * the list size, for example 2 on a two-item list, changes nothing.
     */
    @Override
    public void onDeletePic(int pos, int type) {
        if (type == 102) {
            if (pos < mMaintenancePics.size()) { //删除
                String replace = mMaintenancePics.get(pos).replace("?imageslim", "");
                replace.trim();
                mMaintenancePics.remove(pos);
            }
        }
        if (type == 103) {
            if (pos < mInsurancePics.size()) { //删除
                String s = mInsurancePics.get(pos);
                mInsurancePics.remove(pos);
            }
        }
    }

    @Override
    public void onAddPic(int maxCount, int type, int selectMax) {
        PermissionHelper.requestCameraAndStorageWithDenied(
                () -> PictureSelector.create(UploadJobCertificateActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .isCamera(true)   //是否开启拍照
                        .selectionMode(PictureConfig.SINGLE)  //单选
                        .imageSpanCount(3)   //每行显示个数
                        .previewImage(true)  //是否可预览图片
                        .isDragFrame(true) //裁剪框能否拖动
                        .compress(true)
                        .minimumCompressSize(100)
                        .forResult(type),
                () -> ShowTipUtill.showToast(UploadJobCertificateActivity.this, "上传图片需要相机及存储权限,请前往设置-应用内权限开启！", ShowTipUtill.duration));

    }

}
