/*
 * Collects and submits the car pick-up and drop-off part of a service record. initView styles the
 * required-field titles, wires the photo grid and seeds thirteen damage-mark flags. It also starts
 * two requests: one prefills the form from saved service info, and the other fetches the upload
 * token. The radio and checkbox callbacks update sendCarRequired, appearanceDamaged and
 * checkStates, while the signature screens and the photo picker report back through
 * onActivityResult, where picked photos are uploaded before they join the grid. submitServicePre
 * checks those fields, builds a form map and, on success, closes the shop screen and this one.
 */
package com.calbemex.cxlp.ttwq.ui.activity.servicexcbh;

import android.app.Dialog;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.calbemex.cxlp.ttwq.model.ServicePreInfoBean;
import com.calbemex.cxlp.ttwq.ui.activity.BaseActivity;
import com.calbemex.cxlp.ttwq.ui.activity.ServiceShopActivity;
import com.calbemex.cxlp.ttwq.ui.activity.SiteSignActivity;
import com.calbemex.cxlp.ttwq.ui.activity.home.MultiAddPhotoAdapter;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.calbemex.cxlp.ttwq.util.AppManager;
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

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 服务信息 - 到店取车/送车接车
 */
public class SiteInfoGetSendCarActivity extends BaseActivity
        implements MultiAddPhotoAdapter.DeletePicListener, MultiAddPhotoAdapter.AddPicListener {

    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.rb_one) RadioButton mRbOne;
    @BindView(R.id.rb_two) RadioButton mRbTwo;
    @BindView(R.id.rb_no) RadioButton mRbNo;
    @BindView(R.id.rb_yes) RadioButton mRbYes;
    @BindView(R.id.tv_step1_hint1) TextView mTvStep1Hint1;
    @BindView(R.id.tv_step1_hint2) TextView mTvStep1Hint2;
    @BindView(R.id.ll_car_container) LinearLayout mLlCarContainer;
    @BindView(R.id.tv_car_pic_title) TextView mTvCarPicTitle;
    @BindView(R.id.ll_appearance_container) LinearLayout mLlAppearanceContainer;
    @BindView(R.id.et_service_project) CleanableEditText mEtServiceProject;
    @BindView(R.id.tv_service_project_title) TextView mTvServiceProjectTitle;
    @BindView(R.id.recycler1) MaxRecyclerView mRecycler1;
    @BindView(R.id.et_text_explain1) CleanableEditText mEtTextExplain1;
    @BindView(R.id.tv_signature) TextView mTvSignature;
    @BindView(R.id.tv_signature_title) TextView mTvSignatureTitle;
    @BindView(R.id.tv_signature_tt) TextView mTvSignatureTt;
    @BindView(R.id.tv_signature_tt_title) TextView mTvSignatureTtTitle;

    @BindView(R.id.cb1) CheckBox mCb1;
    @BindView(R.id.cb2) CheckBox mCb2;
    @BindView(R.id.cb3) CheckBox mCb3;
    @BindView(R.id.cb4) CheckBox mCb4;
    @BindView(R.id.cb5) CheckBox mCb5;
    @BindView(R.id.cb6) CheckBox mCb6;
    @BindView(R.id.cb7) CheckBox mCb7;
    @BindView(R.id.cb8) CheckBox mCb8;
    @BindView(R.id.cb9) CheckBox mCb9;
    @BindView(R.id.cb10) CheckBox mCb10;
    @BindView(R.id.cb11) CheckBox mCb11;
    @BindView(R.id.cb12) CheckBox mCb12;
    @BindView(R.id.cb13) CheckBox mCb13;

    private MultiAddPhotoAdapter photoAdapter;

    /**
     * Titles for the six required fields. Each index is tied to one setStarredText call in
     * initView, so reordering this array moves the wrong text onto a title.
     */
    private String[] hintTexts = new String[]{
            "* 服务项目",
            "* 请在有缺陷部位做标识",
            "* 请拍摄受损外观照片",
            "* 文字说明",
            "* 客户签字",
            "* 替替侠签字"
    };

    /**
     * True when the car must be picked up or dropped off. It is set by server type 2 or by the yes
     * radio button, and it decides whether submitServicePre checks and sends anything beyond the
     * type.
     */
    private boolean sendCarRequired;
    /**
     * True when exterior damage is reported. It gates the damage marks, photos and text in both
     * validation and the request map.
     */
    private boolean appearanceDamaged;

    private String serviceId;
    /**
     * Path of the customer signature, taken from the SiteSignActivity result or from prefill. A
     * non-empty value is what validation treats as signed.
     */
    private String patientSign;
    private String legWorkerSign;
    /**
     * Upload token from getQNToken. It stays null until that request succeeds and is fetched again
     * after a failed upload.
     */
    private String qnToken;
    /**
     * Damage photo URLs. The list is handed to photoAdapter at construction, serialized as
     * damageImg and shortened by onDeletePic.
     */
    private ArrayList<String> photoPaths = new ArrayList<>();
    /**
     * One flag per damage-mark checkbox, where index i stands for mark number i + 1. The list
     * needs all thirteen entries in place, because List.set throws on an index past its size.
     */
    private List<Boolean> checkStates = new ArrayList<>();
    /**
     * Mark numbers as strings, rebuilt from checkStates just before serialization and only when
     * damage is reported.
     */
    private List<String> damagedPicNums = new ArrayList<>();
    /**
     * Blocks a second submit while a request is in flight. Both request callbacks clear it, so a
     * failed submit can be retried.
     */
    private boolean submitting;

    @Override
    public int getLayoutId() {
        return R.layout.activity_site_info_get_send_car;
    }

    @Override
    public boolean isImmersionEnabled() { return true; }

    @Override
    public void initView() {
        // When the intent is null, serviceId stays null and is still passed to the prefill and
        // submit requests.
        mTvTitle.setText(getResources().getString(R.string.get_send_car));

        Intent intent = getIntent();
        if (intent != null) {
            serviceId = intent.getStringExtra(AppConstant.SERVICE_ID);
        }

        setStarredText(mTvServiceProjectTitle, hintTexts[0]);
        setStarredText(mTvCarPicTitle, hintTexts[1]);
        setStarredText(mTvStep1Hint1, hintTexts[2]);
        setStarredText(mTvStep1Hint2, hintTexts[3]);
        setStarredText(mTvSignatureTitle, hintTexts[4]);
        setStarredText(mTvSignatureTtTitle, hintTexts[5]);

        // The adapter must exist before the prefill callback, which adds server photos to it.
        initPhotoAdapter();
        loadServicePreInfo();
        // Runs for i = 1 through 13, adding thirteen false entries at indexes 0 to 12, one for
        // each of mCb1 to mCb13.
        for (int i = 1; i < 14; i++) {
            checkStates.add(false);
        }
        requestQnToken();
    }

    private void requestQnToken() {
        RequestUtil.getQNToken(new MyObserver<LoginBean>(this, false) {
            @Override
            public void onSuccess(LoginBean baseData) {
                qnToken = baseData.token;
            }

            @Override
            public void onFailure(Throwable e) {
                dismissLoading();
            }
        });
    }

    private void initPhotoAdapter() {
        // 102 is the request code the adapter reports through onAddPic and onDeletePic. It is also
        // passed to PictureSelector.forResult and matched in onActivityResult, so all three uses
        // must agree.
        photoAdapter = new MultiAddPhotoAdapter(this, photoPaths, 102);
        // Lays the photo thumbnails out in five vertical columns.
        mRecycler1.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler1.setAdapter(photoAdapter);
        photoAdapter.setDeletePicListener(this);
        photoAdapter.setAddPicListener(this);
    }

    private void loadServicePreInfo() {
        showLoading();
        RequestUtil.getServicePreInfo(serviceId, new MyObserver<ServicePreInfoBean>(this) {
            @Override
            public void onSuccess(ServicePreInfoBean baseData) {
                // Skips all view work once the activity is finishing, because the response can
                // arrive after the user has left.
                if (isFinishing()) return;
                dismissLoading();
                if (baseData == null) return;

                // getSendCarType: 1=不需要 2=需要
                if (baseData.getGetSendCarType() == 2) {
                    mLlCarContainer.setVisibility(View.VISIBLE);
                    sendCarRequired = true;
                    mRbNo.setChecked(false);
                    mRbYes.setChecked(true);
                }

                if (!TextUtils.isEmpty(baseData.getServiceGoodsName())) {
                    mEtServiceProject.setText(baseData.getServiceGoodsName());
                    // Moves the cursor to the end of the prefilled text.
                    mEtServiceProject.setSelection(baseData.getServiceGoodsName().length());
                }

                // 回显 damagedPics 标签勾选（序号 1-13）
                if (baseData.getDamagedPicsList() != null) {
                    int count = baseData.getDamagedPicsList().size();
                    if (count > 0) {
                        for (int i = 0; i < count; i++) {
                            // Each entry must be a numeric string from 1 to 13: parseInt throws on
                            // anything else, and set throws outside that range. For example,
                            // ["3","11"] sets checkStates[2] and checkStates[10] and ticks mCb3
                            // and mCb11.
                            int index = Integer.parseInt(baseData.getDamagedPicsList().get(i));
                            checkStates.set(index - 1, true);
                            switch (index) {
                                case 1: mCb1.setChecked(true); break;
                                case 2: mCb2.setChecked(true); break;
                                case 3: mCb3.setChecked(true); break;
                                case 4: mCb4.setChecked(true); break;
                                case 5: mCb5.setChecked(true); break;
                                case 6: mCb6.setChecked(true); break;
                                case 7: mCb7.setChecked(true); break;
                                case 8: mCb8.setChecked(true); break;
                                case 9: mCb9.setChecked(true); break;
                                case 10: mCb10.setChecked(true); break;
                                case 11: mCb11.setChecked(true); break;
                                case 12: mCb12.setChecked(true); break;
                                case 13: mCb13.setChecked(true); break;
                            }
                        }
                    }
                }

                // damageType: 1=未受损 2=受损
                if (baseData.getDamageType() == 2) {
                    mLlAppearanceContainer.setVisibility(View.VISIBLE);
                    appearanceDamaged = true;
                    mRbOne.setChecked(false);
                    mRbTwo.setChecked(true);

                    // Calling clear and then addAll leaves photoPaths holding exactly the server
                    // list, whatever addPhotos did to the shared list, so validation and submit
                    // see those URLs.
                    if (photoAdapter != null && baseData.getDamageImgList() != null) {
                        photoAdapter.addPhotos(baseData.getDamageImgList(), false);
                        photoPaths.clear();
                        photoPaths.addAll(baseData.getDamageImgList());
                    }

                    if (!TextUtils.isEmpty(baseData.getDamageText())) {
                        mEtTextExplain1.setText(baseData.getDamageText());
                        mEtTextExplain1.setSelection(baseData.getDamageText().length());
                    }
                } else {
                    mLlAppearanceContainer.setVisibility(View.GONE);
                    appearanceDamaged = false;
                    mRbOne.setChecked(true);
                    mRbTwo.setChecked(false);
                }

                // A saved signature counts as already signed, so the user doesn't have to sign
                // again to pass validation.
                if (!TextUtils.isEmpty(baseData.getPatientPics())) {
                    patientSign = baseData.getPatientPics();
                    mTvSignature.setText("已签");
                }
                if (!TextUtils.isEmpty(baseData.getLegWorkerPics())) {
                    legWorkerSign = baseData.getLegWorkerPics();
                    mTvSignatureTt.setText("已签");
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (isFinishing()) return;
                dismissLoading();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_signature, R.id.tv_signature_tt, R.id.tv_complete})
    public void onViewClicked(View view) {
        // Returns early when Util.isClickAllowed rejects the click, before any branch runs.
        if (!Util.isClickAllowed()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_signature: {
                Intent intent = new Intent(this, SiteSignActivity.class);
                intent.putExtra("title", "客户签字");
                // Request code 2 routes the returned signature path into patientSign in
                // onActivityResult.
                startActivityForResult(intent, 2);
                break;
            }
            case R.id.tv_signature_tt: {
                Intent intent = new Intent(this, SiteSignActivity.class);
                intent.putExtra("title", "替替侠签字");
                // Request code 4 routes the returned signature path into legWorkerSign in
                // onActivityResult.
                startActivityForResult(intent, 4);
                break;
            }
            case R.id.tv_complete: {
                // Ignores taps on complete while a submit is in flight.
                if (!submitting) {
                    submitServicePre();
                }
                break;
            }
        }
    }

    private void submitServicePre() {
        String serviceProject = Util.getTrimmedText(mEtServiceProject);
        String textExplain1 = Util.getTrimmedText(mEtTextExplain1);

        // Computed once up front. It only matters when both sendCarRequired and appearanceDamaged
        // are true.
        boolean hasAnyCheck = hasAnyDamageChecked();

        // When the car isn't required, every check is skipped, and only serviceId and type 1 are
        // sent. When it is required, the first failed check shows a toast and returns before
        // submitting is set.
        if (sendCarRequired) {
            if (TextUtils.isEmpty(serviceProject)) {
                ShowTipUtill.showToast(this, "请输入本次服务项目名称！", ShowTipUtill.duration);
                return;
            }
            // The three damage checks apply only when damage is reported, in the order marks,
            // photos, text. Both signatures are required in every send-car case.
            if (appearanceDamaged && !hasAnyCheck) {
                ShowTipUtill.showToast(this, "请在有缺陷部位做标识！", ShowTipUtill.duration);
                return;
            }
            if (appearanceDamaged && photoPaths.size() == 0) {
                ShowTipUtill.showToast(this, "请拍摄受损外观照片！", ShowTipUtill.duration);
                return;
            }
            if (appearanceDamaged && TextUtils.isEmpty(textExplain1)) {
                ShowTipUtill.showToast(this, "请输入文字说明！", ShowTipUtill.duration);
                return;
            }
            if (TextUtils.isEmpty(patientSign)) {
                ShowTipUtill.showToast(this, "请完成客户签字！", ShowTipUtill.duration);
                return;
            }
            if (TextUtils.isEmpty(legWorkerSign)) {
                ShowTipUtill.showToast(this, "请完成替替侠签字！", ShowTipUtill.duration);
                return;
            }

            // Walks all thirteen flags in order. For example, true at indexes 0 and 4 gives ["1",
            // "5"].
            if (appearanceDamaged) {
                damagedPicNums.clear();
                for (int i = 0; i < checkStates.size(); i++) {
                    if (checkStates.get(i)) {
                        damagedPicNums.add(String.format("%d", i + 1));
                    }
                }
            }
        }

        // Set before the request so a fast second tap is rejected by onViewClicked.
        submitting = true;
        showLoading();

        // LinkedHashMap keeps the fields in insertion order, so the form is sent in the order
        // built here.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("serviceId", serviceId);

        if (sendCarRequired) {
            map.put("getSendCarType", "2");
            map.put("serviceGoodsName", serviceProject);
            map.put("damageType", appearanceDamaged ? "2" : "1");

            if (appearanceDamaged) {
                // Gson turns both lists into JSON arrays, such as ["1","5"] for the marks and a
                // string array of URLs for the photos.
                Gson gson = new Gson();
                map.put("damagedPics", gson.toJson(damagedPicNums));
                map.put("damageImg", gson.toJson(photoPaths));
                map.put("damageText", textExplain1);
            } else {
                // Without damage, the fields are still sent, with empty arrays and empty text.
                map.put("damagedPics", "[]");
                map.put("damageImg", "[]");
                map.put("damageText", "");
            }

            map.put("patientPics", patientSign);
            map.put("legWorkerPics", legWorkerSign);
        } else {
            map.put("getSendCarType", "1");
        }

        // On success, the service shop screen is closed through AppManager and then this activity
        // finishes. On failure, the form stays open with its state kept.
        RequestUtil.servicePreSubmit(map, new MyObserver<CommentBean>(this) {
            @Override
            public void onSuccess(CommentBean baseData) {
                if (isFinishing()) return;
                submitting = false;
                dismissLoading();
                ShowTipUtill.showToast(SiteInfoGetSendCarActivity.this, "提交成功!", ShowTipUtill.duration);
                AppManager.getInstance().finishActivity(ServiceShopActivity.class);
                finish();
            }

            @Override
            public void onFailure(Throwable e) {
                if (isFinishing()) return;
                submitting = false;
                dismissLoading();
            }
        });
    }

    /**
     * Linear scan that stops at the first set flag. It returns false for an empty list.
     */
    private boolean hasAnyDamageChecked() {
        for (int i = 0; i < checkStates.size(); i++) {
            if (checkStates.get(i)) return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch needs RESULT_OK, so a cancelled signature or picker leaves the previous
        // state unchanged.
        if (resultCode == RESULT_OK && requestCode == 2) {
            String path = data.getStringExtra("sign");
            patientSign = path;
            mTvSignature.setText("已签");
        }
        if (resultCode == RESULT_OK && requestCode == 4) {
            String path = data.getStringExtra("sign");
            legWorkerSign = path;
            mTvSignatureTt.setText("已签");
        }
        if (resultCode == RESULT_OK && requestCode == 102) {
            // Only compressed images are kept. For example, if three photos are picked and two
            // were compressed, two paths are uploaded.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            List<String> pathList = new ArrayList<>();
            for (LocalMedia media : selectList) {
                if (media.isCompressed()) {
                    pathList.add(media.getCompressPath());
                }
            }
            // When no path survives, no wait dialog is shown and nothing is uploaded.
            if (pathList.size() > 0) {
                WaitDialog.show(this, "图片上传中");
                uploadPhotos(pathList, 1);
            }
        }
    }

    private void uploadPhotos(List<String> pathList, int type) {
        // Uploads the local files under the "multi/" prefix with the current qnToken and reports
        // the uploaded results through the listener below.
        QNCloudUtil.getInstance().uploadPicListWithPrefix(pathList, qnToken, "multi/",
                new QNCloudUtil.PostPicResultListener() {
                    @Override
                    public void onSuccess(String single) {
                    }

                    @Override
                    public void onSuccess(List<String> multi) {
                        // The returned uploaded photos join the grid; the local file paths are not
                        // kept.
                        if (photoAdapter != null) {
                            photoAdapter.addPhotos(multi, false);
                        }
                        TipDialog.dismiss();
                    }

                    @Override
                    public void onFail() {
                        // On failure nothing is added to the grid, so the user must pick the
                        // photos again once the new token arrives.
                        TipDialog.dismiss();
                        // the upload token may have expired, fetch a new one
                        requestQnToken();
                    }
                });
    }

    /**
     * Handles the send-car radio pair. Only the button being checked acts, so the unchecked
     * partner's callback does not undo the change.
     */
    public void onRadioCheck(CompoundButton button, boolean isChecked) {
        switch (button.getId()) {
            case R.id.rb_no:
                if(isChecked) {
                    mLlCarContainer.setVisibility(View.GONE);
                    sendCarRequired = false;
                }
                break;
            case R.id.rb_yes:
                if(isChecked) {
                    mLlCarContainer.setVisibility(View.VISIBLE);
                    sendCarRequired = true;
                }
                break;
        }
    }

    /**
     * Maps the cb_1 to cb_13 ids to checkStates indexes 0 to 12 and stores the new checked state.
     */
    public void onCheckBox(CompoundButton button, boolean isChecked) {
        switch (button.getId()) {
            case R.id.cb_1: checkStates.set(0, isChecked); break;
            case R.id.cb_2: checkStates.set(1, isChecked); break;
            case R.id.cb_3: checkStates.set(2, isChecked); break;
            case R.id.cb_4: checkStates.set(3, isChecked); break;
            case R.id.cb_5: checkStates.set(4, isChecked); break;
            case R.id.cb_6: checkStates.set(5, isChecked); break;
            case R.id.cb_7: checkStates.set(6, isChecked); break;
            case R.id.cb_8: checkStates.set(7, isChecked); break;
            case R.id.cb_9: checkStates.set(8, isChecked); break;
            case R.id.cb_10: checkStates.set(9, isChecked); break;
            case R.id.cb_11: checkStates.set(10, isChecked); break;
            case R.id.cb_12: checkStates.set(11, isChecked); break;
            case R.id.cb_13: checkStates.set(12, isChecked); break;
        }
    }

    /**
     * Handles the damage radio pair the same way: the checked button decides whether the damage
     * section shows and sets appearanceDamaged.
     */
    public void onRadioWgCheck(CompoundButton button, boolean isChecked) {
        switch (button.getId()) {
            case R.id.rb_one:
                if(isChecked) {
                    mLlAppearanceContainer.setVisibility(View.GONE);
                    appearanceDamaged = false;
                }
                break;
            case R.id.rb_two:
                if(isChecked) {
                    mLlAppearanceContainer.setVisibility(View.VISIBLE);
                    appearanceDamaged = true;
                }
                break;
        }
    }

    @Override
    public void bindListeners() {
    }

    @Override
    public void onDeletePic(int position, int reqCode) {
        // Ignores other request codes and any position past the end of the list, so remove never
        // throws here.
        if (reqCode == 102 && position < photoPaths.size()) {
            photoPaths.remove(position);
        }
    }

    @Override
    public void onAddPic(int position, int reqCode, int maxCount) {
        // Passes the request code and the maximum number of photos through to the picker dialog.
        showPhotoPickDialog(reqCode, maxCount);
    }

    /**
     * Shows a bottom sheet with camera, gallery and cancel options. Both pickers return their
     * result under requestCode to onActivityResult.
     */
    private void showPhotoPickDialog(int requestCode, int maxCount) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.my_dialog);
        View mView = View.inflate(this, R.layout.dialog_fill_choice_imgs, null);
        builder.setCancelable(true);
        builder.setView(mView);
        Dialog mDialog = builder.create();
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        // The window can only be styled after show(). It is anchored to the bottom at full width
        // and wraps its content height.
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialogAnimation);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mDialog.getWindow().setAttributes(lp);

        TextView mTvPhoto = mView.findViewById(R.id.tv_photo);
        TextView mTvImgLib = mView.findViewById(R.id.tv_img_lib);
        TextView mTvDialogCancel = mView.findViewById(R.id.tv_dialog_cancel);

        mTvPhoto.setOnClickListener(v -> {
            if (!Util.isClickAllowed()) return;
            // The camera opens only after the camera and storage permissions are granted. The
            // dialog is dismissed right after the request rather than waiting for the grant.
            PermissionHelper.requestCameraAndStorage(() -> {
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .compress(true)
                        .minimumCompressSize(100)
                        .forResult(requestCode);
            });
            mDialog.dismiss();
        });

        mTvImgLib.setOnClickListener(v -> {
            if (!Util.isClickAllowed()) return;
            PermissionHelper.requestCameraAndStorage(() -> {
                // The gallery lets the user select up to maxCount images, shows a camera tile,
                // allows preview and compresses the result, which onActivityResult relies on
                // because it keeps only compressed images.
                PictureSelector.create(this)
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
            mDialog.dismiss();
        });

        mTvDialogCancel.setOnClickListener(v -> mDialog.dismiss());
    }

    /**
     * Uses one color for the first "*" and another for everything after it. For example, "* 服务项目"
     * gets the first span on [0,1) and the second on [1,length). Text without a star is set
     * plainly.
     */
    private void setStarredText(TextView textView, String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (text.contains("*")) {
            int starIndex = text.indexOf("*");
            ForegroundColorSpan redSpan = new ForegroundColorSpan(0xffff183b);
            builder.setSpan(redSpan, starIndex, starIndex + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ForegroundColorSpan grySpan = new ForegroundColorSpan(0xff1C1C1C);
            builder.setSpan(grySpan, starIndex + 1, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            textView.setText(builder);
        } else {
            textView.setText(text);
        }
    }
}
