/*
 * Runs the single-vehicle accident form of an on-site assistance record: seven photo groups, each
 * shown in its own RecyclerView, plus three yes/no questions (injuries, vehicle detained, rescue
 * needed) answered on separate screens. initData reads the service id, styles the titles, builds
 * the adapters over the shared path and tag lists, shows example images and then loads the saved
 * record to fill those lists and answers. Adding photos goes adapter → onAddPics → optional tag
 * picker → photo dialog → PictureSelector → onActivityResult → uploadPics → uploadHelpProtect,
 * which saves the whole group at once. Deleting a photo and submitting the form each send their
 * own request keyed by serviceId.
 */
package com.calbemex.cxlp.ttwq.ui.activity.servicexcbh;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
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

import butterknife.BindView;
import butterknife.OnClick;

/**
 * desc:现场帮护-有事故-单车事故
 */

public class SiteInfoAccidentSingleFragment extends BaseFragment implements SiteImgsAdapter.AddPicListener, SiteImgsAdapter.DeletePicListener {

    /**
     * Seven example strips, one per photo group, which showExamples fills with tappable sample
     * thumbnails in initData.
     */
    @BindView(R.id.fl_example1)
    public FluidLayout mFlExample1;
    @BindView(R.id.fl_example2)
    public FluidLayout mFlExample2;
    @BindView(R.id.fl_example3)
    public FluidLayout mFlExample3;
    @BindView(R.id.fl_example4)
    public FluidLayout mFlExample4;
    @BindView(R.id.fl_example5)
    public FluidLayout mFlExample5;
    @BindView(R.id.fl_example6)
    public FluidLayout mFlExample6;
    @BindView(R.id.fl_example7)
    public FluidLayout mFlExample7;
    @BindView(R.id.tv_step_1)
    public TextView mTvStep1;
    /**
     * Holds the near, far and collision-area photos; each group's RecyclerView is set up in
     * initRecyclers with a five-column staggered grid.
     */
    @BindView(R.id.recycler_scene)
    public MaxRecyclerView mRecycler1;
    @BindView(R.id.tv_step_2)
    public TextView mTvStep2;
    @BindView(R.id.recycler_loss)
    public MaxRecyclerView mRecycler2;
    @BindView(R.id.tv_step_3)
    public TextView mTvStep3;
    @BindView(R.id.recycler_collision)
    public MaxRecyclerView mRecycler3;
    @BindView(R.id.recycler_4)
    public MaxRecyclerView mRecycler4;
    @BindView(R.id.tv_step_5)
    public TextView mTvStep5;
    @BindView(R.id.recycler_5)
    public MaxRecyclerView mRecycler5;
    @BindView(R.id.tv_get_hurt_title)
    public TextView mTvGetHurtTitle;
    @BindView(R.id.tv_get_hurt)
    public TextView mTvGetHurt;
    @BindView(R.id.tv_full_get_hurt)
    public TextView mTvFullGetHurt;
    @BindView(R.id.tv_buckle_car_title)
    public TextView mTvBuckleCarTitle;
    @BindView(R.id.tv_buckle_car_describe)
    public TextView mTvBuckleCar;
    @BindView(R.id.tv_rescue_car_title)
    public TextView mTvRescueCarTitle;
    @BindView(R.id.tv_full_rescue_car)
    public TextView mTvFullRescueCar;
    @BindView(R.id.tv_rescue_car)
    public TextView mTvRescueCar;

    /**
     * Titles are applied by index in initData: 0 to 4 go to the five photo-step headers and 5 to 7
     * to the three question headers. The leading "*" on the last three is what setStepText colours
     * red.
     */
    public String[] stepTitles = {"近景、远景、碰撞部位照片", "损失部位照、现场测量照片", "本车、碰撞物现场痕迹照片",
            "单证照片", "交通事故认定书", "* 是否有人伤", "* 是否扣车", "* 车辆是否需要施救"};

    /**
     * Each photo group keeps its image URLs in one of these lists. initRecyclers hands the same
     * instances to the adapters, loadHelpProtect refills them, and uploadHelpProtect serialises
     * them, so they are cleared and refilled, never reassigned.
     */
    public ArrayList<String> scenePaths = new ArrayList<>();//近景、远景、碰撞部位
    public ArrayList<String> lossPaths = new ArrayList<>();//损失、现场测量照片
    public ArrayList<String> collisionPaths = new ArrayList<>();//本车、碰撞物现场痕迹
    public ArrayList<String> runPaths = new ArrayList<>();//行驶证
    public ArrayList<String> drivePaths = new ArrayList<>();//驾驶证
    public ArrayList<String> identPaths = new ArrayList<>();//身份证
    public ArrayList<String> liabilityPaths = new ArrayList<>();//事故责任认定书/调解协议
    /**
     * Tags for the three tagged groups, kept index-aligned with scenePaths, lossPaths and
     * collisionPaths. onActivityResult appends one tag per new picture, dropLastTags undoes that
     * when an upload fails, and onDeletePic removes the same index from both lists.
     */
    public ArrayList<String> sceneTags = new ArrayList<>();
    public ArrayList<String> lossTags = new ArrayList<>();
    public ArrayList<String> collisionTags = new ArrayList<>();
    /**
     * Names that numeric tags index into when loadHelpProtect reads saved tags. They also equal
     * the first two characters of the picker options, so a tag picked locally and a tag loaded by
     * index come out as the same string.
     */
    public String[] sceneTagNames = {"近景", "远景", "碰撞"};
    public String[] lossTagNames = {"损失", "现场"};
    public String[] collisionTagNames = {"本车", "碰撞"};

    /**
     * One adapter per photo group, created in initRecyclers. Every callback that uses them checks
     * for null first, because loadHelpProtect and the upload callbacks can run while they are
     * unset.
     */
    public SiteImgsAdapter sceneAdapter;
    public SiteImgsAdapter lossAdapter;
    public SiteImgsAdapter collisionAdapter;
    public SiteImgsAdapter runAdapter;
    public SiteImgsAdapter driveAdapter;
    public SiteImgsAdapter identAdapter;
    public SiteImgsAdapter liabilityAdapter;


    @BindView(R.id.recycler_4_item_2)
    public MaxRecyclerView mRecycler4Item2;
    @BindView(R.id.recycler_4_item_3)
    public MaxRecyclerView mRecycler4Item3;
    @BindView(R.id.tv_step_4)
    public TextView mTvStep4;

