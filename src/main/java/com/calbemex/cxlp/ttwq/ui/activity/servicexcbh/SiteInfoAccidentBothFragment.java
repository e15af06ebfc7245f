/*
 * Runs the on-site evidence form for an accident involving two or more parties. The form has
 * eleven photo grids, five yes/no questions that are answered in child activities, and one inline
 * radio choice, all keyed by a single serviceId. Each time the page becomes visible,
 * loadHelpProtect fetches the saved record and refills the picture lists, tag lists and answer
 * fields, which the adapters and later uploads share. Adding photos runs through onAddPics, an
 * optional tag picker, the photo source dialog, PictureSelector, onActivityResult, uploadPics and
 * then uploadHelpProtect; a delete goes from onDeletePic straight to uploadHelpProtect. Photos are
 * saved group by group as they change, so submit only checks that every question is answered and
 * posts the inline choice.
 */
package com.calbemex.cxlp.ttwq.ui.activity.servicexcbh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.TwqApplication;
import com.calbemex.cxlp.ttwq.adapter.SiteImgsAdapter;
import com.calbemex.cxlp.ttwq.help.ImgOptionEntity;
import com.calbemex.cxlp.ttwq.http.ApiConfig;
import com.calbemex.cxlp.ttwq.http.GlideEngine;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.CommentBean;
import com.calbemex.cxlp.ttwq.model.HelpProtectShowBean;
import com.calbemex.cxlp.ttwq.model.HurtMediateInfo;
import com.calbemex.cxlp.ttwq.model.PicTagsBean;
import com.calbemex.cxlp.ttwq.model.SiteHasHurtInfo;
import com.calbemex.cxlp.ttwq.model.SiteRescueCarInfo;
import com.calbemex.cxlp.ttwq.ui.activity.BaseActivity;
import com.calbemex.cxlp.ttwq.ui.activity.PhotosShowActivity;
import com.calbemex.cxlp.ttwq.ui.fragment.BaseFragment;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.calbemex.cxlp.ttwq.util.DensityUtil;
import com.calbemex.cxlp.ttwq.util.GlideUtil;
import com.calbemex.cxlp.ttwq.util.QNCloudUtil;
import com.calbemex.cxlp.ttwq.util.ScreenUtil;
import com.calbemex.cxlp.ttwq.util.ShowTipUtill;
import com.calbemex.cxlp.ttwq.util.SpManager;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.util.permission.PermissionHelper;
import com.calbemex.cxlp.ttwq.view.FluidLayout;
import com.calbemex.cxlp.ttwq.view.MaxRecyclerView;
import com.calbemex.cxlp.ttwq.view.WheelPicker.DataPicker;
import com.calbemex.cxlp.ttwq.view.WheelPicker.PickOption;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

//现场保护信息（多方事故）
public class SiteInfoAccidentBothFragment extends BaseFragment implements SiteImgsAdapter.AddPicListener, SiteImgsAdapter.DeletePicListener {

    /**
     * Radio pair for the consult question: mRbTwo checked means consultWith is true, and mRbOne
     * checked means false. loadHelpProtect sets both the buttons and the flag; onRadioCheck
     * updates the flag when the user taps.
     */
    public RadioButton mRbOne;
    public RadioButton mRbTwo;
    /**
     * Section titles for the seven photo groups; initData styles them with stepTexts[0] to
     * stepTexts[6].
     */
    public TextView mTvStep1;
    public TextView mTvStep2;
    public TextView mTvStep3;
    public TextView mTvStep4;
    public TextView mTvStep5;
    public TextView mTvStep6;
    public TextView mTvStep7;
    /**
     * Answer labels show 是 or 否 once a value is known. submit treats any label that still contains
     * 请选择 as unanswered, so these texts are also the form's completeness state.
     */
    public TextView mTvDifferentiates;
    public TextView mTvDifferentiatesTitle;
    public TextView mTvGetHurtTitle;
    public TextView mTvGetHurt;
    public TextView mTvSiteCarDamageTitle;
    public TextView mTvBuckleCarTitle;
    public TextView mTvRescueCarTitle;
    public TextView mTvRescueCar;
    public TextView mTvBuckleCar;
    public RadioGroup mRgGroup;
    /**
     * Answer flags for the five child-activity questions. Each is set from server data (type 1
     * gives true, type 2 gives false) or from the child's result, and is sent back to the child as
     * ACCIDENT_STATUS so the child opens showing the current answer.
     */
    public boolean hurtMediation, hasInjury, differentiates, buckleCar, rescueCar;
    /**
     * Inline consult answer; submit sends it as consultWithType "1" when true and "2" when false.
     */
    public boolean consultWith;
    public TextView mTvHurtMediation;
    public TextView mTvHurtMediationTitle;
    /**
     * These two labels are visible only when the matching isFull value (from the server) or
     * SITE_FULL_STATUS (from the child result) is anything other than 1.
     */
    public TextView mTvFullGetHurt;
    public TextView mTvFullRescueCar;
    /**
     * Each layout holds a row of sample thumbnails that initData fills once through
     * setExampleImages.
     */
    public FluidLayout mFlExample1;
    public FluidLayout mFlExample2;
    public FluidLayout mFlExample3;
    public FluidLayout mFlExample4;
    public FluidLayout mFlExample5;
    public FluidLayout mFlExample6;
    public FluidLayout mFlExample7;
    public FluidLayout mFlExample8;
    public FluidLayout mFlExample9;
    public FluidLayout mFlExample10;
    public FluidLayout mFlExample11;
    /**
     * Read from the fragment argument "arg" in initData. Every server request and every child
     * activity carries it, so it must be set before loadHelpProtect or submit runs.
     */
    public String serviceId;
    /**
     * One grid per picture group; initAdapters pairs them with the adapters below in the same
     * order.
     */
    public MaxRecyclerView mRecycler1;
    public MaxRecyclerView mRecycler2;
    public MaxRecyclerView mRecycler3;
    public MaxRecyclerView mRecycler4;
    public MaxRecyclerView mRecycler5;
    public MaxRecyclerView mRecycler6;
    public MaxRecyclerView mRecycler6Item2;
    public MaxRecyclerView mRecycler6Item3;
    public MaxRecyclerView mRecycler7;
    public MaxRecyclerView mRecycler7Item2;
    public MaxRecyclerView mRecycler7Item3;
    /**
     * Stays null until the server returns rescue details or child result 12 supplies an object. It
     * is handed to SiteInfoRescueCarActivity under "rescueInfo".
     */
    public SiteRescueCarInfo rescueCarInfo;
    /**
     * Each adapter is bound to one picture list (the first four also to one tag list) and to one
     * request code. That code comes back through onAddPics and onDeletePic to tell which group the
     * user touched.
     */
    public SiteImgsAdapter ownScenePicsAdapter;
    public SiteImgsAdapter thirdScenePicsAdapter;
    public SiteImgsAdapter ownDamagePicsAdapter;
    public SiteImgsAdapter thirdDamagePicsAdapter;
    public SiteImgsAdapter sceneMeasureAdapter;
    public SiteImgsAdapter runPicsAdapter;
    public SiteImgsAdapter drivePicsAdapter;
    public SiteImgsAdapter identPicsAdapter;
    public SiteImgsAdapter thirdRunPicsAdapter;
    public SiteImgsAdapter thirdDrivePicsAdapter;
    public SiteImgsAdapter thirdIdentPicsAdapter;
    /**
     * Set to true just before submitHelpProtect is called and cleared in its callbacks; while it
     * is true, onViewClicked does not call submit again.
     */
    public boolean submitting = false;
    /**
     * Re-read from SpManager on every onActivityResult, with "" when nothing is stored, then
     * passed to QNCloudUtil for each upload.
     */
    public String qnToken;
    /**
     * Two-character tag picked in showTypePicker. onActivityResult appends it to the group's tag
     * list once per new photo, and uploadPics uses it as the watermark text for groups 1 to 4.
     */
    public String selectedType;
    /**
     * URL of the last deleted picture with "?imageslim" removed; uploadHelpProtect sends it as
     * deleteKey.
     */
    public String deletedUrl;
    /**
     * Detain description from the server or from child result 7; it is sent back to
     * SiteInfoBuckleCarActivity as ACCIDENT_DESCRIBE.
     */
    public String buckleCarDescribe;
    /**
     * Entries 0 to 6 title the photo groups and entries 7 to 12 title the questions. Entries that
     * start with "*" get the two-colour styling in setStepText.
     */
    public String[] stepTexts = {"我方近景、远景、碰撞部位照片",
            "多方近景、远景、碰撞部位照片",
            "我方损失部位、车辆现场痕迹照片",
            "多方损失部位、车辆现场痕迹照片",
            "现场测量照片",
            "我方单证照片",
            "多方单证照片",
            "* 是否有责任认定书",
            "* 是否有人伤",
            "* 是否现场人伤调解",
            "* 是否现场协商赔付(车损、物损)",
            "* 是否扣车",
            "* 车辆是否需要施救"};

