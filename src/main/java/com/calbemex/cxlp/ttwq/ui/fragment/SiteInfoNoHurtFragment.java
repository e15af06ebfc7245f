/*
 * Collects the evidence for a type 3 claim: five photo groups, an accident description, an
 * optional service provider and a signed confirmation, then submits it. Each photo group is a list
 * held by the fragment and handed to a SiteImgsAdapter along with a request code. Adding a photo
 * runs from the adapter callback, through an optional tag picker, a source dialog and
 * PictureSelector, into onActivityResult. From there the photos go to cloud storage, the adapter
 * is updated and submitPicUpload sends the group to the server. Deleting a photo sends the
 * shortened list back the same way, and loadSceneMessage refills every group from the server
 * whenever the fragment becomes visible.
 */
package com.calbemex.cxlp.ttwq.ui.fragment;

import static android.app.Activity.RESULT_OK;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.TwqApplication;
import com.calbemex.cxlp.ttwq.adapter.SiteImgsAdapter;
import com.calbemex.cxlp.ttwq.http.ApiConfig;
import com.calbemex.cxlp.ttwq.http.GlideEngine;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.CommentBean;
import com.calbemex.cxlp.ttwq.model.PicTagsBean;
import com.calbemex.cxlp.ttwq.model.SceneMessShowBean;
import com.calbemex.cxlp.ttwq.ui.activity.BaseActivity;
import com.calbemex.cxlp.ttwq.ui.activity.SiteServiceShopActivity;
import com.calbemex.cxlp.ttwq.ui.activity.servicexspf.OrderSignConfirmActivity;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.calbemex.cxlp.ttwq.util.QNCloudUtil;
import com.calbemex.cxlp.ttwq.util.ShowTipUtill;
import com.calbemex.cxlp.ttwq.util.SpManager;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.util.permission.PermissionHelper;
import com.calbemex.cxlp.ttwq.view.CleanableEditText;
import com.calbemex.cxlp.ttwq.view.MaxRecyclerView;
import com.calbemex.cxlp.ttwq.view.WheelPicker.DataPicker;
import com.calbemex.cxlp.ttwq.view.WheelPicker.PickOption;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Acts as the add and delete listener for all five adapters and tells the groups apart by the
 * request code each adapter was built with (102 to 106).
 */
public class SiteInfoNoHurtFragment extends BaseFragment implements SiteImgsAdapter.AddPicListener, SiteImgsAdapter.DeletePicListener {
    public CleanableEditText mEtTextExplain1;
    public TextView mTvStep1;
    public MaxRecyclerView mRecycler1;
    public TextView mTvStep2;
    public MaxRecyclerView mRecycler2;
    public TextView mTvDescribe;
    public TextView mTvStep3;
    public MaxRecyclerView mRecycler3;
    public TextView mTvStep4;
    public MaxRecyclerView mRecycler4;
    public TextView mTvStep5;
    public MaxRecyclerView mRecycler5;
    public TextView mTvSelProviderTitle;
    public TextView mTvSelProvider;
    public TextView mTvSignConfirmTitle;
    public TextView mTvSignConfirm;

    private String serviceId;
    private String providerId;
    /**
     * An empty or null value means the confirmation is not yet signed; submitClaim refuses to
     * submit until it is set, either from the signing screen's result or from the server.
     */
    private String compensatePrice; // 测算价格
    /**
     * Holds the URL of the most recently deleted photo, with "?imageslim" removed, and is sent to
     * the server as deleteKey.
     */
    private String deleteKey;
    /**
     * The two signatures returned by the signing screen (or loaded from the server), passed back
     * in when that screen is opened again.
     */
    private String sign1, sign2;
    /**
     * Set just before the submit request is sent and cleared in its callbacks, so repeated taps on
     * submit are ignored while a request is in flight.
     */
    private boolean submitting = false;
    private SiteImgsAdapter scenePhotoAdapter, driveLicenseAdapter, accidentAssessPicAdapter, accidentAssessAdapter, liabilityReportAdapter;
    /**
     * Upload token, re-read from SpManager on every activity result, before any upload starts.
     */
    String qnToken;
    /**
     * Two-character tag chosen in the picker; it is applied to every scene photo in the next batch
     * and also used as that batch's watermark text.
     */
    String scenePosition; //图片标签

