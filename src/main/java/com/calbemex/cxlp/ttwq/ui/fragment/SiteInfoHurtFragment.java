/*
 * Screen for the injured-party ("伤者") branch of a scene report: it shows five photo grids, a list
 * of injured persons, an accident description, a compensation amount and a payee account, all
 * keyed by serviceId. initData styles the labels, builds the adapters and then loads any saved
 * report. Picking photos goes from onAddPics through showPhotoDialog to PictureSelector and back
 * into onActivityResult. From there uploadPictures sends the files to cloud storage and
 * uploadSceneData saves the section's new list on the server. Deletions in onDeletePic resend the
 * shortened list with the removed URL. Persons and account details are edited in other activities
 * and return through onActivityResult, and validateAndSubmit posts the whole report once.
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
import android.view.ViewGroup;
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
import com.calbemex.cxlp.ttwq.model.SiteHurtInfo;
import com.calbemex.cxlp.ttwq.ui.activity.BaseActivity;
import com.calbemex.cxlp.ttwq.ui.activity.SiteAccountActivity;
import com.calbemex.cxlp.ttwq.ui.activity.servicexspf.AddHurtInfoActivity;
import com.calbemex.cxlp.ttwq.ui.activity.servicexspf.SiteHurtInfoAddAdapter;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.calbemex.cxlp.ttwq.util.QNCloudUtil;
import com.calbemex.cxlp.ttwq.util.ShowTipUtill;
import com.calbemex.cxlp.ttwq.util.SpManager;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.util.permission.PermissionHelper;
import com.calbemex.cxlp.ttwq.view.CleanableEditText;
import com.calbemex.cxlp.ttwq.view.DrawableTextView;
import com.calbemex.cxlp.ttwq.view.HFLinePaddingVerComDecoration;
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
 * 现场信息 伤者信息
 */
public class SiteInfoHurtFragment extends BaseFragment implements SiteImgsAdapter.AddPicListener, SiteImgsAdapter.DeletePicListener, SiteHurtInfoAddAdapter.ItemListener {
    /**
     * Label above the accident-description input; initData gives it the third entry of
     * stepTextArray.
     */
    @BindView(R.id.mTvDescribe)
    public TextView mTvDescribe;
    @BindView(R.id.mEtTextExplain1)
    public CleanableEditText mEtTextExplain1;
    /**
     * List of injured persons, fed by hurtInfoAdapter.
     */
    @BindView(R.id.mRecyclerHurt)
    public MaxRecyclerView mRecyclerHurt;
    /**
     * Divider under the injured list, made visible once at least one person is present.
     */
    @BindView(R.id.mHurtBotLine)
    public View mHurtBotLine;
    @BindView(R.id.mTvAddHurtInfo)
    public DrawableTextView mTvAddHurtInfo;
    /**
     * mRecycler1 to mRecycler5 hold the five photo sections in the order set up by initAdapters:
     * scene/collision photos, third-party licences, damage-assessment photos, on-site assessment
     * form, police liability report or mediation letter.
     */
    @BindView(R.id.mRecycler1)
    public MaxRecyclerView mRecycler1;
    @BindView(R.id.mRecycler2)
    public MaxRecyclerView mRecycler2;
    @BindView(R.id.mRecycler3)
    public MaxRecyclerView mRecycler3;
    @BindView(R.id.mRecycler4)
    public MaxRecyclerView mRecycler4;
    @BindView(R.id.mRecycler5)
    public MaxRecyclerView mRecycler5;
    @BindView(R.id.mTvCompensatePrice)
    public TextView mTvCompensatePrice;
    /**
     * Amount typed by the user; validateAndSubmit sends it as compensatePrice.
     */
    @BindView(R.id.mEtCompensatePrice)
    public CleanableEditText mEtCompensatePrice;
    @BindView(R.id.mTvAccountTitle)
    public TextView mTvAccountTitle;
    /**
     * Shows "支付宝" or "银行卡" for the chosen payee type; validateAndSubmit requires its text to be
     * non-empty.
     */
    @BindView(R.id.mTvAccount)
    public TextView mTvAccount;

    /**
     * mTvStep1 to mTvStep5 carry section labels from stepTextArray; the mapping is fixed in
     * initData.
     */
    @BindView(R.id.mTvStep1)
    public TextView mTvStep1;

    @BindView(R.id.mTvStep2)
    public TextView mTvStep2;

    @BindView(R.id.mTvStep3)
    public TextView mTvStep3;

    @BindView(R.id.mTvStep4)
    public TextView mTvStep4;

    @BindView(R.id.mTvStep5)
    public TextView mTvStep5;


    /**
     * Taken from the "arg" fragment argument; it stays null when no arguments were set, and every
     * request sends it.
     */
    public String serviceId;
    /**
     * Upload token read from SpManager at the start of every onActivityResult, so uploadPictures
     * always uses the token stored last; the default is "".
     */
    public String qnToken;
    /**
     * Section labels in display order. A leading "*" marks a field that setStyledText colours
     * separately; the first, third and fifth to eighth entries carry it.
     */
    public String[] stepTextArray = {"* 近景、远景、碰撞部位照片", "三者行驶证、驾驶证", "* 请简单描述事故经过", "车损、物损定损照片", "* 现场定损单", "* 交警定责单或调解书", "* 赔付金额", "* 收款账户"};