    /**
     * The server may store scene tags as one-digit indices, and loadHelpProtect maps "0", "1" and
     * "2" to these words. Each word equals the first two characters of an option in
     * getSceneTypeOptions, so decoded tags and freshly picked tags match.
     */
    public String[] scenePhotoTypes = new String[]{"近景", "远景", "碰撞"};
    /**
     * Same decoding for damage tags: "0" and "1" map here, matching the first two characters of
     * the options in getDamageTypeOptions.
     */
    public String[] damageTypes = new String[]{"损失", "车辆"};
    /**
     * One list of picture URLs per grid. In the first four groups, entry i of the picture list
     * pairs with entry i of the tag list below, and onDeletePic keeps that pairing by removing the
     * same position from both.
     */
    public ArrayList<String> ownScenePics = new ArrayList<>();
    public ArrayList<String> thirdScenePics = new ArrayList<>();
    public ArrayList<String> ownDamagePics = new ArrayList<>();
    public ArrayList<String> thirdDamagePics = new ArrayList<>();
    public ArrayList<String> sceneMeasurePics = new ArrayList<>();
    public ArrayList<String> runPics = new ArrayList<>();
    public ArrayList<String> drivePics = new ArrayList<>();
    public ArrayList<String> identPics = new ArrayList<>();
    public ArrayList<String> thirdRunPics = new ArrayList<>();
    public ArrayList<String> thirdDrivePics = new ArrayList<>();
    public ArrayList<String> thirdIdentPics = new ArrayList<>();
    /**
     * Tag lists for the four tagged groups. onActivityResult extends them before each upload, and
     * uploadPics' onFail shrinks them again when the upload fails.
     */
    public ArrayList<String> ownSceneTags = new ArrayList<>();
    public ArrayList<String> thirdSceneTags = new ArrayList<>();
    public ArrayList<String> ownDamageTags = new ArrayList<>();
    public ArrayList<String> thirdDamageTags = new ArrayList<>();
    /**
     * Liability report images, filled from the server or from result 9 and passed to
     * SiteInfoDiffActivity as SITE_DIFF_IMGS.
     */
    public ArrayList<String> diffImgs = new ArrayList<>();
    /**
     * Injured-party entries, rebuilt from server data or replaced by result 8. The field is never
     * reassigned, so it stays the ArrayList created here.
     */
    public List<SiteHasHurtInfo> hurtList = new ArrayList<>();
    /**
     * Replaced by a new object on every load and then filled. Result 10 replaces it with the
     * returned parcel, which is null if that extra is missing.
     */
    public HurtMediateInfo hurtMediateInfo;


    /**
     * Stores serviceId under "arg"; initData reads it back. A fragment created without this
     * factory has a null serviceId.
     */
    public static SiteInfoAccidentBothFragment newInstance(String serviceId) {
        SiteInfoAccidentBothFragment fragment = new SiteInfoAccidentBothFragment();
        Bundle args = new Bundle();
        args.putString("arg", serviceId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        // Without arguments, serviceId stays null and is sent as such in later requests.
        if (getArguments() != null) {
            serviceId = getArguments().getString("arg");
        }
        setStepText(mTvStep1, stepTexts[0]);
        setStepText(mTvStep2, stepTexts[1]);
        setStepText(mTvStep3, stepTexts[2]);
        setStepText(mTvStep4, stepTexts[3]);
        setStepText(mTvStep5, stepTexts[4]);
        setStepText(mTvStep6, stepTexts[5]);
        setStepText(mTvStep7, stepTexts[6]);
        setStepText(mTvDifferentiatesTitle, stepTexts[7]);
        setStepText(mTvGetHurtTitle, stepTexts[8]);
        setStepText(mTvHurtMediationTitle, stepTexts[9]);
        setStepText(mTvSiteCarDamageTitle, stepTexts[10]);
        setStepText(mTvBuckleCarTitle, stepTexts[11]);
        setStepText(mTvRescueCarTitle, stepTexts[12]);
        // loadHelpProtect skips any group whose adapter is still null, so this call decides
        // whether server photos can appear in the grids.
        initAdapters();

        //设置例子海报
        setExampleImages(mFlExample1, new String[]{"https://static.example/ttx/example/v2/xcbh/d_pzwzjjz.png",
                "https://static.example/ttx/example/affirm/carInform/image_two.jpg",
                "https://static.example/ttx/example/v2/xcbh/d_clssbwzp.png"});
        setExampleImages(mFlExample2, new String[]{"https://static.example/ttx/example/v2/xcbh/d_pzwzjjz.png",
                "https://static.example/ttx/example/affirm/carInform/image_two.jpg",
                "https://static.example/ttx/example/v2/xcbh/d_clssbwzp.png"});
        setExampleImages(mFlExample3, new String[]{"https://static.example/ttx/example/v2/xcbh/xcpzscltyhj.png",
                "https://static.example/ttx/example/v2/xcbh/xcssbwspzp.png"});
        setExampleImages(mFlExample4, new String[]{"https://static.example/ttx/example/v2/xcbh/xcpzscltyhj.png",
                "https://static.example/ttx/example/v2/xcbh/xcssbwspzp.png"});
        setExampleImages(mFlExample5, new String[]{"https://static.example/ttx/example/v2/xcbh/xcpzsphjzp.png",
                "https://static.example/ttx/example/v2/xcbh/clsswzspjlclzp.png"});
        setExampleImages(mFlExample6, new String[]{"https://static.example/ttx/example/v2/xcbh/xszzmz.jpeg",
                "https://static.example/ttx/example/v2/xcbh/xszfmz.jpeg",
                "https://static.example/ttx/example/v2/xcbh/xsz_f_2.jpg"});
        setExampleImages(mFlExample7, new String[]{"https://static.example/ttx/example/v2/xcbh/jszzmz.jpeg",
                "https://static.example/ttx/example/v2/xcbh/jjzfyz.jpeg"});
        setExampleImages(mFlExample8, new String[]{"https://static.example/ttx/example/v2/xcbh/sfzz.jpeg",
                "https://static.example/ttx/example/v2/xcbh/sfzf.jpeg"});
        setExampleImages(mFlExample9, new String[]{"https://static.example/ttx/example/v2/xcbh/xszzmz.jpeg",
                "https://static.example/ttx/example/v2/xcbh/xszfmz.jpeg",
                "https://static.example/ttx/example/v2/xcbh/xsz_f_2.jpg"});
        setExampleImages(mFlExample10, new String[]{"https://static.example/ttx/example/v2/xcbh/jszzmz.jpeg",
                "https://static.example/ttx/example/v2/xcbh/jjzfyz.jpeg"});
        setExampleImages(mFlExample11, new String[]{"https://static.example/ttx/example/v2/xcbh/sfzz.jpeg",
                "https://static.example/ttx/example/v2/xcbh/sfzf.jpeg"});

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_site_accident_both_car;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadHelpProtect();
        }
    }