    /**
     * Section titles in the order the views are bound in initData; a leading "*" marks a required
     * section and is coloured apart by setStyledText.
     */
    private String[] stepLabels = {
            "* 近景、远景、碰撞部位照片",
            "三者行驶证、驾驶证",
            "* 请简单描述事故经过",
            "* 双方车损、物损定损照片",
            "* 双方车损、物损定损单",
            "* 交警定责单或调解书",
            "选择服务商（若本车有损必选）",
            "* 签署确认单"
    };

    /**
     * Turns numeric tags from the server into text: a tag "0" becomes "近景", "1" "远景" and "2" "碰撞".
     */
    private String[] photoPositions = {"近景", "远景", "碰撞"};


    /**
     * Each of these lists is the same object given to the matching adapter, so the fragment and
     * the adapter see one shared list per section.
     */
    ArrayList<String> scenePics = new ArrayList<>(); // 现场图片
    ArrayList<String> drivePics = new ArrayList<>(); // 三者行驶证、驾驶证
    ArrayList<String> accidentAssessPics = new ArrayList<>(); // 双方车损、物损定损照片
    ArrayList<String> accidentAssessList = new ArrayList<>(); // 双方车损、物损定损单
    ArrayList<String> liabilityReports = new ArrayList<>(); // 交警定责单或调解书
    /**
     * Runs parallel to scenePics, one tag per picture at the same index; onDeletePic removes from
     * both at one index to keep them in step.
     */
    ArrayList<String> sceneTags = new ArrayList<>();//图片标签

