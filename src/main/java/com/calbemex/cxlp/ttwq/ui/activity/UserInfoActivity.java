/*
 * Shows six image slots for the document whose id arrives in the intent, and lets the user replace
 * any one of them with a new photo. On start, loadLicenseInfo fetches the stored images and fills
 * the four licence slots. A slot click runs pickImage, which records the slot in imageType and
 * opens the picker. The picker's result then flows through onActivityResult, uploadPictures,
 * requestQiniuToken, compressAndUpload, uploadImage and finally submitUserInfo. Every step reads
 * the shared imageType and licenseId, so the slot chosen last decides where the uploaded image is
 * shown and what slot number is sent.
 */
package com.calbemex.cxlp.ttwq.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.TwqApplication;
import com.calbemex.cxlp.ttwq.http.GlideEngine;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.CommentBean;
import com.calbemex.cxlp.ttwq.model.LoginBean;
import com.calbemex.cxlp.ttwq.model.UserLicenseInfo;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.calbemex.cxlp.ttwq.util.FileUtil;
import com.calbemex.cxlp.ttwq.util.GlideUtil;
import com.calbemex.cxlp.ttwq.util.QNCloudUtil;
import com.calbemex.cxlp.ttwq.util.ShowTipUtill;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.util.permission.PermissionHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import cloud.zallario.PicUploadHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 个人info界面
 */
@Deprecated
public class UserInfoActivity extends BaseActivity {

    public LinearLayout backLayout;
    public String licenseId;

    public ImageView ivIdentityCardFront;
    public ImageView ivIdentityCardBack;
    public ImageView ivDrivingLicenceFront;
    public ImageView ivDrivingLicenceBack;
    public ImageView ivRunLicenceFront;
    public ImageView ivRunLicenceBack;

    /**
     * Slot chosen by the last pickImage call. It stays 0 until a slot is picked, and
     * uploadPictures refuses to run while it is 0. Picking another slot before an upload finishes
     * changes where that upload's result lands.
     */
    public int imageType;

    /**
     * Read from the intent, default 0. Any value above 1 makes every slot click show a toast
     * instead of opening the picker.
     */
    public int status;


    /**
     * Raw JSON array strings from the last successful loadLicenseInfo, kept so a failed submit can
     * redraw what the server had.
     */
    public String drivingLicence;
    public String runLicence;

    @Override
    public void initView() {
        backLayout = findViewById(R.id.back_layout);
        TextView title = findViewById(R.id.common_title);
        title.setText(getResources().getString(R.string.userInfo_title));

        ivIdentityCardFront = findViewById(R.id.iv_identity_card_front);
        ivIdentityCardBack = findViewById(R.id.iv_identity_card_back);
        ivDrivingLicenceFront = findViewById(R.id.iv_driving_licence_front);
        ivDrivingLicenceBack = findViewById(R.id.iv_driving_licence_back);
        ivRunLicenceFront = findViewById(R.id.iv_run_licence_front);
        ivRunLicenceBack = findViewById(R.id.iv_run_licence_back);

        // Without an intent, licenseId stays null and status stays 0. loadLicenseInfo then returns
        // at once and pickImage opens no picker.
        Intent intent = getIntent();
        if (intent != null) {
            licenseId = intent.getStringExtra(AppConstant.SERVICE_ID);
            status = intent.getIntExtra(AppConstant.ACCIDENT_STATUS,0);
        }
        loadLicenseInfo(licenseId);
    }