    // 当前选择的照片标签
    public String selectedPosition;
    /**
     * URL of the picture removed last, stripped of "?imageslim" and sent as deleteKey.
     */
    public String deletedPicUrl;
    // 标签序号对应的名称
    public String[] sceneTypes = new String[]{"近景", "远景", "碰撞"};

    //上传的所有伤者信息
    public SiteHurtInfoAddAdapter hurtInfoAdapter;
    /**
     * Injured persons in display order; the same list is handed to hurtInfoAdapter.setItems and
     * sent whole as patientDetailCompensateList on submit.
     */
    public List<SiteHurtInfo> hurtInfos = new ArrayList<>();

    /**
     * Each adapter below shares its picture list with this fragment and is given a request code
     * (102 to 106); the onAddPics and onDeletePic callbacks branch on that code.
     */
    public SiteImgsAdapter collidingPartsAdapter;
    /**
     * Picture URLs of the first section; position i matches position i of collidingPartsTags.
     */
    public ArrayList<String> collidingPartsPics = new ArrayList<>();

    public SiteImgsAdapter thirdRunDriveAdapter;
    public ArrayList<String> thirdRunDrivePics = new ArrayList<>();

    public SiteImgsAdapter accidentAssessmentPicAdapter;
    public ArrayList<String> accidentAssessmentPics = new ArrayList<>();

    public SiteImgsAdapter accidentAssessmentAdapter;
    public ArrayList<String> accidentAssessmentList = new ArrayList<>();

    public SiteImgsAdapter liabilityReportAdapter;
    public ArrayList<String> liabilityReports = new ArrayList<>();

    /**
     * One tag per collision picture, such as "近景" or "碰撞". It grows before an upload starts and
     * shrinks again when the upload fails.
     */
    public ArrayList<String> collidingPartsTags = new ArrayList<>();

    // 收款账户信息
    public String aliAccount;
    /**
     * Bank payee fields; they are filled only when paymentType is 1.
     */
    public String payeeName;
    public String cardNumber;
    public String bankName;
    /**
     * Kept in step with paymentType: true goes with 0 (Alipay), false with 1 (bank card). Both are
     * set together wherever either changes.
     */
    public boolean isAliPay = false;
    /**
     * Set just before the submit request and cleared in its callbacks; onViewClicked ignores the
     * submit button while it is true.
     */
    public boolean isSubmitting = false;
    public int paymentType = 0;

    @Override
    public int getLayoutId() {
        return R.layout.site_info_hurt_fragment;
    }

    @Override
    public void initView(View v) {
    }

    /**
     * Order matters: the adapters must exist before loadSceneInfo, because its callback only fills
     * sections whose adapter is non-null.
     */
    @Override
    public void initData() {
        if (getArguments() != null) {
            serviceId = getArguments().getString("arg");
        }

        // stepTextArray is not applied in order. Index 2 goes to the description label, index 3 to
        // mTvStep3 and index 4 to mTvStep4, so the arrays and labels must be changed together.
        setStyledText(mTvStep1, stepTextArray[0]);
        setStyledText(mTvStep2, stepTextArray[1]);
        setStyledText(mTvDescribe, stepTextArray[2]);
        setStyledText(mTvStep3, stepTextArray[3]);
        setStyledText(mTvStep4, stepTextArray[4]);
        setStyledText(mTvStep5, stepTextArray[5]);
        setStyledText(mTvCompensatePrice, stepTextArray[6]);
        setStyledText(mTvAccountTitle, stepTextArray[7]);
        initAdapters();
        loadSceneInfo();
    }

