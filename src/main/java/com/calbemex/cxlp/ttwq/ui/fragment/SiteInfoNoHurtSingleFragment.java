/*
 * Drives a staged accident report form: the user adds accident photos (each with a part tag), car
 * damage photos and damage assessment sheets, writes a short description, picks a service provider
 * and then submits. Photos picked through PictureSelector return in onActivityResult under request
 * codes 102, 103 and 104. They are uploaded through QNCloudUtil with the token read from
 * SpManager, shown in the matching SiteImgsAdapter, and each group change, added or deleted, is
 * posted at once through uploadSceneData. Accident photos keep a parallel picTags list, fed by the
 * currentPartTag that the tag picker sets before the photo source dialog opens. loadSceneDetails
 * refills the form from the server each time the fragment becomes visible, and submitReport sends
 * only the description and provider after checking every step.
 */
package com.calbemex.cxlp.ttwq.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.calbemex.cxlp.ttwq.http.ApiConfig;
import com.calbemex.cxlp.ttwq.http.GlideEngine;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.CommentBean;
import com.calbemex.cxlp.ttwq.model.PicTagsBean;
import com.calbemex.cxlp.ttwq.model.SceneMessShowBean;
import com.calbemex.cxlp.ttwq.ui.activity.BaseActivity;
import com.calbemex.cxlp.ttwq.ui.activity.SiteServiceShopActivity;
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
 * 无人伤个人案件
 */