    /**
     * Tag chosen in the most recent picker round. It is read when the photos come back and again
     * when their upload succeeds, so a whole batch shares the one value.
     */
    public String selectedTag;
    public String serviceId;
    /**
     * URL of the photo removed most recently, without its "?imageslim" suffix. It is sent as
     * deleteKey in the save request.
     */
    public String removedImageUrl;
    /**
     * Injury answer, set from the saved record or the injury screen's result and sent back to that
     * screen when it opens again.
     */
    public boolean hasInjured;
    public List<SiteHasHurtInfo> hurtInfoList = new ArrayList<>();
    /**
     * Detention answer and its description, passed to the detention screen and updated from its
     * result or from the saved record.
     */
    public boolean isBuckleCar;
    public String buckleCarDescribe;
    /**
     * Rescue answer and its details, passed to the rescue screen inside a Bundle. loadHelpProtect
     * fills rescueCarInfo with the saved rescue photos and invoices.
     */
    public boolean isRescueCar;
    public SiteRescueCarInfo rescueCarInfo;
    /**
     * Upload token for QNCloudUtil. onActivityResult reads it again from SpManager before each
     * batch, defaulting to an empty string.
     */
    public String qnToken;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_site_accident_single_car;
    }

    @Override
    public void initView(View view) {
    }

    /**
     * Sends every result to the right group by request code: 102/103/104 are the tagged photo
     * groups, 105/209/210 the driving licence, driver's licence and ID card, 106 the liability
     * report, and 8, 7 and 12 the injury, detention and rescue screens. The codes are distinct, so
     * at most one branch does any work.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The token is read here, before any branch uploads, so a token refreshed after an earlier
        // failure is picked up by the next batch.
        qnToken = (String) SpManager.getInstance(TwqApplication.appContext).get(ApiConfig.QN_TOKEN, "");
        List<String> paths;

        // Only pictures that PictureSelector reports as compressed are kept, which is why both
        // capture paths in showPhotoDialog turn compression on. If nothing is left, no dialog is
        // shown and no tags are added.
        if (resultCode == Activity.RESULT_OK && requestCode == 102) {//近景、远景、碰撞部位
            paths = new ArrayList<>();
            paths.clear();
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                if (media.isCompressed()) {
                    paths.add(media.getCompressPath());
                }
            }
            if (paths.size() > 0) {
                WaitDialog.show(((BaseActivity) getActivity()), "图片上传中");
                // One copy of selectedTag per picture is appended before the upload starts.
                // Example: three photos picked after choosing "远景" add three "远景" entries, which
                // line up with the three URLs the upload returns.
                int size = paths.size();
                for (int i = 0; i < size; i++) {
                    sceneTags.add(selectedTag);
                }
                uploadPics(paths, 1);
            }
        }
        // Same flow as 102 for the loss and on-site measurement group, which goes to uploadPics as
        // dataIndex 2.
        if (resultCode == Activity.RESULT_OK && requestCode == 103) {//损失、现场测量
            paths = new ArrayList<>();
            paths.clear();

            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                if (media.isCompressed()) {
                    paths.add(media.getCompressPath());
                }
            }
            if (paths.size() > 0) {
                WaitDialog.show(((BaseActivity) getActivity()), "图片上传中");
                int size = paths.size();
                for (int i = 0; i < size; i++) {
                    lossTags.add(selectedTag);
                }
                uploadPics(paths, 2);
            }
        }
        // Same flow for the own-vehicle and collision-object trace group, which uploads as
        // dataIndex 3.
        if (resultCode == Activity.RESULT_OK && requestCode == 104) {// 本车、碰撞物现场痕迹
            paths = new ArrayList<>();
            paths.clear();

            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                if (media.isCompressed()) {
                    paths.add(media.getCompressPath());
                }
            }
            if (paths.size() > 0) {
                WaitDialog.show(((BaseActivity) getActivity()), "图片上传中");
                int size = paths.size();
                for (int i = 0; i < size; i++) {
                    collisionTags.add(selectedTag);
                }
                uploadPics(paths, 3);
            }
        }

        // Document groups have no tags, so only the paths go on. The request code maps to a
        // different dataIndex: 105 → 12, 209 → 13, 210 → 14, 106 → 5.
        if (resultCode == Activity.RESULT_OK && requestCode == 105) {// 事故单证照片-- 行驶证
            paths = new ArrayList<>();
            paths.clear();
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                if (media.isCompressed()) {
                    paths.add(media.getCompressPath());
                }
            }
            // The wait dialog opens only when there is something to upload. uploadPics' callbacks
            // call TipDialog.dismiss when the batch ends.
            if (paths.size() > 0) {
                WaitDialog.show(((BaseActivity) getActivity()), "图片上传中");
                uploadPics(paths, 12);
            }
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 209) {// 事故单证照片-- 驾驶证
            paths = new ArrayList<>();
            paths.clear();
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                if (media.isCompressed()) {
                    paths.add(media.getCompressPath());
                }
            }
            if (paths.size() > 0) {
                WaitDialog.show(((BaseActivity) getActivity()), "图片上传中");
                uploadPics(paths, 13);
            }
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 210) {// 事故单证照片-- 身份证
            paths = new ArrayList<>();
            paths.clear();
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                if (media.isCompressed()) {
                    paths.add(media.getCompressPath());
                }
            }
            if (paths.size() > 0) {
                WaitDialog.show(((BaseActivity) getActivity()), "图片上传中");
                uploadPics(paths, 14);
            }
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 106) {//事故责任认定书/调解协议
            paths = new ArrayList<>();
            paths.clear();
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                if (media.isCompressed()) {
                    paths.add(media.getCompressPath());
                }
            }
            if (paths.size() > 0) {
                WaitDialog.show(((BaseActivity) getActivity()), "图片上传中");
                uploadPics(paths, 5);
            }
        }
        // The injury screen returns its answers inside a Bundle under "bundle". Without that
        // Bundle the method returns and nothing changes.
        if (resultCode == Activity.RESULT_OK && requestCode == 8 && data != null) {
            Bundle bundle = data.getBundleExtra("bundle");
            if (null == bundle) return;
            List<SiteHasHurtInfo> list = bundle.getParcelableArrayList("hurtList");
            // The injury yes/no flag is read from the "SITE_BUCKLE_CAR_STATUS" key of this Bundle,
            // and the completeness flag from "SITE_FULL_STATUS", which defaults to 1.
            hasInjured = bundle.getBoolean("SITE_BUCKLE_CAR_STATUS", false);
            int isFullHasHurt = bundle.getInt("SITE_FULL_STATUS", 1);
            mTvGetHurt.setText(hasInjured ? "是" : "否");
            // The injured-person list is replaced only when the screen sent one, so a missing list
            // keeps the current entries.
            if (null != list) {
                this.hurtInfoList.clear();
                this.hurtInfoList.addAll(list);
            }
            // A completeness flag of 1 hides the "not filled in" hint and any other value shows
            // it. INVISIBLE keeps its space in the layout.
            mTvFullGetHurt.setVisibility(isFullHasHurt == 1 ? (View.INVISIBLE) : (View.VISIBLE));
        }
        // The detention screen returns plain Intent extras rather than a Bundle, and the
        // description is stored as it comes.
        if (resultCode == Activity.RESULT_OK && requestCode == 7 && data != null) {
            buckleCarDescribe = data.getStringExtra("SITE_BUCKLE_CAR_DESCRIBE");
            isBuckleCar = data.getBooleanExtra("SITE_BUCKLE_CAR_STATUS", false);
            mTvBuckleCar.setText(isBuckleCar ? "是" : "否");
        }

        // The rescue screen's Bundle supplies the "rescueInfo" parcelable, which replaces
        // rescueCarInfo, along with the yes/no flag and a completeness flag that works like the
        // injury one.
        if (resultCode == Activity.RESULT_OK && requestCode == 12 && data != null) {
            Bundle bundle = data.getBundleExtra("bundle");
            if (null == bundle) return;
            if (rescueCarInfo == null) {
                this.rescueCarInfo = new SiteRescueCarInfo();
            }
            rescueCarInfo = bundle.getParcelable("rescueInfo");
            isRescueCar = bundle.getBoolean("SITE_RESCUE_CAR_STATUS", false);
            int isFullRescueCar = bundle.getInt("SITE_FULL_STATUS", 1);
            mTvRescueCar.setText(isRescueCar ? "是" : "否");
            mTvFullRescueCar.setVisibility(isFullRescueCar == 1 ? (View.INVISIBLE) : (View.VISIBLE));
        }
    }

    /**
     * Closes any tip or wait dialog when the fragment stops, so none is left open over the next
     * screen.
     */
    @Override
    public void onStop() {
        super.onStop();
        TipDialog.dismiss();
    }

    /**
     * The service id is stored under "arg" and read back in initData. Every request on this page
     * is keyed by that id.
     */
    public static SiteInfoAccidentSingleFragment newInstance(String serviceId) {

        Bundle args = new Bundle();
        args.putString("arg", serviceId);
        SiteInfoAccidentSingleFragment fragment = new SiteInfoAccidentSingleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Order matters: the adapters must exist before loadHelpProtect runs, because its callback
     * fills them only when they are non-null.
     */
    @Override
    public void initData() {
        if (null != getArguments()) {
            serviceId = getArguments().getString("arg");
        }

        // Each header gets its matching stepTitles entry, and the starred ones show a red marker.
        setStepText(mTvStep1, stepTitles[0]);
        setStepText(mTvStep2, stepTitles[1]);
        setStepText(mTvStep3, stepTitles[2]);
        setStepText(mTvStep4, stepTitles[3]);
        setStepText(mTvStep5, stepTitles[4]);
        setStepText(mTvGetHurtTitle, stepTitles[5]);
        setStepText(mTvBuckleCarTitle, stepTitles[6]);
        setStepText(mTvRescueCarTitle, stepTitles[7]);
        initRecyclers();
        // The sample image URLs are fixed. Each array becomes one row of thumbnails that open
        // full-screen when tapped.
        showExamples(mFlExample1, new String[]{
                "https://images.example/ttx/example/v2/xcbh/d_pzwzjjz.png",
                "https://images.example/ttx/example/affirm/carInform/image_two.jpg",
                "https://images.example/ttx/example/v2/xcbh/d_clssbwzp.png"
        });

        showExamples(mFlExample2, new String[]{
                "https://images.example/ttx/example/v2/xcbh/clssbwz.jpg",
                "https://images.example/ttx/example/v2/xcbh/pzwzspjlclzp.png"
        });

        showExamples(mFlExample3, new String[]{
                "https://images.example/ttx/example/v2/xcbh/xcpzscltyhj.png",
                "https://images.example/ttx/example/v2/xcbh/xcssbwspzp.png"
        });
        showExamples(mFlExample4, new String[]{
                "https://images.example/ttx/example/v2/xcbh/xszzmz.jpeg",
                "https://images.example/ttx/example/v2/xcbh/xszfmz.jpeg",
                "https://images.example/ttx/example/v2/xcbh/xsz_f_2.jpg"
        });
        showExamples(mFlExample5, new String[]{
                "https://images.example/ttx/example/v2/xcbh/jszzmz.jpeg",
                "https://images.example/ttx/example/v2/xcbh/jjzfyz.jpeg"
        });
        showExamples(mFlExample6, new String[]{
                "https://images.example/ttx/example/v2/xcbh/sfzz.jpeg",
                "https://images.example/ttx/example/v2/xcbh/sfzf.jpeg"
        });
        showExamples(mFlExample7, new String[]{
                "https://images.example/ttx/example/v2/xcbh/jtsgrds.jpg"
        });

        // Runs last, so saved data overwrites the empty initial state of lists and answers.
        loadHelpProtect();
    }

    /**
     * Fetches the saved record for serviceId and fills the photo lists, adapters and yes/no
     * answers. A failed request leaves the form as initData set it.
     */
    public final void loadHelpProtect() {
        RequestUtil.getHelpProtect(serviceId, new MyObserver<HelpProtectShowBean>(getActivity()) {
            @Override
            public void onSuccess(HelpProtectShowBean bean) {
                // The response can arrive after the user has left, so a missing or finishing
                // activity stops the update before any view is touched.
                if (SiteInfoAccidentSingleFragment.this.getActivity() == null) {
                    return;
                }
                if (SiteInfoAccidentSingleFragment.this.getActivity().isFinishing()) {
                    return;
                }
                if (bean == null) {//说明未帮护
                    return;
                }
                //++++++++ 更新图片 ++++++++++++
                if (bean.getAccidentType() != 1) {
                   // Only a record whose accidentType is 1 is applied, which is the same value
                   // submitHelpProtect and uploadHelpProtect send.
                   return;
                }
                //碰撞部位照片
                if (null != sceneAdapter && !TextUtils.isEmpty(bean.getCollidingPartsPics())) {
                    // The saved field is a JSON object with "imagesList" and "tagList" arrays. A
                    // one-character tag is read as an index into the group's names. Example: tags
                    // ["0","2","碰撞"] become ["近景","碰撞","碰撞"]; an index that is too large, such as
                    // "5", stays as it is.
                    String[] tags = sceneTagNames;
                    JSONObject jsonObject = JSON.parseObject(bean.getCollidingPartsPics());
                    JSONArray imgArray = jsonObject.getJSONArray("imagesList");
                    JSONArray tagArray = jsonObject.getJSONArray("tagList");
                    List<String> imgs = imgArray.toJavaList(String.class);
                    List<String> tags1 = tagArray.toJavaList(String.class);
                    ArrayList<String> sceneTagList = (ArrayList<String>) tags1;
                    // The conversion edits sceneTagList in place. That list object is passed to
                    // the adapter and copied into sceneTags.
                    if (tags1.size() > 0) {
                        for (int i = 0; i < sceneTagList.size(); i++) {
                            String tag = sceneTagList.get(i);
                            if (tag.length() == 1) {
                                int tagInt = Integer.parseInt(tag);
                                if (tagInt < tags.length) {
                                    sceneTagList.set(i, tags[tagInt]);
                                }
                            }
                        }
                    }
                    // The adapter is given the loaded pictures first, then the fragment's own
                    // lists are cleared and refilled. Later adds and deletes therefore start from
                    // the saved state.
                    sceneAdapter.setPictures(imgs, sceneTagList, false);
                    scenePaths.clear();
                    sceneTags.clear();
                    scenePaths.addAll(imgs);
                    sceneTags.addAll(sceneTagList);
                }
                //损失部位照片
                if (null != lossAdapter && !TextUtils.isEmpty(bean.getDamagePartPics())) {
                    // The loss group is read the same way as the scene group, with lossTagNames as
                    // the index table (0 → 损失, 1 → 现场).
                    String[] tags = lossTagNames;
                    JSONObject jsonObject = JSON.parseObject(bean.getDamagePartPics());
                    JSONArray imgArray = jsonObject.getJSONArray("imagesList");
                    JSONArray tagArray = jsonObject.getJSONArray("tagList");
                    List<String> imgs = imgArray.toJavaList(String.class);
                    List<String> tags1 = tagArray.toJavaList(String.class);
                    ArrayList<String> lossTagList = (ArrayList<String>) tags1;
                    if (tags1.size() > 0) {
                        for (int i = 0; i < lossTagList.size(); i++) {
                            String tag = lossTagList.get(i);
                            if (tag.length() == 1) {
                                int tagInt = Integer.parseInt(tag);
                                if (tagInt < tags.length) {
                                    lossTagList.set(i, tags[tagInt]);
                                }
                            }
                        }
                    }
                    lossAdapter.setPictures(imgs, lossTagList, false);
                    lossPaths.clear();
                    lossTags.clear();
                    lossPaths.addAll(imgs);
                    lossTags.addAll(lossTagList);
                }
                //本车及碰撞物现场痕迹照片
                if (null != collisionAdapter && !TextUtils.isEmpty(bean.getCollisionPics())) {
                    // The trace group uses collisionTagNames (0 → 本车, 1 → 碰撞).
                    String[] tags = collisionTagNames;
                    JSONObject jsonObject = JSON.parseObject(bean.getCollisionPics());
                    JSONArray imgArray = jsonObject.getJSONArray("imagesList");
                    JSONArray tagArray = jsonObject.getJSONArray("tagList");
                    List<String> imgs = imgArray.toJavaList(String.class);
                    List<String> tags1 = tagArray.toJavaList(String.class);
                    ArrayList<String> collisionTagList = (ArrayList<String>) tags1;
                    if (tags1.size() > 0) {
                        for (int i = 0; i < collisionTagList.size(); i++) {
                            String tag = collisionTagList.get(i);
                            if (tag.length() == 1) {
                                int tagInt = Integer.parseInt(tag);
                                if (tagInt < tags.length) {
                                    collisionTagList.set(i, tags[tagInt]);
                                }
                            }
                        }
                    }
                    collisionAdapter.setPictures(imgs, collisionTagList, false);
                    collisionPaths.clear();
                    collisionTags.clear();
                    collisionPaths.addAll(imgs);
                    collisionTags.addAll(collisionTagList);
                }

                //事故单证项照片
                if (null != runAdapter && null != bean.getRunPicsList()) {
                    // Document groups come as plain lists with no tags, and each one is applied
                    // only when the record includes it.
                    runAdapter.setPictures(bean.getRunPicsList(), null, false);
                    runPaths.clear();
                    runPaths.addAll(bean.getRunPicsList());
                }
                if (null != driveAdapter && null != bean.getDrivePicsList()) {
                    driveAdapter.setPictures(bean.getDrivePicsList(), null, false);
                    drivePaths.clear();
                    drivePaths.addAll(bean.getDrivePicsList());
                }
                if (null != identAdapter && null != bean.getIdentPicsList()) {
                    identAdapter.setPictures(bean.getIdentPicsList(), null, false);
                    identPaths.clear();
                    identPaths.addAll(bean.getIdentPicsList());
                }
                if (null != liabilityAdapter && null != bean.getAccidentLiabilityReportList()) {
                    liabilityAdapter.setPictures(bean.getAccidentLiabilityReportList(), null, false);
                    liabilityPaths.clear();
                    liabilityPaths.addAll(bean.getAccidentLiabilityReportList());
                }

                // 是否有人伤
                if (null != bean.getPatientDetail() && null != bean.getPatientDetail().getPatientDetailHelpProtectList() && bean.getPatientDetail().getPatientDetailHelpProtectList().size() > 0) {
                    // The injured-person list is rebuilt only when the saved list has entries.
                    // Each entry copies name, note, detail photo, certificate photo, trace photo
                    // and completeness flag into a SiteHasHurtInfo for the injury screen.
                    hurtInfoList.clear();
                    List<HelpProtectShowBean.PatientDetailBean.PatientDetailHelpProtectListBean> hurtList = bean.getPatientDetail().getPatientDetailHelpProtectList();
                    for (HelpProtectShowBean.PatientDetailBean.PatientDetailHelpProtectListBean item : hurtList) {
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

                //+++++车辆是否施救  +++++++
                if (null != bean.getRescueDetail()) {
                    // Rescue photos and invoices go into rescueCarInfo, which is created here if
                    // needed, so the rescue screen opens with them. The yes/no answer is set
                    // further down.
                    if (rescueCarInfo == null) {
                        rescueCarInfo = new SiteRescueCarInfo();
                    }
                    if (null != bean.getRescueDetail().getRescue()) {
                        rescueCarInfo.setRescuePicsList(bean.getRescueDetail().getRescue().getRescuePicsList());
                        rescueCarInfo.setRescueInvoiceList(bean.getRescueDetail().getRescue().getRescueInvoiceList());
                    }
                }
                //==========是否有人伤=======
                if (null != bean.getPatientDetail()) {
                    // Type 1 means yes and type 2 means no. Any other value leaves the flag and
                    // the text as they were, so the placeholder stays and submit will still ask
                    // for an answer.
                    if (bean.getPatientDetail().getPatientType() == 1) {
                        hasInjured = true;
                        mTvGetHurt.setText("是");
                    }
                    if (bean.getPatientDetail().getPatientType() == 2) {
                        hasInjured = false;
                        mTvGetHurt.setText("否");
                    }
                    // The completeness flag works like the one returned by the injury screen: 1
                    // hides the hint.
                    mTvFullGetHurt.setVisibility(bean.getPatientDetail().getIsFull() == 1 ? (View.INVISIBLE) : (View.VISIBLE));
                }

                //==========扣车信息=======
                if (null != bean.getDetainDetail()) {
                    // Detention uses the same 1/2 rule. The description is copied even when the
                    // type is neither value.
                    if (bean.getDetainDetail().getDetainType() == 1) {
                        isBuckleCar = true;
                        mTvBuckleCar.setText("是");
                    }
                    if (bean.getDetainDetail().getDetainType() == 2) {
                        isBuckleCar = false;
                        mTvBuckleCar.setText("否");
                    }
                    // Stored so the detention screen shows it again when opened.
                    buckleCarDescribe = bean.getDetainDetail().getDetainDetail();
                }
                //==========是否施救=======
                if (null != bean.getRescueDetail()) {
                    // Same 1/2 rule and completeness handling for the rescue answer.
                    if (bean.getRescueDetail().getRescueType() == 1) {
                        isRescueCar = true;
                        mTvRescueCar.setText("是");
                    }
                    if (bean.getRescueDetail().getRescueType() == 2) {
                        isRescueCar = false;
                        mTvRescueCar.setText("否");
                    }
                    mTvFullRescueCar.setVisibility(bean.getRescueDetail().getIsFull() == 1 ? (View.INVISIBLE) : (View.VISIBLE));
                }
            }

            // Nothing is shown on failure, and the page keeps its initial state.
            @Override
            public void onFailure(Throwable e) {
            }
        });
    }

    /**
     * Util.isClickAllowed filters repeated taps before any screen opens or a submit starts.
     */
    @OnClick({R.id.tv_get_hurt, R.id.tv_buckle_car, R.id.tv_rescue_car, R.id.tv_submit})
    public void onViewClicked(View view) {
        if (!Util.isClickAllowed()) return;

        switch (view.getId()) {
            case R.id.tv_get_hurt://是否有人伤
                // The injury screen gets the current list, the answer and ACCIDENT_SINGLE = true,
                // and reports back through request code 8. hurtInfoList is only cleared and
                // refilled, never reassigned, so it stays the ArrayList this cast needs.
                Intent intent = new Intent(getActivity(), SiteInfoHasHurtActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("hurtList", (ArrayList<? extends Parcelable>) hurtInfoList);
                bundle.putString(AppConstant.SERVICE_ID, serviceId);
                bundle.putBoolean(AppConstant.ACCIDENT_STATUS, hasInjured);
                bundle.putBoolean(AppConstant.ACCIDENT_SINGLE, true);
                intent.putExtra("bundle", bundle);
                startActivityForResult(intent, 8);
                break;
            case R.id.tv_buckle_car://扣车描述
                // The detention screen gets its inputs as direct extras and reports back through
                // request code 7.
                Intent intent2 = new Intent(getActivity(), SiteInfoBuckleCarActivity.class);
                intent2.putExtra(AppConstant.SERVICE_ID, serviceId);
                intent2.putExtra(AppConstant.ACCIDENT_STATUS, isBuckleCar);
                intent2.putExtra(AppConstant.ACCIDENT_DESCRIBE, buckleCarDescribe);
                intent2.putExtra(AppConstant.ACCIDENT_SINGLE, true);
                startActivityForResult(intent2, 7);
                break;
            case R.id.tv_rescue_car://是否施救
                // The rescue screen gets rescueCarInfo, which can be null if no record was loaded,
                // inside a Bundle and reports back through request code 12.
                Intent intent3 = new Intent(getActivity(), SiteInfoRescueCarActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putParcelable("rescueInfo", rescueCarInfo);
                bundle1.putBoolean(AppConstant.ACCIDENT_STATUS, isRescueCar);
                bundle1.putString(AppConstant.SERVICE_ID, serviceId);
                bundle1.putBoolean(AppConstant.ACCIDENT_SINGLE, true);
                intent3.putExtra("bundle", bundle1);
                startActivityForResult(intent3, 12);
                break;
            case R.id.tv_submit://提交
                // isSubmitting is set just before the request and cleared in its callbacks, so a
                // second tap while a submit is running does nothing.
                if (isSubmitting) {
                    return;
                }
                submitHelpProtect();
                break;
        }
    }

    //是否正在提交
    public boolean isSubmitting = false;

    /**
     * Checks that all three answers have been given, then sends the final submit. A successful
     * submit closes the host activity.
     */
    public final void submitHelpProtect() {
        String hasInjure = Util.getTrimmedText(mTvGetHurt);
        String buckleCar = Util.getTrimmedText(mTvBuckleCar);
        String rescueCar = Util.getTrimmedText(mTvRescueCar);
        // The three answer views show "是" or "否" only after a result or the load has set them.
        // Text that still contains the "请选择" placeholder blocks the submit with a prompt for that
        // question.
        if (hasInjure.contains("请选择")) {
            ShowTipUtill.showToast(getActivity(), "请选择是否有人伤!", ShowTipUtill.duration);
            return;
        }
        if (buckleCar.contains("请选择")) {
            ShowTipUtill.showToast(getActivity(), "请选择是否扣车!", ShowTipUtill.duration);
            return;
        }
        if (rescueCar.contains("请选择")) {
            ShowTipUtill.showToast(getActivity(), "请选择车辆是否需要施救!", ShowTipUtill.duration);
            return;
        }
        showLoading();
        // The payload holds only serviceId and accidentType "1". The photos were saved one group
        // at a time by uploadHelpProtect.
        LinkedHashMap<String,Object> map = new LinkedHashMap<>();
        map.put("serviceId", serviceId);
        map.put("accidentType", "1");
        isSubmitting = true;
        RequestUtil.submitHelpProtect(map, new MyObserver<CommentBean>(getActivity()) {
            @Override
            public void onSuccess(CommentBean bean) {
                // When the activity is already gone the callback returns at once, since it would
                // otherwise finish a null activity.
                if (SiteInfoAccidentSingleFragment.this.getActivity() == null) {
                    return;
                }
                isSubmitting = false;
                dismissLoading();
                ShowTipUtill.showToast(SiteInfoAccidentSingleFragment.this.getActivity(), "提交成功", ShowTipUtill.duration);
                SiteInfoAccidentSingleFragment.this.getActivity().finish();
            }

            @Override
            public void onFailure(Throwable e) {
                // A failure only clears the busy state and the loading indicator, so the user can
                // tap submit again.
                isSubmitting = false;
                dismissLoading();
            }
        });
    }

    /**
     * Each adapter gets its group's shared lists and a request code. onAddPics, onDeletePic and
     * onActivityResult match on that same code, so it must stay distinct for each group.
     */
    public final void initRecyclers() {
        // Only the three tagged groups receive a tag list. The last number is passed to the
        // adapter as given.
        sceneAdapter = new SiteImgsAdapter(getActivity(), scenePaths, sceneTags, 102, 60);
        mRecycler1.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler1.setAdapter(sceneAdapter);
        sceneAdapter.setDeletePicListener(this);
        sceneAdapter.setAddPicListener(this);

        lossAdapter = new SiteImgsAdapter(getActivity(), lossPaths, lossTags, 103, 40);
        mRecycler2.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler2.setAdapter(lossAdapter);
        lossAdapter.setDeletePicListener(this);
        lossAdapter.setAddPicListener(this);


        collisionAdapter = new SiteImgsAdapter(getActivity(), collisionPaths, collisionTags, 104, 40);
        mRecycler3.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler3.setAdapter(collisionAdapter);
        collisionAdapter.setDeletePicListener(this);
        collisionAdapter.setAddPicListener(this);

        // Document adapters use the constructor without tags, and the fragment never keeps tags
        // for them.
        runAdapter = new SiteImgsAdapter(getActivity(), runPaths, 105);
        mRecycler4.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler4.setAdapter(runAdapter);
        runAdapter.setDeletePicListener(this);
        runAdapter.setAddPicListener(this);

        driveAdapter = new SiteImgsAdapter(getActivity(), drivePaths, 209);
        mRecycler4Item2.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler4Item2.setAdapter(driveAdapter);
        driveAdapter.setDeletePicListener(this);
        driveAdapter.setAddPicListener(this);

        identAdapter = new SiteImgsAdapter(getActivity(), identPaths, 210);
        mRecycler4Item3.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler4Item3.setAdapter(identAdapter);
        identAdapter.setDeletePicListener(this);
        identAdapter.setAddPicListener(this);

        liabilityAdapter = new SiteImgsAdapter(getActivity(), liabilityPaths, 106);
        mRecycler5.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler5.setAdapter(liabilityAdapter);
        liabilityAdapter.setDeletePicListener(this);
        liabilityAdapter.setAddPicListener(this);
    }


    //近景，远景，碰撞部位
    public final List<String> getScenePartList() {
        // Options for the scene tag picker. The first two characters of the chosen option become
        // the tag ("碰撞部位" → "碰撞").
        List<String> titles = new ArrayList<>();
        titles.add("近景");
        titles.add("远景");
        titles.add("碰撞部位");
        return titles;
    }

    //损失部位，现场测量
    public final List<String> getLossPartList() {
        // Options for the loss tag picker: "损失部位" → "损失" and "现场测量" → "现场".
        List<String> titles = new ArrayList<>();
        titles.add("损失部位");
        titles.add("现场测量");
        return titles;
    }

    //本车现场痕迹，碰撞物现场痕迹
    public final List<String> getCollisionPartList() {
        // Options for the trace tag picker: "本车现场痕迹" → "本车" and "碰撞物现场痕迹" → "碰撞".
        List<String> titles = new ArrayList<>();
        titles.add("本车现场痕迹");
        titles.add("碰撞物现场痕迹");
        return titles;
    }

    /**
     *
     * @param requestCode
     * @param maxSize
     * @param dataIndex 1 近景，远景，碰撞部位
     *        dataIndex 2 损失部位，现场测量
     *        dataIndex 3 本车现场痕迹，碰撞物现场痕迹
     */
    public final void showTagPicker(final int requestCode, final int maxSize, int dataIndex) {
        // Returns without a host activity, because the picker and the dialog both need it.
        if (getActivity() == null) return;
        List<List<String>> dataList = new ArrayList<>();
        // A single column is built. A dataIndex outside 1 to 3 leaves the picker with no columns,
        // but onAddPics only passes 1, 2 or 3.
        switch (dataIndex) {
            case 1:
                dataList.add(getScenePartList());
                break;
            case 2:
                dataList.add(getLossPartList());
                break;
            case 3:
                dataList.add(getCollisionPartList());
                break;
        }
        //配置自定义样式配置
        PickOption.Builder builder = createPickOptionBuilder(getActivity());
        // Style values come from createPickOptionBuilder, and the item text size from the
        // picker_item_text_size dimension.
        builder.setVisibleItemCount(6);
        builder.setItemTextSize(getActivity().getResources().getDimensionPixelOffset(R.dimen.picker_item_text_size));
        builder.setItemHorizontalPadding(8);
        builder.setItemVerticalPadding(8);
        PickOption option = builder.build();
        // Confirming stores the tag and then opens the photo dialog with the same request code and
        // limit, so every photo in the coming batch gets this tag.
        DataPicker.show(getActivity(), null, dataList, option, (selectedFirst, selectedSecond, selectedThird) -> {
            // substring(0, 2) needs at least two characters, which every option above has.
            selectedTag = ((String) selectedSecond.get(0)).substring(0, 2).toString().trim();
            showPhotoDialog(requestCode, maxSize);
        });
    }

    /**
     * Opens a bottom sheet for taking a photo or choosing from the gallery. The result comes back
     * to onActivityResult under requestCode.
     */
    public final void showPhotoDialog(final int requestCode, final int maxCount) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.DialogCommon);
        View dialog_photo = View.inflate(getActivity(), R.layout.dialog_photo_pick, null);
        // Touching outside or pressing back closes the sheet without a selection, and in that case
        // no tags are added.
        builder.setCancelable(true);
        builder.setView(dialog_photo);
        final Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The window is moved to the bottom and stretched to full width after show(), since the
        // dialog has its window only from that point.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM); //出现在底部
        window.setWindowAnimations(R.style.BottomDialogAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        TextView mTvTakePhoto = dialog_photo.findViewById(R.id.tv_take_photo);
        TextView mTvPhotoAlbum = dialog_photo.findViewById(R.id.tv_photo_album);
        TextView mTvCancel = dialog_photo.findViewById(R.id.tv_cancel);

        mTvTakePhoto.setOnClickListener(v -> {
            if (!Util.isClickAllowed()) return;
            // Camera capture takes one picture with compression on. The compressed path is what
            // onActivityResult keeps.
            PermissionHelper.requestCameraAndStorage(() -> PictureSelector.create(SiteInfoAccidentSingleFragment.this)
                    .openCamera(PictureMimeType.ofImage())
                    .compress(true)
                    .minimumCompressSize(100)
                    .forResult(requestCode));
            // The sheet closes as soon as the permission request starts, not when the picture
            // comes back.
            dialog.dismiss();
        });
        mTvPhotoAlbum.setOnClickListener(v -> {
            if (!Util.isClickAllowed()) return;
            // The gallery limits selection to maxCount, which is the remaining count the adapter
            // reported, and also offers the camera inside the grid.
            PermissionHelper.requestCameraAndStorage(() -> PictureSelector.create(SiteInfoAccidentSingleFragment.this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .isCamera(true)
                    .maxSelectNum(maxCount)
                    .imageSpanCount(3)
                    .previewImage(true)
                    .isDragFrame(true)
                    .compress(true)
                    .minimumCompressSize(100)
                    .forResult(requestCode));
            dialog.dismiss();
        });
        mTvCancel.setOnClickListener(v -> dialog.dismiss());
    }



    /**
     * 设置状态文字
     *
     * @param mTvStateTitle 设置状态文字
     * @param s             原始文字
     */
    public final void setStepText(TextView mTvStateTitle, String s) {
        // Gives the text two colours at the first "*": the star in red and everything after it in
        // near-black. Example: "* 是否扣车" has a red star at index 0 and a dark run from 1 to the
        // end. Text without a star is set plainly.
        SpannableStringBuilder spannable = new SpannableStringBuilder(s);
        if (s.contains("*")) {//第一个*标为红色，其后的文字设为深色
            int keyWordIndex = s.indexOf("*");
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(0xFFFF183B);
            spannable.setSpan(colorSpan1, keyWordIndex, keyWordIndex + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(0xFF1C1C1C);
            spannable.setSpan(colorSpan2, keyWordIndex + 1, s.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            mTvStateTitle.setText(spannable);
        } else {
            mTvStateTitle.setText(s);
        }
    }

    /**
     * 展示示例图片
     *
     * @param fluidLayout
     * @param strings
     */
    public final void showExamples(FluidLayout fluidLayout, String[] strings) {
        // Clears the strip first, so calling this again replaces the thumbnails rather than adding
        // to them.
        fluidLayout.removeAllViews();
        if (strings.length == 0) return;
        final int length = strings.length;
        List<ImageView> imageViews = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            View viewItem = View.inflate(getActivity(), R.layout.item_example_image, null);
            ImageView imageView = viewItem.findViewById(R.id.iv_img);
            GlideUtil.loadThumbnail(getActivity(), strings[i], imageView, ScreenUtil.dp2px(getActivity(), 3));
            imageViews.add(imageView);
            // finalI is captured so each tap opens the viewer at that thumbnail. imageViews
            // collects every thumbnail in the row so any tap can describe all of them.
            int finalI = i;
            imageView.setOnClickListener(v -> {
                // Each tap reads the current screen position and size of every thumbnail, so the
                // viewer gets correct start bounds even after scrolling.
                if (null != imageViews && imageViews.size() != 0) {
                    List<ImgOptionEntity> mImgs = new ArrayList<>();
                    ImgOptionEntity imgOptions;
                    // One two-element array is reused for all thumbnails. Its values are passed to
                    // each ImgOptionEntity at once.
                    int[] location = new int[2];
                    for (int i1 = 0; i1 < strings.length; i1++) {
                        if (i1 < imageViews.size()) {
                            ImageView image = imageViews.get(i1);
                            image.getLocationOnScreen(location);
                            imgOptions = new ImgOptionEntity(location[0], location[1], image.getWidth(), image.getHeight(), strings[i1]);
                            mImgs.add(imgOptions);
                        }

                    }
                    Intent intent = new Intent(getActivity(), PhotosShowActivity.class);
                    // The viewer receives the tapped index plus the bounds and URL for every
                    // thumbnail.
                    intent.putExtra("position", finalI);//点击图片的下标
                    intent.putParcelableArrayListExtra("urls", (ArrayList<? extends Parcelable>) mImgs);
                    startActivity(intent);
                }

            });

            FluidLayout.LayoutParams layoutParams = new FluidLayout.LayoutParams(FluidLayout.LayoutParams.WRAP_CONTENT, FluidLayout.LayoutParams.WRAP_CONTENT);
            // Margins are converted from dp, so spacing stays the same across screen densities.
            layoutParams.setMargins(DensityUtil.dp2px(15), DensityUtil.dp2px(8), 0, DensityUtil.dp2px(5));
            fluidLayout.addView(viewItem, layoutParams);
        }
    }


    //创建自定义样式pickOption配置构造器

    public final PickOption.Builder createPickOptionBuilder(Context mContext) {
        // Shared style for the tag picker: grey items, a blue divider, black selected text and the
        // "选择标签" title with cancel and confirm labels.
        PickOption.Builder builder = PickOption.newBuilder(mContext);
        builder.setItemTextColor(0xFF999999);
        builder.setDividerColor(0xFF1D52FF);
        builder.setSelectedItemTextColor(0xff000000);
        builder.setBackgroundRes(R.drawable.bg_picker_title);
        //title内容
        builder.setTitleText("选择标签");
        //title左右内容
        builder.setCancelText("取消");
        builder.setConfirmText("确定");
        return builder;
    }

    /**
     * 上传图片
     *
     * @param picPaths
     * @param dataIndex 1 近景远景碰撞部位  2 损失部位  3 现场痕迹  12 行驶证  13 驾驶证  14 身份证  5 事故责任认定书
     */
    public final void uploadPics(final List<String> picPaths, final int dataIndex) {
        // Uploads a batch of local files and records the returned URLs in the group that dataIndex
        // names. These are the same codes uploadHelpProtect sends as helpProtectUploadFlag.
        final String name = "multi/";
        // Files are stored under the "multi/" prefix with the token read in onActivityResult.
        QNCloudUtil.getInstance().uploadPicListWithPrefix(picPaths, qnToken, name, new QNCloudUtil.PostPicResultListener() {
            @Override
            public void onFail() {
                // On failure the wait dialog closes, the batch's tags are removed, and a new token
                // is requested for the next try.
                TipDialog.dismiss();
                // The tags added for this batch are taken off again so tags and paths stay paired.
                switch (dataIndex) {
                    case 1:
                        dropLastTags(sceneTags, picPaths.size());
                        break;
                    case 2:
                        dropLastTags(lossTags, picPaths.size());
                        break;
                    case 3:
                        dropLastTags(collisionTags, picPaths.size());
                        break;
                }
                // requestQnToken is inherited from BaseFragment. onActivityResult reads the token
                // from SpManager again before the next batch.
                requestQnToken();
            }

            @Override
            public void onSuccess(String img) {
            }

            @Override
            public void onSuccess(List<String> pics) {
                // For groups 1 to 3, each uploaded URL gets the current selectedTag appended
                // through Util.addWatermark. A whole batch shares one tag because the picker runs
                // once per batch. The group is then saved with dataIndex as the upload flag. For
                // these three groups, uploadHelpProtect ignores the JSON argument.
                switch (dataIndex) {
                    case 1:
                        int uploadPicSize1 = pics.size();
                        if (uploadPicSize1 > 0) {
                            for (int i = 0; i < uploadPicSize1; i++) {
                                pics.set(i, Util.addWatermark(pics.get(i), selectedTag));
                            }
                        }
                        if (null != sceneAdapter) {
                            sceneAdapter.setPictures(pics, sceneTags, false);
                        }
                        // The group is saved right after the adapter update, so the saved lists
                        // include whatever the adapter has placed in the shared lists.
                        uploadHelpProtect(1, new Gson().toJson(scenePaths),"");
                        break;
                    case 2:
                        int uploadPicSize2 = pics.size();
                        if (uploadPicSize2 > 0) {
                            for (int i = 0; i < uploadPicSize2; i++) {
                                pics.set(i, Util.addWatermark(pics.get(i), selectedTag));
                            }
                        }
                        if (null != lossAdapter) {
                            lossAdapter.setPictures(pics, lossTags, false);
                        }
                        uploadHelpProtect(2, new Gson().toJson(lossPaths),"");
                        break;
                    case 3:
                        int uploadPicSize3 = pics.size();
                        if (uploadPicSize3 > 0) {
                            for (int i = 0; i < uploadPicSize3; i++) {
                                pics.set(i, Util.addWatermark(pics.get(i), selectedTag));
                            }
                        }
                        if (null != collisionAdapter) {
                            collisionAdapter.setPictures(pics, collisionTags, false);
                        }
                        uploadHelpProtect(3, new Gson().toJson(collisionPaths),"");
                        break;
                    // Document groups save their path list as the JSON payload, and
                    // uploadHelpProtect sends that payload unchanged.
                    case 12:
                        if (null != runAdapter) {
                            runAdapter.setPictures(pics, null, false);
                        }
                        uploadHelpProtect(12, new Gson().toJson(runPaths),"");
                        break;
                    case 13:
                        if (null != driveAdapter) {
                            driveAdapter.setPictures(pics, null, false);
                        }
                        uploadHelpProtect(13, new Gson().toJson(drivePaths),"");
                        break;
                    case 14:
                        if (null != identAdapter) {
                            identAdapter.setPictures(pics, null, false);
                        }
                        uploadHelpProtect(14, new Gson().toJson(identPaths),"");
                        break;
                    case 5:
                        //事故责任认定书/调解协议
                        if (null != liabilityAdapter) {
                            liabilityAdapter.setPictures(pics, null, false);
                        }
                        uploadHelpProtect(5, new Gson().toJson(liabilityPaths),"");
                        break;
                }
                // The wait dialog closes only after the save request has been started for every
                // group.
                TipDialog.dismiss();
            }
        });
    }

    /**
     * Removes up to count entries from the end and stops early when the list empties. Example:
     * ["近景","远景","远景"] with count 2 leaves ["近景"], and count 5 on a two-item list leaves it empty.
     */
    private void dropLastTags(List<String> tags, int count) {
        for (int i = 0; i < count && !tags.isEmpty(); i++) {
            tags.remove(tags.size() - 1);
        }
    }

    /**
     * 后台保存图片数据
     *
     * @param type      上传标识 helpProtectUploadFlag
     * @param data      图片地址的json，标识 1、2、3 时改为提交图片与标签
     * @param deleteKey 被删除的图片地址
     */
    public final void uploadHelpProtect(int type, String data,String deleteKey) {
        // Saves one photo group to the server. type selects both the group and the
        // helpProtectUploadFlag, deleteKey names a removed picture or is empty after an add, and
        // the request runs in the background with no success handling.
        LinkedHashMap<String,String> map = new LinkedHashMap<>();
        map.put("serviceId", serviceId);
        map.put("accidentType", "1");
        // The flag goes as a string, for example 12 → "12", next to the fixed accidentType "1".
        map.put("helpProtectUploadFlag", type+"");
        //被删除的图片地址
        map.put("deleteKey",deleteKey);
        PicTagsBean picTagsBean;
        // Tagged groups send the current paths and tags together as a PicTagsBean, built from the
        // fragment's lists at the time of the call. The data argument is not used for them.
        switch (type) {
             case 1://碰撞部位照片
                picTagsBean = new PicTagsBean();
                picTagsBean.setImagesList(scenePaths);
                picTagsBean.setTagList(sceneTags);
                map.put("images", new Gson().toJson(picTagsBean));
                break;
            case 2://损失部位照片
                picTagsBean = new PicTagsBean();
                picTagsBean.setImagesList(lossPaths);
                picTagsBean.setTagList(lossTags);
                map.put("images", new Gson().toJson(picTagsBean));
                break;
             case 3://现场痕迹照片
                picTagsBean = new PicTagsBean();
                picTagsBean.setImagesList(collisionPaths);
                picTagsBean.setTagList(collisionTags);
                map.put("images", new Gson().toJson(picTagsBean));
                break;
            // Flags 12, 13, 14 and 5, and any other value, send data exactly as the caller
            // serialised it.
            default://行驶证 驾驶证 身份证 事故责任认定书/调解协议
                map.put("images", data);
        }

        // A successful save changes nothing on screen. A failure shows a toast, and the local
        // lists keep the change.
        RequestUtil.helpProtectUpload(map, new MyObserver<CommentBean>(getActivity()) {
            @Override
            public void onSuccess(CommentBean bean) {
            }

            @Override
            public void onFailure(Throwable e) {
                ShowTipUtill.showToast(SiteInfoAccidentSingleFragment.this.getActivity(), "上传失败!", ShowTipUtill.duration);
            }
        });
    }

    /**
     * Removes the picture at pos from the group that requestCode names and saves the remaining
     * group with the removed URL as deleteKey. The bounds checks make an out-of-range pos a no-op
     * for that list.
     */
    @Override
    public void onDeletePic(int pos, int requestCode) {
        // In the tagged groups the tag is removed at the same index as the path, so the two lists
        // stay aligned for the save.
        if (requestCode == 102) {
            if (pos < sceneTags.size()) {
                sceneTags.remove(pos);
            }
            if (pos < scenePaths.size()) {
                // The deleteKey drops the "?imageslim" suffix. Example: "…/a.jpg?imageslim"
                // becomes "…/a.jpg".
                removedImageUrl = scenePaths.get(pos).replace("?imageslim", "").trim();
                scenePaths.remove(pos);
                uploadHelpProtect(1, new Gson().toJson(scenePaths),removedImageUrl);
            }
        }
        if (requestCode == 103) {
            if (pos < lossTags.size()) {
                lossTags.remove(pos);
            }
            if (pos < lossPaths.size()) {
                removedImageUrl = lossPaths.get(pos).replace("?imageslim", "").trim();
                lossPaths.remove(pos);
                uploadHelpProtect(2, new Gson().toJson(lossPaths),removedImageUrl);
            }
        }
        if (requestCode == 104) {
            if (pos < collisionTags.size()) {
                collisionTags.remove(pos);
            }
            if (pos < collisionPaths.size()) {
                removedImageUrl = collisionPaths.get(pos).replace("?imageslim", "").trim();
                collisionPaths.remove(pos);
                uploadHelpProtect(3, new Gson().toJson(collisionPaths), removedImageUrl);
            }
        }
        // Document groups have no tags to remove, only the path, and they save under flags 12, 13
        // and 14.
        if (requestCode == 105) {
            if (pos < runPaths.size()) {
                removedImageUrl = runPaths.get(pos).replace("?imageslim", "").trim();
                runPaths.remove(pos);
                uploadHelpProtect(12, new Gson().toJson(runPaths),removedImageUrl);
            }
        }
        if (requestCode == 209) {
            if (pos < drivePaths.size()) {
                removedImageUrl = drivePaths.get(pos).replace("?imageslim", "").trim();
                drivePaths.remove(pos);
                uploadHelpProtect(13, new Gson().toJson(drivePaths),removedImageUrl);
            }
        }
        if (requestCode == 210) {
            if (pos < identPaths.size()) {
                removedImageUrl = identPaths.get(pos).replace("?imageslim", "").trim();
                identPaths.remove(pos);
                uploadHelpProtect(14, new Gson().toJson(identPaths),removedImageUrl);
            }
        } if (requestCode == 106) {
            // The liability group saves under flag 5, matching the value uploadPics uses for
            // request code 106.
            if (pos < liabilityPaths.size()) {
                removedImageUrl = liabilityPaths.get(pos).replace("?imageslim", "").trim();
                liabilityPaths.remove(pos);
                uploadHelpProtect(5, new Gson().toJson(liabilityPaths),removedImageUrl);
            }
        }
    }

    /**
     * Called by an adapter when its add button is tapped. remaining becomes the gallery's maximum
     * selection.
     */
    @Override
    public void onAddPics(int pos, int requestCode, int remaining) {
        // The three tagged groups ask for a tag first, each with its own option list. The document
        // groups go straight to the photo dialog.
        switch (requestCode) {
            case 102:
                showTagPicker(requestCode, remaining, 1);
                break;
            case 103:
                showTagPicker(requestCode, remaining, 2);
                break;
            case 104:
                showTagPicker(requestCode, remaining, 3);
                break;
            default:
                showPhotoDialog(requestCode, remaining);
        }
    }
}
