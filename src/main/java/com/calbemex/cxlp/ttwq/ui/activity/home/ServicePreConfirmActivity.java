/*
 * Lets a worker fill in and submit a pre-service confirmation for the service named by the
 * SERVICE_ID intent extra. initView highlights the required-field titles, sets up the damage photo
 * grid, seeds thirteen unchecked defect flags, loads any saved confirmation to prefill the form
 * and fetches the upload token. Checkboxes and radio buttons update damagedPicChecked and
 * hasDamage. Signatures come back from SiteSignActivity through onActivityResult, and picked
 * photos are uploaded with qnToken and appended to the grid. submitServicePre checks the required
 * inputs, builds the form map and posts an event before finishing on success.
 */
package com.calbemex.cxlp.ttwq.ui.activity.home;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.http.GlideEngine;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.CommentBean;
import com.calbemex.cxlp.ttwq.model.LoginBean;
import com.calbemex.cxlp.ttwq.model.MessageEvent;
import com.calbemex.cxlp.ttwq.model.ServicePreInfoBean;
import com.calbemex.cxlp.ttwq.ui.activity.BaseActivity;
import com.calbemex.cxlp.ttwq.ui.activity.SiteSignActivity;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.calbemex.cxlp.ttwq.util.QNCloudUtil;
import com.calbemex.cxlp.ttwq.util.ShowTipUtill;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.util.permission.PermissionHelper;
import com.calbemex.cxlp.ttwq.view.CleanableEditText;
import com.calbemex.cxlp.ttwq.view.MaxRecyclerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the adapter's add and delete callbacks so the photo grid can open the picker and keep
 * damageImages in step with removals.
 */
public class ServicePreConfirmActivity extends BaseActivity implements MultiAddPhotoAdapter.DeletePicListener, MultiAddPhotoAdapter.AddPicListener {
    public TextView mTvTitle;
    public TextView mTvServiceProjectTitle;
    public CleanableEditText mEtServiceProject;
    public TextView mTvCarPicTitle;
    public RadioButton mRbOne, mRbTwo;
    public CheckBox mCb1, mCb2, mCb3, mCb4, mCb5, mCb6, mCb7, mCb8, mCb9, mCb10, mCb11, mCb12, mCb13;
    public TextView mTvStep1Hint1;
    public MaxRecyclerView mRecycler1;
    public TextView mTvStep1Hint2;
    public CleanableEditText mEtTextExplain1;
    public TextView mTvSignatureTitle;
    public TextView mTvSignature;
    public TextView mTvSignatureTtTitle;
    public TextView mTvSignatureTt;
    public TextView mTvConfirm;
    public LinearLayout mLlAppearanceContainer;

    /**
     * Titles for the required fields, in the order initView applies them; each starts with a star
     * that applyStarHighlight colors apart from the rest.
     */
    public String[] hintTexts = new String[]{
            "* 服务项目",
            "* 请在有缺陷部位做标识",
            "* 请拍摄受损外观照片",
            "* 文字说明",
            "* 客户签字",
            "* 安行签字",
    };

    /**
     * Signature values returned by SiteSignActivity or loaded from the saved record; submit stops
     * while either is empty.
     */
    public String patientSignature;
    public String legWorkerSignature;

    public MultiAddPhotoAdapter photoAdapter;
    /**
     * Photo URLs sent as damageImg; submit needs at least one when hasDamage is true, and a loaded
     * record replaces the contents.
     */
    public ArrayList<String> damageImages = new ArrayList<>();

    /**
     * True when the second radio option is chosen; it gates the defect-mark, photo and text checks
     * and picks which values go into the request.
     */
    public boolean hasDamage;
    /**
     * Holds one flag per checkbox, at index checkbox number minus one; it stays empty until
     * initView adds thirteen entries, and onCheckBox and the load callback write into it by index.
     */
    public List<Boolean> damagedPicChecked = new ArrayList<>();//各缺陷部位是否已勾选
    /**
     * Rebuilt on each submit with damage, holding the checked indexes as 1-based strings.
     */
    public List<String> damagedPicIndexes = new ArrayList<>();//缺陷部位图片编号

