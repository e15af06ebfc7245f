/*
 * Fragment form for an on-site accident record. It loads the saved record for one service id and
 * lets the user attach photos in twelve sections. It also opens sub-screens for injuries,
 * mediation, vehicle detention, rescue and the payout account, then submits the negotiation choice
 * and the payout amount. initData reads the id, builds the adapters and only then loads the saved
 * record, so the adapters exist when the load callback fills them. Adding a photo runs onAddPics,
 * an optional tag picker, the add dialog, PictureSelector, onActivityResult, uploadPics and
 * finally uploadScenePics; a delete runs onDeletePic and then uploadScenePics. Each section's
 * picture list object is handed to its adapter, and the four tagged sections keep a tag list whose
 * indexes match the pictures.
 */
package com.calbemex.cxlp.ttwq.ui.activity.servicexspf;

import android.app.Activity;
import android.app.Dialog;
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
import android.widget.EditText;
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
import com.calbemex.cxlp.ttwq.model.HurtMediateInfo;
import com.calbemex.cxlp.ttwq.model.PicTagsBean;
import com.calbemex.cxlp.ttwq.model.SceneMessDetailBean;
import com.calbemex.cxlp.ttwq.model.SiteHasHurtInfo;
import com.calbemex.cxlp.ttwq.model.SitePaymentInfo;
import com.calbemex.cxlp.ttwq.model.SiteRescueCarInfo;
import com.calbemex.cxlp.ttwq.ui.activity.BaseActivity;
import com.calbemex.cxlp.ttwq.ui.activity.PhotosShowActivity;
import com.calbemex.cxlp.ttwq.ui.activity.SiteAccountActivity;
import com.calbemex.cxlp.ttwq.ui.activity.servicexcbh.SiteInfoBuckleCarActivity;
import com.calbemex.cxlp.ttwq.ui.activity.servicexcbh.SiteInfoHasHurtActivity;
import com.calbemex.cxlp.ttwq.ui.activity.servicexcbh.SiteInfoRescueCarActivity;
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
import com.calbemex.cxlp.ttwq.view.CleanableEditText;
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

public class SiteInfoXSFragment extends BaseFragment implements SiteImgsAdapter.AddPicListener, SiteImgsAdapter.DeletePicListener {

    /**
     * rb_one stands for "not negotiated" and rb_two for "negotiated". onRadioCheck turns a checked
     * button into consultWithType, and loadSceneDetail checks the button that matches the saved
     * value.
     */
    public RadioButton mRbOne;
    public RadioButton mRbTwo;
    /**
     * submit sends true as "1" and false as "2". loadSceneDetail sets this field from the saved
     * record.
     */
    public boolean consultWithType;//双方协商是 1 否 2
    public RadioGroup mRgGroup;
    /**
     * The text of these answer labels is what submit validates. A label that still contains the
     * 请选择 placeholder counts as unanswered.
     */
    public TextView mTvGetHurt;
    public TextView mTvGetHurtTitle;
    /**
     * Marker for incomplete injury data. It is shown when a returned or saved completeness status
     * is anything other than 1, and hidden for 1.
     */
    public TextView mTvFullGetHurt;
    public TextView mTvHurtMediation;
    public TextView mTvHurtMediationTitle;
    public TextView mTvSiteCarDamageTitle;
    /**
     * Recycler1 to Recycler4 hold the four tagged photo sections and Recycler5 the measurement
     * photos. Recycler6 and Recycler7 are the first document grids of our side and the other
     * parties, each with Item2 and Item3 grids below.
     */
    public MaxRecyclerView mRecycler1;
    public MaxRecyclerView mRecycler2;
    public MaxRecyclerView mRecycler3;
    public MaxRecyclerView mRecycler4;
    public MaxRecyclerView mRecycler5;
    public MaxRecyclerView mRecycler6;
    public MaxRecyclerView mRecycler7;

    /**
     * These four adapters receive a picture list and a parallel tag list. The picture at index i
     * is labelled by the tag at index i, and every add, delete and load path keeps the two the
     * same length.
     */
    public SiteImgsAdapter collidingPartsAdapter;
    public SiteImgsAdapter thirdCollidingPartsAdapter;
    public SiteImgsAdapter collisionAdapter;
    public SiteImgsAdapter thirdCollisionAdapter;

    /**
     * Untagged sections. Each adapter's request code (106, 107, 109, 211, 212, 108, 213, 214) also
     * serves as its adapterId in the add and delete callbacks.
     */
    public SiteImgsAdapter sceneMeasureAdapter;
    public SiteImgsAdapter runAdapter;
    public SiteImgsAdapter liabilityAdapter;

    public SiteImgsAdapter driveAdapter;
    public SiteImgsAdapter identAdapter;

    public SiteImgsAdapter thirdRunAdapter;
    public SiteImgsAdapter thirdDriveAdapter;
    public SiteImgsAdapter thirdIdentAdapter;

    /**
     * Set by the tag picker and read later in two places. onActivityResult appends it once per
     * chosen picture, and uploadPics uses it as watermark text. It must therefore still hold the
     * batch's tag when the picker activity returns and the upload finishes.
     */
    public String pickedTag;//已选项值

    /**
     * Read from the "arg" argument in initData. Every server request and every sub-screen intent
     * carries it.
     */
    public String serviceId;
    /**
     * Overwritten by onDeletePic just before each delete request. It holds the key of the picture
     * being removed.
     */
    public String deleteKey;//图片viewUrl
    /**
     * Reloaded from SpManager at the top of each onActivityResult, just before any upload that
     * uses it. uploadPics.onFail asks for a fresh token.
     */
    public String qnToken;
    /**
     * All of these flags start false. That is why submit checks label text rather than these
     * flags: a false flag alone cannot tell "no" from "not answered yet".
     */
    public boolean hasHurt;//是否有人伤
    public boolean mediateStatus;//是否调解
    public boolean buckleCarStatus;//是否扣车
    public String buckleCarDescribe;//扣车备注
    public boolean rescueCarStatus;//否需要救援

    public TextView mTvBuckleCarTitle;
    public TextView mTvBuckleCar;
    public TextView mTvRescueCarTitle;
    public TextView mTvRescueCar;
    public CleanableEditText mEtCompensatePrice;
    public TextView mTvCompensatePriceTitle;
    public TextView mTvAccountTitle;
    public TextView mTvAccount;
    public TextView mTvFullRescueCar;

    public boolean paymentAlipay;//赔款收款户 支付宝true 银行卡 false
    /**
     * Handed to SiteAccountActivity as is. It is replaced by whatever that screen returns under
     * "paymentInfo", or filled field by field from the saved record.
     */
    public SitePaymentInfo paymentInfo;//赔款收款户 支付宝、银行卡 信息
    public SiteRescueCarInfo rescueCarInfo;//救援信息
    public HurtMediateInfo hurtMediateInfo;//调解协议图片
    /**
     * Set just before the submit request goes out and cleared in either callback. onViewClicked
     * skips submit while it is true, so only one request is pending at a time.
     */
    public boolean submitting = false;//是否在提交  保证一次提交
    /**
     * Must remain an ArrayList, because onViewClicked casts it to ArrayList to put it into a
     * Bundle. It is only cleared and refilled in place, never reassigned.
     */
    public List<SiteHasHurtInfo> hurtInfoList = new ArrayList<>();//人员信息

    /**
     * Section and question title views. initData fills them from stepTitles in index order.
     */
    public TextView mTvStep1;
    public TextView mTvStep2;
    public TextView mTvStep3;
    public TextView mTvStep4;
    public TextView mTvStep5;
    public TextView mTvStep6;
    public TextView mTvStep7;
    public TextView mTvStep8;
    /**
     * Rows of example thumbnails. initData fills each one through showExamplePics, and tapping a
     * thumbnail opens the full-screen viewer.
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
    public FluidLayout mFlExample12;
    public MaxRecyclerView mRecycler6Item2;
    public MaxRecyclerView mRecycler6Item3;
    public MaxRecyclerView mRecycler7Item2;
    public MaxRecyclerView mRecycler7Item3;
    public MaxRecyclerView mRecycler8;

    /**
     * Indexes 0 to 7 title the photo sections and 8 to 14 the question rows, matching the order
     * used in initData. Entries containing "*" get their star coloured separately by setStepText.
     */
    public String[] stepTitles = new String[]{"我方近景、远景、碰撞部位照片",
            "多方近景、远景、碰撞部位照片",
            "我方损失部位、车辆现场痕迹照片",
            "多方损失部位、车辆现场痕迹照片",
            "现场测量照片",
            "我方单证照片",
            "多方单证照片",
            "* 交通事故责任认定书或事故证明",
            "* 是否有人伤",
            "* 是否现场人伤调解",
            "* 是否现场协商赔付(车损、物损)",
            "* 是否扣车",
            "* 车辆是否需要施救",
            "* 赔付金额",
            "* 收款账户"};

    //碰撞部位拍摄标签
    public String[] collidingPartsTagNames = new String[]{"近景", "远景", "碰撞"};
    //损失部位标签
    public String[] collisionTagNames = new String[]{"损失", "车辆"};

    /**
     * Each picture list object is passed to its adapter in initAdapters. uploadScenePics
     * serialises these same lists, so they must reflect the pictures the user currently sees.
     */
    public ArrayList<String> collidingPartsPics = new ArrayList<>();//碰撞部位 我方照片列表
    public ArrayList<String> thirdCollidingPartsPics = new ArrayList<>();//碰撞部位 多方照片列表
    public ArrayList<String> collisionPics = new ArrayList<>();//损失部位 我方照片列表
    public ArrayList<String> thirdCollisionPics = new ArrayList<>();//损失部位 多方照片列表