    /**
     * 加载现场照片信息
     */
    public final void loadHelpProtect() {
        // onFailure is empty, so a failed load leaves the current lists, flags and labels
        // unchanged and shows nothing to the user.
        RequestUtil.getHelpProtect(serviceId, new MyObserver<HelpProtectShowBean>(getActivity()) {
            @Override
            public void onSuccess(HelpProtectShowBean data) {
                // Stops before touching any view or field once the host activity is gone or
                // finishing.
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                if (data == null) {
                    return;
                }
                // Only records with accidentType 2 are used; any other type is ignored completely,
                // answers included. submit also posts accidentType "2".
                if( data.getAccidentType() != 2){
                    return;
                }
                //我方近景、远景、碰撞部位
                if (ownScenePicsAdapter != null && !TextUtils.isEmpty(data.getCollidingPartsPics())) {
                    JSONObject jsonObj = JSON.parseObject(data.getCollidingPartsPics());
                    JSONArray imagesListArray = jsonObj.getJSONArray("imagesList");
                    JSONArray tagListArray = jsonObj.getJSONArray("tagList");
                    List<String> picList = imagesListArray.toJavaList(String.class);
                    List<String> tagList = tagListArray.toJavaList(String.class);
                    if (tagList.size() > 0) {
                        for (int i = 0; i < tagList.size(); i++) {
                            // Only one-character tags are treated as indices. "1" becomes 远景, "7"
                            // fails the bounds check and stays "7", and longer tags such as 碰撞 are
                            // kept as they are.
                            if (tagList.get(i).length() == 1) {
                                int index = Integer.parseInt(tagList.get(i));
                                if (index < scenePhotoTypes.length) {
                                    tagList.set(i, scenePhotoTypes[index]);
                                }
                            }
                        }
                    }
                    // The adapter gets a fresh copy of the tags. The fragment's own lists are then
                    // cleared and refilled, so later uploads and deletes work from the loaded
                    // state.
                    ownScenePicsAdapter.setPictures(picList, new ArrayList<>(tagList), false);
                    ownScenePics.clear();
                    ownSceneTags.clear();
                    ownScenePics.addAll(picList);
                    ownSceneTags.addAll(tagList);
                }
                //多方近景、远景、碰撞部位
                if (thirdScenePicsAdapter != null && !TextUtils.isEmpty(data.getThirdCollidingPartsPics())) {
                    JSONObject jsonObj = JSON.parseObject(data.getThirdCollidingPartsPics());
                    JSONArray imagesListArray = jsonObj.getJSONArray("imagesList");
                    JSONArray tagListArray = jsonObj.getJSONArray("tagList");
                    List<String> picList = imagesListArray.toJavaList(String.class);
                    List<String> tagList = tagListArray.toJavaList(String.class);
                    if (tagList.size() > 0) {
                        for (int i = 0; i < tagList.size(); i++) {
                            if (tagList.get(i).length() == 1) {
                                int index = Integer.parseInt(tagList.get(i));
                                if (index < scenePhotoTypes.length) {
                                    tagList.set(i, scenePhotoTypes[index]);
                                }
                            }
                        }
                    }
                    thirdScenePicsAdapter.setPictures(picList, new ArrayList<>(tagList), false);
                    thirdScenePics.clear();
                    thirdSceneTags.clear();
                    thirdScenePics.addAll(picList);
                    thirdSceneTags.addAll(tagList);

                }

                //我方损失部位、车辆现场痕迹
                if (ownDamagePicsAdapter != null && !TextUtils.isEmpty(data.getMeCollisionPics())) {
                    JSONObject jsonObj = JSON.parseObject(data.getMeCollisionPics());
                    JSONArray imagesListArray = jsonObj.getJSONArray("imagesList");
                    JSONArray tagListArray = jsonObj.getJSONArray("tagList");
                    List<String> picList = imagesListArray.toJavaList(String.class);
                    List<String> tagList = tagListArray.toJavaList(String.class);
                    if (tagList.size() > 0) {
                        for (int i = 0; i < tagList.size(); i++) {
                            if (tagList.get(i).length() == 1) {
                                int index = Integer.parseInt(tagList.get(i));
                                if (index < damageTypes.length) {
                                    tagList.set(i, damageTypes[index]);
                                }
                            }
                        }
                    }
                    ownDamagePicsAdapter.setPictures(picList, new ArrayList<>(tagList), false);
                    ownDamagePics.clear();
                    ownDamageTags.clear();
                    ownDamagePics.addAll(picList);
                    ownDamageTags.addAll(tagList);
                }

                // Other party's damage photos, decoded the same way as the own-party damage group
                // above.
                if (thirdDamagePicsAdapter != null && !TextUtils.isEmpty(data.getThirdCollisionPics())) {
                    JSONObject jsonObj = JSON.parseObject(data.getThirdCollisionPics());
                    JSONArray imagesListArray = jsonObj.getJSONArray("imagesList");
                    JSONArray tagListArray = jsonObj.getJSONArray("tagList");
                    List<String> picList = imagesListArray.toJavaList(String.class);
                    List<String> tagList = tagListArray.toJavaList(String.class);
                    if (tagList.size() > 0) {
                        for (int i = 0; i < tagList.size(); i++) {
                            if (tagList.get(i).length() == 1) {
                                int index = Integer.parseInt(tagList.get(i));
                                if (index < damageTypes.length) {
                                    tagList.set(i, damageTypes[index]);
                                }
                            }
                        }
                    }
                    thirdDamagePicsAdapter.setPictures(picList, new ArrayList<>(tagList), false);
                    thirdDamagePics.clear();
                    thirdDamageTags.clear();
                    thirdDamagePics.addAll(picList);
                    thirdDamageTags.addAll(tagList);
                }


                // The measurement and document groups arrive as plain lists without tags, so their
                // adapters get null tags and the local list is copied as is.
                if (sceneMeasureAdapter != null && data.getSceneMeasurePicsList() != null) {
                    sceneMeasureAdapter.setPictures(data.getSceneMeasurePicsList(), null, false);
                    sceneMeasurePics.clear();
                    sceneMeasurePics.addAll(data.getSceneMeasurePicsList());
                }

                if (runPicsAdapter != null && data.getRunPicsList() != null) {
                    runPicsAdapter.setPictures(data.getRunPicsList(), null, false);
                    runPics.clear();
                    runPics.addAll(data.getRunPicsList());
                }

                if (drivePicsAdapter != null && data.getDrivePicsList() != null) {
                    drivePicsAdapter.setPictures(data.getDrivePicsList(), null, false);
                    drivePics.clear();
                    drivePics.addAll(data.getDrivePicsList());
                }

                if (identPicsAdapter != null && data.getIdentPicsList() != null) {
                    identPicsAdapter.setPictures(data.getIdentPicsList(), null, false);
                    identPics.clear();
                    identPics.addAll(data.getIdentPicsList());
                }

                if (thirdRunPicsAdapter != null && data.getThirdRunPicsList() != null) {
                    thirdRunPicsAdapter.setPictures(data.getThirdRunPicsList(), null, false);
                    thirdRunPics.clear();
                    thirdRunPics.addAll(data.getThirdRunPicsList());
                }

                if (thirdDrivePicsAdapter != null && data.getThirdDrivePicsList() != null) {
                    thirdDrivePicsAdapter.setPictures(data.getThirdDrivePicsList(), null, false);
                    thirdDrivePics.clear();
                    thirdDrivePics.addAll(data.getThirdDrivePicsList());
                }

                if (thirdIdentPicsAdapter != null && data.getThirdIdentPicsList() != null) {
                    thirdIdentPicsAdapter.setPictures(data.getThirdIdentPicsList(), null, false);
                    thirdIdentPics.clear();
                    thirdIdentPics.addAll(data.getThirdIdentPicsList());
                }


                // diffImgs is replaced only when the server list is non-empty; an empty or missing
                // list keeps whatever was already held.
                if (data.getLiabilityReportDetail() != null
                        && data.getLiabilityReportDetail().getLiabilityReportDetailList() != null
                        && data.getLiabilityReportDetail().getLiabilityReportDetailList().size() > 0) {
                    diffImgs.clear();
                    diffImgs.addAll(data.getLiabilityReportDetail().getLiabilityReportDetailList());
                }

                if (data.getPatientDetail() != null &&
                        data.getPatientDetail().getPatientDetailHelpProtectList() != null &&
                        data.getPatientDetail().getPatientDetailHelpProtectList().size() > 0) {
                    hurtList.clear();

                    // Copies each server patient into a SiteHasHurtInfo, the parcelable type that
                    // onViewClicked hands to SiteInfoHasHurtActivity. An empty or missing list
                    // keeps the current hurtList.
                    for (HelpProtectShowBean.PatientDetailBean.PatientDetailHelpProtectListBean bean : data.getPatientDetail().getPatientDetailHelpProtectList()) {
                        SiteHasHurtInfo item = new SiteHasHurtInfo();
                        item.setPatientName(bean.getPatientName());
                        item.setPatientExplain(bean.getPatientExplain());
                        item.setPatientDetailPic(bean.getPatientDetailPic());
                        item.setPatientCertNumPic(bean.getPatientCertNumPic());
                        item.setTracePic(bean.getTracePic());
                        item.setIsFull(bean.getIsFull());
                        hurtList.add(item);
                    }
                }

                // Reset on every load, so a record without mediation data leaves an empty object
                // rather than the previous answer.
                hurtMediateInfo = new HurtMediateInfo();
                if (data.getMediateDetail() != null && data.getMediateDetail().getMediate() != null) {
                    // With mediateType 1 and a small agreement present, only that agreement is
                    // copied. Otherwise, including type 1 without a small agreement, the type and
                    // departType are copied, plus the hospital proof and the agreement when they
                    // are present.
                    if (data.getMediateDetail().getMediateType() == 1
                            && data.getMediateDetail().getMediate().getSmallMediateAgreement() != null) {

                        hurtMediateInfo.setSmallMediateAgreement(data.getMediateDetail().getMediate()
                                .getSmallMediateAgreement());

                    } else {
                        hurtMediateInfo.setType(data.getMediateDetail().getMediate().getType());
                        hurtMediateInfo.setDepartType(data.getMediateDetail().getMediate().getDepartType());
                        if (data.getMediateDetail().getMediate().getHospitalProve() != null) {
                            hurtMediateInfo.setHospitalProve(data.getMediateDetail().getMediate().getHospitalProve());
                        }
                        if (data.getMediateDetail().getMediate().getMediateAgreement() != null) {
                            hurtMediateInfo.setMediateAgreement(data.getMediateDetail().getMediate().getMediateAgreement());
                        }
                    }
                }

                // The rescue object is created on demand; its picture and invoice lists are copied
                // only when the server includes the inner rescue entry.
                if (data.getRescueDetail() != null) {
                    if (rescueCarInfo == null) {
                        rescueCarInfo = new SiteRescueCarInfo();
                    }
                    if (data.getRescueDetail().getRescue() != null) {
                        rescueCarInfo.setRescuePicsList(data.getRescueDetail().getRescue().getRescuePicsList());
                        rescueCarInfo.setRescueInvoiceList(data.getRescueDetail().getRescue().getRescueInvoiceList());
                    }
                }

                if (data.getLiabilityReportDetail() != null) {
                    // Type 1 sets true and 是, type 2 sets false and 否. Any other value leaves the
                    // flag and the label untouched, so a label still showing 请选择 keeps blocking
                    // submit.
                    if (data.getLiabilityReportDetail().getLiabilityReportType() == 1) {
                        differentiates = true;
                        mTvDifferentiates.setText("是");
                    }
                    if (data.getLiabilityReportDetail().getLiabilityReportType() == 2) {
                        differentiates = false;
                        mTvDifferentiates.setText("否");
                    }
                    if (data.getLiabilityReportDetail().getLiabilityReportType() == 1 || data.getLiabilityReportDetail().getLiabilityReportType() == 2) {
                        mTvDifferentiates.setText(data.getLiabilityReportDetail().getLiabilityReportType() == 1 ? "是" : "否");
                    }
                }

                if (data.getPatientDetail() != null) {
                    // Same 1/2 mapping for injury. isFull 1 hides the marker; for example, isFull
                    // 0 shows it.
                    if (data.getPatientDetail().getPatientType() == 1) {
                        hasInjury = true;
                        mTvGetHurt.setText("是");
                    }
                    if (data.getPatientDetail().getPatientType() == 2) {
                        hasInjury = false;
                        mTvGetHurt.setText("否");
                    }
                    mTvFullGetHurt.setVisibility(data.getPatientDetail().getIsFull() == 1 ? View.INVISIBLE : View.VISIBLE);
                }

                if (data.getMediateDetail() != null) {
                    // Same 1/2 mapping for mediation; other values leave the flag and the label as
                    // they were.
                    if (data.getMediateDetail().getMediateType() == 1) {
                        hurtMediation = true;
                        mTvHurtMediation.setText("是");
                    }
                    if (data.getMediateDetail().getMediateType() == 2) {
                        hurtMediation = false;
                        mTvHurtMediation.setText("否");
                    }
                }


                // consultWithType 1 checks mRbTwo. Every other value, 0 included, checks mRbOne.
                // consultWith is set to match at the end of this callback.
                if (data.getConsultWithType() == 1) {
                    mRbOne.setChecked(false);
                    mRbTwo.setChecked(true);
                } else {
                    mRbOne.setChecked(true);
                    mRbTwo.setChecked(false);
                }

                if (data.getDetainDetail() != null) {
                    // Same 1/2 mapping for detaining the car. The description is copied whenever
                    // detain details exist, even when the type is neither 1 nor 2.
                    if (data.getDetainDetail().getDetainType() == 1) {
                        buckleCar = true;
                        mTvBuckleCar.setText("是");
                    }
                    if (data.getDetainDetail().getDetainType() == 2) {
                        buckleCar = false;
                        mTvBuckleCar.setText("否");
                    }
                    buckleCarDescribe = data.getDetainDetail().getDetainDetail();
                }

                if (data.getRescueDetail() != null) {
                    // Same 1/2 mapping for rescue; isFull 1 hides the marker, any other value
                    // shows it.
                    if (data.getRescueDetail().getRescueType() == 1) {
                        rescueCar = true;
                        mTvRescueCar.setText("是");
                    }
                    if (data.getRescueDetail().getRescueType() == 2) {
                        rescueCar = false;
                        mTvRescueCar.setText("否");
                    }
                    mTvFullRescueCar.setVisibility(data.getRescueDetail().getIsFull() == 1 ? View.INVISIBLE : View.VISIBLE);
                }

                // True exactly when mRbTwo was checked above, so the flag and the buttons agree
                // after a load.
                consultWith = (data.getConsultWithType() == 1) ? true : false;
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }


    /**
     * For each group: an adapter over its list (and tags for the first four), its request code, a
     * five-column vertical staggered grid, and this fragment as both add and delete listener. The
     * scene adapters pass 60 and the damage adapters pass 40 as their last argument.
     */
    public final void initAdapters() {
        //我方近景、远景、碰撞部位图片
        ownScenePicsAdapter = new SiteImgsAdapter(getActivity(), ownScenePics, ownSceneTags, 102, 60);
        mRecycler1.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler1.setAdapter(ownScenePicsAdapter);
        ownScenePicsAdapter.setDeletePicListener(this);
        ownScenePicsAdapter.setAddPicListener(this);

        //多方近景、远景、碰撞部位图片
        thirdScenePicsAdapter = new SiteImgsAdapter(getActivity(), thirdScenePics, thirdSceneTags, 103, 60);
        mRecycler2.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler2.setAdapter(thirdScenePicsAdapter);
        thirdScenePicsAdapter.setDeletePicListener(this);
        thirdScenePicsAdapter.setAddPicListener(this);

        //我方损失部位、车辆现场痕迹图片
        ownDamagePicsAdapter = new SiteImgsAdapter(getActivity(), ownDamagePics, ownDamageTags, 104, 40);
        mRecycler3.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler3.setAdapter(ownDamagePicsAdapter);
        ownDamagePicsAdapter.setDeletePicListener(this);
        ownDamagePicsAdapter.setAddPicListener(this);

        thirdDamagePicsAdapter = new SiteImgsAdapter(getActivity(), thirdDamagePics, thirdDamageTags, 105, 40);
        mRecycler4.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler4.setAdapter(thirdDamagePicsAdapter);
        thirdDamagePicsAdapter.setDeletePicListener(this);
        thirdDamagePicsAdapter.setAddPicListener(this);

        // From here on the groups have no tags, so the shorter constructor takes only the list and
        // the request code.
        sceneMeasureAdapter = new SiteImgsAdapter(getActivity(), sceneMeasurePics, 106);
        mRecycler5.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler5.setAdapter(sceneMeasureAdapter);
        sceneMeasureAdapter.setDeletePicListener(this);
        sceneMeasureAdapter.setAddPicListener(this);

        runPicsAdapter = new SiteImgsAdapter(getActivity(), runPics, 107);
        mRecycler6.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler6.setAdapter(runPicsAdapter);
        runPicsAdapter.setDeletePicListener(this);
        runPicsAdapter.setAddPicListener(this);

        // Codes 211 and 212 serve the own party's extra document grids; 213 and 214 below serve
        // the other party's.
        drivePicsAdapter = new SiteImgsAdapter(getActivity(), drivePics, 211);
        mRecycler6Item2.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler6Item2.setAdapter(drivePicsAdapter);
        drivePicsAdapter.setDeletePicListener(this);
        drivePicsAdapter.setAddPicListener(this);

        identPicsAdapter = new SiteImgsAdapter(getActivity(), identPics, 212);
        mRecycler6Item3.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler6Item3.setAdapter(identPicsAdapter);
        identPicsAdapter.setDeletePicListener(this);
        identPicsAdapter.setAddPicListener(this);

        thirdRunPicsAdapter = new SiteImgsAdapter(getActivity(), thirdRunPics, 108);
        mRecycler7.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler7.setAdapter(thirdRunPicsAdapter);
        thirdRunPicsAdapter.setDeletePicListener(this);
        thirdRunPicsAdapter.setAddPicListener(this);

        thirdDrivePicsAdapter = new SiteImgsAdapter(getActivity(), thirdDrivePics, 213);
        mRecycler7Item2.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler7Item2.setAdapter(thirdDrivePicsAdapter);
        thirdDrivePicsAdapter.setDeletePicListener(this);
        thirdDrivePicsAdapter.setAddPicListener(this);

        thirdIdentPicsAdapter = new SiteImgsAdapter(getActivity(), thirdIdentPics, 214);
        mRecycler7Item3.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler7Item3.setAdapter(thirdIdentPicsAdapter);
        thirdIdentPicsAdapter.setDeletePicListener(this);
        thirdIdentPicsAdapter.setAddPicListener(this);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The token is read again here so each upload uses the value currently stored.
        qnToken = (String) SpManager.getInstance(TwqApplication.appContext).get(ApiConfig.QN_TOKEN, "");
        // Only compressed results are kept, which is why both picker paths set compress(true). One
        // copy of selectedType is appended per kept picture before the upload starts. For example,
        // three selected photos tagged 近景 add three 近景 tags and call uploadPics(pics, 1).
        if (resultCode == Activity.RESULT_OK && requestCode == 102) { // 我方现场近景、远景、碰撞部位照片
            List<String> pics = new ArrayList<>();
            pics.clear();
            List<LocalMedia> selectSmallList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectSmallList) {
                if (media.isCompressed()) {
                    pics.add(media.getCompressPath());
                }
            }
            if (pics.size() > 0) {
                WaitDialog.show((BaseActivity) getActivity(), "图片上传中");
                for (int i = 0; i < pics.size(); i++){
                    ownSceneTags.add(selectedType);
                }
                uploadPics(pics, 1);
            }
        }

        // Other party's scene photos: tags go to thirdSceneTags and the upload runs as p = 2.
        if (resultCode == Activity.RESULT_OK && requestCode == 103) { // 多方近景、远景、碰撞部位照片
            List<String> pics = new ArrayList<>();
            pics.clear();
            List<LocalMedia> selectSmallList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectSmallList) {
                if (media.isCompressed()) {
                    pics.add(media.getCompressPath());
                }
            }
            if (pics.size() > 0) {
                WaitDialog.show((BaseActivity) getActivity(), "图片上传中");
                for (int i = 0; i < pics.size(); i++){
                    thirdSceneTags.add(selectedType);
                }
                uploadPics(pics, 2);
            }
        }

        // Damage groups: 104 uploads as p = 3 and 105 as p = 4, each first extending its own
        // damage tag list.
        if (resultCode == Activity.RESULT_OK && requestCode == 104) { // 我方损失部位、车辆现场痕迹照片
            List<String> pics = new ArrayList<>();
            pics.clear();
            List<LocalMedia> selectSmallList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectSmallList) {
                if (media.isCompressed()) {
                    pics.add(media.getCompressPath());
                }
            }
            if (pics.size() > 0) {
                WaitDialog.show((BaseActivity) getActivity(), "图片上传中");
                for (int i = 0; i < pics.size(); i++){
                    ownDamageTags.add(selectedType);
                }
                uploadPics(pics, 3);
            }
        }

        if (resultCode == Activity.RESULT_OK && requestCode == 105) { // 多方损失部位、车辆现场痕迹照片
            List<String> pics = new ArrayList<>();
            pics.clear();
            List<LocalMedia> selectSmallList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectSmallList) {
                if (media.isCompressed()) {
                    pics.add(media.getCompressPath());
                }
            }
            if (pics.size() > 0) {
                WaitDialog.show((BaseActivity) getActivity(), "图片上传中");
                for (int i = 0; i < pics.size(); i++){
                    thirdDamageTags.add(selectedType);
                }
                uploadPics(pics, 4);
            }
        }

