/*
 * Lets the user upload a front and a back identity-card photo and submit their urls. On start it
 * requests an upload token and loads any previously submitted images into both slots. Tapping a
 * side records that side in selectedSide and opens a single-image picker after permissions are
 * granted. The compressed result is uploaded under a fixed prefix, and the returned url fills that
 * side's slot in idImagePaths. The post button's background is then switched according to whether
 * both slots are filled. While an upload runs, pickedPhoto blocks further picks. Posting sends
 * both urls, and the back control closes the screen.
 */
package com.calbemex.cxlp.ttwq.ui.activity.set;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.http.GlideEngine;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.ApiException;
import com.calbemex.cxlp.ttwq.model.CommentBean;
import com.calbemex.cxlp.ttwq.model.IdentifyBean;
import com.calbemex.cxlp.ttwq.model.LoginBean;
import com.calbemex.cxlp.ttwq.ui.activity.BaseActivity;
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

public class UploadIdentityCardActivity extends BaseActivity {

    public TextView mTvTitle;

    public ImageView mIvIdentificationFront;
    public ImageView mIvIdentificationBack;
    public TextView mTvPost;

    /**
     * These two constants also serve as indexes into idImagePaths.
     */
    public static final int FRONT_ID = 0;
    public static final int BACK_ID = 1;
    /**
     * Set by onViewClick before the picker opens and read when the upload finishes. It therefore
     * decides which slot receives the new url.
     */
    public int selectedSide = FRONT_ID;

    // Uploaded image urls, front at FRONT_ID and back at BACK_ID
    public String[] idImagePaths = new String[2];

    // Set while a picked photo is being uploaded, blocks picking another one
    public boolean pickedPhoto = false;
    /**
     * Set only when fetchQiniuToken succeeds and null until then. It is passed as-is to every
     * upload.
     */
    public String qiniuToken;

    /**
     * Holds only the single path currently being uploaded. It is cleared on each pick.
     */
    public ArrayList<String> selectedPaths = new ArrayList<>();

    /**
     * Recomputed after loading and after each upload. It only selects the post button's
     * background; submitIdentity checks the slots itself.
     */
    public boolean canSubmit = false;

    /**
     * Returns true only when both slots are non-empty. For example, a front url with a null back
     * gives false.
     */
    public final boolean allImagesPicked() {
        for (String sin : idImagePaths) {
            if (TextUtils.isEmpty(sin))
                return false;
        }
        return true;
    }