public class SiteInfoNoHurtSingleFragment extends BaseFragment implements SiteImgsAdapter.AddPicListener,
        SiteImgsAdapter.DeletePicListener {

    /**
     * Accident photo grid, bound to accidentPicAdapter in initAdapters; mRecycler2 and mRecycler3
     * hold the car damage photos and the damage assessment sheets.
     */
    public MaxRecyclerView mRecycler1;
    public CleanableEditText mEtTextExplain1;
    public MaxRecyclerView mRecycler2;
    public MaxRecyclerView mRecycler3;

    public TextView mTvDescribe;
    public TextView mTvSelProvider;
    public TextView mTvSelProviderTitle;
    public TextView mTvStep1;
    public TextView mTvStep2;
    public TextView mTvStep3;

    /**
     * Case id read from the "arg" fragment argument in initData; it goes into every request and
     * into the provider picker intent.
     */
    public String serviceId;
    /**
     * 事故图片标签
     */
    public String[] partTags = new String[]{"近景", "远景", "碰撞"};
    /**
     * Upload token, re-read from SpManager at the start of every onActivityResult so that
     * uploadPics uses the current value.
     */
    public String qnToken;

    /**
     * Both adapters are created in initAdapters and stay null before it runs, which is why the
     * upload and load callbacks check them for null.
     */
    public SiteImgsAdapter accidentPicAdapter;
    public SiteImgsAdapter carDamagePicAdapter;
    /**
     * Kept index-aligned with picTags: position i in both lists describes the same accident photo,
     * and uploadSceneData sends them together.
     */
    public ArrayList<String> accidentPics = new ArrayList<>(); // 事故照片
    public ArrayList<String> carDamagePics = new ArrayList<>(); // 车损定损照片
    /**
     * Indexed by position in initData: 0 accident photos, 1 description, 2 car damage photos, 3
     * assessment sheet, 4 provider.
     */
    public String[] stepHints = new String[]{"* 近景、远景、碰撞部位照片",
            "* 请简单描述事故经过", "* 车损定损照片", "* 车损定损单",
            "* 选择服务商"};
    /**
     * 现场提交列表中图片标签
     */
    public ArrayList<String> picTags = new ArrayList<>();
    /**
     * Tag chosen in the picker, applied to every accident photo in the next batch and used as the
     * watermark text for that batch.
     */
    public String currentPartTag;
    public SiteImgsAdapter damageAssessmentAdapter;
    public ArrayList<String> damageAssessmentPics = new ArrayList<>();
    /**
     * Set either by the provider screen result or by loadSceneDetails; submitReport sends it as
     * providerId.
     */
    public String providerId;
    /**
     * Set right before the submit request and reset in both callbacks; onViewClicked ignores the
     * submit button while it is true.
     */
    public boolean submitting = false;
    /**
     * Last removed URL with the "?imageslim" suffix stripped, sent as deleteKey so the server can
     * drop that file.
     */
    public String deletedPicUrl;

    public SiteInfoNoHurtSingleFragment() {
    }

    /**
     * 提交
     */
    public final void submitReport() {
        // The provider field is checked by its text, not by providerId, because both selection
        // paths set that text to "已选择".
        String reportInfo = Util.getTrimmedText(mEtTextExplain1); // 事故简单描述
        String providerContent = Util.getTrimmedText(mTvSelProvider); // 选择服务商

        // Checks run in the same order as the steps on screen, so only the first missing step is
        // reported. For example, with no accident photos and no description, only the photo toast
        // appears.
        if (accidentPics.size() == 0) {
            ShowTipUtill.showToast(getActivity(), "请上传近景、远景、碰撞部位照片!",
                    ShowTipUtill.duration);
            return;
        }
        if (TextUtils.isEmpty(reportInfo)) {
            ShowTipUtill.showToast(getActivity(), "请简单描述事故经过!",
                    ShowTipUtill.duration);
            return;
        }
        if (carDamagePics.size() == 0) {
            ShowTipUtill.showToast(getActivity(), "请上传车损定损照片!",
                    ShowTipUtill.duration);
            return;
        }
        if (damageAssessmentPics.size() == 0) {
            ShowTipUtill.showToast(getActivity(), "请上传车损定损单!",
                    ShowTipUtill.duration);
            return;
        }
        if (TextUtils.isEmpty(providerContent)) {
            ShowTipUtill.showToast(getActivity(), "请选择服务商!",
                    ShowTipUtill.duration);
            return;
        }

        // Photos were already stored by uploadSceneData as they changed, so the final request
        // carries only the description and the provider.
        showLoading();
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("serviceId", serviceId);
        params.put("type", "1");
        params.put("accidentDescribe", reportInfo); // 事故简单描述
        params.put("providerId", providerId); // 服务商id

        // Raised before the request goes out so that a second tap during the call cannot send a
        // duplicate.
        submitting = true;
        RequestUtil.submitSceneMessPlus(params, new MyObserver<CommentBean>(getActivity()) {
            @Override
            public void onSuccess(CommentBean commentBean) {
                // The reply can arrive after the host activity has gone; without this check
                // finish() would be called on null.
                if (getActivity() == null) {
                    return;
                }
                submitting = false;

                dismissLoading();
                ShowTipUtill.showToast(getActivity(), "提交成功",
                        ShowTipUtill.duration);
                // Closing the host activity ends the flow once the submit succeeds.
                getActivity().finish();
            }

            @Override
            public void onFailure(Throwable throwable) {
                // Reset on failure so the user can try submitting again; the form contents are
                // kept.
                submitting = false;

                dismissLoading();
            }
        });
    }

    /**
     * 拍照/相册返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Read before the request-code checks so that every upload branch below uses the same
        // token.
        qnToken = (String) SpManager.getInstance(TwqApplication.appContext).get(ApiConfig.QN_TOKEN, "");
        // Request code 102 is the code accidentPicAdapter was built with, so these results are
        // accident photos.
        if (resultCode == Activity.RESULT_OK && requestCode == 102) {
            ArrayList<String> imagelist = new ArrayList<>();
            imagelist.clear();
            // Only images that PictureSelector marks as compressed are kept, and their compressed
            // path is what gets uploaded.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia localMedia : selectList) {
                if (localMedia.isCompressed()) {
                    imagelist.add(localMedia.getCompressPath());
                }
            }
            if (imagelist.size() > 0) {
                WaitDialog.show((BaseActivity) getActivity(), "图片上传中");

                // 每张新图片都记下当前选择的分区标签
                int partTagSize = imagelist.size();
                // One tag is appended for each new image, so picTags grows by the batch size
                // before the upload starts. If the upload fails, uploadPics removes the same
                // number of tags from the end.
                for (int i = 0; i < partTagSize; i++) {
                    picTags.add(currentPartTag);
                }

                // Type 1 tells uploadPics to watermark the batch with the part tag and to send the
                // accident list with its tags.
                uploadPics(imagelist, 1);
            }
        }

        // Code 103 is the car damage photo grid; these photos carry no tags and use upload type 2.
        if (resultCode == Activity.RESULT_OK && requestCode == 103) {
            ArrayList<String> imagelist = new ArrayList<>();
            imagelist.clear();
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia localMedia : selectList) {
                if (localMedia.isCompressed()) {
                    imagelist.add(localMedia.getCompressPath());
                }
            }
            if (imagelist.size() > 0) {
                WaitDialog.show((BaseActivity) getActivity(), "图片上传中");
                uploadPics(imagelist, 2);
            }
        }
        // Code 104 is the damage assessment sheet grid, uploaded as type 3.
        if (resultCode == Activity.RESULT_OK && requestCode == 104) {
            ArrayList<String> imagelist = new ArrayList<>();
            imagelist.clear();
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia localMedia : selectList) {
                if (localMedia.isCompressed()) {
                    imagelist.add(localMedia.getCompressPath());
                }
            }
            if (imagelist.size() > 0) {
                WaitDialog.show((BaseActivity) getActivity(), "图片上传中");
                uploadPics(imagelist, 3);
            }
        }
        // Code 1 is the provider screen started from onViewClicked.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            //  选择服务商成功
            if (data != null) {
                providerId = data.getStringExtra("ProviderId");
                String mProviderName = data.getStringExtra("ProviderName");
                // The field shows a fixed "已选择" marker instead of the provider name, and
                // submitReport only checks that this text is not empty.
                mTvSelProvider.setText("已选择");
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes any tip dialog still open when the fragment leaves the screen, for example after
        // an upload that is still running.
        TipDialog.dismiss();
    }

    public void onViewClicked(View view) {
        // Taps that Util.isClickAllowed rejects, such as rapid repeats, are dropped before any
        // action.
        if (!Util.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tvAddProvider:
                // Does nothing while a submit request is already in flight.
                if (!submitting) {
                    submitReport();
                }
                break;
            case R.id.tvSelProvider:
                // The provider screen gets the case id, and its result comes back under request
                // code 1 in onActivityResult.
                Intent intentToService = new Intent(getActivity(), SiteServiceShopActivity.class);
                intentToService.putExtra(AppConstant.SERVICE_ID, serviceId);
                startActivityForResult(intentToService, 1);
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The form is reloaded from the server each time the page becomes visible, so edits saved
        // on the server show up when the user returns.
        if (isVisibleToUser) {
            loadSceneDetails();
        }
    }

    /**
     * 获取图片分区标签
     */
    public final void showTagPicker(int requestCode, int maxSelectNum) {
        // Returns at once if the fragment is detached, since the picker and its dimension lookup
        // need a live activity.
        if (getActivity() == null) {
            return;
        }

        List<List<String>> data = new ArrayList<>();
        // The picker has a single column holding the three part names.
        data.add(getPartNames());
        PickOption.Builder builder = createPickOptionBuilder(getActivity());
        builder.setVisibleItemCount(6);
        builder.setItemSpace(getActivity().getResources().getDimensionPixelOffset(R.dimen.data_picker_title_line_spacing));
        builder.setItemHorizontalPadding(8);
        builder.setItemVerticalPadding(8);
        PickOption option = builder.build();
        // The tag must be set before the photo source dialog opens, because onActivityResult tags
        // the new images with whatever currentPartTag holds when they return.
        DataPicker.show(getActivity(), null, data, option, (first, second, third) -> {
            String partTag = second.get(0);
            // The first two characters become the tag, which maps the picker labels onto partTags.
            // For example, "碰撞部位" becomes "碰撞", while "近景" and "远景" stay as they are.
            currentPartTag = partTag.substring(0, 2).toString().trim();
            showPicSourceDialog(requestCode, maxSelectNum);
        });
    }

    /**
     * 拍照/相册
     */
    public final void showPicSourceDialog(int requestCode, int maxSelectNum) {
        // The sheet is shown first and then its window is styled: it sits at the bottom of the
        // screen, fills the full width and wraps its content height.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.ActionSheetDialogStyle);
        View view = View.inflate(getActivity(), R.layout.dialog_select_camera_or_pic, null);
        builder.setCancelable(true);
        builder.setView(view);
        final Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialog_animation);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        TextView takePhoto = view.findViewById(R.id.take_photo);
        TextView selectPhoto = view.findViewById(R.id.select_photo);
        TextView cancel = view.findViewById(R.id.cancel);

        takePhoto.setOnClickListener(v -> {
            if (!Util.isClickAllowed()) {
                return;
            }
            // PictureSelector is created with this fragment, so the result returns to this
            // fragment's onActivityResult under the adapter's request code. The dialog is
            // dismissed without waiting for the permission request.
            PermissionHelper.requestCameraAndStorage(() ->
                    PictureSelector.create(this)
                            .openCamera(PictureMimeType.ofImage())
                            .compress(true)
                            .minimumCompressSize(100)
                            .forResult(requestCode));
            dialog.dismiss();
        });

        selectPhoto.setOnClickListener(v -> {
            if (!Util.isClickAllowed()) {
                return;
            }
            PermissionHelper.requestCameraAndStorage(() ->
                    //选择相册
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .isCamera(true)
                            .maxSelectNum(maxSelectNum)
                            .imageSpanCount(3)
                            .previewImage(true)
                            .isDragFrame(true)
                            .compress(true) //开启压缩
                            .minimumCompressSize(100)
                            .forResult(requestCode));
            dialog.dismiss();
        });

        // Cancel only closes the sheet. For accident photos currentPartTag keeps its new value,
        // but no tags are added because no result arrives.
        cancel.setOnClickListener(v -> dialog.dismiss());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_site_nohurt_single;
    }

    @Override
    public void initData() {
        // Without arguments serviceId stays null, and every later request is sent with a null case
        // id.
        if (getArguments() != null) {
            serviceId = getArguments().getString("arg");
        }

        // Each hint starts with "*", so setStepText colours that mark red on every step title.
        setStepText(mTvStep1, stepHints[0]);
        setStepText(mTvDescribe, stepHints[1]);
        setStepText(mTvStep2, stepHints[2]);
        setStepText(mTvStep3, stepHints[3]);
        setStepText(mTvSelProviderTitle, stepHints[4]);

        //  初始化图片单元
        initAdapters();
    }

    @Override
    public void initView(View rootView) {
    }

    /**
     * Restores the form from the server. Each photo group is replaced only when the server sent
     * data for it, and the description and provider only when they are non-empty or non-zero. Load
     * failures are ignored, so the form keeps its current state.
     */
    public final void loadSceneDetails() {
        RequestUtil.getSceneMessPlusShow(serviceId, new MyObserver<SceneMessShowBean>(getActivity()) {
            @Override
            public void onSuccess(SceneMessShowBean sceneMessShowBean) {
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                if (sceneMessShowBean == null) {
                    return;
                }
                // Only records of type 1 are applied, the same type this fragment sends in all its
                // requests.
                if (sceneMessShowBean.getType() != 1) {
                    return;
                }
                //  事故照片
                if (accidentPicAdapter != null) {
                    if (!TextUtils.isEmpty(sceneMessShowBean.getCollidingPartsPics())) {
                        // The accident photos are stored as a JSON object with parallel
                        // "imagesList" and "tagList" arrays.
                        JSONObject jsonObject = JSON.parseObject(sceneMessShowBean.getCollidingPartsPics());

                        JSONArray imagesListJsonArray = jsonObject.getJSONArray("imagesList");
                        JSONArray tagListJsonArray = jsonObject.getJSONArray("tagList");

                        List<String> imgList = imagesListJsonArray.toJavaList(String.class);
                        ArrayList<String> tagList = (ArrayList<String>) tagListJsonArray.toJavaList(String.class);
                        // 以单个数字保存的分区标签，按下标换成对应的分区名称
                        if (tagList.size() > 0) {
                            // A one-character tag is treated as an index into partTags. For
                            // example, "2" becomes "碰撞", while "5" is out of range and stays "5".
                            // Longer tags are kept as stored.
                            for (int i = 0; i < tagList.size(); i++) {
                                if (tagList.get(i).length() == 1) {
                                    int index = Integer.parseInt(tagList.get(i));
                                    if (index < partTags.length) {
                                        tagList.set(i, partTags[index]);
                                    }
                                }
                            }
                        }
                        // Both local lists are replaced after the adapter call, so later uploads
                        // and deletions work on the server's lists rather than adding to old ones.
                        accidentPicAdapter.setPictures(imgList, tagList, false);
                        accidentPics.clear();
                        picTags.clear();
                        accidentPics.addAll(imgList);
                        picTags.addAll(tagList);
                    }
                }
                //  车损照片
                if (carDamagePicAdapter != null) {
                    if (sceneMessShowBean.getCarDamagePicsList() != null) {
                        carDamagePicAdapter.setPictures(sceneMessShowBean.getCarDamagePicsList(), null, false);
                        carDamagePics.clear();
                        carDamagePics.addAll(sceneMessShowBean.getCarDamagePicsList());
                    }
                }
                //  定损单
                if (damageAssessmentAdapter != null) {
                    if (sceneMessShowBean.getCarDamageAssessmentList() != null) {
                        damageAssessmentAdapter.setPictures(sceneMessShowBean.getCarDamageAssessmentList(), null, false);
                        damageAssessmentPics.clear();
                        damageAssessmentPics.addAll(sceneMessShowBean.getCarDamageAssessmentList());
                    }
                }
                //  事故简单描述
                if (!TextUtils.isEmpty(sceneMessShowBean.getAccidentDescribe())) {
                    mEtTextExplain1.setText(sceneMessShowBean.getAccidentDescribe());
                }
                //  已选择过服务商
                if (sceneMessShowBean.getProviderId() != 0) {
                    // A provider id of 0 means none was chosen; any other value is kept as a
                    // string and marks the field as selected.
                    providerId = sceneMessShowBean.getProviderId() + "";
                    mTvSelProvider.setText("已选择");
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });
    }

    /**
     * Labels for the tag picker; the first two characters of the chosen label become
     * currentPartTag.
     */
    public final List<String> getPartNames() {
        List<String> partNames = new ArrayList<>();
        partNames.add("近景");
        partNames.add("远景");
        partNames.add("碰撞部位");
        return partNames;
    }

    //  初始化图片层
    public final void initAdapters() {
        //  事故图片单元
        accidentPicAdapter = new SiteImgsAdapter(getActivity(), accidentPics, picTags, 102, 60);
        // Each grid is five columns wide. The fragment handles its add and delete events, and the
        // adapter's request code (102, 103 or 104) tells those events apart.
        mRecycler1.setLayoutManager(new StaggeredGridLayoutManager(5, LinearLayoutManager.VERTICAL));
        mRecycler1.setAdapter(accidentPicAdapter);
        accidentPicAdapter.setDeletePicListener(this);
        accidentPicAdapter.setAddPicListener(this);

        //  车损照片单元
        carDamagePicAdapter = new SiteImgsAdapter(getActivity(), carDamagePics, 103);
        mRecycler2.setLayoutManager(new StaggeredGridLayoutManager(5, LinearLayoutManager.VERTICAL));
        mRecycler2.setAdapter(carDamagePicAdapter);
        carDamagePicAdapter.setDeletePicListener(this);
        carDamagePicAdapter.setAddPicListener(this);

        //  定损单图片单元
        damageAssessmentAdapter = new SiteImgsAdapter(getActivity(), damageAssessmentPics, 104);
        mRecycler3.setLayoutManager(new StaggeredGridLayoutManager(5, LinearLayoutManager.VERTICAL));
        mRecycler3.setAdapter(damageAssessmentAdapter);
        damageAssessmentAdapter.setDeletePicListener(this);
        damageAssessmentAdapter.setAddPicListener(this);
    }

    /**
     * 上传图片
     */
    public final void uploadPics(List<String> normalPicsList, int type) {
        // Uploads every path in the batch under the "multi/" prefix with qnToken. The type (1, 2
        // or 3) picks which grid receives the returned URLs and which flag uploadSceneData sends:
        // 1, 5 or 12.
        QNCloudUtil.getInstance().uploadPicListWithPrefix(normalPicsList, qnToken,
                "multi/", new QNCloudUtil.PostPicResultListener() {
                    @Override
                    public void onFail() {
                        if (type == 1) {
                            // Rolls back the tags that onActivityResult added for this batch,
                            // stopping early if the list runs empty. For example, with 2 existing
                            // tags and a failed batch of 3, picTags goes from 5 back to 2.
                            for (int i = 0; i < normalPicsList.size() && !picTags.isEmpty(); i++) {
                                picTags.remove(picTags.size() - 1);
                            }
                        }
                        TipDialog.dismiss();
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(String path) {
                    }

                    @Override
                    public void onSuccess(List<String> list) {
                        switch (type) {
                            case 1:
                                //  增加标签水印
                                int picSize = list.size();
                                // Each returned URL is rewritten by Util.addWatermark using
                                // currentPartTag, so every image in one batch gets the same tag
                                // text.
                                if (picSize > 0) {
                                    for (int i = 0; i < picSize; i++) {
                                        list.set(i,
                                                Util.addWatermark(list.get(i),
                                                        currentPartTag));
                                    }
                                }
                                // picTags already holds this batch's tags, added in
                                // onActivityResult before the upload began.
                                if (accidentPicAdapter != null) {
                                    accidentPicAdapter.setPictures(list, picTags,false);
                                }
                                // For type 1 the picUrl argument is not used; uploadSceneData
                                // builds the payload from accidentPics and picTags itself.
                                uploadSceneData(1, new Gson().toJson(accidentPics), "");
                                break;
                            case 2:
                                if (carDamagePicAdapter != null) {
                                    carDamagePicAdapter.setPictures(list, null, false);
                                }
                                // Car damage photos are sent as a plain JSON array of URLs under
                                // flag 5, read after the adapter call.
                                uploadSceneData(5, new Gson().toJson(carDamagePics), "");
                                break;
                            case 3:
                                if (damageAssessmentAdapter != null) {
                                    damageAssessmentAdapter.setPictures(list, null, false);
                                }
                                // Assessment sheets are sent as a plain JSON array under flag 12.
                                uploadSceneData(12, new Gson().toJson(damageAssessmentPics), "");
                                break;
                        }
                        TipDialog.dismiss();
                    }
                });
    }

    /**
     * 提交图片信息信息到服务端
     */
    public final void uploadSceneData(int type, String picUrl, String deletedPicUrl) {
        // Sends the full current list of one photo group, not just the change, together with an
        // optional deleted URL.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("serviceId", serviceId);
        params.put("type", "1");
        // The group flag sent here is 1 for accident photos, 5 for car damage photos and 12 for
        // assessment sheets.
        params.put("compensateUploadFlag", type + "");
        // Empty when photos are added, and the removed URL when one is deleted.
        params.put("deleteKey", deletedPicUrl);
        // 事故照片连同分区标签一起提交
        if (type == 1) {
            // Accident photos travel as one object holding both lists, so the server keeps the
            // tags matched to the images by position.
            PicTagsBean picTagsBean = new PicTagsBean();
            picTagsBean.setImagesList(accidentPics);
            picTagsBean.setTagList(picTags);
            params.put("images", new Gson().toJson(picTagsBean));
        } else {
            params.put("images", picUrl);
        }

        // A successful save needs no reaction; only a failure is reported to the user.
        RequestUtil.submitSceneMessUpload(params, new MyObserver<CommentBean>(getActivity()) {
            @Override
            public void onSuccess(CommentBean commentBean) {

            }

            @Override
            public void onFailure(Throwable throwable) {
                // The local lists are not rolled back, so after a failed save the screen and the
                // server can differ until the next reload.
                ShowTipUtill.showToast(getActivity(), "上传失败!",
                        ShowTipUtill.duration);
            }

        });
    }

    @Override
    public void onDeletePic(int position, int requestCode) {
        /**
         * 标签字段的处理
         */
        if (requestCode == 102) {
            // The tag is removed at the same position as the photo, so the two lists stay aligned
            // before uploadSceneData sends them together. Each removal is bounds-checked
            // separately.
            if (position < picTags.size()) {
                picTags.remove(position);
            }
            if (position < accidentPics.size()) {
                // The server is given the URL without its "?imageslim" suffix.
                deletedPicUrl = accidentPics.get(position)
                        .replace("?imageslim", "").trim();
                accidentPics.remove(position);
                // The shortened list goes to the server at once, together with the removed URL as
                // the delete key.
                uploadSceneData(1, new Gson().toJson(accidentPics), deletedPicUrl);
            }
        }
        if (requestCode == 103) {

            // Car damage photos have no tags, so only the URL list changes here.
            if (position < carDamagePics.size()) {
                deletedPicUrl = carDamagePics.get(position)
                        .replace("?imageslim", "").trim();
                carDamagePics.remove(position);
                uploadSceneData(5, new Gson().toJson(carDamagePics), deletedPicUrl);
            }
        }
        if (requestCode == 104) {

            if (position < damageAssessmentPics.size()) {
                deletedPicUrl = damageAssessmentPics.get(position)
                        .replace("?imageslim", "").trim();
                damageAssessmentPics.remove(position);
                uploadSceneData(12, new Gson().toJson(damageAssessmentPics), deletedPicUrl);
            }
        }
    }

    @Override
    public void onAddPics(int position, int requestCode, int maxSelectNum) {
        // 事故照片需先选择分区标签
        if (requestCode == 102) {
            // Accident photos go through the tag picker first, which then opens the photo source
            // dialog; the other groups open that dialog directly.
            showTagPicker(requestCode, maxSelectNum);
        } else {
            showPicSourceDialog(requestCode, maxSelectNum);
        }
    }

    /**
     * Colours the first "*" red and everything after it dark, leaving any text before it in the
     * default colour. For example, "* 车损定损照片" gets red on character 0 and dark on characters 1 to
     * the end. Text without "*" is set plain.
     */
    public final void setStepText(TextView tv, String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (text.contains("*")) {
            int index = text.indexOf("*");
            ForegroundColorSpan redSpan = new ForegroundColorSpan(0xFFFF183B);
            builder.setSpan(redSpan, index, index + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ForegroundColorSpan grapSpan = new ForegroundColorSpan(0xFF1C1C1C);
            builder.setSpan(grapSpan, index + 1, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tv.setText(builder);
        } else {
            tv.setText(text);
        }
    }

    /**
     * 创建picker
     */
    public final PickOption.Builder createPickOptionBuilder(Context context) {
        // Sets the shared look of the tag picker: grey items, a blue selected item and the title
        // and button texts. showTagPicker then adds the sizes and spacing.
        PickOption.Builder builder = PickOption.newBuilder(context);
        builder.setItemTextColor(0xff999999);
        builder.setSelectedItemTextColor(0xff1d52ff);
        builder.setTitleTextColor(0xff000000);
        builder.setBackgroundRes(R.drawable.bg_picker_title);
        builder.setTitleText("选择标签");
        builder.setCancelText("取消");
        builder.setConfirmText("确定");
        return builder;
    }
}