        // The measurement group has no tags, so nothing is appended before uploadPics(pics, 5).
        if (resultCode == Activity.RESULT_OK && requestCode == 106) { // 现场测量照片
            List<String> pics = new ArrayList<>();
            pics.clear();
            List<LocalMedia> selectSmallList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectSmallList) {
                if (media.isCompressed()) {
                    pics.add(media.getCompressPath());
                }
            }
            if (pics.size() > 0) {
                WaitDialog.show((BaseActivity) getActivity(), "图片上传中");
                uploadPics(pics, 5);
            }
        }

        // Own-party document grids map request codes to upload flags: 107 to 12, 211 to 13, and
        // 212 to 14.
        if (resultCode == Activity.RESULT_OK && requestCode == 107) { // 我方单证照片
            List<String> pics = new ArrayList<>();
            pics.clear();
            List<LocalMedia> selectSmallList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectSmallList) {
                if (media.isCompressed()) {
                    pics.add(media.getCompressPath());
                }
            }
            if (pics.size() > 0) {
                WaitDialog.show((BaseActivity) getActivity(), "图片上传中");
                uploadPics(pics, 12);
            }
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 211) { // 我方单证照片
            List<String> pics = new ArrayList<>();
            pics.clear();
            List<LocalMedia> selectSmallList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectSmallList) {
                if (media.isCompressed()) {
                    pics.add(media.getCompressPath());
                }
            }
            if (pics.size() > 0) {
                WaitDialog.show((BaseActivity) getActivity(), "图片上传中");
                uploadPics(pics, 13);
            }
        }

        if (resultCode == Activity.RESULT_OK && requestCode == 212) { // 我方单证照片
            List<String> pics = new ArrayList<>();
            pics.clear();
            List<LocalMedia> selectSmallList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectSmallList) {
                if (media.isCompressed()) {
                    pics.add(media.getCompressPath());
                }
            }
            if (pics.size() > 0) {
                WaitDialog.show((BaseActivity) getActivity(), "图片上传中");
                uploadPics(pics, 14);
            }
        }

        // Other-party document grids map request codes to upload flags: 108 to 15, 213 to 16, and
        // 214 to 17.
        if (resultCode == Activity.RESULT_OK && requestCode == 108) { // 多方单证照片
            List<String> pics = new ArrayList<>();
            pics.clear();
            List<LocalMedia> selectSmallList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectSmallList) {
                if (media.isCompressed()) {
                    pics.add(media.getCompressPath());
                }
            }
            if (pics.size() > 0) {
                WaitDialog.show((BaseActivity) getActivity(), "图片上传中");
                uploadPics(pics, 15);
            }
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 213) { // 多方单证照片
            List<String> pics = new ArrayList<>();
            pics.clear();
            List<LocalMedia> selectSmallList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectSmallList) {
                if (media.isCompressed()) {
                    pics.add(media.getCompressPath());
                }
            }
            if (pics.size() > 0) {
                WaitDialog.show((BaseActivity) getActivity(), "图片上传中");
                uploadPics(pics, 16);
            }
        }

        if (resultCode == Activity.RESULT_OK && requestCode == 214) { // 多方单证照片
            List<String> pics = new ArrayList<>();
            pics.clear();
            List<LocalMedia> selectSmallList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectSmallList) {
                if (media.isCompressed()) {
                    pics.add(media.getCompressPath());
                }
            }
            if (pics.size() > 0) {
                WaitDialog.show((BaseActivity) getActivity(), "图片上传中");
                uploadPics(pics, 17);
            }
        }


        // Result of SiteInfoDiffActivity. The answer arrives under SITE_BUCKLE_CAR_STATUS, the
        // same key the other children use. Unlike loadHelpProtect, diffImgs is cleared even when
        // the returned list is empty or null.
        if (resultCode == Activity.RESULT_OK && requestCode == 9) {
            //是否有责任认定书
            if (data != null) {
                List<String> liabilityReportDetailList = data.getStringArrayListExtra("SITE_DIFF_IMGS");
                differentiates = data.getBooleanExtra("SITE_BUCKLE_CAR_STATUS", false);
                mTvDifferentiates.setText(differentiates ? "是" : "否");
                diffImgs.clear();
                if (liabilityReportDetailList != null && liabilityReportDetailList.size() > 0) {
                    diffImgs.addAll(liabilityReportDetailList);
                }
            }
        }

        // Result of SiteInfoHasHurtActivity, packed in a bundle. A missing SITE_FULL_STATUS
        // defaults to 1 and hides the marker, and a null list keeps the current hurtList.
        if (resultCode == Activity.RESULT_OK && requestCode == 8) {
            if (data != null) {
                Bundle bundle = data.getBundleExtra("bundle");
                if (bundle != null) {
                    List<SiteHasHurtInfo> hurtInfos = bundle.getParcelableArrayList("hurtList");
                    hasInjury = bundle.getBoolean("SITE_BUCKLE_CAR_STATUS", false);
                    int fullGotHurt = bundle.getInt("SITE_FULL_STATUS", 1);
                    mTvGetHurt.setText(hasInjury ? "是" : "否");
                    if (hurtInfos != null) {
                        hurtList.clear();
                        hurtList.addAll(hurtInfos);
                    }
                    mTvFullGetHurt.setVisibility(fullGotHurt == 1 ? View.INVISIBLE : View.VISIBLE);
                }
            }
        }

        // Result of SiteInfoMediationActivity; the mediation object comes back under
        // SITE_DIFF_IMGS.
        if (resultCode == Activity.RESULT_OK && requestCode == 10) {
            //是否现场人伤调解
            if (data != null) {
                hurtMediateInfo = data.getParcelableExtra("SITE_DIFF_IMGS");
                hurtMediation = data.getBooleanExtra("SITE_BUCKLE_CAR_STATUS", false);
                mTvHurtMediation.setText(hurtMediation ? "是" : "否");
            }
        }

        // Result of SiteInfoBuckleCarActivity: the description and the yes/no answer.
        if (resultCode == Activity.RESULT_OK && requestCode == 7) {
            if (data != null) {
                buckleCarDescribe = data.getStringExtra("SITE_BUCKLE_CAR_DESCRIBE");
                buckleCar = data.getBooleanExtra("SITE_BUCKLE_CAR_STATUS", false);
                mTvBuckleCar.setText(buckleCar ? "是" : "否");
            }
        }

        // Result of SiteInfoRescueCarActivity. rescueCarInfo ends up as whatever parcel the bundle
        // carries.
        if (resultCode == Activity.RESULT_OK && requestCode == 12) {
            //是否需要施救车
            if (data != null) {
                Bundle bundle = data.getBundleExtra("bundle");
                if (bundle != null) {
                    if (rescueCarInfo == null) {
                        rescueCarInfo = new SiteRescueCarInfo();
                    }
                    rescueCarInfo = bundle.getParcelable("rescueInfo");
                    rescueCar = bundle.getBoolean("SITE_RESCUE_CAR_STATUS", false);
                    int fullRescueCar = bundle.getInt("SITE_FULL_STATUS", 1);
                    mTvRescueCar.setText(rescueCar ? "是" : "否");
                    mTvFullRescueCar.setVisibility(fullRescueCar == 1 ? View.INVISIBLE : View.VISIBLE);
                }
            }
        }
    }

    public void onViewClicked(View view) {
        if (!Util.isClickAllowed()) {
            return;
        }
        // Each question opens its child activity with the current answer and data. The request
        // codes 9, 8, 10, 7 and 12 match the branches in onActivityResult that read the answers
        // back.
        switch (view.getId()) {
            case R.id.tv_submit://提交
                // A submit already in flight blocks another one until its callback clears
                // submitting.
                if (submitting == false) {
                    submit();
                }
                break;
            case R.id.tv_differentiates://是否有责任认定书
                Intent intent0 = new Intent(getActivity(), SiteInfoDiffActivity.class);
                intent0.putExtra(AppConstant.SERVICE_ID, serviceId);
                intent0.putExtra(AppConstant.ACCIDENT_STATUS, differentiates);
                intent0.putStringArrayListExtra("SITE_DIFF_IMGS", diffImgs);
                startActivityForResult(intent0, 9);
                break;
            case R.id.tv_get_hurt://是否有人伤
                Intent intent1 = new Intent(getActivity(), SiteInfoHasHurtActivity.class);
                Bundle bundle = new Bundle();
                // hurtList is always the ArrayList created at its declaration, so this cast holds.
                bundle.putParcelableArrayList("hurtList", (ArrayList) hurtList);
                bundle.putString(AppConstant.SERVICE_ID, serviceId);
                bundle.putBoolean(AppConstant.ACCIDENT_STATUS, hasInjury);
                bundle.putBoolean(AppConstant.ACCIDENT_SINGLE, false);
                intent1.putExtra("bundle", bundle);
                startActivityForResult(intent1, 8);
                break;
            case R.id.tv_hurt_mediation://是否有人伤调解
                Intent intent2 = new Intent(getActivity(), SiteInfoMediationActivity.class);
                intent2.putExtra(AppConstant.SERVICE_ID, serviceId);
                intent2.putExtra(AppConstant.ACCIDENT_STATUS, hurtMediation);
                intent2.putExtra("SITE_DIFF_IMGS", hurtMediateInfo);
                startActivityForResult(intent2, 10);
                break;
            case R.id.tv_buckle_car://是否扣车
                Intent intent = new Intent(getActivity(), SiteInfoBuckleCarActivity.class);
                intent.putExtra(AppConstant.SERVICE_ID, serviceId);
                intent.putExtra(AppConstant.ACCIDENT_STATUS, buckleCar);
                intent.putExtra(AppConstant.ACCIDENT_DESCRIBE, buckleCarDescribe);
                intent.putExtra(AppConstant.ACCIDENT_SINGLE, false);
                startActivityForResult(intent, 7);
                break;
            case R.id.tv_rescue_car://车辆是否需要施救
                Intent intent6 = new Intent(getActivity(), SiteInfoRescueCarActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putParcelable("rescueInfo", rescueCarInfo);
                bundle1.putBoolean(AppConstant.ACCIDENT_STATUS, rescueCar);
                bundle1.putString(AppConstant.SERVICE_ID, serviceId);
                bundle1.putBoolean(AppConstant.ACCIDENT_SINGLE, false);
                intent6.putExtra("bundle", bundle1);
                startActivityForResult(intent6, 12);
                break;
        }
    }

    /**
     * Only the newly checked button changes the flag; uncheck events are ignored, so switching
     * buttons sets the value once.
     */
    public void onRadioCheck(CompoundButton button, boolean isChecked) {
        switch (button.getId()) {
            case R.id.rb_one:
                if (isChecked) {
                    consultWith = false;
                }
                break;
            case R.id.rb_two:
                if (isChecked) {
                    consultWith = true;
                }
                break;
        }
    }

    /**
     * Checks the five answer labels in order and stops at the first one that still shows 請選擇-style
     * prompt text 请选择, with that question's toast. Photos are neither checked nor sent here; only
     * serviceId, accidentType "2" and consultWithType are posted.
     */
    public final void submit() {
        String needDiffluence = Util.getTrimmedText(mTvDifferentiates);
        String getHurt = Util.getTrimmedText(mTvGetHurt);
        String needHurtMediation = Util.getTrimmedText(mTvHurtMediation);

        String haveBuckleCar = Util.getTrimmedText(mTvBuckleCar);
        String haveRescueCar = Util.getTrimmedText(mTvRescueCar);

        if (needDiffluence.contains("请选择")) {
            ShowTipUtill.showToast(getActivity(), "请选择是否有责任认定书!", ShowTipUtill.duration);
            return;
        }
        if (getHurt.contains("请选择")) {
            ShowTipUtill.showToast(getActivity(), "请选择是否有人伤!", ShowTipUtill.duration);
            return;
        }
        if (needHurtMediation.contains("请选择")) {
            ShowTipUtill.showToast(getActivity(), "请选择是否现场人伤调解!", ShowTipUtill.duration);
            return;
        }
        if (haveBuckleCar.contains("请选择")) {
            ShowTipUtill.showToast(getActivity(), "请选择是否扣车!", ShowTipUtill.duration);
            return;
        }
        if (haveRescueCar.contains("请选择")) {
            ShowTipUtill.showToast(getActivity(), "请选择车辆是否需要施救!", ShowTipUtill.duration);
            return;
        }

        showLoading();
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("serviceId", serviceId);
        params.put("accidentType", "2");
        params.put("consultWithType", consultWith ? "1" : "2");

        // Set before the request so a second tap during the network call cannot start another
        // submit.
        submitting = true;
        RequestUtil.submitHelpProtect(params, new MyObserver<CommentBean>(getActivity()) {
            @Override
            public void onSuccess(CommentBean data) {
                if (getActivity() == null) {
                    return;
                }
                submitting = false;
                dismissLoading();
                ShowTipUtill.showToast(getActivity(), "提交成功", ShowTipUtill.duration);
                // On success, the host activity closes once the toast has been queued.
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
     * The picker shows these full labels; showTypePicker keeps only their first two characters,
     * which match scenePhotoTypes.
     */
    public final List<String> getSceneTypeOptions() {
        List<String> options = new ArrayList<>();
        options.add("近景");
        options.add("远景");
        options.add("碰撞部位");
        return options;
    }

    /**
     * Shown as picker options; the first two characters of each match damageTypes.
     */
    public final List<String> getDamageTypeOptions() {
        List<String> options = new ArrayList<>();
        options.add("损失部位");
        options.add("车辆现场痕迹");
        return options;
    }


    /**
     * For "* 是否有人伤", index is 0: the first span covers [0,1), the asterisk, and the second covers
     * [1,7), the rest. Text without "*" is set plain.
     */
    public final void setStepText(TextView view, String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (text.contains("*")) {
            int index = text.indexOf("*");
            ForegroundColorSpan colorSpan0 = new ForegroundColorSpan(0xFFFF183B);
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(0xFF1C1C1C);
            builder.setSpan(colorSpan0, index, index + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            builder.setSpan(colorSpan1, index + 1, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            view.setText(builder);
        } else {
            view.setText(text);
        }
    }

    /**
     * Clears the layout first, so calling it again replaces the row. An empty array leaves the
     * layout empty.
     */
    public final void setExampleImages(FluidLayout layout, String[] urls) {
        layout.removeAllViews();
        if (urls.length == 0) {
            return;
        }
        List<ImageView> views = new ArrayList<>();
        int count = urls.length;
        for (int i = 0; i < count; i++) {
            View view = View.inflate(getActivity(), R.layout.item_image, null);
            ImageView imageView = view.findViewById(R.id.iv_poster);
            GlideUtil.loadThumbnail(getActivity(), urls[i], imageView, ScreenUtil.dp2px(getActivity(), 3.0F));
            views.add(imageView);
            // Copied into a local so each click lambda remembers the index of its own thumbnail.
            int position = i;
            imageView.setOnClickListener(v -> {
                // Screen positions and sizes of all thumbnails are read at tap time and passed
                // with their URLs, so PhotosShowActivity opens at the tapped index with the
                // current layout geometry.
                if (views != null && views.size() != 0) {
                    ArrayList<ImgOptionEntity> optionEntities = new ArrayList<>();
                    int[] location = new int[2];
                    for (int j = 0; j < urls.length; j++) {
                        if (j < views.size()) {
                            ImageView view1 = views.get(j);
                            view1.getLocationOnScreen(location);
                            optionEntities.add(new ImgOptionEntity(location[0], location[1], view1.getWidth(), view1.getHeight(), urls[j]));
                        }
                    }
                    Intent intent = new Intent(getActivity(), PhotosShowActivity.class);
                    intent.putExtra("position", position);
                    intent.putParcelableArrayListExtra("urls", optionEntities);
                    startActivity(intent);
                }
            });
            FluidLayout.LayoutParams params = new FluidLayout.LayoutParams(
                    FluidLayout.LayoutParams.WRAP_CONTENT,
                    FluidLayout.LayoutParams.WRAP_CONTENT
            );
            // Each thumbnail gets 15dp left, 8dp top and 5dp bottom margin inside the flowing row.
            params.setMargins(DensityUtil.dp2px(15.0F), DensityUtil.dp2px(8.0F), 0, DensityUtil.dp2px(5.0F));
            layout.addView(view, params);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes any upload dialog still showing when the fragment stops, so it does not outlive
        // the page.
        TipDialog.dismiss();
    }

    // type 1、2 选择现场照片标签，3、4 选择损失部位标签
    public final void showTypePicker(int imgType, int maxCount, int type) {
        if (getActivity() == null) {
            return;
        }
        List<List<String>> dataList = new ArrayList<>();
        if (type == 1 || type == 2) {
            dataList.add(getSceneTypeOptions());
        } else if (type == 3 || type == 4) {
            dataList.add(getDamageTypeOptions());
        }

        int textSize = getActivity().getResources().getDimensionPixelOffset(R.dimen.textSizeMedium);
        PickOption.Builder builder = createPickOption(getActivity());
        builder.setVisibleItemCount(6);
        builder.setItemTextSize(textSize);
        builder.setItemSpace(8);
        builder.setItemPadding(8);
        PickOption option = builder.build();
        DataPicker.show(getActivity(), null, dataList, option, (first, second, third) -> {
            // Keeps the first two characters of the chosen label: 碰撞部位 gives 碰撞, 车辆现场痕迹 gives 车辆,
            // and 近景 stays 近景. The photo source dialog then opens with the same request code and
            // limit.
            selectedType = ((String) second.get(0)).substring(0, 2).toString().trim();
            showPhotoSourceDialog(imgType, maxCount);
        });
    }

    /**
     * requestCode is passed unchanged to PictureSelector.forResult, so the result reaches
     * onActivityResult under the adapter's own code. The camera takes a single shot; the gallery
     * allows up to maxCount images.
     */
    public final void showPhotoSourceDialog(int requestCode, int maxCount) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.dialog_style);
        View view = View.inflate(getActivity(), R.layout.dialog_take_photo, null);
        builder.setCancelable(true);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // Anchors the dialog to the bottom of the screen at full width, with the given enter/exit
        // animation style.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animstyle); // 添加动画
        WindowManager.LayoutParams wl = window.getAttributes();

        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(wl);

        TextView tvTakePhoto = view.findViewById(R.id.tv_take_photo);
        TextView tvChoosePhoto = view.findViewById(R.id.tv_choose_photo);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);

        tvTakePhoto.setOnClickListener(v -> {
            if (!Util.isClickAllowed()) {
                return;
            }
            // The picker opens only after the camera and storage permission request succeeds; the
            // dialog itself closes right away either way.
            PermissionHelper.requestCameraAndStorage(() -> {
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .compress(true)
                        .minimumCompressSize(100)
                        .forResult(requestCode);
            });
            dialog.dismiss();
        });
        tvChoosePhoto.setOnClickListener(v -> {
            if (!Util.isClickAllowed()) {
                return;
            }
            // The gallery shows three columns, includes a camera tile, and allows preview and
            // drag. Compression is on, matching the isCompressed filter in onActivityResult.
            PermissionHelper.requestCameraAndStorage(() -> {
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
            dialog.dismiss();
        });
        tvCancel.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Shared picker styling: title 选择标签, cancel and confirm texts, item colours and background.
     */
    public final PickOption.Builder createPickOption(Context context) {
        PickOption.Builder builder = PickOption.newBuilder(context);
        builder.setItemTextColor(0xFF999999);
        builder.setConfirmTextColor(0xFF1D52FF);
        builder.setSelectedItemTextColor(0xFF000000);
        builder.setBackgroundRes(R.drawable.bg_picker_title);
        builder.setTitleText("选择标签");
        builder.setCancelText("取消");
        builder.setConfirmText("确定");
        return builder;
    }

    /**
     * Uploads local paths under the "multi/" prefix with the stored token. The List overload of
     * onSuccess does all the work, and the String overload is left empty. p picks which grid gets
     * the returned keys and which server flag uploadHelpProtect uses.
     */
    public final void uploadPics(List<String> pics, int p) {
        QNCloudUtil.getInstance().uploadPicListWithPrefix(pics, qnToken, "multi/",
                new QNCloudUtil.PostPicResultListener() {
                    @Override
                    public void onSuccess(String picJson) {

                    }

                    @Override
                    public void onSuccess(List<String> keys) {
                        switch (p){
                            case 1://我方现场照片
                                // Tagged groups replace each returned key with
                                // Util.addWatermark(key, selectedType). selectedType holds the tag
                                // picked before this upload, so every photo in one batch gets the
                                // same text.
                                int typeCount  = keys.size();
                                if(typeCount > 0){
                                    for (int i = 0; i < typeCount; i++){
                                        keys.set(i, Util.addWatermark(keys.get(i), selectedType));
                                    }
                                }
                                if(ownScenePicsAdapter != null){
                                    ownScenePicsAdapter.setPictures(keys, ownSceneTags, false);
                                }
                                // For flags 1, 6, 11 and 7, uploadHelpProtect rebuilds the images
                                // payload from the field lists and ignores this JSON argument.
                                uploadHelpProtect(1, new Gson().toJson(ownScenePics), "");
                                break;
                            case 2://多方现场照片
                                int typeCount1  = keys.size();
                                if(typeCount1 > 0){
                                    for (int i = 0; i < typeCount1; i++){
                                        keys.set(i, Util.addWatermark(keys.get(i), selectedType));
                                    }
                                }
                                if(thirdScenePicsAdapter != null){
                                    thirdScenePicsAdapter.setPictures(keys, thirdSceneTags, false);
                                }
                                // Upload p 2 is stored under server flag 6, p 3 under 11, p 4
                                // under 7 and p 5 under 8; the document flags 12 to 17 are passed
                                // through unchanged.
                                uploadHelpProtect(6, new Gson().toJson(thirdScenePics), "");
                                break;
                            case 3://我方损失
                                int typeCount2  = keys.size();
                                if(typeCount2 > 0){
                                    for (int i = 0; i < typeCount2; i++){
                                        keys.set(i, Util.addWatermark(keys.get(i), selectedType));
                                    }
                                }
                                if(ownDamagePicsAdapter != null){
                                    ownDamagePicsAdapter.setPictures(keys, ownDamageTags, false);
                                }
                                uploadHelpProtect(11, new Gson().toJson(ownDamagePics), "");
                                break;
                            case 4://多方损失
                                int typeCount3  = keys.size();
                                if(typeCount3 > 0){
                                    for (int i = 0; i < typeCount3; i++){
                                        keys.set(i, Util.addWatermark(keys.get(i), selectedType));
                                    }
                                }
                                if(thirdDamagePicsAdapter != null){
                                    thirdDamagePicsAdapter.setPictures(keys, thirdDamageTags, false);
                                }
                                uploadHelpProtect(7, new Gson().toJson(thirdDamagePics), "");
                                break;
                            case 5://现场测量
                                if(sceneMeasureAdapter != null){
                                    sceneMeasureAdapter.setPictures(keys, null, false);
                                }
                                uploadHelpProtect(8, new Gson().toJson(sceneMeasurePics), "");
                                break;
                            case 12:
                                if(runPicsAdapter != null){
                                    runPicsAdapter.setPictures(keys, null, false);
                                }
                                uploadHelpProtect(12, new Gson().toJson(runPics), "");
                                break;
                            case 13:
                                if(drivePicsAdapter != null){
                                    drivePicsAdapter.setPictures(keys, null, false);
                                }
                                uploadHelpProtect(13, new Gson().toJson(drivePics), "");
                                break;
                            case 14:
                                if(identPicsAdapter != null){
                                    identPicsAdapter.setPictures(keys, null, false);
                                }
                                uploadHelpProtect(14, new Gson().toJson(identPics), "");
                                break;
                            case 15:
                                if(thirdRunPicsAdapter != null){
                                    thirdRunPicsAdapter.setPictures(keys, null, false);
                                }
                                uploadHelpProtect(15, new Gson().toJson(thirdRunPics), "");
                                break;
                            case 16:
                                if(thirdDrivePicsAdapter != null){
                                    thirdDrivePicsAdapter.setPictures(keys, null, false);
                                }
                                uploadHelpProtect(16, new Gson().toJson(thirdDrivePics), "");
                                break;
                            case 17:
                                if(thirdIdentPicsAdapter != null){
                                    thirdIdentPicsAdapter.setPictures(keys, null, false);
                                }
                                uploadHelpProtect(17, new Gson().toJson(thirdIdentPics), "");
                                break;
                        }
                        // Runs after every success branch, and also when p matches no case.
                        TipDialog.dismiss();
                    }

                    @Override
                    public void onFail() {
                        // Undoes the tags appended in onActivityResult, one per picture in this
                        // batch. For example, two failed photos remove the last two tags. The loop
                        // stops early if the list empties, and untagged groups get null and skip
                        // it.
                        TipDialog.dismiss();
                        List<String> addedTags = tagsForUpload(p);
                        if (addedTags != null) {
                            for (int i = 0; i < pics.size() && !addedTags.isEmpty(); i++) {
                                addedTags.remove(addedTags.size() - 1);
                            }
                        }
                        requestQnToken();

                    }
                });

    }

    /**
     * Maps an upload p to the tag list onActivityResult extended for it; groups without tags
     * return null.
     */
    private List<String> tagsForUpload(int p) {
        switch (p) {
            case 1: return ownSceneTags;
            case 2: return thirdSceneTags;
            case 3: return ownDamageTags;
            case 4: return thirdDamageTags;
            default: return null;
        }
    }

    /**
     * p   1:我方近景、远景、碰撞部位照片
     * 6:多方近景、远景、碰撞部位照片
     * 11:我方损失部位、车辆现场痕迹照片
     * 7:多方损失部位、车辆现场痕迹照片
     * 8:现场测量照片
     * 12、13、14:我方单证照片
     * 15、16、17:多方单证照片
     */
    public final void uploadHelpProtect(int p, String picsJson, String deleteKey) {
        // deleteKey is "" for additions and the stripped URL for deletions; helpProtectUploadFlag
        // tells the server which group the images belong to.
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("serviceId", serviceId);
        params.put("accidentType", "2");
        params.put("helpProtectUploadFlag", "" + p);
        params.put("deleteKey", deleteKey);
        // Tagged groups send a PicTagsBean built from the current picture and tag lists. All other
        // flags send the JSON list passed in.
        switch (p) {
            case 1:
                PicTagsBean bean = new PicTagsBean();
                bean.setImagesList(ownScenePics);
                bean.setTagList(ownSceneTags);
                params.put("images", new Gson().toJson(bean));
                break;
            case 11:
                PicTagsBean bean1 = new PicTagsBean();
                bean1.setImagesList(ownDamagePics);
                bean1.setTagList(ownDamageTags);
                params.put("images", new Gson().toJson(bean1));
                break;
            case 6:
                PicTagsBean bean3 = new PicTagsBean();
                bean3.setImagesList(thirdScenePics);
                bean3.setTagList(thirdSceneTags);
                params.put("images", new Gson().toJson(bean3));
                break;
            case 7:
                PicTagsBean bean4 = new PicTagsBean();
                bean4.setImagesList(thirdDamagePics);
                bean4.setTagList(thirdDamageTags);
                params.put("images", new Gson().toJson(bean4));
                break;
            default:
                params.put("images", picsJson);
                break;
        }
        // Success does nothing. Failure only shows a toast, so local lists that already changed
        // stay changed without a retry.
        RequestUtil.helpProtectUpload(params, new MyObserver<CommentBean>(getActivity()) {

            @Override
            public void onSuccess(CommentBean data) {
            }

            @Override
            public void onFailure(Throwable e) {
                ShowTipUtill.showToast(getActivity(), "上传失败!", ShowTipUtill.duration);
            }
        });
    }

    @Override
    public void onDeletePic(int position, int requestCode) {
        if (requestCode == 102) {
            if(position < ownSceneTags.size()){
                ownSceneTags.remove(position);
            }
            if (position < ownScenePics.size()) {
                // Example: "abc.jpg?imageslim" becomes "abc.jpg", which is sent as the delete key.
                deletedUrl = ownScenePics.get(position).replace("?imageslim", "").trim();
                ownScenePics.remove(position);
                uploadHelpProtect(1, new Gson().toJson(ownScenePics), deletedUrl);
            }
        }

        if (requestCode == 103) {
            if(position < thirdSceneTags.size()){
                thirdSceneTags.remove(position);
            }
            if (position < thirdScenePics.size()) {
                deletedUrl = thirdScenePics.get(position).replace("?imageslim", "").trim();
                thirdScenePics.remove(position);
                uploadHelpProtect(6, new Gson().toJson(thirdScenePics), deletedUrl);
            }
        }

        if (requestCode == 104) {
            if(position < ownDamageTags.size()){
                ownDamageTags.remove(position);
            }
            if (position < ownDamagePics.size()) {
                deletedUrl = ownDamagePics.get(position).replace("?imageslim", "").trim();
                ownDamagePics.remove(position);
                uploadHelpProtect(11, new Gson().toJson(ownDamagePics), deletedUrl);
            }
        }

        if (requestCode == 105) {
            if(position < thirdDamageTags.size()){
                thirdDamageTags.remove(position);
            }
            if (position < thirdDamagePics.size()) {
                deletedUrl = thirdDamagePics.get(position).replace("?imageslim", "").trim();
                thirdDamagePics.remove(position);
                uploadHelpProtect(7, new Gson().toJson(thirdDamagePics), deletedUrl);
            }
        }

        // Untagged groups only remove the picture; codes 106, 107, 211, 212, 108, 213 and 214 map
        // to flags 8, 12, 13, 14, 15, 16 and 17.
        if (requestCode == 106) {
            if (position < sceneMeasurePics.size()) {
                deletedUrl = sceneMeasurePics.get(position).replace("?imageslim", "").trim();
                sceneMeasurePics.remove(position);
                uploadHelpProtect(8, new Gson().toJson(sceneMeasurePics), deletedUrl);
            }
        }

        if (requestCode == 107) {
            if (position < runPics.size()) {
                deletedUrl = runPics.get(position).replace("?imageslim", "").trim();
                runPics.remove(position);
                uploadHelpProtect(12, new Gson().toJson(runPics), deletedUrl);
            }
        }
        if (requestCode == 211) {
            if (position < drivePics.size()) {
                deletedUrl = drivePics.get(position).replace("?imageslim", "").trim();
                drivePics.remove(position);
                uploadHelpProtect(13, new Gson().toJson(drivePics), deletedUrl);
            }
        }
        if (requestCode == 212) {
            if (position < identPics.size()) {
                deletedUrl = identPics.get(position).replace("?imageslim", "").trim();
                identPics.remove(position);
                uploadHelpProtect(14, new Gson().toJson(identPics), deletedUrl);
            }
        }

        if (requestCode == 108) {
            if (position < thirdRunPics.size()) {
                deletedUrl = thirdRunPics.get(position).replace("?imageslim", "").trim();
                thirdRunPics.remove(position);
                uploadHelpProtect(15, new Gson().toJson(thirdRunPics), deletedUrl);
            }
        }
        if (requestCode == 213) {
            if (position < thirdDrivePics.size()) {
                deletedUrl = thirdDrivePics.get(position).replace("?imageslim", "").trim();
                thirdDrivePics.remove(position);
                uploadHelpProtect(16, new Gson().toJson(thirdDrivePics), deletedUrl);
            }
        }
        if (requestCode == 214) {
            if (position < thirdIdentPics.size()) {
                deletedUrl = thirdIdentPics.get(position).replace("?imageslim", "").trim();
                thirdIdentPics.remove(position);
                uploadHelpProtect(17, new Gson().toJson(thirdIdentPics), deletedUrl);
            }
        }
    }

    @Override
    public void onAddPics(int position, int requestCode, int type) {
        // The four tagged grids go through the tag picker first, with picker types 1 to 4; every
        // other grid opens the photo source dialog directly. The adapter's third argument is
        // passed on as the selection limit.
        switch (requestCode) {
            case 102:
                showTypePicker(requestCode, type, 1);
                break;
            case 103:
                showTypePicker(requestCode, type, 2);
                break;
            case 104:
                showTypePicker(requestCode, type, 3);
                break;
            case 105:
                showTypePicker(requestCode, type, 4);
                break;
            default:
                showPhotoSourceDialog(requestCode, type);
            break;
        }
    }


}
