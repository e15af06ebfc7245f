/*
 * Shows four licence image slots, lets the user replace a slot by picking or shooting a photo,
 * uploads it, and submits each pair for checking. initView sets the title and starts two requests
 * without waiting: one for the saved certificate info, one for an upload token. The info callback
 * fills photoPaths, draws the images and sets drivingVerified and runVerified from the two check
 * statuses. A tap on a slot sets selectedIndex and then either previews the pair or opens the
 * picker. The picked image goes through onActivityResult, selectPicture and uploadPictures, whose
 * callback stores the returned key in photoPaths[selectedIndex]; the submit buttons send two slots
 * each and reload the info on success.
 */
package com.calbemex.cxlp.ttwq.ui.activity.set;

import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.help.ImgOptionEntity;
import com.calbemex.cxlp.ttwq.http.GlideEngine;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.ApiException;
import com.calbemex.cxlp.ttwq.model.CommentBean;
import com.calbemex.cxlp.ttwq.model.IdentifyBean;
import com.calbemex.cxlp.ttwq.model.LoginBean;
import com.calbemex.cxlp.ttwq.ui.activity.BaseActivity;
import com.calbemex.cxlp.ttwq.ui.activity.PhotosShowActivity;
import com.calbemex.cxlp.ttwq.util.GlideUtil;
import com.calbemex.cxlp.ttwq.util.QNCloudUtil;
import com.calbemex.cxlp.ttwq.util.ShowTipUtill;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.util.permission.PermissionHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * @描述: 上传证件
 */
public class UploadLicenceActivity extends BaseActivity {

    /**
     * Assigned by UploadLicenceActivity_ViewBinding and set back to null by its unbind.
     */
    public TextView mTvTitle;
    public TextView mTvHint;
    public TextView mTvTitle1;
    public ImageView mIvDriveH;
    public ImageView mIvDriveS;
    public TextView mTvImgUpload1;
    public TextView mTvTitle2;
    public ImageView mIvTravelH;
    public ImageView mIvTravelS;
    public TextView mTvImgUpload2;