    /**
     * Overwrites both slots with the server's stored images and previews them. The isFinishing
     * check comes after the dialog is hidden, so no views are touched on a closing screen.
     */
    public final void loadCertificateInfo() {
        RequestUtil.getCertificateInfo(new MyObserver<IdentifyBean>(this) {
            @Override
            public void onSuccess(IdentifyBean identifyBean) {
                hidDialog();
                if (isFinishing()) {
                    return;
                }

                // Empty server values leave a slot empty, which keeps allImagesPicked false.
                idImagePaths[0] = identifyBean.getIdentityCard1();
                idImagePaths[1] = identifyBean.getIdentityCard2();

                GlideUtil.loadAvatar(UploadIdentityCardActivity.this, identifyBean.getIdentityCard1(), mIvIdentificationFront, 4);
                GlideUtil.loadAvatar(UploadIdentityCardActivity.this, identifyBean.getIdentityCard2(), mIvIdentificationBack, 4);

                canSubmit = allImagesPicked();
                if (canSubmit) {
                    mTvPost.setBackgroundResource(R.drawable.submit);
                } else {
                    mTvPost.setBackgroundResource(R.drawable.not_submit);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                hidDialog();
            }
        });
    }

    /**
     * Only stores the token for later uploads. Nothing waits for this call.
     */
    public void fetchQiniuToken() {
        RequestUtil.getQNToken(new MyObserver<LoginBean>(this) {
            @Override
            public void onSuccess(LoginBean loginBean) {
                qiniuToken = loginBean.token;
            }

            @Override
            public void onFailure(Throwable e) {
                hidDialog();
            }
        });
    }


    @Override
    public void initView() {
        mTvTitle.setText(this.getResources().getString(R.string.iden_update));

        // The token request and the certificate load are started together, with no ordering
        // between them.
        fetchQiniuToken();
        loadCertificateInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_identity_card;
    }

    @Override
    public void bindListeners() {

    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    /**
     * Picks a single image, with the camera allowed and compression on. Compression matters
     * because onActivityResult keeps only compressed results. Request code 102 must match the one
     * checked there.
     */
    public final void openGallery() {
        PermissionHelper.requestCameraAndStorage(() -> {
            PictureSelector.create(UploadIdentityCardActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .isCamera(true)
                    .selectionMode(PictureConfig.SINGLE)
                    .imageSpanCount(3)
                    .previewImage(true)
                    .isDragFrame(true)
                    .compress(true)
                    .minimumCompressSize(100)
                    .forResult(102);
        });
    }

    /**
     * The front slot is checked before the back, and the first empty one triggers a toast and
     * stops the submit. The LinkedHashMap keeps identityCard1 ahead of identityCard2. On failure,
     * a message is shown only for an ApiException.
     */
    public final void submitIdentity() {
        if(TextUtils.isEmpty(idImagePaths[0])){
            ShowTipUtill.showToast(this, "请上传身份证正面", ShowTipUtill.duration);
            return;
        }
        if(TextUtils.isEmpty(idImagePaths[1])){
            ShowTipUtill.showToast(this, "请上传身份证反面", ShowTipUtill.duration);
            return;
        }
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("identityCard1", idImagePaths[0]);
        map.put("identityCard2", idImagePaths[1]);
        RequestUtil.identityCard(map, new MyObserver<CommentBean>(this) {
            @Override
            public void onSuccess(CommentBean commentBean) {
                hidDialog();
                if (isFinishing()) {
                    return;
                }
                ShowTipUtill.showToast(UploadIdentityCardActivity.this, "上传成功", ShowTipUtill.duration);
                finish();
            }

            @Override
            public void onFailure(Throwable e) {
                hidDialog();
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    ShowTipUtill.showToast(UploadIdentityCardActivity.this, apiException.getMsg(), ShowTipUtill.duration);
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each compressed item starts its own upload and sets pickedPhoto. That blocks taps until
        // the upload succeeds or fails.
        if (resultCode == RESULT_OK && requestCode == 102) {
            List<String> paths = new ArrayList<>();
            List<LocalMedia> selected = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selected) {
                if (media.isCompressed()) {
                    paths.add(media.getCompressPath());

                    addPickedImage(media.getCompressPath());
                    pickedPhoto = true;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The same static dismiss the upload callbacks use, so no dialog is left showing after the
        // screen is destroyed.
        TipDialog.dismiss();
    }

    /**
     * Throttled by Util.isClickAllowed and ignored while an upload is pending. The binding wires
     * only the two image views to this method.
     */
    public void onViewClick(View view) {
        if (!Util.isClickAllowed()) {
            return;
        }
        if (pickedPhoto) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_identification_front:
                selectedSide = FRONT_ID;
                break;
            case R.id.iv_identification_back:
                selectedSide = BACK_ID;
                break;
        }
        openGallery();
    }

    /**
     * Replaces any earlier path with this one, then uploads it at once with whatever token is
     * stored.
     */
    public final void addPickedImage(String path) {
        selectedPaths.clear();
        selectedPaths.add(path);
        uploadToQiniu(qiniuToken);
    }

    /**
     * Shows a wait dialog, then uploads under the certificate prefix. The single-url callback is
     * left empty, and results arrive through the list callback.
     */
    public final void uploadToQiniu(String token) {
        WaitDialog.show(this, "上传中...");
        QNCloudUtil.getInstance().uploadPicListWithPrefix(
                selectedPaths, token, "ttx/user/certificate/", new QNCloudUtil.PostPicResultListener() {
                    @Override
                    public void onSuccess(String url) {

                    }

                    @Override
                    public void onSuccess(List<String> picUrlList) {

                        TipDialog.dismiss();
                        if (isFinishing()) {
                            return;
                        }
                        // Only one path was uploaded, so the first url belongs to the side chosen
                        // before picking.
                        String url = picUrlList.get(0);
                        idImagePaths[selectedSide] = url;
                        switch (selectedSide) {
                            case FRONT_ID:
                                GlideUtil.loadAvatar(UploadIdentityCardActivity.this, url, mIvIdentificationFront, 4);
                                break;
                            case BACK_ID:
                                GlideUtil.loadAvatar(UploadIdentityCardActivity.this, url, mIvIdentificationBack, 4);
                                break;
                        }
                        canSubmit = allImagesPicked();
                        if (canSubmit) {
                            mTvPost.setBackgroundResource(R.drawable.submit);
                        } else {
                            mTvPost.setBackgroundResource(R.drawable.not_submit);
                        }
                        // Clearing the flag here and in onFail re-enables picking after either
                        // outcome.
                        pickedPhoto = false;
                    }

                    @Override
                    public void onFail() {
                        TipDialog.dismiss();
                        pickedPhoto = false;
                    }
                });
    }

    /**
     * Handles the back control, which closes the screen, and the post button, which submits. It
     * uses the same click throttle as onViewClick.
     */
    public void onViewClicked(View view) {
        if (!Util.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;

            case R.id.tv_post:
                submitIdentity();
                break;
        }
    }
}