    @Override
    public void initView(View view) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_site_info_no_hurt;
    }

    @Override
    public void initData() {
        // The service id comes from the "arg" argument and is used by every request and by both
        // child screens; with no arguments it stays null.
        if (getArguments() != null) {
            serviceId = getArguments().getString("arg");
        }
        setStyledText(mTvStep1, stepLabels[0]);
        setStyledText(mTvStep2, stepLabels[1]);
        setStyledText(mTvDescribe, stepLabels[2]);
        setStyledText(mTvStep3, stepLabels[3]);
        setStyledText(mTvStep4, stepLabels[4]);
        setStyledText(mTvStep5, stepLabels[5]);
        setStyledText(mTvSelProviderTitle, stepLabels[6]);
        setStyledText(mTvSignConfirmTitle, stepLabels[7]);
        // The adapters are built only after the labels are set, and loadSceneMessage skips any
        // section whose adapter is still null.
        initRecyclerViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The token is read here, before any branch, so each upload started below uses the latest
        // stored token, including one refreshed after a failed upload.
        qnToken = (String) SpManager.getInstance(TwqApplication.appContext).get(ApiConfig.QN_TOKEN, "");
        List<String> imgPaths = new ArrayList<>();
        // Request codes 102 to 106 map in order to upload types 1 to 5. Only compressed results
        // are kept, so a pick that yields no compressed file starts no upload and no wait dialog.
        if (resultCode == RESULT_OK && requestCode == 102) {
            imgPaths.clear();
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia file : result) {
                if (file.isCompressed()) {
                    imgPaths.add(file.getCompressPath());
                }
            }
            if (imgPaths != null && imgPaths.size() > 0) {
                WaitDialog.show((BaseActivity) getActivity(), "图片上传中");
                // One tag is appended per new photo before the upload begins; picking 3 photos
                // after choosing "远景" adds three "远景" tags. If the upload fails, onFail removes
                // them again.
                for (int i = 0; i < imgPaths.size(); i++) {
                    sceneTags.add(scenePosition);
                }
                uploadPics(imgPaths, 1);
            }

        }
        if (resultCode == RESULT_OK && requestCode == 103) {
            imgPaths.clear();
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia file : result) {
                if (file.isCompressed()) {
                    imgPaths.add(file.getCompressPath());
                }
            }
            if (imgPaths != null && imgPaths.size() > 0) {
                WaitDialog.show((BaseActivity) getActivity(), "图片上传中");
                uploadPics(imgPaths, 2);
            }
        }
        if (resultCode == RESULT_OK && requestCode == 104) {
            imgPaths.clear();
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia file : result) {
                if (file.isCompressed()) {
                    imgPaths.add(file.getCompressPath());
                }
            }
            if (imgPaths != null && imgPaths.size() > 0) {
                WaitDialog.show((BaseActivity) getActivity(), "图片上传中");
                uploadPics(imgPaths, 3);
            }
        }
        if (resultCode == RESULT_OK && requestCode == 105) {
            imgPaths.clear();
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia file : result) {
                if (file.isCompressed()) {
                    imgPaths.add(file.getCompressPath());
                }
            }
            if (imgPaths != null && imgPaths.size() > 0) {
                WaitDialog.show((BaseActivity) getActivity(), "图片上传中");
                uploadPics(imgPaths, 4);
            }
        }
        if (resultCode == RESULT_OK && requestCode == 106) {
            imgPaths.clear();
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia file : result) {
                if (file.isCompressed()) {
                    imgPaths.add(file.getCompressPath());
                }
            }
            if (imgPaths != null && imgPaths.size() > 0) {
                WaitDialog.show((BaseActivity) getActivity(), "图片上传中");
                uploadPics(imgPaths, 5);
            }
        }
        // Result from SiteServiceShopActivity: only the provider id is kept, and the label
        // switches to the selected state, which submitClaim later checks before it sends the id.
        if (resultCode == RESULT_OK && requestCode == 1 && data != null) {
            providerId = data.getStringExtra("ProviderId");
            data.getStringExtra("ProviderName");
            mTvSelProvider.setText("已选择");
        }
        // Result from OrderSignConfirmActivity: the returned amount marks the form as signed, and
        // both signatures are stored so they can be passed back if the user signs again.
        if (resultCode == RESULT_OK && requestCode == 11 && data != null) {
            compensatePrice = data.getStringExtra("money");
            sign1 = data.getStringExtra("sign1");
            sign2 = data.getStringExtra("sign2");
            mTvSignConfirm.setText("已签署");
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Closes any upload dialog still on screen when the fragment stops.
        TipDialog.dismiss();
    }

    public void onViewClicked(View view) {
        // Util.isClickAllowed throttles rapid taps before any branch runs.
        if (!Util.isClickAllowed()) return;
        switch (view.getId()) {
            case R.id.tv_selProvider: // 选择服务商
                Intent selProvider = new Intent(getActivity(), SiteServiceShopActivity.class);
                selProvider.putExtra(AppConstant.SERVICE_ID, serviceId);
                startActivityForResult(selProvider, 1);
                break;
            case R.id.tv_signConfirm: //签署确认单
                Intent intent = new Intent(getActivity(), OrderSignConfirmActivity.class);
                intent.putExtra(AppConstant.SERVICE_ID, serviceId);
                // The current price and both signatures are passed in, and the screen returns them
                // under "money", "sign1" and "sign2" with request code 11.
                intent.putExtra(AppConstant.SERVICE_PRICE, compensatePrice);
                intent.putExtra("sign1", sign1);
                intent.putExtra("sign2", sign2);
                startActivityForResult(intent, 11);
                break;
            case R.id.tv_submit: //提交
                // Returns early while an earlier submit request has not yet reported back.
                if (submitting) return;
                submitClaim();
                break;
        }


    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads the server state each time the fragment becomes visible, replacing whatever the
        // local lists held.
        if (isVisibleToUser) {
            loadSceneMessage();
        }
    }

    /**
     * Fetches the saved scene data and copies each non-null section into its adapter and its list.
     * The description, provider and signature state are filled in only when the server has values
     * for them.
     */
    private void loadSceneMessage() {
        RequestUtil.getSceneMessPlusShow(serviceId, new MyObserver<SceneMessShowBean>(getActivity()) {
            @Override
            public void onSuccess(SceneMessShowBean response) {
                // The callback can arrive after the screen has closed, so it stops if the activity
                // is gone or finishing, or if the record is not a type 3 record.
                if (getActivity() == null) return;
                if (getActivity().isFinishing()) return;
                if (response == null) return;
                if (response.getType() != 3) return;
                if (scenePhotoAdapter != null && !TextUtils.isEmpty(response.getCollidingPartsPics())) {
                    // Scene photos come as one JSON string holding parallel "imagesList" and
                    // "tagList" arrays.
                    JSONObject scenePicObj = JSONObject.parseObject(response.getCollidingPartsPics());
                    JSONArray imgsArray = scenePicObj.getJSONArray("imagesList");
                    JSONArray tagsArray = scenePicObj.getJSONArray("tagList");
                    List<String> imgUrls = imgsArray.toJavaList(String.class);
                    // This local list shadows the sceneTags field, so the field is reached through
                    // SiteInfoNoHurtFragment.this below.
                    ArrayList<String> sceneTags = (ArrayList<String>) tagsArray.toJavaList(String.class);
                    if (sceneTags.size() > 0) {
                        for (int i = 0; i < sceneTags.size(); i++) {
                            // A tag one character long is read as an index into photoPositions.
                            // For example "2" becomes "碰撞", while an index of 3 or more leaves the
                            // tag as it is.
                            if (sceneTags.get(i).length() == 1) {
                                int pos = Integer.parseInt(sceneTags.get(i));
                                if (pos < photoPositions.length) {
                                    sceneTags.set(i, photoPositions[pos]);
                                }
                            }
                        }
                    }
                    scenePhotoAdapter.setPictures(imgUrls, sceneTags, false);
                    // The fields are cleared and refilled, not appended to, so loading twice does
                    // not duplicate pictures or tags.
                    SiteInfoNoHurtFragment.this.scenePics.clear();
                    SiteInfoNoHurtFragment.this.sceneTags.clear();
                    SiteInfoNoHurtFragment.this.scenePics.addAll(imgUrls);
                    SiteInfoNoHurtFragment.this.sceneTags.addAll(sceneTags);
                }
                if (driveLicenseAdapter != null && response.getThirdRunDrivePicsList() != null) {
                    driveLicenseAdapter.setPictures(response.getThirdRunDrivePicsList(), null, false);
                    drivePics.clear();
                    drivePics.addAll(response.getThirdRunDrivePicsList());
                }
                if (accidentAssessPicAdapter != null && response.getBothAccidentAssessmentPicsList() != null) {
                    accidentAssessPicAdapter.setPictures(response.getBothAccidentAssessmentPicsList(), null, false);
                    accidentAssessPics.clear();
                    accidentAssessPics.addAll(response.getBothAccidentAssessmentPicsList());
                }
                if (accidentAssessAdapter != null && response.getBothAccidentAssessmentList() != null) {
                    accidentAssessAdapter.setPictures(response.getBothAccidentAssessmentList(), null, false);
                    accidentAssessList.clear();
                    accidentAssessList.addAll(response.getBothAccidentAssessmentList());
                }
                if (liabilityReportAdapter != null && response.getAccidentLiabilityReportList() != null) {
                    liabilityReportAdapter.setPictures(response.getAccidentLiabilityReportList(), null, false);
                    liabilityReports.clear();
                    liabilityReports.addAll(response.getAccidentLiabilityReportList());
                }
                if (!TextUtils.isEmpty(response.getAccidentDescribe())) {
                    mEtTextExplain1.setText(response.getAccidentDescribe());
                }
                // A provider id of 0 means no provider has been chosen on the server side.
                if (response.getProviderId() != 0) {
                    providerId = response.getProviderId() + "";
                    mTvSelProvider.setText("已选择");
                }
                // A positive compensation price counts as signed and brings the stored signatures
                // with it; otherwise the label shows the unsigned state.
                if (response.getCompensatePrice() > 0) {
                    compensatePrice = Util.trimZeros(String.format("%s", response.getCompensatePrice()));
                    sign1 = response.getCarOwnerSign();
                    sign2 = response.getThirdSign();
                    mTvSignConfirm.setText("已签署");
                } else {
                    mTvSignConfirm.setText("未签署");
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }


    /**
     * Options for the tag picker. Only their first two characters are kept, so "碰撞部位" is stored as
     * "碰撞", which matches photoPositions.
     */
    private List<String> getPhotoPositionList() {
        List<String> positions = new ArrayList<>();
        positions.add("近景");
        positions.add("远景");
        positions.add("碰撞部位");
        return positions;
    }

    private void initRecyclerViews() {
        // Only the scene adapter gets the shared tag list. Each adapter receives its own request
        // code, which comes back in onAddPics and onDeletePic to pick the section, and every
        // section uses a five-column vertical staggered grid.
        scenePhotoAdapter = new SiteImgsAdapter(getActivity(), scenePics, sceneTags, 102, 60);
        mRecycler1.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler1.setAdapter(scenePhotoAdapter);
        scenePhotoAdapter.setDeletePicListener(this);
        scenePhotoAdapter.setAddPicListener(this);
        driveLicenseAdapter = new SiteImgsAdapter(getActivity(), drivePics, 103);
        mRecycler2.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler2.setAdapter(driveLicenseAdapter);
        driveLicenseAdapter.setDeletePicListener(this);
        driveLicenseAdapter.setAddPicListener(this);
        accidentAssessPicAdapter = new SiteImgsAdapter(getActivity(), accidentAssessPics, 104);
        mRecycler3.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler3.setAdapter(accidentAssessPicAdapter);
        accidentAssessPicAdapter.setDeletePicListener(this);
        accidentAssessPicAdapter.setAddPicListener(this);
        accidentAssessAdapter = new SiteImgsAdapter(getActivity(), accidentAssessList, 105);
        mRecycler4.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler4.setAdapter(accidentAssessAdapter);
        accidentAssessAdapter.setDeletePicListener(this);
        accidentAssessAdapter.setAddPicListener(this);
        liabilityReportAdapter = new SiteImgsAdapter(getActivity(), liabilityReports, 106);
        mRecycler5.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler5.setAdapter(liabilityReportAdapter);
        liabilityReportAdapter.setDeletePicListener(this);
        liabilityReportAdapter.setAddPicListener(this);
    }


    /**
     * Checks the required sections in the order shown on screen and stops at the first gap with a
     * toast; the driving-licence photos and the provider are not required.
     */
    private void submitClaim() {
        String damageDesc = Util.getTrimmedText(mEtTextExplain1);
        // The provider text is read only to decide whether providerId is included in the request.
        String selProvider = Util.getTrimmedText(mTvSelProvider);
        if (scenePics.size() == 0) {
            ShowTipUtill.showToast(getActivity(), "请上传近景、远景、碰撞部位照片!", ShowTipUtill.duration);
            return;
        }
        if (TextUtils.isEmpty(damageDesc)) {
            ShowTipUtill.showToast(getActivity(), "请简单描述事故经过!", ShowTipUtill.duration);
            return;
        }
        if (accidentAssessPics.size() == 0) {
            ShowTipUtill.showToast(getActivity(), "请上传双方车损、物损定损照片!", ShowTipUtill.duration);
            return;
        }
        if (accidentAssessList.size() == 0) {
            ShowTipUtill.showToast(getActivity(), "请上传双方车损、物损定损单!", ShowTipUtill.duration);
            return;
        }
        if (liabilityReports.size() == 0) {
            ShowTipUtill.showToast(getActivity(), "请上传交警定责单或调解书!", ShowTipUtill.duration);
            return;
        }
        if (TextUtils.isEmpty(compensatePrice)) {
            ShowTipUtill.showToast(getActivity(), "请签署确认单!", ShowTipUtill.duration);
            return;
        }
        // Photos are not part of this request; they have already been sent section by section
        // through submitPicUpload.
        showLoading();
        LinkedHashMap<String, Object> paramObj = new LinkedHashMap<>();
        paramObj.put("serviceId", serviceId);
        paramObj.put("type", "3");
        paramObj.put("accidentDescribe", damageDesc);
        if (!TextUtils.isEmpty(selProvider)) {
            paramObj.put("providerId", providerId);
        }
        paramObj.put("compensatePrice", compensatePrice);
        // The flag is set just before sending. Both callbacks clear it, but the success path
        // returns first if the activity is gone.
        submitting = true;
        RequestUtil.submitSceneMessPlus(paramObj, new MyObserver<CommentBean>(getActivity()) {
            @Override
            public void onSuccess(CommentBean response) {
                if (getActivity() == null) return;
                submitting = false;
                dismissLoading();
                ShowTipUtill.showToast(getActivity(), "提交成功", ShowTipUtill.duration);
                // On success the hosting activity is closed.
                getActivity().finish();
            }

            @Override
            public void onFailure(Throwable e) {
                submitting = false;
                dismissLoading();
            }
        });
    }

    /**
     * Used only for scene photos: the user picks a position tag from a single-column picker, then
     * chooses a photo source.
     */
    private void showPositionPicker(int requestCode, int maxNum) {
        if (getActivity() == null) return;
        List<List<String>> options = new ArrayList<>();
        options.add(getPhotoPositionList());
        PickOption.Builder builder = buildPickerOptions(getActivity());
        builder.setVisibleItemCount(6);
        builder.setItemTextSize(getActivity().getResources().getDimensionPixelOffset(R.dimen.picker_item_text_size));
        builder.setItemSpace(8);
        builder.setItemPadding(8);
        PickOption pickerOptions = builder.build();
        DataPicker.show(getActivity(), null, options, pickerOptions, (options1, options2, options3) -> {
            // 取所选标签的前两个字
            scenePosition = ((String) options2.get(0)).substring(0, 2).toString().trim();
            showPhotoSourceDialog(requestCode, maxNum);

        });

    }

    /**
     * Shows a full-width dialog at the bottom of the screen with camera, gallery and cancel
     * actions. Both picking paths return to onActivityResult under the same requestCode.
     */
    private void showPhotoSourceDialog(int requestCode, int maxNum) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.DialogCommon);
        final View dialogView = View.inflate(getActivity(), R.layout.dialog_photo_pick, null);
        builder.setCancelable(true);
        builder.setView(dialogView);
        final Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialogAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        TextView takePhoto = dialogView.findViewById(R.id.tv_take_photo);
        TextView choosePicture = dialogView.findViewById(R.id.tv_photo_album);
        TextView cancel = dialogView.findViewById(R.id.tv_cancel);
        takePhoto.setOnClickListener(v -> {
            if (!Util.isClickAllowed()) return;
            // The selector is created with this fragment, so the result arrives in this fragment's
            // onActivityResult; the camera takes one photo regardless of maxNum.
            PermissionHelper.requestCameraAndStorage(() ->
                    PictureSelector.create(this)
                            .openCamera(PictureMimeType.ofImage())
                            .compress(true)
                            .minimumCompressSize(100)//小于100kb的图片不压缩
                            .forResult(requestCode)
            );
            // The dialog closes right after the permission request is issued, without waiting for
            // the permission result.
            dialog.dismiss();
        });
        choosePicture.setOnClickListener(v -> {
            if (!Util.isClickAllowed()) return;
            // The gallery allows up to maxNum images, as reported by the adapter, with a camera
            // shortcut and preview; compression is on, as the camera path needs for
            // onActivityResult.
            PermissionHelper.requestCameraAndStorage(() ->
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .isCamera(true)
                            .maxSelectNum(maxNum)
                            .imageSpanCount(3)
                            .previewImage(true)
                            .isDragFrame(true)
                            .compress(true)
                            .minimumCompressSize(100)//小于100kb的图片不压缩
                            .forResult(requestCode)
            );
            dialog.dismiss();
        });
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    /**
     * Colours the "*" with one colour and everything after it with another. For "* 签署确认单" the star
     * is at index 0, so the spans cover 0 to 1 and 1 to the end; labels without a star are set as
     * plain text.
     */
    private void setStyledText(TextView textView, String text) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);
        boolean has = text.contains("*");
        if (has) {
            int seat = text.indexOf("*");
            stringBuilder.setSpan(new ForegroundColorSpan(0xFFFF183B), seat, seat + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            stringBuilder.setSpan(new ForegroundColorSpan(0xFF1C1C1C), seat + 1, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            textView.setText(stringBuilder);
        } else {
            textView.setText(text);
        }
    }

    /**
     * Shared styling for the tag picker; showPositionPicker adds the sizes and spacing.
     */
    private PickOption.Builder buildPickerOptions(Context context) {
        PickOption.Builder builder = PickOption.newBuilder(context);
        builder.setCancelTextColor(0xFF999999);
        builder.setConfirmTextColor(0xFF1D52FF);
        builder.setTitleTextColor(0xFF000000);
        builder.setBackgroundRes(R.drawable.bg_picker_title);
        builder.setTitleText("选择标签");
        builder.setCancelText("取消");
        builder.setConfirmText("确定");
        return builder;

    }

    /**
     * Uploads local paths under the "multi/" prefix. On success it maps the upload type to the
     * server's compensateUploadFlag: 1 to 1, 2 to 6, 3 to 8, 4 to 11 and 5 to 4.
     */
    private void uploadPics(List<String> imgPaths, int type) {
        QNCloudUtil.getInstance().uploadPicListWithPrefix(imgPaths, qnToken, "multi/", new QNCloudUtil.PostPicResultListener() {
            @Override
            public void onSuccess(String fileUrl) {

            }

            @Override
            public void onSuccess(List<String> fileUrls) {
                switch (type) {
                    case 1:
                        // Each returned URL is rewritten with the current scenePosition as a
                        // watermark before it reaches the adapter, so all photos in one batch
                        // carry the same tag.
                        int newPicNum = fileUrls.size();
                        if (newPicNum > 0) {
                            for (int i = 0; i < newPicNum; i++) {
                                String newPath = Util.addWatermark(fileUrls.get(i), scenePosition);
                                fileUrls.set(i, newPath);
                            }
                        }
                        if (scenePhotoAdapter != null) {
                            scenePhotoAdapter.setPictures(fileUrls, sceneTags, false);
                        }
                        // scenePics is the list the adapter was constructed with, and it is
                        // serialised only after setPictures has run. For type 1, submitPicUpload
                        // builds its own payload from scenePics and sceneTags instead of this
                        // JSON.
                        submitPicUpload(type, new Gson().toJson(scenePics), "");
                        break;
                    case 2:
                        if (driveLicenseAdapter != null) {
                            driveLicenseAdapter.setPictures(fileUrls, null, false);
                        }
                        submitPicUpload(6, new Gson().toJson(drivePics), "");
                        break;
                    case 3:
                        if (accidentAssessPicAdapter != null) {
                            accidentAssessPicAdapter.setPictures(fileUrls, null, false);
                        }
                        submitPicUpload(8, new Gson().toJson(accidentAssessPics), "");
                        break;
                    case 4:
                        if (accidentAssessAdapter != null) {
                            accidentAssessAdapter.setPictures(fileUrls, null, false);
                        }
                        submitPicUpload(11, new Gson().toJson(accidentAssessList), "");
                        break;
                    case 5:
                        if (liabilityReportAdapter != null) {
                            liabilityReportAdapter.setPictures(fileUrls, null, false);
                        }
                        submitPicUpload(4, new Gson().toJson(liabilityReports), "");
                        break;
                }
                // Runs after every type, including one that matches no case, so the dialog opened
                // in onActivityResult closes once the upload reports back.
                TipDialog.dismiss();
            }

            @Override
            public void onFail() {
                TipDialog.dismiss();
                // Undoes the tags added in onActivityResult: one trailing tag is removed per path
                // in this batch, stopping if the list empties first.
                if (type == 1) {
                    for (int i = 0; i < imgPaths.size() && !sceneTags.isEmpty(); i++) {
                        sceneTags.remove(sceneTags.size() - 1);
                    }
                }
                // Asks for a new upload token; onActivityResult reads the stored token again
                // before the next upload.
                requestQnToken();
            }
        });
    }

    /**
     * Sends a whole section to the server, where type is the compensateUploadFlag and deleteKey is
     * the removed URL, or empty when photos were added.
     */
    private void submitPicUpload(int type, String fileUrl, String deleteKey) {
        LinkedHashMap<String, String> paramObj = new LinkedHashMap<>();
        paramObj.put("serviceId", serviceId);
        paramObj.put("type", "3");
        paramObj.put("compensateUploadFlag", "" + type);
        paramObj.put("deleteKey", deleteKey);
        // The scene section sends images and tags together as one PicTagsBean JSON, so fileUrl is
        // ignored for flag 1.
        if (type == 1) {
            PicTagsBean sceneBean = new PicTagsBean();
            sceneBean.setImagesList(scenePics);
            sceneBean.setTagList(sceneTags);
            paramObj.put("images", new Gson().toJson(sceneBean));
        } else {
            paramObj.put("images", fileUrl);
        }
        // Success needs no handling; a failure only shows a toast, and the local lists keep their
        // changes.
        RequestUtil.submitSceneMessUpload(paramObj, new MyObserver<CommentBean>(getActivity()) {
            @Override
            public void onSuccess(CommentBean response) {

            }

            @Override
            public void onFailure(Throwable e) {
                ShowTipUtill.showToast(getActivity(), "上传失败!", ShowTipUtill.duration);
            }
        });
    }

    @Override
    public void onDeletePic(int picPosition, int requestCode) {
        if (requestCode == 102) {
            // The scene tag is removed at the same index as the picture, so tags stay aligned with
            // their pictures.
            if (picPosition < sceneTags.size()) {
                sceneTags.remove(picPosition);
            }
            if (picPosition < scenePics.size()) {
                // The delete key is the URL with "?imageslim" removed and trimmed, so
                // "x/a.jpg?imageslim" becomes "x/a.jpg"; the remaining list is then sent with that
                // key.
                deleteKey = scenePics.get(picPosition).replace("?imageslim", "").trim();
                scenePics.remove(picPosition);
                submitPicUpload(1, new Gson().toJson(scenePics), deleteKey);
            }
        }
        if (requestCode == 103) {
            if (picPosition < drivePics.size()) {
                deleteKey = drivePics.get(picPosition).replace("?imageslim", "").trim();
                drivePics.remove(picPosition);
                submitPicUpload(6, new Gson().toJson(drivePics), deleteKey);
            }
        }
        if (requestCode == 104) {
            if (picPosition < accidentAssessPics.size()) {
                deleteKey = accidentAssessPics.get(picPosition).replace("?imageslim", "").trim();
                accidentAssessPics.remove(picPosition);
                submitPicUpload(8, new Gson().toJson(accidentAssessPics), deleteKey);
            }
        }
        if (requestCode == 105) {
            if (picPosition < accidentAssessList.size()) {
                deleteKey = accidentAssessList.get(picPosition).replace("?imageslim", "").trim();
                accidentAssessList.remove(picPosition);
                submitPicUpload(11, new Gson().toJson(accidentAssessList), deleteKey);
            }
        }
        if (requestCode == 106) {
            if (picPosition < liabilityReports.size()) {
                deleteKey = liabilityReports.get(picPosition).replace("?imageslim", "").trim();
                liabilityReports.remove(picPosition);
                submitPicUpload(4, new Gson().toJson(liabilityReports), deleteKey);
            }
        }
    }

    @Override
    public void onAddPics(int totalPicNum, int requestCode, int maxNum) {
        if (requestCode == 102) {
            showPositionPicker(requestCode, maxNum);
        } else {
            showPhotoSourceDialog(requestCode, maxNum);
        }
    }
}