    /**
     * Slot that the current pick or preview targets. Slots 0 and 1 pair with mIvDriveH and
     * mIvDriveS, slots 2 and 3 with mIvTravelH and mIvTravelS, and the same index is used into
     * photoPaths.
     */
    public int selectedIndex = 0; // 0-3
    /**
     * Set from the check statuses in loadLicenceInfo. When true, tapping a slot of that pair
     * previews it instead of picking. Statuses other than 0, 5, 10 and 15 leave the flag
     * unchanged.
     */
    public boolean drivingVerified;
    public boolean runVerified;
    /**
     * While true, onUpload ignores taps; only the upload success or failure callback sets it back
     * to false.
     */
    public boolean uploading = false;
    /**
     * Uploaded key or server value for each slot. A null or empty entry means the slot has no
     * image, which checkPhotosReady and the submit methods test for.
     */
    public String[] photoPaths = new String[4];
    /**
     * Holds only the single path being uploaded, because selectPicture clears it first.
     */
    public ArrayList<String> uploadPaths = new ArrayList<>();
    /**
     * Filled asynchronously by loadQnToken and passed to each upload; it stays null until that
     * request succeeds.
     */
    public String qnToken;

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_licence;
    }

    @Override
    public void initView() {
        mTvTitle.setText(getResources().getString(R.string.label_upload_licence));

        // Neither request waits for the other, so an upload started before the token arrives uses
        // whatever qnToken holds at that moment.
        loadLicenceInfo();
        loadQnToken();
    }

    @Override
    public void bindListeners() {

    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    /**
     * 相机+访问文件权限
     */
    public final void pickPhoto() {
        // The picker opens only after both permissions are granted; on denial a toast is shown
        // instead. Request code 102 ties the result to onActivityResult, and compression is on so
        // the chosen image has a compressed path.
        PermissionHelper.requestCameraAndStorageWithDenied(() -> PictureSelector.create(UploadLicenceActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .isCamera(true)
                        .selectionMode(PictureConfig.SINGLE)
                        .imageSpanCount(3)
                        .previewImage(true)
                        .isDragFrame(true)
                        .compress(true)
                        .minimumCompressSize(100)
                        .forResult(102),
                () -> ShowTipUtill.showToast(UploadLicenceActivity.this, "上传图片需要相机及存储权限,请前往设置-应用内权限开启！", ShowTipUtill.duration));


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns here and changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 102) {
            List<String> pathList = new ArrayList<>();
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                // Only compressed entries are uploaded, and any entry without a compressed path is
                // skipped. With single selection the list holds one image.
                if (media.isCompressed()) {
                    pathList.add(media.getCompressPath());
                    selectPicture(media.getCompressPath());
                    // Locks onUpload until the upload callback in uploadPictures resets the flag.
                    uploading = true;
                }
            }
        }
    }

    /**
     * 请求云端token
     */
    public void loadQnToken() {
        RequestUtil.getQNToken(new MyObserver<LoginBean>(this) {
            @Override
            public void onSuccess(LoginBean item) {
                // Cached for later uploads; a failed request leaves the previous value in place.
                qnToken = item.token;
            }

            @Override
            public void onFailure(Throwable e) {
                hidDialog();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TipDialog.dismiss();
    }

    public final void selectPicture(String picturePath) {
        uploadPaths.clear();
        uploadPaths.add(picturePath);
        // Passes qnToken as it stands right now, which may still be null if loadQnToken has not
        // answered.
        uploadPictures(qnToken);
    }

    public final void uploadPictures(String qnToken) {
        WaitDialog.show(this, "上传中...");
        QNCloudUtil.getInstance().uploadPicList(uploadPaths, qnToken, new QNCloudUtil.PostPicResultListener() {

            @Override
            public void onSuccess(String key) {
            }

            @Override
            public void onSuccess(List<String> keys) {
                TipDialog.dismiss();

                if (isFinishing()) return;

                // uploadPaths held one path, so the first key belongs to that image. It goes into
                // the slot selected when the picker opened: for example, selectedIndex 2 stores it
                // in photoPaths[2] and draws it into mIvTravelH.
                String url = keys.get(0);
                photoPaths[selectedIndex] = url;
                switch (selectedIndex) {
                    case 0:
                        GlideUtil.loadRoundImage(UploadLicenceActivity.this, url, mIvDriveH, R.mipmap.ic_drive_licence_front, 4);
                        break;
                    case 1:
                        GlideUtil.loadRoundImage(UploadLicenceActivity.this, url, mIvDriveS, R.mipmap.ic_drive_licence_back, 4);
                        break;
                    case 2:
                        GlideUtil.loadRoundImage(UploadLicenceActivity.this, url, mIvTravelH, R.mipmap.ic_travel_licence_front, 4);
                        break;
                    case 3:
                        GlideUtil.loadRoundImage(UploadLicenceActivity.this, url, mIvTravelS, R.mipmap.ic_travel_licence_back, 4);
                        break;
                }

                uploading = false;
            }

            @Override
            public void onFail() {
                TipDialog.dismiss();
                uploading = false;
                // Requests a new token so the next pick uses it. The slot keeps its previous image
                // because photoPaths is not touched.
                loadQnToken();
            }
        });
    }

    /**
     * 证件图片预览
     */
    public final void openPhotos() {
        // Builds a two-item list for the preview screen, holding each image's on-screen position
        // and size plus its stored path.
        List<ImgOptionEntity> urls = new ArrayList<>();

        int location[] = new int[2];
        // Indices 0 and 1 belong to the first pair. The preview needs both slots of the pair
        // filled; otherwise the method returns without any message.
        if (selectedIndex < 2) { // 驾驶证

            if (!checkPhotosReady(true)) {
                return;
            }

            ImageView iv1 = mIvDriveH;
            ImageView iv2 = mIvDriveS;

            if (iv1 == null) return;
            if (iv2 == null) return;

            // One location array is reused for both views; its two ints are passed by value into
            // each entry before the next call overwrites them.
            mIvDriveH.getLocationOnScreen(location);
            urls.add(new ImgOptionEntity(location[0], location[1], iv1.getWidth(), iv1.getHeight(), photoPaths[0]));
            mIvDriveS.getLocationOnScreen(location);
            urls.add(new ImgOptionEntity(location[0], location[1], iv2.getWidth(), iv2.getHeight(), photoPaths[1]));
        } else { // 行驶证

            if (!checkPhotosReady(false)) {
                return;
            }
            ImageView iv1 = mIvTravelH;
            ImageView iv2 = mIvTravelS;

            if (iv1 == null) return;
            if (iv2 == null) return;

            mIvTravelH.getLocationOnScreen(location);
            urls.add(new ImgOptionEntity(location[0], location[1], iv1.getWidth(), iv1.getHeight(), photoPaths[2]));
            mIvTravelS.getLocationOnScreen(location);
            urls.add(new ImgOptionEntity(location[0], location[1], iv2.getWidth(), iv2.getHeight(), photoPaths[3]));
        }
        Intent intent = new Intent(UploadLicenceActivity.this, PhotosShowActivity.class);
        // position picks the tapped image within the pair. For example, selectedIndex 3 gives 3 %
        // 2 = 1, the second entry, which is mIvTravelS.
        intent.putExtra("position", selectedIndex % 2);
        intent.putParcelableArrayListExtra("urls", (ArrayList<? extends Parcelable>) urls);
        startActivity(intent);
    }

    /**
     * 加载证件信息
     */
    public final void loadLicenceInfo() {

        RequestUtil.getCertificateInfo(new MyObserver<IdentifyBean>(this) {
            @Override
            public void onSuccess(IdentifyBean item) {
                // Closes the dialog before the finishing check, so it is closed in every case.
                hidDialog();
                if (isFinishing()) return;

                if (item == null) {
                    return;
                }

                // Only non-empty server values overwrite a slot, so a slot the server has no value
                // for keeps what it already holds.
                if (!TextUtils.isEmpty(item.getDrivingLicence1())) {
                    photoPaths[0] = item.getDrivingLicence1();
                    GlideUtil.loadRoundImage(UploadLicenceActivity.this, item.getDrivingLicence1(), mIvDriveH, R.mipmap.ic_drive_licence_front, 4);
                }

                if (!TextUtils.isEmpty(item.getDrivingLicence2())) {
                    photoPaths[1] = item.getDrivingLicence2();
                    GlideUtil.loadRoundImage(UploadLicenceActivity.this, item.getDrivingLicence2(), mIvDriveS, R.mipmap.ic_drive_licence_back, 4);
                }

                if (!TextUtils.isEmpty(item.getRunLicence1())) {
                    photoPaths[2] = item.getRunLicence1();
                    GlideUtil.loadRoundImage(UploadLicenceActivity.this, item.getRunLicence1(), mIvTravelH, R.mipmap.ic_travel_licence_front, 4);
                }

                if (!TextUtils.isEmpty(item.getRunLicence2())) {
                    photoPaths[3] = item.getRunLicence2();
                    GlideUtil.loadRoundImage(UploadLicenceActivity.this, item.getRunLicence2(), mIvTravelS, R.mipmap.ic_travel_licence_back, 4);
                }

                // 驾驶证
                int driving = item.getDrivingCheckStatus();
                // Statuses 0 and 15 show the submit button and allow picking; 5 and 10 hide it and
                // turn slot taps into previews. Any other value leaves the button, the title and
                // the flag as they were.
                switch (driving) {
                    case 0:
                    case 15:
                        mTvImgUpload1.setVisibility(View.VISIBLE);
                        mTvTitle1.setText(getResources().getString(R.string.text_shoot_drive));
                        drivingVerified = false;
                        break;

                    case 5:
                    case 10:
                        mTvImgUpload1.setVisibility(View.GONE);
                        mTvTitle1.setText(getResources().getString(R.string.text_card_drive));
                        drivingVerified = true;
                        break;

                    default:
                        break;
                }

                // 行驶证
                int run = item.getRunCheckStatus();
                switch (run) {
                    case 0:
                    case 15:
                        mTvImgUpload2.setVisibility(View.VISIBLE);
                        mTvTitle2.setText(getResources().getString(R.string.text_shoot_travel));
                        runVerified = false;
                        break;

                    case 5:
                    case 10:
                        mTvImgUpload2.setVisibility(View.GONE);
                        mTvTitle2.setText(getResources().getString(R.string.text_card_travel));
                        runVerified = true;
                        break;

                    default:
                        break;
                }

                // The first matching branch wins. For example, driving 15 with run 5 reaches the
                // driving == 15 branch, while driving 5 with run 10 matches no branch and leaves
                // the hint text unchanged.
                if (driving == 0 && run == 0) {
                    mTvHint.setText(getResources().getString(R.string.text_certificate_hint1));
                } else if (driving == 5 && run == 0) {
                    mTvHint.setText(getResources().getString(R.string.text_certificate_hint2));
                } else if (driving == 0 && run == 5) {
                    mTvHint.setText(getResources().getString(R.string.text_certificate_hint1));
                } else if (driving == 5 && run == 5) {
                    mTvHint.setText(getResources().getString(R.string.text_certificate_hint2));
                } else if (driving == 15) {
                    if (!TextUtils.isEmpty(item.getDrivingCheckRemark())) {
                        // A non-empty remark is inserted into the message; otherwise a fixed
                        // resource text is used.
                        mTvHint.setText(String.format("您的证件审核已被驳回，驳回原因：%s请重新上传！", item.getDrivingCheckRemark()));
                    } else {
                        mTvHint.setText(getResources().getString(R.string.text_certificate_hint5));
                    }
                } else if (driving == 10 && run == 10) {
                    mTvHint.setText(getResources().getString(R.string.text_certificate_hint4));
                } else if (driving == 10) {
                    mTvHint.setText(getResources().getString(R.string.text_certificate_hint3));
                }

            }

            @Override
            public void onFailure(Throwable e) {
                hidDialog();
            }
        });
    }

    /**
     * 检测放证件区域是否全部上传
     */
    public final boolean checkPhotosReady(boolean drive) {

        // When drive is true only indices 0 and 1 are checked, and when false only 2 and 3. For
        // example, {a, "", c, d} fails at index 1 with drive true, but returns true with drive
        // false.
        for (int x = 0; x < photoPaths.length; x++) {
            if (drive && x < 2 && TextUtils.isEmpty(photoPaths[x])) {
                return false;
            }

            if (!drive && x > 1 && TextUtils.isEmpty(photoPaths[x])) {
                return false;
            }
        }
        return true;
    }

    /**
     * 提交驾驶证审核
     */
    public final void submitDrivingLicence() {

        // Both slots must hold a value. The first empty one shows a toast, and nothing is sent.
        if (TextUtils.isEmpty(photoPaths[0])) {
            ShowTipUtill.showToast(this, "请上传驾驶证主页", ShowTipUtill.duration);
            return;
        }

        if (TextUtils.isEmpty(photoPaths[1])) {
            ShowTipUtill.showToast(this, "请上传驾驶证副页", ShowTipUtill.duration);
            return;
        }

        // LinkedHashMap keeps the two keys in insertion order.
        LinkedHashMap<String, String> postParameters = new LinkedHashMap<>();
        postParameters.put("drivingLicence1", photoPaths[0]);
        postParameters.put("drivingLicence2", photoPaths[1]);
        RequestUtil.drivingLicence(postParameters, new MyObserver<CommentBean>(this) {
            @Override
            public void onSuccess(CommentBean item) {
                // When the activity is finishing, everything after this check is skipped,
                // including hidDialog.
                if (isFinishing()) return;
                hidDialog();
                ShowTipUtill.showToast(UploadLicenceActivity.this, "上传成功", ShowTipUtill.duration);

                // 刷新页面
                loadLicenceInfo();
            }

            @Override
            public void onFailure(Throwable e) {
                hidDialog();
                // Only an ApiException shows its message; any other error just closes the dialog.
                if (e instanceof ApiException) {
                    ApiException apiEx = (ApiException) e;
                    ShowTipUtill.showToast(UploadLicenceActivity.this, apiEx.getMsg(), ShowTipUtill.duration);
                }
            }
        });
    }

    /**
     * 行驶证审核提交
     */
    public final void submitRunLicence() {

        // Works like submitDrivingLicence, but for slots 2 and 3 under the keys runLicence1 and
        // runLicence2.
        if (TextUtils.isEmpty(photoPaths[2])) {
            ShowTipUtill.showToast(this, "请上传行驶证主页", ShowTipUtill.duration);
            return;
        }

        if (TextUtils.isEmpty(photoPaths[3])) {
            ShowTipUtill.showToast(this, "请上传行驶证副页", ShowTipUtill.duration);
            return;
        }

        LinkedHashMap<String, String> postParameters = new LinkedHashMap<>();
        postParameters.put("runLicence1", photoPaths[2]);
        postParameters.put("runLicence2", photoPaths[3]);
        RequestUtil.runLicence(postParameters, new MyObserver<CommentBean>(this) {
            @Override
            public void onSuccess(CommentBean item) {
                if (isFinishing()) return;
                hidDialog();
                ShowTipUtill.showToast(UploadLicenceActivity.this, "上传成功", ShowTipUtill.duration);

                // Reloading refreshes photoPaths, both flags and the hint from the server.
                loadLicenceInfo();

            }

            @Override
            public void onFailure(Throwable e) {
                hidDialog();
                if (e instanceof ApiException) {
                    ApiException apiEx = (ApiException) e;
                    ShowTipUtill.showToast(UploadLicenceActivity.this, apiEx.getMsg(), ShowTipUtill.duration);
                }
            }
        });
    }

    public void onUpload(View view) {

        // Taps rejected by Util.isClickAllowed are dropped before anything else runs.
        if (!Util.isClickAllowed()) {
            return;
        }

        // While an upload is in flight, no slot can be changed or previewed. This is the only
        // place selectedIndex is set, so it stays fixed until the result is stored.
        if (uploading) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_drive_h: // 驾驶证主页

                // Set before either branch, because openPhotos and the later upload callback both
                // read it.
                selectedIndex = 0;
                if (drivingVerified) {
                    openPhotos();
                } else {
                    pickPhoto();
                }
                break;

            case R.id.iv_drive_s: // 驾驶证副页
                selectedIndex = 1;
                if (drivingVerified) {
                    openPhotos();
                } else {
                    pickPhoto();
                }

                break;

            case R.id.iv_travel_h: // 行驶证主页
                selectedIndex = 2;
                if (runVerified) {
                    openPhotos();
                } else {
                    pickPhoto();
                }
                break;

            case R.id.iv_travel_s: // 行驶证副页
                selectedIndex = 3;
                if (runVerified) {
                    openPhotos();
                } else {
                    pickPhoto();
                }

                break;
            default:
                break;
        }

    }

    public void onViewClicked(View view) {

        // Uses the same Util.isClickAllowed check as onUpload.
        if (!Util.isClickAllowed()) {
            return;
        }

        // iv_back closes the screen, and each upload text view submits its own pair.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_img_upload_1:
                submitDrivingLicence();
                break;

            case R.id.tv_img_upload_2:
                submitRunLicence();
                break;
            default:
                break;
        }
    }
}