    /**
     * Returns true at the first set flag; if every flag is false or the list is empty, it returns
     * false.
     */
    public final boolean isAnyDamagedPicChecked() {
        for (int i = 0; i < damagedPicChecked.size(); i++) {
            if (damagedPicChecked.get(i)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Upload token for uploadPics; it is set asynchronously by requestQNToken, so it stays null
     * until that request succeeds.
     */
    public String qnToken;
    public String serviceId;

    /**
     * Set before the submit request and cleared in either callback, so confirm taps are ignored
     * while a submit is in flight.
     */
    public boolean submitting;

    /**
     * Fetches a fresh token and stores it; it runs from initView and again after a failed upload.
     * A failure only hides the loading indicator and keeps the previous token.
     */
    public final void requestQNToken() {
        RequestUtil.getQNToken(new MyObserver<LoginBean>(this, false) {
            @Override
            public void onSuccess(LoginBean response) {
                qnToken = response.token;
            }

            @Override
            public void onFailure(Throwable e) {
                dismissLoading();
            }
        });
    }

    /**
     * Builds a five-column grid over damageImages, tagged with 102, the same code that onDeletePic
     * and onActivityResult check for photos, and registers this activity for add and delete
     * callbacks.
     */
    public final void initPhotoAdapter() {
        photoAdapter = new MultiAddPhotoAdapter(this, damageImages, 102);
        mRecycler1.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler1.setAdapter(photoAdapter);
        photoAdapter.setDeletePicListener(this);
        photoAdapter.setAddPicListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_pre_confirm;
    }

    @Override
    public void initView() {
        if (mTvTitle != null) {
            mTvTitle.setText(getResources().getString(R.string.label_service_pre_confirm));
        }
        // The service id must be read before loadServicePreInfo and submit use it; without an
        // intent it stays null.
        Intent intent = getIntent();
        if (intent != null) {
            serviceId = intent.getStringExtra(AppConstant.SERVICE_ID);
        }
        applyStarHighlight(mTvServiceProjectTitle, hintTexts[0]);
        applyStarHighlight(mTvCarPicTitle, hintTexts[1]);
        applyStarHighlight(mTvStep1Hint1, hintTexts[2]);
        applyStarHighlight(mTvStep1Hint2, hintTexts[3]);
        applyStarHighlight(mTvSignatureTitle, hintTexts[4]);
        applyStarHighlight(mTvSignatureTtTitle, hintTexts[5]);
        initPhotoAdapter();
        loadServicePreInfo();
        // Adds thirteen false flags, one per checkbox cb_1 to cb_13, so index n-1 belongs to
        // checkbox n.
        for (int i = 1; i < 14; i++) {
            damagedPicChecked.add(false);//默认都未选中
        }
        requestQNToken();
    }

    /**
     * Fetches the saved confirmation and copies it into the form; a field the response lacks is
     * left as it is.
     */
    public final void loadServicePreInfo() {
        showLoading();
        RequestUtil.getServicePreInfo(serviceId, new MyObserver<ServicePreInfoBean>(this) {
            @Override
            public void onSuccess(ServicePreInfoBean response) {
                // Returns before touching any view once the activity is finishing.
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                if (response == null) {
                    return;
                }
                if (!TextUtils.isEmpty(response.getServiceGoodsName())) {
                    mEtServiceProject.setText(response.getServiceGoodsName());
                    // Puts the cursor after the prefilled text.
                    mEtServiceProject.setSelection(response.getServiceGoodsName().length());
                }

                if (null != response.getDamagedPicsList()) {
                    int size = response.getDamagedPicsList().size();
                    if (size > 0) {
                        for (int i = 0; i < size; i++) {
                            // Each entry is a 1-based defect number: for example "5" sets flag
                            // index 4 and checks mCb5.
                            int damaged = Integer.parseInt(response.getDamagedPicsList().get(i));
                            damagedPicChecked.set(damaged - 1, true);
                            switch (damaged) {
                                case 1:
                                    mCb1.setChecked(true);
                                    break;
                                case 2:
                                    mCb2.setChecked(true);
                                    break;
                                case 3:
                                    mCb3.setChecked(true);
                                    break;
                                case 4:
                                    mCb4.setChecked(true);
                                    break;
                                case 5:
                                    mCb5.setChecked(true);
                                    break;
                                case 6:
                                    mCb6.setChecked(true);
                                    break;
                                case 7:
                                    mCb7.setChecked(true);
                                    break;
                                case 8:
                                    mCb8.setChecked(true);
                                    break;
                                case 9:
                                    mCb9.setChecked(true);
                                    break;
                                case 10:
                                    mCb10.setChecked(true);
                                    break;
                                case 11:
                                    mCb11.setChecked(true);
                                    break;
                                case 12:
                                    mCb12.setChecked(true);
                                    break;
                                case 13:
                                    mCb13.setChecked(true);
                                    break;
                            }
                        }
                    }
                }

                // Damage type 2 means damaged. It shows the appearance section, selects the second
                // radio button and restores the photos and text; any other value shows the
                // no-damage state.
                if (response.getDamageType() == 2) {
                    mLlAppearanceContainer.setVisibility(View.VISIBLE);
                    hasDamage = true;
                    mRbOne.setChecked(false);
                    mRbTwo.setChecked(true);

                    if (null != photoAdapter && null != response.getDamageImgList()) {
                        // The adapter gets the saved URLs and damageImages is replaced with the
                        // same list, so the grid and the submit check both start from the loaded
                        // images.
                        photoAdapter.addPhotos(response.getDamageImgList(), false);
                        damageImages.clear();
                        damageImages.addAll(response.getDamageImgList());
                    }

                    if (!TextUtils.isEmpty(response.getDamageText())) {
                        mEtTextExplain1.setText(response.getDamageText());
                        mEtTextExplain1.setSelection(response.getDamageText().length());
                    }
                } else {
                    mLlAppearanceContainer.setVisibility(View.GONE);
                    hasDamage = false;
                    mRbOne.setChecked(true);
                    mRbTwo.setChecked(false);
                }
                // A saved signature counts as done, so the user need not sign again before
                // submitting.
                if (!TextUtils.isEmpty(response.getPatientPics())) {
                    patientSignature = response.getPatientPics();
                    mTvSignature.setText("已签");
                }
                if (!TextUtils.isEmpty(response.getLegWorkerPics())) {
                    legWorkerSignature = response.getLegWorkerPics();
                    mTvSignatureTt.setText("已签");
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
            }
        });
    }

    /**
     * Checks inputs in a fixed order and stops at the first problem with a toast. The service name
     * comes first. When hasDamage is set, a checked defect, a photo and an explanation follow.
     * Both signatures come last.
     */
    public final void submitServicePre() {
        String serviceName = Util.getTrimmedText(mEtServiceProject);
        String textExplain = Util.getTrimmedText(mEtTextExplain1);
        boolean anyDamagedPicChecked = isAnyDamagedPicChecked();

        if (TextUtils.isEmpty(serviceName)) {
            ShowTipUtill.showToast(ServicePreConfirmActivity.this, "请输入本次服务项目名称！", ShowTipUtill.duration);
            return;
        }

        if (hasDamage && !anyDamagedPicChecked) {
            ShowTipUtill.showToast(ServicePreConfirmActivity.this, "请在有缺陷部位做标识！", ShowTipUtill.duration);
            return;
        }
        if (hasDamage && damageImages.size() == 0) {
            ShowTipUtill.showToast(ServicePreConfirmActivity.this, "请拍摄受损外观照片！", ShowTipUtill.duration);
            return;
        }
        if (hasDamage && TextUtils.isEmpty(textExplain)) {
            ShowTipUtill.showToast(ServicePreConfirmActivity.this, "请输入文字说明！", ShowTipUtill.duration);
            return;
        }
        if (TextUtils.isEmpty(patientSignature)) {
            ShowTipUtill.showToast(ServicePreConfirmActivity.this, "请完成客户签字！", ShowTipUtill.duration);
            return;
        }
        if (TextUtils.isEmpty(legWorkerSignature)) {
            ShowTipUtill.showToast(ServicePreConfirmActivity.this, "请完成安行签字！", ShowTipUtill.duration);
            return;
        }
        // Turns set flags into 1-based strings: flags at indexes 0 and 4 give ["1","5"], which
        // Gson sends as a JSON array.
        if (hasDamage) {
            damagedPicIndexes.clear();
            for (int i = 0; i < damagedPicChecked.size(); i++) {
                if (damagedPicChecked.get(i)) {
                    damagedPicIndexes.add(String.format("%d", i + 1));
                }
            }
        }
        submitting = true;
        showLoading();
        LinkedHashMap<String, String> requestMap = new LinkedHashMap<>();
        requestMap.put("serviceId", serviceId);
        requestMap.put("serviceGoodsName", serviceName);
        // Damage type goes out as 2 for damaged and 1 otherwise, the same value the load path
        // tests.
        requestMap.put("damageType", hasDamage ? "2" : "1");
        if (hasDamage) {
            requestMap.put("damagedPics", new Gson().toJson(damagedPicIndexes));
            requestMap.put("damageImg", new Gson().toJson(damageImages));
            requestMap.put("damageText", textExplain);
        } else {
            // Without damage, empty JSON arrays and empty text are sent, so marks or photos left
            // in the hidden section are not submitted.
            requestMap.put("damagedPics", "[]");
            requestMap.put("damageImg", "[]");
            requestMap.put("damageText", "");
        }
        requestMap.put("patientPics", patientSignature);
        requestMap.put("legWorkerPics", legWorkerSignature);
        RequestUtil.servicePreSubmit(requestMap, new MyObserver<CommentBean>(this) {
            @Override
            public void onSuccess(CommentBean response) {
                if (isFinishing()) {
                    return;
                }
                submitting = false;
                dismissLoading();
                // Posts WRITE_SERVICE_ORDER on the default EventBus before finishing, so
                // subscribers to that event learn the submission succeeded.
                EventBus.getDefault().post(new MessageEvent(AppConstant.WRITE_SERVICE_ORDER));
                ShowTipUtill.showToast(ServicePreConfirmActivity.this, "提交成功!", ShowTipUtill.duration);
                ServicePreConfirmActivity.this.finish();
            }

            @Override
            public void onFailure(Throwable e) {
                if (isFinishing()) {
                    return;
                }
                submitting = false;
                dismissLoading();
            }
        });
    }

    /**
     * Request code 2 carries the customer signature and code 4 the worker signature, both in the
     * "sign" extra; code 102 carries picker results.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 2) {
            patientSignature = data.getStringExtra("sign");
            mTvSignature.setText("已签");
        }
        if (resultCode == RESULT_OK && requestCode == 4) {
            legWorkerSignature = data.getStringExtra("sign");
            mTvSignatureTt.setText("已签");
        }
        if (resultCode == RESULT_OK && requestCode == 102) {
            List<String> imgList = new ArrayList<>();
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Only compressed items are kept, by their compressed path; if none are, nothing is
            // uploaded and no wait dialog opens.
            for (LocalMedia localMedia : selectList) {
                if (localMedia.isCompressed()) {
                    String compressPath = localMedia.getCompressPath();
                    imgList.add(compressPath);
                }
            }
            // The wait dialog opened here is closed by TipDialog.dismiss() in both upload callbacks.
            if (imgList.size() > 0) {
                WaitDialog.show(this, "图片上传中");
                uploadPics(imgList, 1);
            }
        }
    }

    /**
     * Acts only on the button that became checked, so the other button of the pair unchecking has
     * no effect. Switching here does not clear marks, photos or text already entered.
     */
    public void onRadioCheck(CompoundButton radioButton, boolean checked) {
        switch (radioButton.getId()) {
            case R.id.rb_one:
                if (checked) {
                    mLlAppearanceContainer.setVisibility(View.GONE);
                    hasDamage = false;
                }
                break;
            case R.id.rb_two:
                if (checked) {
                    mLlAppearanceContainer.setVisibility(View.VISIBLE);
                    hasDamage = true;
                }
                break;
        }
    }

    /**
     * Maps checkbox cb_n to flag index n-1; it relies on initView having added the thirteen flags
     * first.
     */
    public void onCheckBox(CompoundButton checkBox, boolean checked) {
        switch (checkBox.getId()) {
            case R.id.cb_1:
                damagedPicChecked.set(0, checked);
                break;
            case R.id.cb_2:
                damagedPicChecked.set(1, checked);
                break;
            case R.id.cb_3:
                damagedPicChecked.set(2, checked);
                break;
            case R.id.cb_4:
                damagedPicChecked.set(3, checked);
                break;
            case R.id.cb_5:
                damagedPicChecked.set(4, checked);
                break;
            case R.id.cb_6:
                damagedPicChecked.set(5, checked);
                break;
            case R.id.cb_7:
                damagedPicChecked.set(6, checked);
                break;
            case R.id.cb_8:
                damagedPicChecked.set(7, checked);
                break;
            case R.id.cb_9:
                damagedPicChecked.set(8, checked);
                break;
            case R.id.cb_10:
                damagedPicChecked.set(9, checked);
                break;
            case R.id.cb_11:
                damagedPicChecked.set(10, checked);
                break;
            case R.id.cb_12:
                damagedPicChecked.set(11, checked);
                break;
            case R.id.cb_13:
                damagedPicChecked.set(12, checked);
                break;
        }
    }

    /**
     * Drops taps that Util.isClickAllowed rejects, then routes by view id.
     */
    public void onViewClicked(View view) {

        if (!Util.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_confirm:
                if (submitting) {
                    return;
                }
                submitServicePre();
                break;
            case R.id.ll_signature:
                Intent intent = new Intent(ServicePreConfirmActivity.this, SiteSignActivity.class);
                intent.putExtra("title", "客户签字");
                // The customer signature returns to onActivityResult under code 2; the worker
                // signature below uses code 4.
                startActivityForResult(intent, 2);
                break;
            case R.id.ll_signature_tt:
                Intent intent2 = new Intent(ServicePreConfirmActivity.this, SiteSignActivity.class);
                intent2.putExtra("title", "安行签字");
                startActivityForResult(intent2, 4);
                break;
        }
    }

    /**
     * Shows a bottom sheet with camera, gallery and cancel options. Both picker paths request
     * camera and storage permission first, compress the images and return their result under the
     * given requestCode.
     */
    public final void showPhotoPickerDialog(final int requestCode, final int maxSelectNum) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogCommon);
        View contentView = View.inflate(this, R.layout.dialog_photo_pick, null);
        builder.setCancelable(true);
        builder.setView(contentView);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The window attributes are set after show() to place the dialog full width at the bottom
        // of the screen.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialogAnim);  // 添加动画
        WindowManager.LayoutParams params = window.getAttributes(); // 获取对话框当前的参数值
        params.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽度
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;// 高度
        dialog.getWindow().setAttributes(params);
        TextView tvLeftBtn = contentView.findViewById(R.id.tv_take_photo);
        TextView tvMiddleBtn = contentView.findViewById(R.id.tv_photo_album);
        TextView tvRightBtn = contentView.findViewById(R.id.tv_cancel);
        tvLeftBtn.setOnClickListener(v -> {
            if (!Util.isClickAllowed()) {
                return;
            }
            PermissionHelper.requestCameraAndStorage(() -> PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .compress(true)
                    .minimumCompressSize(100)
                    .forResult(requestCode));
            dialog.dismiss();

        });
        tvMiddleBtn.setOnClickListener(v -> {
            if (!Util.isClickAllowed()) {
                return;
            }
            // The gallery allows up to maxSelectNum images and offers the camera inside it, while
            // the option above takes a single shot.
            PermissionHelper.requestCameraAndStorage(() -> PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .isCamera(true)
                    .maxSelectNum(maxSelectNum)
                    .imageSpanCount(3)
                    .previewImage(true)
                    .isDragFrame(true)
                    .compress(true)
                    .minimumCompressSize(100)
                    .forResult(requestCode));
            dialog.dismiss();
        });
        tvRightBtn.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * For "* 文字说明" the star at index 0 gets redSpan and indexes 1 to the end get blackSpan; text
     * without a star is set plain.
     */
    public final void applyStarHighlight(TextView textView, String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (text.contains("*")) {
            int i = text.indexOf("*");
            ForegroundColorSpan redSpan = new ForegroundColorSpan(0xFFFF183B);
            builder.setSpan(redSpan, i, i + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ForegroundColorSpan blackSpan = new ForegroundColorSpan(0xFF1C1C1C);
            builder.setSpan(blackSpan, i + 1, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            textView.setText(builder);
        } else {
            textView.setText(text);
        }
    }

    @Override
    public void bindListeners() {

    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    /**
     * Uploads the local paths under the "multi/" prefix with the current qnToken; on success the
     * returned URLs are appended to the grid.
     */
    public final void uploadPics(List<String> imgList, int maxSelectNum) {
        String imgType = "multi/";
        QNCloudUtil.getInstance().uploadPicListWithPrefix(imgList, qnToken, imgType, new QNCloudUtil.PostPicResultListener() {
            @Override
            public void onSuccess(String picUrl) {
            }

            @Override
            public void onSuccess(List<String> picUrls) {
                if (photoAdapter != null) {
                    photoAdapter.addPhotos(picUrls, false);
                }
                TipDialog.dismiss();
            }

            @Override
            public void onFail() {
                TipDialog.dismiss();
                // 上传失败时重新获取上传凭证
                requestQNToken();
            }
        });
    }

    @Override
    public void onDeletePic(int position, int type) {
        // Removes the photo from damageImages only for grid type 102 and only when the position
        // lies inside the list; a position out of range is ignored.
        if (type == 102 && position < damageImages.size()) {
            damageImages.remove(position);
        }
    }

    @Override
    public void onAddPic(int position, int requestCode, int maxSelectNum) {
        showPhotoPickerDialog(requestCode, maxSelectNum);
    }

}