    @Override
    public void bindListeners() {
        backLayout.setOnClickListener(v -> finish());

        // The six listeners differ only in the slot number passed to pickImage. Slots 1 and 2 are
        // the identity card front and back, 3 and 4 the driving licence, and 5 and 6 the run
        // licence.
        ivIdentityCardFront.setOnClickListener(v -> {
            if (!Util.isClickAllowed()) return;
            if (status > 1){
                ShowTipUtill.showToast(UserInfoActivity.this,getResources().getString(R.string.user_no_ok_toast),ShowTipUtill.duration);
                return;
            }
            pickImage(1);
        });
        ivIdentityCardBack.setOnClickListener(v -> {
            if (!Util.isClickAllowed()) return;
            if (status > 1){
                ShowTipUtill.showToast(UserInfoActivity.this,getResources().getString(R.string.user_no_ok_toast),ShowTipUtill.duration);
                return;
            }
            pickImage(2);
        });
        ivDrivingLicenceFront.setOnClickListener(v -> {
            if (!Util.isClickAllowed()) return;
            if (status > 1){
                ShowTipUtill.showToast(UserInfoActivity.this,getResources().getString(R.string.user_no_ok_toast),ShowTipUtill.duration);
                return;
            }
            pickImage(3);
        });
        ivDrivingLicenceBack.setOnClickListener(v -> {
            if (!Util.isClickAllowed()) return;
            if (status > 1){
                ShowTipUtill.showToast(UserInfoActivity.this,getResources().getString(R.string.user_no_ok_toast),ShowTipUtill.duration);
                return;
            }
            pickImage(4);
        });
        ivRunLicenceFront.setOnClickListener(v -> {
            if (!Util.isClickAllowed()) return;
            if (status > 1){
                ShowTipUtill.showToast(UserInfoActivity.this,getResources().getString(R.string.user_no_ok_toast),ShowTipUtill.duration);
                return;
            }
            pickImage(5);
        });
        ivRunLicenceBack.setOnClickListener(v -> {
            if (!Util.isClickAllowed()) return;
            if (status > 1){
                ShowTipUtill.showToast(UserInfoActivity.this,getResources().getString(R.string.user_no_ok_toast),ShowTipUtill.duration);
                return;
            }
            pickImage(6);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 102 is the request code pickImage passes to forResult, so only picker results start the
        // upload chain.
        if (resultCode == RESULT_OK && requestCode == 102) {
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            List<String> list = new ArrayList<>();
            // Only entries the picker marked as compressed are collected. uploadPictures runs once
            // per such entry with the list built so far; in single-selection mode there is at most
            // one entry.
            for (LocalMedia localMedia : images) {
                // 注意因为开启了压缩 可通过不同的方法获取到不同的path地址 请注意自己项目的需求，切忌直接上传 .getPath();
                if (localMedia.isCompressed()) {
                    list.add(localMedia.getCompressPath());
                    uploadPictures(list);
                }
            }
        }
    }

    /**
     * Parses licensesUrl as a JSON array of image URLs. One element fills only istView1, and two
     * fill both views; for example ["a.jpg","b.jpg"] puts a.jpg in istView1 and b.jpg in istView2.
     * An empty string, any other length or malformed JSON leaves both views unchanged, and a parse
     * error is only printed.
     */
    public final void showLicenseImages(String licensesUrl, ImageView istView1, ImageView istView2) {
        if (TextUtils.isEmpty(licensesUrl)) return;
        try {
            JSONArray jsonArray = new JSONArray(licensesUrl);
            if (jsonArray.length() == 1) {
                GlideUtil.loadAvatar(this, (String) jsonArray.get(0), istView1, 4);
            } else if (jsonArray.length() == 2) {
                String uri0 = (String) jsonArray.get(0);
                String uri1 = (String) jsonArray.get(1);
                GlideUtil.loadAvatar(this, uri0, istView1, 4);
                GlideUtil.loadAvatar(this, uri1, istView2, 4);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On success, the returned URL is drawn into the view matching imageType and then passed to
     * submitUserInfo, which dismisses the loading dialog. The list overload of onSuccess does
     * nothing here.
     */
    public final void uploadImage(String compressPath, String qiNiuToken) {
        QNCloudUtil.getInstance().uploadPic(compressPath, qiNiuToken, new QNCloudUtil.PostPicResultListener() {
            @Override
            public void onSuccess(List<String> resultData) {
            }

            @Override
            public void onSuccess(String resultData) {
                Log.i("TWQ", "上传图片：" + resultData);
                switch (imageType) {
                    case 1:
                        GlideUtil.loadAvatar(UserInfoActivity.this, resultData, ivIdentityCardFront, 4);
                        break;
                    case 2:
                        GlideUtil.loadAvatar(UserInfoActivity.this, resultData, ivIdentityCardBack, 4);
                        break;
                    case 3:
                        GlideUtil.loadAvatar(UserInfoActivity.this, resultData, ivDrivingLicenceFront, 4);
                        break;
                    case 4:
                        GlideUtil.loadAvatar(UserInfoActivity.this, resultData, ivDrivingLicenceBack, 4);
                        break;
                    case 5:
                        GlideUtil.loadAvatar(UserInfoActivity.this, resultData, ivRunLicenceFront, 4);
                        break;
                    case 6:
                        GlideUtil.loadAvatar(UserInfoActivity.this, resultData, ivRunLicenceBack, 4);
                        break;
                    default:
                        break;
                }
                submitUserInfo(resultData);
            }

            @Override
            public void onFail() {
                // The slot keeps the image it showed before, and the loading shown in
                // requestQiniuToken is dismissed.
                PicUploadHelper.postPicResult(this);
                dismissLoading();
            }
        });
    }

    /**
     * imageType is stored before the licenseId check, so a click without an id still changes the
     * slot even though no picker opens. The picker opens only after PermissionHelper reports
     * camera and storage granted. It allows one image, offers camera capture, and returns through
     * onActivityResult with code 102.
     */
    public final void pickImage(int type) {
        imageType = type;
        if (TextUtils.isEmpty(licenseId)) return;
        PermissionHelper.requestCameraAndStorage(new PermissionHelper.OnPermissionGrantedListener() {
            @Override
            public void onGranted() {
                PictureSelector.create(UserInfoActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .isCamera(true)
                        .selectionMode(PictureConfig.SINGLE)
                        .imageSpanCount(3)
                        .previewImage(true)// 是否可预览图片
                        .isDragFrame(true)// 是否可拖动裁剪框(固定)
                        .compress(true)
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .forResult(102);
            }
        });
    }

    /**
     * With no id or no chosen slot, nothing is uploaded and no loading is shown.
     */
    public final void uploadPictures(List<String> list) {
        if (TextUtils.isEmpty(licenseId) || imageType == 0) {
            return;
        }
        requestQiniuToken(list);
    }

    /**
     * 回显用户图片信息
     */
    public final void loadLicenseInfo(String licenseId) {
        // Without an id, no request is made and the slots stay as laid out.
        if (TextUtils.isEmpty(licenseId)) return;
        RequestUtil.getUserLicenseInfo(licenseId, new MyObserver<UserLicenseInfo>(this) {
            @Override
            public void onSuccess(UserLicenseInfo licenses) {
                UserLicenseInfo.UserDetailBean userDetail = licenses.getUserDetail();
                userDetail.getIdentityCard();
                // Both licence strings are cached before drawing, so submitUserInfo's failure path
                // can redraw them later.
                drivingLicence = userDetail.getDrivingLicence();
                runLicence = userDetail.getRunLicense();
                showLicenseImages(drivingLicence, ivDrivingLicenceFront, ivDrivingLicenceBack);
                showLicenseImages(runLicence, ivRunLicenceFront, ivRunLicenceBack);
                hidDialog();
            }

            @Override
            public void onFailure(Throwable e) {
                hidDialog();
            }
        });
    }

    /**
     * 提交用户图片
     */
    public final void submitUserInfo(String qiNiuURL) {
        // Sends the uploaded URL with licenseId and the slot number as text, e.g. slot 4 is sent
        // as "4". On failure, the view already shows the new image from uploadImage, so a licence
        // pair is redrawn from the cached server strings. Slots 1 and 2 have no cached string and
        // are not redrawn.
        RequestUtil.postUserInfo(licenseId, qiNiuURL, imageType + "",new MyObserver<CommentBean>(this,false) {
            @Override
            public void onSuccess(CommentBean postResultBean) {
                dismissLoading();
                ShowTipUtill.showToast(UserInfoActivity.this,getResources().getString(R.string.imageUploadSuccess),ShowTipUtill.duration);
            }

            @Override
            public void onFailure(Throwable e) {
                if (imageType == 3 || imageType == 4){
                    showLicenseImages(drivingLicence,ivDrivingLicenceFront,ivDrivingLicenceBack);
                }
                if (imageType == 5 || imageType == 6){
                    showLicenseImages(runLicence,ivRunLicenceFront,ivRunLicenceBack);
                }
                dismissLoading();
            }
        });
    }

    /**
     * An empty list returns before any loading is shown. Otherwise loading starts here, and each
     * later failure path (token, compression, upload, submit) dismisses it, as does a successful
     * submit.
     */
    public final void requestQiniuToken(List<String> list) {
        if (list.size() == 0) return;
        showLoading();
        RequestUtil.getQNToken(new MyObserver<LoginBean>(this, false) {
            @Override
            public void onSuccess(LoginBean loginBean) {
                compressAndUpload(list, loginBean.token);
            }

            @Override
            public void onFailure(Throwable e) {
                dismissLoading();
            }
        });
    }

    /**
     * Compresses again with Luban into the app cache's image directory, leaving files under 100 KB
     * as they are. onSuccess fires per output file, and each file is uploaded with the same token.
     */
    public final void compressAndUpload(List<String> list, String qiNiuToken) {
        Luban.Builder builder = Luban.with(TwqApplication.application.getApplicationContext());
        builder.load(list);
        builder.ignoreBy(100);
        builder.setTargetDir(FileUtil.getAppCacheDir(TwqApplication.application.getApplicationContext(), "image"));
        builder.setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                uploadImage(file.toString(), qiNiuToken);
            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
            }
        });
        builder.launch();
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

}