    // 获取已提交的现场信息
    public final void loadSceneInfo() {
        // Restores a report saved earlier: each picture list, the injured list, the description,
        // the price and the payee are replaced with the server values.
        RequestUtil.getSceneMessPlusShow(serviceId, new MyObserver<SceneMessShowBean>(getActivity()) {
            @Override
            public void onSuccess(SceneMessShowBean data) {
                // Skips the update if the screen was closed while the request ran, or if the saved
                // record is not of type 2, the type this fragment submits.
                if (getActivity() == null) return;
                if (getActivity().isFinishing()) return;
                if (data == null) return;
                if (data.getType() != 2) return;

                if (collidingPartsAdapter != null && !TextUtils.isEmpty(data.getCollidingPartsPics())) {
                    // The collision section is stored as a JSON object holding two parallel
                    // arrays: "imagesList" with URLs and "tagList" with their labels.
                    JSONObject jsonObject = JSON.parseObject(data.getCollidingPartsPics());
                    JSONArray jsonImageList = jsonObject.getJSONArray("imagesList");
                    JSONArray jsonTagList = jsonObject.getJSONArray("tagList");
                    List<String> images = jsonImageList.toJavaList(String.class);
                    ArrayList<String> tags = (ArrayList<String>) jsonTagList.toJavaList(String.class);

                    // A one-character tag is read as an index into sceneTypes and replaced by its
                    // name, for example "0" to "近景" and "2" to "碰撞". An index of 3 or more is left
                    // as it is, and longer tags are kept unchanged.
                    if (tags.size() > 0) {
                        for (int i = 0; i < tags.size(); i++) {
                            if (tags.get(i).length() == 1) {
                                int index = Integer.parseInt(tags.get(i));
                                if (index < sceneTypes.length) {
                                    tags.set(i, sceneTypes[index]);
                                }
                            }
                        }
                    }

                    // The adapter is refreshed and the local lists are cleared before being
                    // refilled, so the pictures and tags stay paired by index.
                    collidingPartsAdapter.setPictures(images, tags, false);
                    collidingPartsPics.clear();
                    collidingPartsTags.clear();
                    collidingPartsPics.addAll(images);
                    collidingPartsTags.addAll(tags);
                }

                // For the other four sections a missing list leaves the current pictures as they
                // were; a present list replaces them.
                if (thirdRunDriveAdapter != null && data.getThirdRunDrivePicsList() != null) {
                    thirdRunDriveAdapter.setPictures(data.getThirdRunDrivePicsList(), null, false);
                    thirdRunDrivePics.clear();
                    thirdRunDrivePics.addAll(data.getThirdRunDrivePicsList());
                }

                if (accidentAssessmentPicAdapter != null && data.getAccidentAssessmentPicsList() != null) {
                    accidentAssessmentPicAdapter.setPictures(data.getAccidentAssessmentPicsList(), null, false);
                    accidentAssessmentPics.clear();
                    accidentAssessmentPics.addAll(data.getAccidentAssessmentPicsList());
                }

                if (accidentAssessmentAdapter != null && data.getAccidentAssessmentList() != null) {
                    accidentAssessmentAdapter.setPictures(data.getAccidentAssessmentList(), null, false);
                    accidentAssessmentList.clear();
                    accidentAssessmentList.addAll(data.getAccidentAssessmentList());
                }

                if (liabilityReportAdapter != null && data.getAccidentLiabilityReportList() != null) {
                    liabilityReportAdapter.setPictures(data.getAccidentLiabilityReportList(), null, false);
                    liabilityReports.clear();
                    liabilityReports.addAll(data.getAccidentLiabilityReportList());
                }

                // The local injured list is always cleared, but the adapter is updated only when
                // the server sent at least one person. Each server item is copied into a new
                // SiteHurtInfo with name, mobile, certificate number and picture.
                if (hurtInfoAdapter != null) {
                    hurtInfos.clear();
                    if (data.getPatientDetail().size() > 0) {
                        for (SceneMessShowBean.ItemsBean item : data.getPatientDetail()) {
                            SiteHurtInfo hurtInfo = new SiteHurtInfo();
                            hurtInfo.setPatientName(item.getPatientName());
                            hurtInfo.setPatientMobile(item.getPatientMobile());
                            hurtInfo.setPatientCertNum(item.getPatientCertNum());
                            hurtInfo.setPatientDetailPic(item.getPatientDetailPic());
                            hurtInfos.add(hurtInfo);
                        }
                        hurtInfoAdapter.setItems(hurtInfos);
                    }
                }

                if (mHurtBotLine != null && hurtInfos.size() > 0) {
                    mHurtBotLine.setVisibility(View.VISIBLE);
                }

                if (!TextUtils.isEmpty(data.getAccidentDescribe())) {
                    mEtTextExplain1.setText(data.getAccidentDescribe());
                }

                // The price is turned into text with String.format and passed through
                // Util.trimZeros before it is shown.
                mEtCompensatePrice.setText(Util.trimZeros(String.format("%s", data.getCompensatePrice())));
                // paymentType 0 from the server means Alipay and anything else means bank card.
                // The flags, the account fields and the label are set to match, as the account
                // activity result does.
                if (data.getPaymentType() == 0) {
                    isAliPay = true;
                    paymentType = 0;
                    aliAccount = data.getPayNum();
                    mTvAccount.setText("支付宝");
                } else {
                    isAliPay = false;
                    paymentType = 1;
                    payeeName = data.getPaymentName();
                    cardNumber = data.getCardNum();
                    bankName = data.getBankName();
                    mTvAccount.setText("银行卡");
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * Each photo section gets a five-column staggered grid and an adapter that shares its list
     * with this fragment. The number passed in (102 to 106) is the request code that the add and
     * delete callbacks carry and that onActivityResult matches later. Only the collision section
     * also gets the tag list.
     */
    public final void initAdapters() {
        // 近、远景碰撞部位照片
        collidingPartsAdapter = new SiteImgsAdapter(getActivity(), collidingPartsPics, collidingPartsTags, 102, 60);
        mRecycler1.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler1.setAdapter(collidingPartsAdapter);
        collidingPartsAdapter.setDeletePicListener(this);
        collidingPartsAdapter.setAddPicListener(this);

        // 三者行驶证&驾驶证
        thirdRunDriveAdapter = new SiteImgsAdapter(getActivity(), thirdRunDrivePics, 103);
        mRecycler2.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler2.setAdapter(thirdRunDriveAdapter);
        thirdRunDriveAdapter.setDeletePicListener(this);
        thirdRunDriveAdapter.setAddPicListener(this);

        // 车损、物损定损照片
        accidentAssessmentPicAdapter = new SiteImgsAdapter(getActivity(), accidentAssessmentPics, 104);
        mRecycler3.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler3.setAdapter(accidentAssessmentPicAdapter);
        accidentAssessmentPicAdapter.setDeletePicListener(this);
        accidentAssessmentPicAdapter.setAddPicListener(this);

        // 现场定损单
        accidentAssessmentAdapter = new SiteImgsAdapter(getActivity(), accidentAssessmentList, 105);
        mRecycler4.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler4.setAdapter(accidentAssessmentAdapter);
        accidentAssessmentAdapter.setDeletePicListener(this);
        accidentAssessmentAdapter.setAddPicListener(this);

        // 交警定责单/调解书
        liabilityReportAdapter = new SiteImgsAdapter(getActivity(), liabilityReports, 106);
        mRecycler5.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler5.setAdapter(liabilityReportAdapter);
        liabilityReportAdapter.setDeletePicListener(this);
        liabilityReportAdapter.setAddPicListener(this);

        // 受伤人信息
        hurtInfoAdapter = new SiteHurtInfoAddAdapter(getActivity());
        // Injured persons are shown as a vertical list; this fragment receives their edit and
        // delete clicks.
        mRecyclerHurt.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerHurt.addItemDecoration(new HFLinePaddingVerComDecoration(10, true));
        mRecyclerHurt.setAdapter(hurtInfoAdapter);
        hurtInfoAdapter.setItemListener(this);
    }

    /**
     * Used only for the collision section: the user first picks a tag, then the photo source
     * dialog opens with the same request code and limit.
     */
    public final void showScenePicker(final int requestCode, final int maxCount) {
        if (getActivity() == null) return;
        List<List<String>> listHeightData = new ArrayList<>();
        // The picker takes a list of columns; here there is a single column holding the three
        // labels.
        listHeightData.add(buildSceneTypeList());

        PickOption.Builder builder = buildPickOptionBuilder(getActivity());
        builder.setVisibleItemCount(6);
        builder.setItemHeight(getActivity().getResources().getDimensionPixelOffset(R.dimen.twqSize_40));
        builder.setItemHorizontalPadding(8);
        PickOption pickOption = builder.build();

        DataPicker.show(getActivity(), null, listHeightData, pickOption, (views, selectedPos, options) -> {
            // The first two characters of the chosen label become the tag, for example "碰撞部位"
            // gives "碰撞", while "近景" and "远景" stay whole. These are the same names sceneTypes
            // uses.
            selectedPosition = ((String) selectedPos.get(0)).substring(0, 2).toString().trim();
            showPhotoDialog(requestCode, maxCount);
        });
    }

    /**
     * 造一个数据源
     */
    public final List<String> buildSceneTypeList() {
        List<String> sceneTypeList = new ArrayList<>();
        sceneTypeList.add("近景");
        sceneTypeList.add("远景");
        sceneTypeList.add("碰撞部位");

        return sceneTypeList;
    }

    @OnClick({R.id.tv_account, R.id.tv_addHurtInfo, R.id.tv_submit})
    public void onViewClicked(View view) {
        // Request codes: 1 for the payee account and 6 for adding a person; onActivityResult
        // handles each one.
        switch (view.getId()) {
            case R.id.tv_account:
                Intent intent = new Intent(getActivity(), SiteAccountActivity.class);
                // The current payee details are sent so the account screen opens already filled
                // in; which extras are sent depends on paymentType.
                intent.putExtra("position", paymentType);
                if (paymentType == 0) {
                    intent.putExtra("ali_acc", aliAccount);
                } else {
                    intent.putExtra("name", payeeName);
                    intent.putExtra("card", cardNumber);
                    intent.putExtra("bank", bankName);
                }
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_addHurtInfo:
                Intent addSiteHurtInfoIntent = new Intent(getActivity(), AddHurtInfoActivity.class);
                addSiteHurtInfoIntent.putExtra(AppConstant.SERVICE_ID, serviceId);
                // A false modify flag makes the returned person be appended rather than replace an
                // existing entry.
                addSiteHurtInfoIntent.putExtra("SITE_HURT_MODIFY", false);
                startActivityForResult(addSiteHurtInfoIntent, 6);
                break;
            case R.id.tv_submit:
                if (!isSubmitting) {
                    validateAndSubmit();
                }

                break;
        }
    }

    /**
     * Checks run in a fixed order and the first that fails shows a toast and stops. The licence
     * and damage-assessment photo sections are not checked, which matches their labels having no
     * "*".
     */
    public final void validateAndSubmit() {
        final String explain = Util.getTrimmedText(mEtTextExplain1);
        final String claims = Util.getTrimmedText(mEtCompensatePrice);
        final String account = Util.getTrimmedText(mTvAccount);

        // The picture sections are not sent in the submit map; they were already saved one by one
        // through uploadSceneData.
        if (collidingPartsPics.size() == 0) {
            ShowTipUtill.showToast(getActivity(), "请上传近景、远景、碰撞部位照片!", ShowTipUtill.duration);
            return;
        }

        if (TextUtils.isEmpty(explain)) {
            ShowTipUtill.showToast(getActivity(), "请简单描述事故经过!", ShowTipUtill.duration);
            return;
        }

        if (hurtInfos.size() == 0) {
            ShowTipUtill.showToast(getActivity(), "请增加伤者信息!", ShowTipUtill.duration);
            return;
        }

        if (accidentAssessmentList.size() == 0) {
            ShowTipUtill.showToast(getActivity(), "请上传现场定损单!", ShowTipUtill.duration);
            return;
        }

        if (liabilityReports.size() == 0) {
            ShowTipUtill.showToast(getActivity(), "请上传交警定责单或调解书!", ShowTipUtill.duration);
            return;
        }

        if (TextUtils.isEmpty(claims)) {
            ShowTipUtill.showToast(getActivity(), "请填写赔付金额!", ShowTipUtill.duration);
            return;
        }

        if (TextUtils.isEmpty(account)) {
            ShowTipUtill.showToast(getActivity(), "请填写收款账户!", ShowTipUtill.duration);
            return;
        }

        // The label check alone is not enough. The Alipay path needs aliAccount and the bank path
        // needs bankName, so a label loaded from the server with an empty account still fails
        // here.
        if (isAliPay && TextUtils.isEmpty(aliAccount)) {
            ShowTipUtill.showToast(getActivity(), "请填写收款账户!", ShowTipUtill.duration);
            return;
        }

        if (!isAliPay && TextUtils.isEmpty(bankName)) {
            ShowTipUtill.showToast(getActivity(), "请填写收款账户!", ShowTipUtill.duration);
            return;
        }

        showLoading();
        // A LinkedHashMap keeps keys in insertion order. "type" is "2", the same type
        // loadSceneInfo accepts when reading back.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("serviceId", serviceId);
        map.put("type", "2");
        map.put("accidentDescribe", explain);
        map.put("patientDetailCompensateList", hurtInfos);
        map.put("compensatePrice", claims);
        if (isAliPay) {
            map.put("paymentType", "0");
            map.put("payNum", aliAccount);
        } else {
            map.put("paymentType", "1");
            map.put("paymentName", payeeName);
            map.put("cardNum", cardNumber);
            map.put("bankName", bankName);
        }

        // Set only after every check has passed, so a failed check never leaves the button
        // blocked.
        isSubmitting = true;
        RequestUtil.submitSceneMessPlus(map, new MyObserver<CommentBean>(getActivity()) {
            @Override
            public void onSuccess(CommentBean data) {
                // On success the screen is closed; on failure only the flag and the loading view
                // are reset, so the user can tap submit again.
                if (getActivity() == null) return;
                isSubmitting = false;
                dismissLoading();
                ShowTipUtill.showToast(getActivity(), "提交成功", ShowTipUtill.duration);
                getActivity().finish();
            }

            @Override
            public void onFailure(Throwable e) {
                isSubmitting = false;
                dismissLoading();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismisses the tip dialog when the fragment stops, so a dialog opened for an upload does
        // not stay over the next screen.
        TipDialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        qnToken = (String) SpManager.getInstance(TwqApplication.getInstance()).get(ApiConfig.QN_TOKEN, "");
        // Codes 102 to 106 come from PictureSelector via showPhotoDialog. Each branch keeps only
        // compressed files' paths, so if no file was compressed nothing is uploaded and no
        // progress dialog appears.
        if (resultCode == Activity.RESULT_OK && requestCode == 102) {
            List<String> realPaths = new ArrayList<>();
            realPaths.clear();
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                if (media.isCompressed()) {
                    realPaths.add(media.getCompressPath());
                }
            }

            if (realPaths.size() > 0) {
                // One tag per new picture is appended before the upload, all equal to the tag
                // chosen in showScenePicker. Picking 3 photos as "远景" adds three "远景" entries, and
                // the upload's onFail removes three from the end.
                WaitDialog.show((BaseActivity) getActivity(), "图片上传中");
                // 近、远景碰撞部位照片
                for (int k = 0; k < realPaths.size(); k++) {
                    collidingPartsTags.add(selectedPosition);
                }

                // The second argument to uploadPictures is the section number 1 to 5, not the
                // request code; uploadPictures maps it to the server's flag.
                uploadPictures(realPaths, 1);
            }
        }

        if (resultCode == Activity.RESULT_OK && requestCode == 103) {
            List<String> realPaths = new ArrayList<>();
            realPaths.clear();
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                if (media.isCompressed()) {
                    realPaths.add(media.getCompressPath());
                }
            }

            if (realPaths.size() > 0) {
                WaitDialog.show((BaseActivity) getActivity(), "图片上传中");
                // 三者行驶证&驾驶证
                uploadPictures(realPaths, 2);
            }
        }

        if (resultCode == Activity.RESULT_OK && requestCode == 104) {
            List<String> realPaths = new ArrayList<>();
            realPaths.clear();
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                if (media.isCompressed()) {
                    realPaths.add(media.getCompressPath());
                }
            }

            if (realPaths.size() > 0) {
                WaitDialog.show((BaseActivity) getActivity(), "图片上传中");
                // 车损、物损定损照片
                uploadPictures(realPaths, 3);
            }
        }

        if (resultCode == Activity.RESULT_OK && requestCode == 105) {
            List<String> realPaths = new ArrayList<>();
            realPaths.clear();
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                if (media.isCompressed()) {
                    realPaths.add(media.getCompressPath());
                }
            }

            if (realPaths.size() > 0) {
                WaitDialog.show((BaseActivity) getActivity(), "图片上传中");
                // 现场定损单
                uploadPictures(realPaths, 4);
            }
        }

        if (resultCode == Activity.RESULT_OK && requestCode == 106) {
            List<String> realPaths = new ArrayList<>();
            realPaths.clear();
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                if (media.isCompressed()) {
                    realPaths.add(media.getCompressPath());
                }
            }

            if (realPaths.size() > 0) {
                WaitDialog.show((BaseActivity) getActivity(), "图片上传中");
                // 交警定责单/调解书
                uploadPictures(realPaths, 5);
            }
        }

        // Code 6 comes from both "add" and "edit". The person replaces the entry at SITE_HURT_ITEM
        // only when the modify flag is true and the index is in range; otherwise it is appended.
        // Editing item 1 of 3 replaces it, while an index of 5 with 3 items adds a fourth.
        if (resultCode == Activity.RESULT_OK && requestCode == 6 && data != null) {
            SiteHurtInfo siteHurtInfo = data.getParcelableExtra("SITE_HURT_INFO");
            int index = data.getIntExtra("SITE_HURT_ITEM", 0);
            if (data.getBooleanExtra("SITE_HURT_MODIFY", false) && index < hurtInfos.size()) {
                hurtInfos.set(index, siteHurtInfo);
            } else {
                hurtInfos.add(siteHurtInfo);
            }

            if (hurtInfoAdapter != null) {
                hurtInfoAdapter.setItems(hurtInfos);
            }

            if (mHurtBotLine != null && hurtInfos.size() > 0) {
                mHurtBotLine.setVisibility(View.VISIBLE);
            }
        }

        // Code 1 returns the payee choice; ali_status decides which account fields are read, and
        // isAliPay, paymentType and the label are updated together.
        if (resultCode == Activity.RESULT_OK && requestCode == 1 && data != null) {
            boolean isAli = data.getBooleanExtra("ali_status", false);
            if (isAli) {
                isAliPay = true;
                paymentType = 0;
                aliAccount = data.getStringExtra("alipay");
                mTvAccount.setText("支付宝");
            } else {
                isAliPay = false;
                paymentType = 1;
                payeeName = data.getStringExtra("name");
                cardNumber = data.getStringExtra("card");
                bankName = data.getStringExtra("bank");
                mTvAccount.setText("银行卡");
            }
        }
    }

    /**
     * Files go to cloud storage under the "multi/" prefix. On success the section's adapter gets
     * the returned URLs and uploadSceneData saves the section's list. Sections 1, 2, 3, 4 and 5
     * map to flags 1, 6, 3, 2 and 4.
     */
    public final void uploadPictures(final List<String> files, final int type) {
        QNCloudUtil.getInstance().uploadPicListWithPrefix(files, qnToken, "multi/", new QNCloudUtil.PostPicResultListener() {
            @Override
            public void onFail() {
                // Undoes the tags added in onActivityResult for this batch, one per file, and
                // stops early if the tag list runs out. The fragment then asks for a new upload
                // token, since a failed upload may be caused by an expired one.
                if (type == 1) {
                    for (int i = 0; i < files.size() && !collidingPartsTags.isEmpty(); i++) {
                        collidingPartsTags.remove(collidingPartsTags.size() - 1);
                    }
                }
                TipDialog.dismiss();
                requestQnToken();
            }

            @Override
            public void onSuccess(List<String> pics) {
                switch (type) {
                    // 近、远景碰撞部位照片需附加所选标签
                    case 1:
                        // Each returned URL is replaced by Util.addWatermark applied to it and the
                        // current tag, before the URLs reach the adapter.
                        int count = pics.size();
                        if (count > 0) {
                            for (int i = 0; i < count; i++) {
                                pics.set(i, Util.addWatermark(pics.get(i), selectedPosition));
                            }
                        }

                        if (collidingPartsAdapter != null) {
                            collidingPartsAdapter.setPictures(pics, collidingPartsTags, false);
                        }

                        // Serialises the fragment's own list, not the returned pics, so what is
                        // saved depends on the adapter having updated the shared list first. For
                        // flag 1, uploadSceneData builds its own payload and ignores this string.
                        String collidingPartsStr = new Gson().toJson(collidingPartsPics);
                        uploadSceneData(1, collidingPartsStr, "");
                        break;
                    case 2:
                        if (thirdRunDriveAdapter != null) {
                            thirdRunDriveAdapter.setPictures(pics, null, false);
                        }

                        String thirdRunDriveStr = new Gson().toJson(thirdRunDrivePics);
                        uploadSceneData(6, thirdRunDriveStr, "");
                        break;
                    case 3:
                        if (accidentAssessmentPicAdapter != null) {
                            accidentAssessmentPicAdapter.setPictures(pics, null, false);
                        }

                        String accidentAssessmentPicStr = new Gson().toJson(accidentAssessmentPics);
                        uploadSceneData(3, accidentAssessmentPicStr, "");
                        break;
                    case 4:
                        if (accidentAssessmentAdapter != null) {
                            accidentAssessmentAdapter.setPictures(pics, null, false);
                        }

                        String accidentAssessmentStr = new Gson().toJson(accidentAssessmentList);
                        uploadSceneData(2, accidentAssessmentStr, "");
                        break;
                    case 5:
                        if (liabilityReportAdapter != null) {
                            liabilityReportAdapter.setPictures(pics, null, false);
                        }

                        String liabilityReportStr = new Gson().toJson(liabilityReports);
                        uploadSceneData(4, liabilityReportStr, "");
                        break;
                }
                TipDialog.dismiss();
            }

            @Override
            public void onSuccess(String fileUrl) {

            }
        });
    }


    /**
     * Saves one picture section. flag picks the section, urls is its JSON list, and deleteUrl is
     * the removed picture's URL or "" after an add.
     */
    public final void uploadSceneData(int flag, String urls, String deleteUrl) {
        LinkedHashMap<String, String> result = new LinkedHashMap<>();
        result.put("serviceId", serviceId);
        result.put("type", "2");
        // 1近、远景碰撞部位照片 2现场定损单 3车损、物损定损照片 4交警定责单或调解书 6三者行驶证、驾驶证
        result.put("compensateUploadFlag", "" + flag);
        result.put("deleteKey", deleteUrl);

        // The collision section is sent as a PicTagsBean built from the current pictures and tags,
        // so the tags travel with the images. The other sections send the urls string as given.
        if (flag == 1) {
            PicTagsBean bean = new PicTagsBean();
            bean.setImagesList(collidingPartsPics);
            bean.setTagList(collidingPartsTags);
            result.put("images", new Gson().toJson(bean));
        } else {
            result.put("images", urls);
        }

        // Success is not acted on; a failure only shows a toast and the local lists keep their new
        // contents.
        RequestUtil.submitSceneMessUpload(result, new MyObserver<CommentBean>(getActivity()) {
            @Override
            public void onSuccess(CommentBean resultMap) {

            }

            @Override
            public void onFailure(Throwable e) {
                ShowTipUtill.showToast(getActivity(), "上传失败!", ShowTipUtill.duration);
            }
        });
    }

    @Override
    public void onDeletePic(int index, int requestCode) {
        // For the collision section the tag and the picture at the same index are removed, keeping
        // the two lists paired. An index out of range for a list leaves that list unchanged.
        if (requestCode == 102) {
            // 近、远景碰撞部位照片
            if (index < collidingPartsTags.size()) {
                collidingPartsTags.remove(index);
            }

            if (index < collidingPartsPics.size()) {
                // "?imageslim" is removed from the stored URL before it is sent as deleteKey, so
                // "a.jpg?imageslim" is sent as "a.jpg".
                deletedPicUrl = collidingPartsPics.get(index).replace("?imageslim", "").trim();
                collidingPartsPics.remove(index);

                String collidingPartsStr = new Gson().toJson(collidingPartsPics);
                uploadSceneData(1, collidingPartsStr, deletedPicUrl);
            }
        }

        // The other four sections act only when the index is in range: remove the URL, then resave
        // the shortened list with the removed URL as deleteKey, using the flag for that section
        // (6, 3, 2, 4).
        if (requestCode == 103 && index < thirdRunDrivePics.size()) {
            // 三者行驶证&驾驶证
            deletedPicUrl = thirdRunDrivePics.get(index).replace("?imageslim", "").trim();
            thirdRunDrivePics.remove(index);

            String thirdRunDriveStr = new Gson().toJson(thirdRunDrivePics);
            uploadSceneData(6, thirdRunDriveStr, deletedPicUrl);
        }

        if (requestCode == 104 && index < accidentAssessmentPics.size()) {
            // 车损、物损定损照片
            deletedPicUrl = accidentAssessmentPics.get(index).replace("?imageslim", "").trim();
            accidentAssessmentPics.remove(index);

            String accidentAssessmentPicStr = new Gson().toJson(accidentAssessmentPics);
            uploadSceneData(3, accidentAssessmentPicStr, deletedPicUrl);
        }

        if (requestCode == 105 && index < accidentAssessmentList.size()) {
            // 现场定损单
            deletedPicUrl = accidentAssessmentList.get(index).replace("?imageslim", "").trim();
            accidentAssessmentList.remove(index);

            String accidentAssessmentStr = new Gson().toJson(accidentAssessmentList);
            uploadSceneData(2, accidentAssessmentStr, deletedPicUrl);
        }

        if (requestCode == 106 && index < liabilityReports.size()) {
            // 交警定责单/调解书
            deletedPicUrl = liabilityReports.get(index).replace("?imageslim", "").trim();
            liabilityReports.remove(index);

            String liabilityReportStr = new Gson().toJson(liabilityReports);
            uploadSceneData(4, liabilityReportStr, deletedPicUrl);
        }
    }

    @Override
    public void onAddPics(int index, int requestCode, int maxPicCount) {
        // Only the collision section asks for a tag first; every other section opens the photo
        // source dialog directly.
        if (requestCode == 102) {
            showScenePicker(requestCode, maxPicCount);
        } else {
            showPhotoDialog(requestCode, maxPicCount);
        }
    }

    /**
     * Bottom sheet with camera, album and cancel options. Both capture paths return through
     * onActivityResult with the requestCode given here.
     */
    public final void showPhotoDialog(final int requestCode, final int maxPicCount) {
        final Dialog dialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertActionSheet);
        View v = View.inflate(getActivity(), R.layout.alert_photo_layout, null);
        builder.setCancelable(true);
        builder.setView(v);
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);

        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AlertDialogAnimation);

        // The window is resized to full width and content height after show().
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);