    public ArrayList<String> sceneMeasurePics = new ArrayList<>();

    public ArrayList<String> liabilityReports = new ArrayList<>();//交通事故责任认定书或事故证明照片

    public ArrayList<String> runPics = new ArrayList<>();
    public ArrayList<String> drivePics = new ArrayList<>();//我方驾证照片
    public ArrayList<String> identPics = new ArrayList<>();

    public ArrayList<String> thirdRunPics = new ArrayList<>();
    public ArrayList<String> thirdDrivePics = new ArrayList<>();//多方驾证照片
    public ArrayList<String> thirdIdentPics = new ArrayList<>();

    /**
     * Parallel to the picture list of the same section. onActivityResult appends to it before an
     * upload, uploadPics.onFail removes those appends again, and onDeletePic removes the entry at
     * the picture's index.
     */
    public ArrayList<String> collidingPartsTags = new ArrayList<>();//碰撞部位 我方图片标签列表
    public ArrayList<String> thirdCollidingPartsTags = new ArrayList<>();//碰撞部位 多方图片标签列表
    public ArrayList<String> collisionTags = new ArrayList<>();//损失部位 我方图片标签列表
    public ArrayList<String> thirdCollisionTags = new ArrayList<>();//损失部位 多方图片标签列表

    /**
     * Stores the service id under "arg", the key initData reads back.
     */
    public static SiteInfoXSFragment newInstance(String serviceId) {
        SiteInfoXSFragment siteInfoXsFragment = new SiteInfoXSFragment();
        Bundle bundle = new Bundle();
        bundle.putString("arg", serviceId);
        siteInfoXsFragment.setArguments(bundle);
        return siteInfoXsFragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Read on every result, so an upload started below uses the most recently stored token.
        qnToken = (String) SpManager.getInstance(TwqApplication.appContext).get(ApiConfig.QN_TOKEN, "");
        // Request codes 102 to 109 and 211 to 214 come from the adapters via showAddPicDialog.
        // Each branch maps its code to an upload type: 102→1, 103→2, 104→3, 105→4, 106→5, 107→6,
        // 211→7, 212→8, 108→9, 213→10, 214→11, 109→12.
        if (resultCode == Activity.RESULT_OK && requestCode == 102) {//1我方碰损部位 我方碰撞部位多图上传  图片类型 1碰损部位 2碰损部位-三者 3损失部位 4损失部位-三者 5现场测量 6我方单证
            List<String> sourcePathList = new ArrayList<>();
            sourcePathList.clear();
            // Only media that report isCompressed are kept, and their compressed path is used. If
            // none are left, nothing is uploaded, no wait dialog appears and no tags are appended.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                if (media.isCompressed()) {
                    sourcePathList.add(media.getCompressPath());
                }
            }
            if (sourcePathList.size() > 0) {
                // The wait dialog opened here is closed by the TipDialog.dismiss calls in the
                // upload callbacks.
                WaitDialog.show((BaseActivity) getActivity(), "图片上传中");
                int size = sourcePathList.size();
                // Appends one copy of pickedTag per picture to keep tags and pictures
                // index-aligned. For example, three photos tagged 近景 add three 近景 entries. If the
                // upload fails, uploadPics.onFail removes them again.
                for (int i = 0; i < size; i++) {
                    collidingPartsTags.add(pickedTag);
                }
                uploadPics(sourcePathList, 1);
            }
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 103) {
            List<String> sourcePathList = new ArrayList<>();
            sourcePathList.clear();
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                if (media.isCompressed()) {
                    sourcePathList.add(media.getCompressPath());
                }
            }
            if (sourcePathList.size() > 0) {
                WaitDialog.show((BaseActivity) getActivity(), "图片上传中");
                int size = sourcePathList.size();
                // Same tag bookkeeping as the 102 branch, for the other parties' colliding-parts
                // list.
                for (int i = 0; i < size; i++) {
                    thirdCollidingPartsTags.add(pickedTag);
                }
                uploadPics(sourcePathList, 2);
            }
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 104) {
            List<String> sourcePathList = new ArrayList<>();
            sourcePathList.clear();
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                if (media.isCompressed()) {
                    sourcePathList.add(media.getCompressPath());
                }
            }
            if (sourcePathList.size() > 0) {
                WaitDialog.show((BaseActivity) getActivity(), "图片上传中");
                int size = sourcePathList.size();
                // Same tag bookkeeping, for our side's loss-part list.
                for (int i = 0; i < size; i++) {
                    collisionTags.add(pickedTag);
                }
                uploadPics(sourcePathList, 3);
            }
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 105) {
            List<String> sourcePathList = new ArrayList<>();
            sourcePathList.clear();
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                if (media.isCompressed()) {
                    sourcePathList.add(media.getCompressPath());
                }
            }
            if (sourcePathList.size() > 0) {
                WaitDialog.show((BaseActivity) getActivity(), "图片上传中");
                int size = sourcePathList.size();
                // Same tag bookkeeping, for the other parties' loss-part list.
                for (int i = 0; i < size; i++) {
                    thirdCollisionTags.add(pickedTag);
                }
                uploadPics(sourcePathList, 4);
            }
        }
        // The untagged sections from here on skip the tag bookkeeping and go straight to upload.
        if (resultCode == Activity.RESULT_OK && requestCode == 106) {
            List<String> sourcePathList = new ArrayList<>();
            sourcePathList.clear();
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                if (media.isCompressed()) {
                    sourcePathList.add(media.getCompressPath());
                }
            }
            if (sourcePathList.size() > 0) {
                WaitDialog.show((BaseActivity) getActivity(), "图片上传中");
                uploadPics(sourcePathList, 5);
            }
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 107) {
            List<String> sourcePathList = new ArrayList<>();
            sourcePathList.clear();
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                if (media.isCompressed()) {
                    sourcePathList.add(media.getCompressPath());
                }
            }
            if (sourcePathList.size() > 0) {
                WaitDialog.show((BaseActivity) getActivity(), "图片上传中");
                uploadPics(sourcePathList, 6);
            }
        }

        // 211 and 212 are the Item2 and Item3 grids under our side's documents. Their upload types
        // are 7 and 8, so the numbering follows the grids, not the request codes.
        if (resultCode == Activity.RESULT_OK && requestCode == 211) {
            List<String> sourcePathList = new ArrayList<>();
            sourcePathList.clear();
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                if (media.isCompressed()) {
                    sourcePathList.add(media.getCompressPath());
                }
            }
            if (sourcePathList.size() > 0) {
                WaitDialog.show((BaseActivity) getActivity(), "图片上传中");
                uploadPics(sourcePathList, 7);
            }
        }

        if (resultCode == Activity.RESULT_OK && requestCode == 212) {
            List<String> sourcePathList = new ArrayList<>();
            sourcePathList.clear();
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                if (media.isCompressed()) {
                    sourcePathList.add(media.getCompressPath());
                }
            }
            if (sourcePathList.size() > 0) {
                WaitDialog.show((BaseActivity) getActivity(), "图片上传中");
                uploadPics(sourcePathList, 8);
            }
        }

        // 108 is the other parties' first document grid. It uploads as type 9, because 7 and 8
        // already belong to our side's extra grids.
        if (resultCode == Activity.RESULT_OK && requestCode == 108) {
            List<String> sourcePathList = new ArrayList<>();
            sourcePathList.clear();
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                if (media.isCompressed()) {
                    sourcePathList.add(media.getCompressPath());
                }
            }
            if (sourcePathList.size() > 0) {
                WaitDialog.show((BaseActivity) getActivity(), "图片上传中");
                uploadPics(sourcePathList, 9);
            }
        }

        // 213 and 214 are the other parties' Item2 and Item3 grids, uploaded as types 10 and 11.
        if (resultCode == Activity.RESULT_OK && requestCode == 213) {
            List<String> sourcePathList = new ArrayList<>();
            sourcePathList.clear();
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                if (media.isCompressed()) {
                    sourcePathList.add(media.getCompressPath());
                }
            }
            if (sourcePathList.size() > 0) {
                WaitDialog.show((BaseActivity) getActivity(), "图片上传中");
                uploadPics(sourcePathList, 10);
            }
        }

        if (resultCode == Activity.RESULT_OK && requestCode == 214) {
            List<String> sourcePathList = new ArrayList<>();
            sourcePathList.clear();
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                if (media.isCompressed()) {
                    sourcePathList.add(media.getCompressPath());
                }
            }
            if (sourcePathList.size() > 0) {
                WaitDialog.show((BaseActivity) getActivity(), "图片上传中");
                uploadPics(sourcePathList, 11);
            }
        }
        // 109 is the liability report grid, uploaded as type 12. submit requires this section to
        // be non-empty.
        if (resultCode == Activity.RESULT_OK && requestCode == 109) {
            List<String> sourcePathList = new ArrayList<>();
            sourcePathList.clear();
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                if (media.isCompressed()) {
                    sourcePathList.add(media.getCompressPath());
                }
            }
            if (sourcePathList.size() > 0) {
                WaitDialog.show((BaseActivity) getActivity(), "图片上传中");
                uploadPics(sourcePathList, 12);
            }
        }
        // Result from SiteInfoHasHurtActivity. All data is read from its "bundle" extra, and a
        // missing bundle changes nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 8 && data != null) {
            Bundle b = data.getBundleExtra("bundle");
            if (b != null) {
                ArrayList<SiteHasHurtInfo> hurtList = b.getParcelableArrayList("hurtList");
                hasHurt = b.getBoolean("SITE_BUCKLE_CAR_STATUS", false);
                //完整状态 1完整 2不完整
                int fullStatus = b.getInt("SITE_FULL_STATUS", 1);
                mTvGetHurt.setText(hasHurt ? "是" : "否");
                // A null list leaves hurtInfoList as it is. A non-null list replaces the contents
                // in place, so the same ArrayList object stays in use.
                if (hurtList != null) {
                    hurtInfoList.clear();
                    hurtInfoList.addAll(hurtList);
                }
                // Status 1, which is also the default when the key is absent, hides the incomplete
                // marker. Any other value shows it.
                mTvFullGetHurt.setVisibility(fullStatus == 1 ? View.INVISIBLE : View.VISIBLE);
            }
        }
        // Result from the mediation screen. hurtMediateInfo is replaced outright, so it becomes
        // null if the extra is missing, and the label follows the returned flag.
        if (resultCode == Activity.RESULT_OK && requestCode == 10 && data != null) {
            hurtMediateInfo = data.getParcelableExtra("SITE_DIFF_IMGS");
            //调解状态 是否调解
            mediateStatus = data.getBooleanExtra("SITE_BUCKLE_CAR_STATUS", false);
            mTvHurtMediation.setText(mediateStatus ? "是" : "否");
        }
        // Result from the detention screen. The note and the flag are both replaced, and the label
        // shows 是 or 否.
        if (resultCode == Activity.RESULT_OK && requestCode == 7 && data != null) {
            buckleCarDescribe = data.getStringExtra("SITE_BUCKLE_CAR_DESCRIBE");
            buckleCarStatus = data.getBooleanExtra("SITE_BUCKLE_CAR_STATUS", false);
            mTvBuckleCar.setText(buckleCarStatus ? "是" : "否");
        }
        // Result from the rescue screen. It is read from the "bundle" extra, and the completeness
        // status hides or shows the marker as for injuries.
        if (resultCode == Activity.RESULT_OK && requestCode == 12 && data != null) {
            Bundle bundle = data.getBundleExtra("bundle");
            if (bundle != null) {
                if (rescueCarInfo == null) {
                    rescueCarInfo = new SiteRescueCarInfo();
                }
                rescueCarInfo = bundle.getParcelable("rescueInfo");
                rescueCarStatus = bundle.getBoolean("SITE_RESCUE_CAR_STATUS", false);
                int fullStatus = bundle.getInt("SITE_FULL_STATUS", 1);
                mTvRescueCar.setText(rescueCarStatus ? "是" : "否");
                mTvFullRescueCar.setVisibility(fullStatus == 1 ? View.INVISIBLE : View.VISIBLE);
            }
        }
        // Result from the account screen. paymentInfo takes the returned object, and the label
        // shows 支付宝 when the returned flag is true and 银行卡 otherwise.
        if (resultCode == Activity.RESULT_OK && requestCode == 1 && data != null) {
            Bundle bundle = data.getBundleExtra("bundle");
            if (bundle != null) {
                if (paymentInfo == null) {
                    paymentInfo = new SitePaymentInfo();
                }
                paymentInfo = bundle.getParcelable("paymentInfo");
                paymentAlipay = bundle.getBoolean("SITE_PAYMENT_STATUS", false);
                mTvAccount.setText(paymentAlipay ? "支付宝" : "银行卡");
            }
        }
    }

    /**
     * Only a button becoming checked changes the flag. The matching uncheck of the other button is
     * ignored, so each switch is applied once.
     */
    public void onRadioCheck(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.rb_one:
                if (isChecked) {
                    consultWithType = false;//协商一一否
                }
                break;
            case R.id.rb_two:
                if (isChecked) {
                    consultWithType = true;//协商一一是
                }
                break;
        }
    }

    @Override
    public void onStop() {
        // Dismisses any tip dialog when the fragment stops, so it does not stay on screen over
        // another activity.
        super.onStop();
        TipDialog.dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_site_info_xs;
    }

    @Override
    public void initView(View view) {

    }

    /**
     * Opens the sub-screen behind each row and passes the current state so that screen opens
     * prefilled. Result codes 1, 7, 8, 10 and 12 lead back to the matching branches in
     * onActivityResult.
     */
    public void onViewClicked(View view) {
        // Taps rejected by Util.isClickAllowed do nothing.
        if (!Util.isClickAllowed()) {
            return;
        }
        Intent i = null;
        switch (view.getId()) {
            case R.id.tv_account:
                i = new Intent(getActivity(), SiteAccountActivity.class);
                Bundle b4 = new Bundle();
                b4.putParcelable("paymentInfo", paymentInfo);
                b4.putString(AppConstant.SERVICE_ID, serviceId);
                b4.putBoolean(AppConstant.ACCIDENT_STATUS, paymentAlipay);
                i.putExtra("bundle", b4);
                // The account screen gets the payment type both as ACCIDENT_STATUS in the bundle
                // and as "position": 0 when paymentAlipay is true, 1 otherwise.
                i.putExtra("position", paymentAlipay ? 0 : 1);
                startActivityForResult(i, 1);
                break;
            case R.id.tv_buckle_car://是否扣车
                i = new Intent(getActivity(), SiteInfoBuckleCarActivity.class);
                i.putExtra(AppConstant.SERVICE_ID, serviceId);
                i.putExtra(AppConstant.ACCIDENT_STATUS, buckleCarStatus);
                i.putExtra(AppConstant.ACCIDENT_DESCRIBE, buckleCarDescribe);
                i.putExtra(AppConstant.ACCIDENT_XSPF, true);
                startActivityForResult(i, 7);
                break;
            case R.id.tv_get_hurt:
                i = new Intent(getActivity(), SiteInfoHasHurtActivity.class);
                Bundle b = new Bundle();
                // This cast relies on hurtInfoList always being the ArrayList created at
                // declaration.
                b.putParcelableArrayList("hurtList", (ArrayList<SiteHasHurtInfo>) hurtInfoList);
                b.putString(AppConstant.SERVICE_ID, serviceId);
                b.putBoolean(AppConstant.ACCIDENT_STATUS, hasHurt);
                b.putBoolean(AppConstant.ACCIDENT_SINGLE, false);
                b.putBoolean(AppConstant.ACCIDENT_XSPF, true);
                i.putExtra("bundle", b);
                startActivityForResult(i, 8);
                break;
            case R.id.tv_hurt_mediation:
                i = new Intent(getActivity(), SiteInfoMediationXsActivity.class);
                i.putExtra(AppConstant.SERVICE_ID, serviceId);
                i.putExtra(AppConstant.ACCIDENT_STATUS, mediateStatus);
                i.putExtra("SITE_DIFF_IMGS", hurtMediateInfo);
                i.putExtra(AppConstant.ACCIDENT_XSPF, true);
                startActivityForResult(i, 10);
                break;
            case R.id.tv_rescue_car://是否施救
                i = new Intent(getActivity(), SiteInfoRescueCarActivity.class);
                Bundle b3 = new Bundle();
                b3.putParcelable("rescueInfo", rescueCarInfo);
                b3.putBoolean(AppConstant.ACCIDENT_STATUS, rescueCarStatus);
                b3.putString(AppConstant.SERVICE_ID, serviceId);
                b3.putBoolean(AppConstant.ACCIDENT_XSPF, true);
                i.putExtra("bundle", b3);
                startActivityForResult(i, 12);
                break;
            case R.id.tv_submit:
                if (!submitting) {
                    submit();
                }
                break;
        }
    }

    /**
     * The first two characters of each option equal an entry of collidingPartsTagNames: 近景, 远景,
     * and 碰撞 taken from 碰撞部位. showTagPicker relies on this when it cuts the chosen option down to
     * pickedTag.
     */
    public final List<String> getCollidingPartsTagOptions() {
        List<String> options1Items = new ArrayList<>();
        options1Items.add("近景");
        options1Items.add("远景");
        options1Items.add("碰撞部位");
        return options1Items;
    }

    /**
     * Cut to two characters, these give 损失 and 车辆, the entries of collisionTagNames.
     */
    public final List<String> getCollisionTagOptions() {
        List<String> options1Items = new ArrayList<>();
        options1Items.add("损失部位");
        options1Items.add("车辆现场痕迹");
        return options1Items;
    }

    /**
     * Each adapter gets its section's list, its tag list where the section is tagged, and a
     * request code. That code later identifies the section in onAddPics, onDeletePic and
     * onActivityResult. Every grid uses five vertical columns, and the fragment registers itself
     * for both add and delete callbacks on every adapter. The recycler views must already exist
     * when this runs.
     */
    public final void initAdapters() {
        //碰撞部位 我的近景 远景 碰撞部位
        collidingPartsAdapter = new SiteImgsAdapter(getActivity(), collidingPartsPics, collidingPartsTags, 102, 60);
        mRecycler1.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler1.setAdapter(collidingPartsAdapter);
        collidingPartsAdapter.setDeletePicListener(this);
        collidingPartsAdapter.setAddPicListener(this);

        //碰撞部位 多方近景 远景 碰撞部位
        thirdCollidingPartsAdapter = new SiteImgsAdapter(getActivity(), thirdCollidingPartsPics, thirdCollidingPartsTags, 103, 60);
        mRecycler2.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler2.setAdapter(thirdCollidingPartsAdapter);
        thirdCollidingPartsAdapter.setDeletePicListener(this);
        thirdCollidingPartsAdapter.setAddPicListener(this);

        //损失部位 我方的损失部位 车辆现场 照片
        collisionAdapter = new SiteImgsAdapter(getActivity(), collisionPics, collisionTags, 104, 40);
        mRecycler3.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler3.setAdapter(collisionAdapter);
        collisionAdapter.setDeletePicListener(this);
        collisionAdapter.setAddPicListener(this);

        //损失部位 多方的损失部位 车辆现场 照片
        thirdCollisionAdapter = new SiteImgsAdapter(getActivity(), thirdCollisionPics, thirdCollisionTags, 105, 40);
        mRecycler4.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler4.setAdapter(thirdCollisionAdapter);
        thirdCollisionAdapter.setDeletePicListener(this);
        thirdCollisionAdapter.setAddPicListener(this);

        //现场测量 照片
        sceneMeasureAdapter = new SiteImgsAdapter(getActivity(), sceneMeasurePics, 106);
        mRecycler5.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler5.setAdapter(sceneMeasureAdapter);
        sceneMeasureAdapter.setDeletePicListener(this);
        sceneMeasureAdapter.setAddPicListener(this);

        //我方单证照片
        runAdapter = new SiteImgsAdapter(getActivity(), runPics, 107);
        mRecycler6.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler6.setAdapter(runAdapter);
        runAdapter.setDeletePicListener(this);
        runAdapter.setAddPicListener(this);

        //我方驾证照片
        driveAdapter = new SiteImgsAdapter(getActivity(), drivePics, 211);
        mRecycler6Item2.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler6Item2.setAdapter(driveAdapter);
        driveAdapter.setDeletePicListener(this);
        driveAdapter.setAddPicListener(this);

        // The identPics grid on our side, code 212.
        identAdapter = new SiteImgsAdapter(getActivity(), identPics, 212);
        mRecycler6Item3.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler6Item3.setAdapter(identAdapter);
        identAdapter.setDeletePicListener(this);
        identAdapter.setAddPicListener(this);

        //多方单证照片
        thirdRunAdapter = new SiteImgsAdapter(getActivity(), thirdRunPics, 108);
        mRecycler7.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler7.setAdapter(thirdRunAdapter);
        thirdRunAdapter.setDeletePicListener(this);
        thirdRunAdapter.setAddPicListener(this);

        //多方驾证照片
        thirdDriveAdapter = new SiteImgsAdapter(getActivity(), thirdDrivePics, 213);
        mRecycler7Item2.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler7Item2.setAdapter(thirdDriveAdapter);
        thirdDriveAdapter.setDeletePicListener(this);
        thirdDriveAdapter.setAddPicListener(this);

        // The other parties' identPics grid, code 214.
        thirdIdentAdapter = new SiteImgsAdapter(getActivity(), thirdIdentPics, 214);
        mRecycler7Item3.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler7Item3.setAdapter(thirdIdentAdapter);
        thirdIdentAdapter.setDeletePicListener(this);
        thirdIdentAdapter.setAddPicListener(this);

        //交通事故责任认定书或事故证明照片
        liabilityAdapter = new SiteImgsAdapter(getActivity(), liabilityReports, 109);
        mRecycler8.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler8.setAdapter(liabilityAdapter);
        liabilityAdapter.setDeletePicListener(this);
        liabilityAdapter.setAddPicListener(this);

    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast: liability photos,
     * injury, mediation, detention, rescue, then the amount. Only serviceId, the negotiation code
     * and the amount are sent here; the photos reach the server earlier through uploadScenePics.
     */
    public final void submit() {
        // These locals hold label text and hide the same-named boolean fields within this method.
        String hurtStatus = Util.getTrimmedText(mTvGetHurt);
        String mediateStatus = Util.getTrimmedText(mTvHurtMediation);
        String buckleCarStatus = Util.getTrimmedText(mTvBuckleCar);
        String rescueStatus = Util.getTrimmedText(mTvRescueCar);
        String compensatePrice = Util.getTrimmedText(mEtCompensatePrice);

        if (liabilityReports.size() == 0) {
            ShowTipUtill.showToast(getActivity(), "请上传交通事故责任认定书或事故证明!", ShowTipUtill.duration);
            return;
        }
        // A label still showing the 请选择 placeholder means the question was never answered,
        // whatever the flag says.
        if (hurtStatus.contains("请选择")) {
            ShowTipUtill.showToast(getActivity(), "请选择是否有人伤!", ShowTipUtill.duration);
            return;
        }
        if (mediateStatus.contains("请选择")) {
            ShowTipUtill.showToast(getActivity(), "请选择是否现场人伤调解!", ShowTipUtill.duration);
            return;
        }
        if (buckleCarStatus.contains("请选择")) {
            ShowTipUtill.showToast(getActivity(), "请选择是否扣车!", ShowTipUtill.duration);
            return;
        }
        if (rescueStatus.contains("请选择")) {
            ShowTipUtill.showToast(getActivity(), "请选择车辆是否需要施救!", ShowTipUtill.duration);
            return;
        }
        if (TextUtils.isEmpty(compensatePrice)) {
            ShowTipUtill.showToast(getActivity(), "请输入赔付金额!", ShowTipUtill.duration);
            return;
        }

        // The loading indicator is shown only after every check has passed, so a rejected form
        // never shows it.
        showLoading();

        LinkedHashMap<String, Object> parmsMap = new LinkedHashMap<>();
        parmsMap.put("serviceId", serviceId);
        // Flag to code: true gives "1" and false gives "2". For example, with rb_two checked the
        // request carries "1".
        parmsMap.put("consultWithType", !consultWithType ? "2" : "1");//否2
        parmsMap.put("compensatePrice", compensatePrice);

        // Set after validation, so a form rejected above can be submitted again immediately.
        submitting = true;
        RequestUtil.submitSceneMessInfo(parmsMap, new MyObserver<CommentBean>(getActivity()) {
            @Override
            public void onSuccess(CommentBean info) {
                // If the host activity is gone or finishing, the callback returns before clearing
                // submitting or the loading indicator.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                submitting = false;
                dismissLoading();
                ShowTipUtill.showToast(getActivity(), "提交成功", ShowTipUtill.duration);
                // On success a toast is shown and the host activity closes.
                getActivity().finish();
            }

            @Override
            public void onFailure(Throwable e) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // On failure only the flag and the indicator are reset, so the user can tap submit
                // again.
                submitting = false;
                dismissLoading();
            }
        });

    }

    @Override
    public void initData() {
        // serviceId must be read before loadSceneDetail sends it.
        if (getArguments() != null) {
            serviceId = getArguments().getString("arg");
        }
        // Each title goes to the view with the same index, following the layout of stepTitles.
        setStepText(mTvStep1, stepTitles[0]);
        setStepText(mTvStep2, stepTitles[1]);
        setStepText(mTvStep3, stepTitles[2]);
        setStepText(mTvStep4, stepTitles[3]);
        setStepText(mTvStep5, stepTitles[4]);
        setStepText(mTvStep6, stepTitles[5]);
        setStepText(mTvStep7, stepTitles[6]);
        setStepText(mTvStep8, stepTitles[7]);
        setStepText(mTvGetHurtTitle, stepTitles[8]);
        setStepText(mTvHurtMediationTitle, stepTitles[9]);
        setStepText(mTvSiteCarDamageTitle, stepTitles[10]);
        setStepText(mTvBuckleCarTitle, stepTitles[11]);
        setStepText(mTvRescueCarTitle, stepTitles[12]);
        setStepText(mTvCompensatePriceTitle, stepTitles[13]);
        setStepText(mTvAccountTitle, stepTitles[14]);

        // Must run before loadSceneDetail. The load callback fills only adapters that are
        // non-null.
        initAdapters();

        // Rows 1 and 2 get the same three images and rows 3 and 4 the same two. Rows 6 and 9, 7
        // and 10, and 8 and 11 also repeat each other, and row 12 gets a single image.
        showExamplePics(mFlExample1, new String[]{"https://cdn.example/ttx/example/v2/xcbh/d_pzwzjjz.png",
                "https://cdn.example/ttx/example/affirm/carInform/image_two.jpg",
                "https://cdn.example/ttx/example/v2/xcbh/d_clssbwzp.png"});
        showExamplePics(mFlExample2, new String[]{"https://cdn.example/ttx/example/v2/xcbh/d_pzwzjjz.png",
                "https://cdn.example/ttx/example/affirm/carInform/image_two.jpg",
                "https://cdn.example/ttx/example/v2/xcbh/d_clssbwzp.png"});
        showExamplePics(mFlExample3, new String[]{"https://cdn.example/ttx/example/v2/xcbh/xcpzscltyhj.png",
                "https://cdn.example/ttx/example/v2/xcbh/xcssbwspzp.png"});
        showExamplePics(mFlExample4, new String[]{"https://cdn.example/ttx/example/v2/xcbh/xcpzscltyhj.png",
                "https://cdn.example/ttx/example/v2/xcbh/xcssbwspzp.png"});
        showExamplePics(mFlExample5, new String[]{"https://cdn.example/ttx/example/v2/xcbh/xcpzsphjzp.png"
                , "https://cdn.example/ttx/example/v2/xcbh/clsswzspjlclzp.png"});
        showExamplePics(mFlExample6, new String[]{"https://cdn.example/ttx/example/v2/xcbh/xszzmz.jpeg"
                , "https://cdn.example/ttx/example/v2/xcbh/xszfmz.jpeg",
                "https://cdn.example/ttx/example/v2/xcbh/xsz_f_2.jpg"});
        showExamplePics(mFlExample7, new String[]{"https://cdn.example/ttx/example/v2/xcbh/jszzmz.jpeg",
                "https://cdn.example/ttx/example/v2/xcbh/jjzfyz.jpeg"});
        showExamplePics(mFlExample8, new String[]{"https://cdn.example/ttx/example/v2/xcbh/sfzz.jpeg",
                "https://cdn.example/ttx/example/v2/xcbh/sfzf.jpeg"});
        showExamplePics(mFlExample9, new String[]{"https://cdn.example/ttx/example/v2/xcbh/xszzmz.jpeg"
                , "https://cdn.example/ttx/example/v2/xcbh/xszfmz.jpeg",
                "https://cdn.example/ttx/example/v2/xcbh/xsz_f_2.jpg"});
        showExamplePics(mFlExample10, new String[]{"https://cdn.example/ttx/example/v2/xcbh/jszzmz.jpeg",
                "https://cdn.example/ttx/example/v2/xcbh/jjzfyz.jpeg"});
        showExamplePics(mFlExample11, new String[]{"https://cdn.example/ttx/example/v2/xcbh/sfzz.jpeg",
                "https://cdn.example/ttx/example/v2/xcbh/sfzf.jpeg"});
        showExamplePics(mFlExample12, new String[]{"https://cdn.example/ttx/example/v2/xcbh/jtsgrds.jpg"});

        // Runs last, after the titles, adapters and example rows exist.
        loadSceneDetail();
    }

    /*
    现场信息-详情
     */
    public final void loadSceneDetail() {
        // Fills the form from the saved record. A section is replaced only when the record carries
        // data for it, so sections with no saved data keep their current content. The failure
        // callback does nothing, which leaves the form at its defaults.
        RequestUtil.getSceneMessDetail(serviceId, new MyObserver<SceneMessDetailBean>(getActivity()) {
            @Override
            public void onSuccess(SceneMessDetailBean info) {
                // Stops if the host activity is gone or the response body is empty.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (info == null) {
                    return;
                }
                // Tagged sections arrive as a JSON string with imagesList and tagList arrays. A
                // single-character tag is read as an index into collidingPartsTagNames and
                // replaced by that name; longer tags stay as they are. For example, ["0","碰撞","2"]
                // becomes ["近景","碰撞","碰撞"], and "7", beyond the three names, is left unchanged.
                if (collidingPartsAdapter != null) {
                    if (!TextUtils.isEmpty(info.getCollidingPartsPics())) {
                        JSONObject jsonObject = JSON.parseObject(info.getCollidingPartsPics());
                        JSONArray imagesList = jsonObject.getJSONArray("imagesList");
                        JSONArray tagList = jsonObject.getJSONArray("tagList");
                        List<String> picList = imagesList.toJavaList(String.class);
                        List<String> tagsList = tagList.toJavaList(String.class);
                        if(tagsList.size()>0) {
                            for (int i = 0; i < tagsList.size(); i++) {
                                if (tagsList.get(i).length()==1) {
                                    int position = Integer.parseInt(tagsList.get(i));
                                    if(position< collidingPartsTagNames.length){
                                        tagsList.set(i, collidingPartsTagNames[position]);
                                    }
                                }
                            }
                        }
                        // The adapter gets a copy of the tag list. The shared lists are then
                        // cleared and refilled, so later uploads and deletes start from the saved
                        // state.
                        collidingPartsAdapter.setPictures(picList, new ArrayList<>(tagsList), false);

                        collidingPartsPics.clear();
                        collidingPartsTags.clear();
                        collidingPartsPics.addAll(picList);
                        collidingPartsTags.addAll(tagsList);
                    }
                }
                // Same parsing for the other parties' colliding parts, using the same three names.
                if (thirdCollidingPartsAdapter != null) {
                    if (!TextUtils.isEmpty(info.getThirdCollidingPartsPics())) {
                        JSONObject jsonObject = JSON.parseObject(info.getThirdCollidingPartsPics());
                        JSONArray imagesList = jsonObject.getJSONArray("imagesList");
                        JSONArray tagList = jsonObject.getJSONArray("tagList");
                        List<String> picList = imagesList.toJavaList(String.class);
                        List<String> tagsList = tagList.toJavaList(String.class);
                        if(tagsList.size()>0) {
                            for (int i = 0; i < tagsList.size(); i++) {
                                if (tagsList.get(i).length()==1){
                                    int position = Integer.parseInt(tagsList.get(i));
                                    if(position< collidingPartsTagNames.length){
                                        tagsList.set(i, collidingPartsTagNames[position]);
                                    }
                                }
                            }
                        }
                        thirdCollidingPartsAdapter.setPictures(picList, new ArrayList<>(tagsList), false);

                        thirdCollidingPartsPics.clear();
                        thirdCollidingPartsTags.clear();
                        thirdCollidingPartsPics.addAll(picList);
                        thirdCollidingPartsTags.addAll(tagsList);
                    }
                }
                // The loss sections translate indexes through collisionTagNames instead, so "0"
                // becomes 损失 and "1" becomes 车辆.
                if (collisionAdapter != null) {
                    if (!TextUtils.isEmpty(info.getMeCollisionPics())) {
                        JSONObject jsonObject = JSON.parseObject(info.getMeCollisionPics());
                        JSONArray imagesList = jsonObject.getJSONArray("imagesList");
                        JSONArray tagList = jsonObject.getJSONArray("tagList");
                        List<String> picList = imagesList.toJavaList(String.class);
                        List<String> tagsList = tagList.toJavaList(String.class);
                        if(tagsList.size()>0) {
                            for (int i = 0; i < tagsList.size(); i++) {
                                if (tagsList.get(i).length() ==1){
                                    int position = Integer.parseInt(tagsList.get(i));
                                    if(position< collisionTagNames.length){
                                        tagsList.set(i, collisionTagNames[position]);
                                    }
                                }
                            }
                        }
                        collisionAdapter.setPictures(picList, new ArrayList<>(tagsList), false);
                        collisionPics.clear();
                        collisionTags.clear();
                        collisionPics.addAll(picList);
                        collisionTags.addAll(tagsList);

                    }
                }
                if (thirdCollisionAdapter != null) {
                    if (!TextUtils.isEmpty(info.getThirdCollisionPics())) {
                        JSONObject jsonObject = JSON.parseObject(info.getThirdCollisionPics());
                        JSONArray imagesList = jsonObject.getJSONArray("imagesList");
                        JSONArray tagList = jsonObject.getJSONArray("tagList");
                        List<String> picList = imagesList.toJavaList(String.class);
                        List<String> tagsList = tagList.toJavaList(String.class);
                        if(tagsList.size()>0) {
                            for (int i = 0; i < tagsList.size(); i++) {
                                if (tagsList.get(i).length()==1){
                                    int position = Integer.parseInt(tagsList.get(i));
                                    if(position< collisionTagNames.length){
                                        tagsList.set(i, collisionTagNames[position]);
                                    }
                                }
                            }
                        }
                        thirdCollisionAdapter.setPictures(picList, new ArrayList<>(tagsList), false);
                        thirdCollisionPics.clear();
                        thirdCollisionTags.clear();
                        thirdCollisionPics.addAll(picList);
                        thirdCollisionTags.addAll(tagsList);
                    }
                }
                // Untagged sections arrive as ready lists. Each is shown without tags and copied
                // into the shared list only when the record has it.
                if (sceneMeasureAdapter != null && info.getSceneMeasurePicsList() != null) {
                    sceneMeasureAdapter.setPictures(info.getSceneMeasurePicsList(), null, false);
                    sceneMeasurePics.clear();
                    sceneMeasurePics.addAll(info.getSceneMeasurePicsList());
                }
                if (runAdapter != null && info.getRunPicsList() != null) {
                    runAdapter.setPictures(info.getRunPicsList(), null, false);
                    runPics.clear();
                    runPics.addAll(info.getRunPicsList());
                }
                if (driveAdapter != null && info.getDrivePicsList() != null) {
                    driveAdapter.setPictures(info.getDrivePicsList(), null, false);
                    drivePics.clear();
                    drivePics.addAll(info.getDrivePicsList());
                }
                if (identAdapter != null && info.getIdentPicsList() != null) {
                    identAdapter.setPictures(info.getIdentPicsList(), null, false);
                    identPics.clear();
                    identPics.addAll(info.getIdentPicsList());
                }

                if (thirdRunAdapter != null && info.getThirdRunPicsList() != null) {
                    thirdRunAdapter.setPictures(info.getThirdRunPicsList(), null, false);
                    thirdRunPics.clear();
                    thirdRunPics.addAll(info.getThirdRunPicsList());
                }
                if (thirdDriveAdapter != null && info.getThirdDrivePicsList() != null) {
                    thirdDriveAdapter.setPictures(info.getThirdDrivePicsList(), null, false);
                    thirdDrivePics.clear();
                    thirdDrivePics.addAll(info.getThirdDrivePicsList());
                }
                if (thirdIdentAdapter != null && info.getThirdIdentPicsList() != null) {
                    thirdIdentAdapter.setPictures(info.getThirdIdentPicsList(), null, false);
                    thirdIdentPics.clear();
                    thirdIdentPics.addAll(info.getThirdIdentPicsList());
                }
                if (liabilityAdapter != null && info.getLiabilityReportList() != null) {
                    liabilityAdapter.setPictures(info.getLiabilityReportList(), null, false);
                    liabilityReports.clear();
                    liabilityReports.addAll(info.getLiabilityReportList());
                }

                // The injury list is rebuilt only when the record lists at least one person.
                // Otherwise a list already returned from the injury screen stays.
                if (info.getPatientDetail() != null
                        && info.getPatientDetail().getPatientDetailHelpProtectList() != null
                        && info.getPatientDetail().getPatientDetailHelpProtectList().size() > 0) {
                    hurtInfoList.clear();
                    for (SceneMessDetailBean.PatientDetailBean.PatientDetailHelpProtectListBean item
                            : info.getPatientDetail().getPatientDetailHelpProtectList()) {
                        SiteHasHurtInfo siteHasHurtInfo = new SiteHasHurtInfo();
                        siteHasHurtInfo.setPatientName(item.getPatientName());
                        siteHasHurtInfo.setPatientExplain(item.getPatientExplain());
                        siteHasHurtInfo.setPatientDetailPic(item.getPatientDetailPic());
                        siteHasHurtInfo.setPatientCertNumPic(item.getPatientCertNumPic());
                        siteHasHurtInfo.setTracePic(item.getTracePic());
                        siteHasHurtInfo.setIsFull(item.getIsFull());
                        hurtInfoList.add(siteHasHurtInfo);
                    }
                }
                // A fresh HurtMediateInfo replaces any earlier one every time, even when the
                // record has no mediation detail.
                hurtMediateInfo = new HurtMediateInfo();
                if (info.getMediateDetail() != null && info.getMediateDetail().getMediate() != null) {
                    // Mediation type 1 with a small agreement present keeps only that agreement.
                    // Otherwise the type and department type are copied, plus the hospital proof
                    // when it is present.
                    if (info.getMediateDetail().getMediateType() == 1 && info.getMediateDetail().getMediate().getSmallMediateAgreement() != null) {
                        hurtMediateInfo.setSmallMediateAgreement(info.getMediateDetail().getMediate().getSmallMediateAgreement());
                    } else {
                        hurtMediateInfo.setType(info.getMediateDetail().getMediate().getType());
                        hurtMediateInfo.setDepartType(info.getMediateDetail().getMediate().getDepartType());
                        if (info.getMediateDetail().getMediate().getHospitalProve() != null) {
                            hurtMediateInfo.setHospitalProve(info.getMediateDetail().getMediate().getHospitalProve());
                        }
                    }
                }
                // The rescue object is created on demand, and only its two picture lists are
                // filled here. The yes/no answer is set further down.
                if (info.getRescueDetail() != null) {
                    if (rescueCarInfo == null) {
                        rescueCarInfo = new SiteRescueCarInfo();
                    }
                    if (info.getRescueDetail().getRescue() != null) {
                        rescueCarInfo.setRescuePicsList(info.getRescueDetail().getRescue().getRescuePicsList());
                        rescueCarInfo.setRescueInvoiceList(info.getRescueDetail().getRescue().getRescueInvoiceList());
                    }
                }
                // Patient type 1 means yes and 2 means no; any other value leaves the flag and
                // label untouched. isFull 1 hides the incomplete marker, and any other value shows
                // it.
                if (info.getPatientDetail() != null) {
                    if (info.getPatientDetail().getPatientType() == 1) {
                        hasHurt = true;
                        mTvGetHurt.setText("是");
                    }
                    if (info.getPatientDetail().getPatientType() == 2) {
                        hasHurt = false;
                        mTvGetHurt.setText("否");
                    }
                    mTvFullGetHurt.setVisibility(info.getPatientDetail().getIsFull() == 1 ? View.INVISIBLE : View.VISIBLE);
                }
                // Mediation type 1 means yes and 2 means no; other values leave the label as it
                // was.
                if (info.getMediateDetail() != null) {
                    if (info.getMediateDetail().getMediateType() == 1) {
                        mediateStatus = true;
                        mTvHurtMediation.setText("是");
                    }
                    if (info.getMediateDetail().getMediateType() == 2) {
                        mediateStatus = false;
                        mTvHurtMediation.setText("否");
                    }
                }

                // Saved value 1 checks rb_two, the "negotiated" button; any other value checks
                // rb_one.
                if (info.getConsultWithType() == 1) {//1是协商 consultWithType 否2
                    mRbOne.setChecked(false);
                    mRbTwo.setChecked(true);
                } else {
                    mRbOne.setChecked(true);
                    mRbTwo.setChecked(false);
                }

                // Detention type 1 means yes and 2 means no, using the same mapping as the other
                // questions.
                if (info.getDetainDetail() != null) {//扣车信息
                    if (info.getDetainDetail().getDetainType() == 1) {
                        buckleCarStatus = true;
                        mTvBuckleCar.setText("是");
                    }
                    if (info.getDetainDetail().getDetainType() == 2) {
                        buckleCarStatus = false;
                        mTvBuckleCar.setText("否");
                    }
                    // The detention note is copied whatever the detention type, so the screen
                    // reopens with it.
                    buckleCarDescribe = info.getDetainDetail().getDetainDetail();
                }
                // Rescue type 1 means yes and 2 means no, and isFull controls the marker as for
                // injuries.
                if (info.getRescueDetail() != null) {//救援信息
                    if (info.getRescueDetail().getRescueType() == 1) {
                        rescueCarStatus = true;
                        mTvRescueCar.setText("是");
                    }
                    if (info.getRescueDetail().getRescueType() == 2) {
                        rescueCarStatus = false;
                        mTvRescueCar.setText("否");
                    }
                    mTvFullRescueCar.setVisibility(info.getRescueDetail().getIsFull() == 1 ? View.INVISIBLE : View.VISIBLE);
                }
                // The flag is set directly here as well, so it matches the saved value whether or
                // not a checked-change callback runs.
                consultWithType = info.getConsultWithType() == 1 ? true : false;
                // Payment type 1 fills the Alipay name and account, and type 2 fills the bank card
                // fields. Both write into the same paymentInfo, which is created when missing.
                if (info.getPaymentDetail() != null) {//提交时 申请赔付类型
                    if (paymentInfo == null) {
                        paymentInfo = new SitePaymentInfo();
                    }
                    if (info.getPaymentDetail().getPaymentType() == 1) {
                        paymentAlipay = true;
                        mTvAccount.setText("支付宝");
                        if (info.getPaymentDetail().getAlipay() != null) {
                            paymentInfo.setName(info.getPaymentDetail().getAlipay().getName());
                            paymentInfo.setAlipayAccount(info.getPaymentDetail().getAlipay().getAlipayAccount());
                        }
                    }
                    if (info.getPaymentDetail().getPaymentType() == 2) {
                        paymentAlipay = false;
                        mTvAccount.setText("银行卡");
                        if (info.getPaymentDetail().getBank() != null) {
                            paymentInfo.setName(info.getPaymentDetail().getBank().getName());
                            paymentInfo.setMobile(info.getPaymentDetail().getBank().getMobile());
                            paymentInfo.setBankBranch(info.getPaymentDetail().getBank().getBankBranch());
                            paymentInfo.setBankName(info.getPaymentDetail().getBank().getBankName());
                            paymentInfo.setCardNumber(info.getPaymentDetail().getBank().getCardNumber());
                        }
                    }
                }
                // The saved amount goes through Util.trimZeros before it is shown.
                if (!TextUtils.isEmpty(info.getCompensatePrice())) {
                    fillCompensatePrice(Util.trimZeros(info.getCompensatePrice()), mEtCompensatePrice);
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
    }

    /**
     * A title containing "*" gets two colour spans: one on the star alone and one from just after
     * it to the end. For "* 赔付金额" (length 6), the star span covers 0 to 1 and the text span 1 to
     * 6. Only the first star is coloured, and titles without a star are set as plain text.
     */
    public final void setStepText(TextView textView, String stepText) {
        SpannableStringBuilder builder = new SpannableStringBuilder(stepText);
        if (stepText.contains("*")) {
            int requirTextPostion = stepText.indexOf("*");
            ForegroundColorSpan starSpan = new ForegroundColorSpan(0xFFFF183B);
            builder.setSpan(starSpan, requirTextPostion, requirTextPostion + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            ForegroundColorSpan textSpan = new ForegroundColorSpan(0xFF1C1C1C);
            builder.setSpan(textSpan, requirTextPostion + 1, stepText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            textView.setText(builder);
        } else {
            textView.setText(stepText);
        }

    }

    //填充 赔付金额
    public final void fillCompensatePrice(String compensatePrice, EditText editText) {
        // Empty text leaves the field untouched. Otherwise the cursor moves to the end, so "200"
        // puts the selection at 3.
        if (!TextUtils.isEmpty(compensatePrice)) {
            editText.setText(compensatePrice);
            int posi = compensatePrice.length();
            if (posi > 0) {
                editText.setSelection(posi);
            }
        }
    }

    /**
     * Rebuilds the row from scratch, with one inflated thumbnail per URL and margins of 15dp left,
     * 8dp top and 5dp bottom. An empty array leaves the row empty.
     */
    public final void showExamplePics(FluidLayout layout, String[] urls) {
        layout.removeAllViews();
        if (urls.length == 0) {
            return;
        }
        int len = urls.length;
        List<ImageView> iconViewList = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            // position is captured per thumbnail, so a tap opens the viewer at that image.
            final int position = i;
            View view = View.inflate(getActivity(), R.layout.layout_img_icon_index, null);
            ImageView imageView = view.findViewById(R.id.iv_icon);
            GlideUtil.loadThumbnail(getActivity(), urls[i], imageView, ScreenUtil.dp2px(getActivity(), 3.0f));
            iconViewList.add(imageView);
            // On a tap, every thumbnail's screen position and size is measured at that moment and
            // paired with its URL. The list is sent to PhotosShowActivity together with the tapped
            // index.
            imageView.setOnClickListener(view1 -> {
                if (iconViewList == null || iconViewList.size() == 0) {
                    return;
                }
                ArrayList<ImgOptionEntity> imgs = new ArrayList<>();
                int[] location = new int[2];
                for (int j = 0; j < urls.length; j++) {
                    if (j < iconViewList.size()) {
                        ImageView imageView1 = iconViewList.get(j);
                        imageView1.getLocationOnScreen(location);
                        ImgOptionEntity addEntity = new ImgOptionEntity(location[0], location[1], imageView1.getWidth(), imageView1.getHeight(), urls[j]);
                        imgs.add(addEntity);
                    }
                }
                Intent intent = new Intent(getActivity(), PhotosShowActivity.class);
                intent.putExtra("position", position);
                intent.putParcelableArrayListExtra("urls", imgs);
                startActivity(intent);
            });

            FluidLayout.LayoutParams lp = new FluidLayout.LayoutParams(FluidLayout.LayoutParams.WRAP_CONTENT, FluidLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(DensityUtil.dp2px(15.0f), DensityUtil.dp2px(8.0f), 0, DensityUtil.dp2px(5.0f));
            layout.addView(view, lp);
        }
    }

    /**
     * Shared picker styling: colours, background, title and button texts. showTagPicker adds
     * spacing and text sizes before building.
     */
    public final PickOption.Builder createPickOptionBuilder(Context context) {
        PickOption.Builder builder = PickOption.newBuilder(context);
        builder.setTitleTextColor(0xff999999);
        builder.setConfirmTextColor(0xff1d52ff);
        builder.setSelectedItemTextColor(0xff000000);
        builder.setBackgroundRes(R.drawable.bg_picker_title);//drawable 资源
        builder.setTitleText("选择标签");//弹出框标题
        builder.setCancelText("取消");
        builder.setConfirmText("确定");
        return builder;
    }

    /**
     * Uploads the local files with the "multi/" prefix. On success it puts the returned URLs into
     * the section's adapter and saves the section through uploadScenePics(type). The type numbers
     * match onActivityResult's mapping and become smallLossesUploadFlag on the server.
     */
    public final void uploadPics(List<String> sourcePathList, final int type) {
        QNCloudUtil.getInstance().uploadPicListWithPrefix(sourcePathList, qnToken, "multi/", new QNCloudUtil.PostPicResultListener() {
            @Override
            public void onSuccess(String img) {

            }

            @Override
            public void onSuccess(List<String> imgsNew) {
                //图片类型1我方碰损部位 2碰损部位-三者 3损失部位 4损失部位-三者 5现场测量 6我方单证
                switch (type) {
                    case 1://上传我方碰损部位
                        // Tagged sections watermark each returned URL with pickedTag through
                        // Util.addWatermark before it is displayed.
                        int imgsSize = imgsNew.size();
                        if (imgsSize > 0) {
                            for (int i = 0; i < imgsSize; i++) {
                                imgsNew.set(i, Util.addWatermark(imgsNew.get(i), pickedTag));
                            }
                        }
                        if (collidingPartsAdapter != null) {
                            // setPictures gets the tag list already extended in onActivityResult,
                            // so the new pictures line up with their tags.
                            collidingPartsAdapter.setPictures(imgsNew, collidingPartsTags, false);
                        }
                        // The save request is built from collidingPartsPics, the list the adapter
                        // was created with, not from imgsNew. It therefore carries whatever that
                        // list holds after setPictures returns.
                        uploadScenePics(1, new Gson().toJson(collidingPartsPics), "");
                        break;
                    case 2://上传多方碰损部位
                        int imgsSize2 = imgsNew.size();
                        if (imgsSize2 > 0) {
                            for (int i = 0; i < imgsSize2; i++) {
                                imgsNew.set(i, Util.addWatermark(imgsNew.get(i), pickedTag));
                            }
                        }
                        if (thirdCollidingPartsAdapter != null) {
                            thirdCollidingPartsAdapter.setPictures(imgsNew, thirdCollidingPartsTags, false);
                        }
                        uploadScenePics(2, new Gson().toJson(thirdCollidingPartsPics), "");
                        break;
                    case 3://上传我方损失部位  车辆现场 照片
                        int imgsSize3 = imgsNew.size();
                        if (imgsSize3 > 0) {
                            for (int i = 0; i < imgsSize3; i++) {
                                imgsNew.set(i, Util.addWatermark(imgsNew.get(i), pickedTag));
                            }
                        }
                        if (collisionAdapter != null) {
                            collisionAdapter.setPictures(imgsNew, collisionTags, false);
                        }
                        uploadScenePics(3, new Gson().toJson(collisionPics), "");
                        break;
                    case 4://上传多方损失部位 车辆现场 照片
                        int imgsSize4 = imgsNew.size();
                        if (imgsSize4 > 0) {
                            for (int i = 0; i < imgsSize4; i++) {
                                imgsNew.set(i, Util.addWatermark(imgsNew.get(i), pickedTag));
                            }
                        }
                        if (thirdCollisionAdapter != null) {
                            thirdCollisionAdapter.setPictures(imgsNew, thirdCollisionTags, false);
                        }
                        uploadScenePics(4, new Gson().toJson(thirdCollisionPics), "");
                        break;
                    // Untagged sections display the URLs as returned, without a watermark.
                    case 5://现场测量照片
                        if (sceneMeasureAdapter != null) {
                            sceneMeasureAdapter.setPictures(imgsNew, null, false);
                        }
                        uploadScenePics(5, new Gson().toJson(sceneMeasurePics), "");
                        break;
                    case 6:
                        if (runAdapter != null) {
                            runAdapter.setPictures(imgsNew, null, false);
                        }
                        uploadScenePics(6, new Gson().toJson(runPics), "");
                        break;
                    case 7://我方 驾证照片
                        if (driveAdapter != null) {
                            driveAdapter.setPictures(imgsNew, null, false);
                        }
                        uploadScenePics(7, new Gson().toJson(drivePics), "");
                        break;
                    case 8:
                        if (identAdapter != null) {
                            identAdapter.setPictures(imgsNew, null, false);
                        }
                        uploadScenePics(8, new Gson().toJson(identPics), "");
                        break;
                    case 9:
                        if (thirdRunAdapter != null) {
                            thirdRunAdapter.setPictures(imgsNew, null, false);
                        }
                        uploadScenePics(9, new Gson().toJson(thirdRunPics), "");
                        break;
                    case 10://多方 驾证照片
                        if (thirdDriveAdapter != null) {
                            thirdDriveAdapter.setPictures(imgsNew, null, false);
                        }
                        uploadScenePics(10, new Gson().toJson(thirdDrivePics), "");
                        break;
                    case 11:
                        if (thirdIdentAdapter != null) {
                            thirdIdentAdapter.setPictures(imgsNew, null, false);
                        }
                        uploadScenePics(11, new Gson().toJson(thirdIdentPics), "");
                        break;
                    case 12://交通事故责任认定书或事故证明照片
                        if (liabilityAdapter != null) {
                            liabilityAdapter.setPictures(imgsNew, null, false);
                        }
                        uploadScenePics(12, new Gson().toJson(liabilityReports), "");
                        break;
                }
                // Reached after any type, including one no case matches, so the dialog is always
                // closed on success.
                TipDialog.dismiss();
            }

            @Override
            public void onFail() {
                TipDialog.dismiss();
                // Drop the tags appended in onActivityResult for this batch, so tags and pictures
                // stay at matching indexes.
                ArrayList<String> batchTags = type == 1 ? collidingPartsTags
                        : type == 2 ? thirdCollidingPartsTags
                        : type == 3 ? collisionTags
                        : type == 4 ? thirdCollisionTags : null;
                // Removes one tag per source path from the end, stopping early if the list runs
                // empty. For example, a failed batch of three removes the last three tags.
                if (batchTags != null) {
                    for (int i = 0; i < sourcePathList.size() && !batchTags.isEmpty(); i++) {
                        batchTags.remove(batchTags.size() - 1);
                    }
                }
                requestQnToken();//尝试更新qiniuToken
            }
        });
    }

    /**
     * Saves one section to the server. smallLossesUploadFlag carries the type. deleteKey is empty
     * for additions and holds the removed picture's key for deletions.
     */
    public final void uploadScenePics(int type, String pics, String deleteKey) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("serviceId", serviceId);
        params.put("smallLossesUploadFlag", "" + type);
        params.put("deleteKey", deleteKey);
        // Types 1 to 4 ignore the pics argument and send images as a JSON object with imagesList
        // and tagList built from the fields, so tags travel with their pictures. Every other type
        // sends pics unchanged.
        switch (type) {
            case 1:
                PicTagsBean tagsBean = new PicTagsBean();
                tagsBean.setImagesList(collidingPartsPics);
                tagsBean.setTagList(collidingPartsTags);
                params.put("images", new Gson().toJson(tagsBean));
                break;
            case 2:
                PicTagsBean tagsBean2 = new PicTagsBean();
                tagsBean2.setImagesList(thirdCollidingPartsPics);
                tagsBean2.setTagList(thirdCollidingPartsTags);
                params.put("images", new Gson().toJson(tagsBean2));
                break;
            case 3:
                PicTagsBean tagsBean3 = new PicTagsBean();
                tagsBean3.setImagesList(collisionPics);
                tagsBean3.setTagList(collisionTags);
                params.put("images", new Gson().toJson(tagsBean3));
                break;
            case 4:
                PicTagsBean tagsBean4 = new PicTagsBean();
                tagsBean4.setImagesList(thirdCollisionPics);
                tagsBean4.setTagList(thirdCollisionTags);
                params.put("images", new Gson().toJson(tagsBean4));
                break;
            default:
                params.put("images", pics);
                break;
        }
        // Success is silent. Failure only shows a toast, and the local lists keep their new state
        // either way.
        RequestUtil.SceneMessUpload(params, new MyObserver<CommentBean>(getActivity()) {
            @Override
            public void onSuccess(CommentBean info) {
            }

            @Override
            public void onFailure(Throwable e) {
                ShowTipUtill.showToast(getActivity(), "上传失败!", ShowTipUtill.duration);
            }
        });
    }

    @Override
    public void onDeletePic(int position, int adapterId) {
        if (adapterId == 102) {
            // In tagged sections the tag at the same index is removed first, so the remaining
            // pairs stay aligned.
            if (position < collidingPartsTags.size()) {
                collidingPartsTags.remove(position);
            }
            if (position < collidingPartsPics.size()) {
                deleteKey = collidingPartsPics.get(position);
                // The ?imageslim query and surrounding blanks are stripped, so "a.jpg?imageslim"
                // is sent as "a.jpg".
                deleteKey = deleteKey.replace("?imageslim", "").trim();
                collidingPartsPics.remove(position);

                // Type numbers match uploadPics: 102→1, 103→2, 104→3, 105→4, 106→5 and 107→6.
                uploadScenePics(1, new Gson().toJson(collidingPartsPics), deleteKey);
            }
        }
        if (adapterId == 103) {
            if (position < thirdCollidingPartsTags.size()) {
                thirdCollidingPartsTags.remove(position);
            }
            if (position < thirdCollidingPartsPics.size()) {
                deleteKey = thirdCollidingPartsPics.get(position);
                deleteKey = deleteKey.replace("?imageslim", "").trim();
                thirdCollidingPartsPics.remove(position);
                uploadScenePics(2, new Gson().toJson(thirdCollidingPartsPics), deleteKey);
            }
        }

        if (adapterId == 104) {
            if (position < collisionTags.size()) {
                collisionTags.remove(position);
            }
            if (position < collisionPics.size()) {
                deleteKey = collisionPics.get(position);
                deleteKey = deleteKey.replace("?imageslim", "").trim();
                collisionPics.remove(position);
                uploadScenePics(3, new Gson().toJson(collisionPics), deleteKey);
            }
        }
        if (adapterId == 105) {
            if (position < thirdCollisionTags.size()) {
                thirdCollisionTags.remove(position);
            }
            if (position < thirdCollisionPics.size()) {
                deleteKey = thirdCollisionPics.get(position);
                deleteKey = deleteKey.replace("?imageslim", "").trim();
                thirdCollisionPics.remove(position);
                uploadScenePics(4, new Gson().toJson(thirdCollisionPics), deleteKey);
            }
        }
        if (adapterId == 106) {
            if (position < sceneMeasurePics.size()) {
                deleteKey = sceneMeasurePics.get(position);
                deleteKey = deleteKey.replace("?imageslim", "").trim();
                sceneMeasurePics.remove(position);
                uploadScenePics(5, new Gson().toJson(sceneMeasurePics), deleteKey);
            }
        }
        if (adapterId == 107) {
            if (position < runPics.size()) {
                deleteKey = runPics.get(position);
                deleteKey = deleteKey.replace("?imageslim", "").trim();
                runPics.remove(position);
                uploadScenePics(6, new Gson().toJson(runPics), deleteKey);
            }
        }

        // 211 and 212 map to 7 and 8, 108 to 9, 213 and 214 to 10 and 11, and 109 to 12.
        if (adapterId == 211) {
            if (position < drivePics.size()) {
                deleteKey = drivePics.get(position);
                deleteKey = deleteKey.replace("?imageslim", "").trim();
                drivePics.remove(position);
                uploadScenePics(7, new Gson().toJson(drivePics), deleteKey);
            }
        }
        if (adapterId == 212) {
            if (position < identPics.size()) {
                deleteKey = identPics.get(position);
                deleteKey = deleteKey.replace("?imageslim", "").trim();
                identPics.remove(position);
                uploadScenePics(8, new Gson().toJson(identPics), deleteKey);
            }
        }

        if (adapterId == 108) {
            if (position < thirdRunPics.size()) {
                deleteKey = thirdRunPics.get(position);
                deleteKey = deleteKey.replace("?imageslim", "").trim();
                thirdRunPics.remove(position);
                uploadScenePics(9, new Gson().toJson(thirdRunPics), deleteKey);
            }
        }

        if (adapterId == 213) {
            if (position < thirdDrivePics.size()) {
                deleteKey = thirdDrivePics.get(position);
                deleteKey = deleteKey.replace("?imageslim", "").trim();
                thirdDrivePics.remove(position);
                uploadScenePics(10, new Gson().toJson(thirdDrivePics), deleteKey);
            }
        }
        if (adapterId == 214) {
            if (position < thirdIdentPics.size()) {
                deleteKey = thirdIdentPics.get(position);
                deleteKey = deleteKey.replace("?imageslim", "").trim();
                thirdIdentPics.remove(position);
                uploadScenePics(11, new Gson().toJson(thirdIdentPics), deleteKey);
            }
        }
        if (adapterId == 109) {
            if (position < liabilityReports.size()) {
                deleteKey = liabilityReports.get(position);
                deleteKey = deleteKey.replace("?imageslim", "").trim();
                liabilityReports.remove(position);
                uploadScenePics(12, new Gson().toJson(liabilityReports), deleteKey);
            }
        }
    }

    @Override
    public void onAddPics(int position, int adapterId, int maxPicCount) {
        switch (adapterId) {
            case 102:
                showTagPicker(adapterId, maxPicCount, 1);
                break;
            case 103:
                showTagPicker(adapterId, maxPicCount, 2);
                break;
            case 104:
                showTagPicker(adapterId, maxPicCount, 3);
                break;
            case 105:
                showTagPicker(adapterId, maxPicCount, 4);
                break;
            default:
                showAddPicDialog(adapterId, maxPicCount);
                break;
        }
    }

    //type 1、2 碰撞部位标签  3、4 损失部位标签
    public final void showTagPicker(final int id, final int maxLength, int type) {
        // Does nothing without a host activity.
        if (getActivity() == null) {
            return;
        }
        // A single column of options: colliding-part tags for types 1 and 2, loss tags for types 3
        // and 4.
        List<List<String>> options2Items = new ArrayList<>();
        if (type == 1 || type == 2) {
            options2Items.add(getCollidingPartsTagOptions());//近景 远景 碰撞部位
        } else if (type == 3 || type == 4) {
            options2Items.add(getCollisionTagOptions());//损失部位 车辆现场痕迹
        }
        PickOption.Builder pickBuilder = createPickOptionBuilder(getActivity());
        pickBuilder.setItemSpace(6);
        pickBuilder.setItemTextSize(getActivity().getResources().getDimensionPixelOffset(R.dimen.text_size_16sp));
        pickBuilder.setTitleTextSize(8);
        PickOption option = pickBuilder.build();
        DataPicker.show(getActivity(), null, options2Items, option, (selectIndex, optionOne, optionTwo) -> {
            //取所选标签的前两个字
            pickedTag = ((String) optionOne.get(0)).substring(0, 2).toString().trim();
            // The add dialog reuses id, so the chosen pictures come back to onActivityResult under
            // the adapter's code with pickedTag already set. For example, choosing 碰撞部位 sets 碰撞.
            showAddPicDialog(id, maxLength);
        });
    }

    //添加图片
    public final void showAddPicDialog(final int id, final int maxLength) {
        // A bottom sheet with take-photo, pick-photo and cancel. Both picks request camera and
        // storage permission and then start PictureSelector from this fragment with id as the
        // request code, so the result reaches this fragment's onActivityResult.
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity(), R.style.translucent_dialog);
        View view = View.inflate(getActivity(), R.layout.view_dialog_add_print, null);

        alertBuilder.setCancelable(true);
        alertBuilder.setView(view);
        final Dialog dialog = alertBuilder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        Window window = dialog.getWindow();
        // Gravity, animation and full-width layout are applied after show, once the dialog's
        // window exists.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.animate_dialog);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        final TextView tvTakePicture = view.findViewById(R.id.tv_take_picture);
        final TextView tvPickPhoto = view.findViewById(R.id.tv_pick_photo);
        final TextView tvCancel = view.findViewById(R.id.tv_cancel);

        tvTakePicture.setOnClickListener(view1 -> {
            if (!Util.isClickAllowed()) {
                return;
            }
            // Camera capture takes one photo. Compression is requested because onActivityResult
            // keeps only media that report being compressed.
            PermissionHelper.requestCameraAndStorage(() -> PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .compress(true)
                    .minimumCompressSize(100)
                    .forResult(id));
            // The dialog closes as soon as the permission request starts, not when the picker
            // returns.
            dialog.dismiss();
        });
        tvPickPhoto.setOnClickListener(view1 -> {
            if (!Util.isClickAllowed()) {
                return;
            }
            // Gallery pick allows up to maxLength images, the limit the adapter passed through
            // onAddPics. It also offers the camera inside the gallery.
            PermissionHelper.requestCameraAndStorage(() -> PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .isCamera(true)
                    .maxSelectNum(maxLength)
                    .imageSpanCount(3)
                    .previewImage(true)
                    .isDragFrame(true)
                    .compress(true)
                    .minimumCompressSize(100)
                    .forResult(id));
            dialog.dismiss();
        });

        tvCancel.setOnClickListener(view1 -> dialog.dismiss());
    }
}