        TextView mTvCamera = v.findViewById(R.id.mTvCamera);
        TextView mTvAlbum = v.findViewById(R.id.mTvAlbum);
        TextView mTvCancel = v.findViewById(R.id.mTvCancel);

        mTvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Util.isClickAllowed gates repeated taps. Camera capture takes one compressed
                // image once camera and storage permission are granted, and the dialog closes
                // without waiting for the permission result.
                if (!Util.isClickAllowed()) return;
                PermissionHelper.requestCameraAndStorage(() -> {
                    PictureSelector.create(SiteInfoHurtFragment.this)
                            .openCamera(PictureMimeType.ofImage()).compress(true)
                            .minimumCompressSize(100)
                            .forResult(requestCode);
                });

                dialog.dismiss();
            }
        });

        mTvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Util.isClickAllowed()) return;
                // 检查是否已经获得了权限
                PermissionHelper.requestCameraAndStorage(() -> {
                    PictureSelector.create(SiteInfoHurtFragment.this)
                            .openGallery(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .isCamera(true).maxSelectNum(maxPicCount)
                            .imageSpanCount(3).previewImage(true)
                            .isDragFrame(true).compress(true)
                            .minimumCompressSize(100).forResult(requestCode);
                });

                dialog.dismiss();
            }
        });

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The position and the modify flag go out with request code 6 so the result replaces this same
     * entry.
     */
    @Override
    public void onItemClick(int position, SiteHurtInfo hurtInfo) {
        // 跳转到伤者信息编辑页面
        Intent addSiteHurtInfoIntent = new Intent(getActivity(), AddHurtInfoActivity.class);
        addSiteHurtInfoIntent.putExtra("SITE_HURT_INFO", hurtInfo);
        addSiteHurtInfoIntent.putExtra("SITE_HURT_ITEM", position);
        addSiteHurtInfoIntent.putExtra("SITE_HURT_MODIFY", true);
        startActivityForResult(addSiteHurtInfoIntent, 6);
    }

    /**
     * 删除伤者条目
     */
    @Override
    public void onItemDelete(int position) {
        showDeleteHurtDialog(position);
    }

    /**
     * Confirmation dialog that cannot be dismissed by touching outside; its width is four fifths
     * of the screen, for example 864 pixels on a 1080-pixel-wide screen.
     */
    public final void showDeleteHurtDialog(int position) {
        final Dialog dialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertActionSheet);
        View dialogView = View.inflate(getActivity(), R.layout.twq_dialog_delete_all_layout, null);
        builder.setCancelable(false);
        builder.setView(dialogView);
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (TwqApplication.screenWidth) * 4 / 5;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);

        TextView mTvTip = dialogView.findViewById(R.id.mTvTip);
        TextView mTvCancel = dialogView.findViewById(R.id.mTvCancel);
        TextView mTvSure = dialogView.findViewById(R.id.mTvSure);

        mTvTip.setText("确定删除此伤者数据吗?");
        mTvCancel.setText("取消");
        mTvSure.setText("确定");
        mTvCancel.setOnClickListener(view -> dialog.dismiss());
        // Confirming removes the row through hurtInfoAdapter.removeItem.
        mTvSure.setOnClickListener(view -> {
            if (hurtInfoAdapter != null) {
                hurtInfoAdapter.removeItem(position);
            }

            dialog.dismiss();
        });
    }

    /**
     * When the text has a "*", the first asterisk gets the red span and everything after it the
     * dark span. For "* 现场定损单" that means character 0, then characters 1 to the end. Text without
     * "*" is set as plain text.
     */
    public final void setStyledText(TextView view, String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (text.contains("*")) {
            int asterIndex = text.indexOf("*");
            ForegroundColorSpan redSpan = new ForegroundColorSpan(0xFFFF183B);
            builder.setSpan(redSpan, asterIndex, asterIndex + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ForegroundColorSpan darkSpan = new ForegroundColorSpan(0xFF1C1C1C);
            builder.setSpan(darkSpan, asterIndex + 1, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            view.setText(builder);
        } else {
            view.setText(text);
        }
    }

    /**
     * Shared look for the tag picker: item and title colours, divider, title "选择标签" and the cancel
     * and confirm labels. The caller adds layout settings before build().
     */
    public final PickOption.Builder buildPickOptionBuilder(Context context) {
        PickOption.Builder builder = PickOption.newBuilder(context);
        builder.setItemTextColor(0xFF999999);
        builder.setSelectedItemTextColor(0xFF1D52FF);
        builder.setTitleTextColor(0xFF000000);
        builder.setDividerDrawableRes(R.drawable.divider_for_pick);
        builder.setTitleText("选择标签");
        builder.setCancelText("取消");
        builder.setConfirmText("确定");
        return builder;
    }
}
