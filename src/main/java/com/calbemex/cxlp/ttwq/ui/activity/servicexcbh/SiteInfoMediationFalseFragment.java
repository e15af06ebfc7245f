/*
 * Collects and submits one mediation form: a department choice, an agreed or not-agreed choice, a
 * required list of hospital-proof images and a list of agreement images. initData takes the
 * service id from the arguments and an earlier HurtMediateInfo from the host intent, then prefills
 * the radios and both image grids. Adding images runs from the adapter to onAddPics, then
 * showPictureChooser, PictureSelector and onActivityResult, which uploads compressed files through
 * QNCloudUtil using the token the activity saved and passes the returned keys to the grid.
 * submitForm sends the choices and paths through RequestUtil.secondUpload, and on success returns
 * the form to the host activity as its result.
 */
package com.calbemex.cxlp.ttwq.ui.activity.servicexcbh;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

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
import com.calbemex.cxlp.ttwq.model.HurtMediateInfo;
import com.calbemex.cxlp.ttwq.model.TTxMediateBean;
import com.calbemex.cxlp.ttwq.ui.activity.BaseActivity;
import com.calbemex.cxlp.ttwq.ui.fragment.BaseFragment;
import com.calbemex.cxlp.ttwq.util.QNCloudUtil;
import com.calbemex.cxlp.ttwq.util.ShowTipUtill;
import com.calbemex.cxlp.ttwq.util.SpManager;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.util.permission.PermissionHelper;
import com.calbemex.cxlp.ttwq.view.MaxRecyclerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SiteInfoMediationFalseFragment extends BaseFragment implements
        SiteImgsAdapter.AddPicListener, SiteImgsAdapter.DeletePicListener {

    /**
     * Each request code also serves as the type of one adapter, so a single value routes picker
     * results in onActivityResult and deletions in onDeletePic.
     */
    private static final int REQUEST_HOSPITAL_PROVE_RESULT = 102;
    private static final int REQUEST_MEDIATE_AGREEMENT_RESULT = 103;

    public TextView mTvStep1;
    public TextView mTvStepHint1;
    public MaxRecyclerView mRecycler1;
    public TextView mTvStep2;
    public MaxRecyclerView mRecycler2;
    public RadioButton mRbOne;
    public RadioButton mRbTwo;
    public LinearLayout mLlMediationAgree;
    public TextView mTvMediationNoAgree;
    public RadioButton mRbThree;
    public RadioButton mRbFour;
    public String serviceId;
    /**
     * A leading asterisk marks a required step, and setStepText colors it.
     */
    public String stepTitles[] = {
            "* 上传医院证明", "* 上传住院证明", "上传最终调解协议书或证明资料"
    };
    /**
     * Prefill data from the SITE_DIFF_IMGS intent extra; it is null when the activity was started
     * without that extra.
     */
    public HurtMediateInfo mediateInfo;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_site_info_mediation_false;
    }

    public SiteImgsAdapter hospitalProveAdapter;
    public SiteImgsAdapter mediateAgreementAdapter;
    /**
     * Handed to the adapters in setupRecyclers. submitForm sends these lists, and onDeletePic
     * removes entries from them.
     */
    public ArrayList<String> hospitalProvePaths = new ArrayList<>();
    public ArrayList<String> mediateAgreementPaths = new ArrayList<>();

    /**
     * Set just before the submit request and cleared in both callbacks; onViewClicked ignores taps
     * while it is true.
     */
    public boolean submitting = false;

    /**
     * Re-read from preferences on every onActivityResult, so a token the activity saved after this
     * fragment started is still picked up. It is an empty string when none was saved.
     */
    public String qnToken;


    @Override
    public void initView(View view) {

    }

    /**
     * Only the first asterisk counts. Example: for "* 上传医院证明" index is 0, so character 0 becomes
     * red (0xFFFF183B) and characters 1 to the end become 0xFF1C1C1C. Text with no asterisk is set
     * without spans.
     */
    public final void setStepText(TextView tv, String text) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        if (text.contains("*")){
            int index = text.indexOf("*");
            ssb.setSpan(new ForegroundColorSpan(0xFFFF183B), index, index + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(0xFF1C1C1C), index + 1, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tv.setText(ssb);
        }else{
            tv.setText(text);
        }
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            // The key "arg" matches the one written by newInstance.
            serviceId = getArguments().getString("arg");
        }

        // The prefill comes from the host activity's intent, not from this fragment's arguments,
        // so getActivity must be non-null here.
        Intent intent = getActivity().getIntent();
        if(intent != null){
            mediateInfo = intent.getParcelableExtra("SITE_DIFF_IMGS");
        }

        setStepText(mTvStep1, stepTitles[0]);
        setStepText(mTvStep2, stepTitles[2]);

        // The adapters must exist before the prefill below, because it calls setPictures on them.
        setupRecyclers();
        if(mediateInfo != null){
            // A departType of 1 selects rb_one and any other value selects rb_two. A type of 1
            // means agreed and any other value means not agreed.
            isDepartOne = mediateInfo.getDepartType() == 1;
            isMediateAgreed = mediateInfo.getType() == 1;
            if(isDepartOne){
                mRbOne.setChecked(true);
                mRbTwo.setChecked(false);
            }else{
                mRbOne.setChecked(false);
                mRbTwo.setChecked(true);
            }
            // When agreed, the agreement block is shown and rb_four is checked. Otherwise the
            // block is GONE, the not-agreed text is shown and rb_three is checked.
            if(isMediateAgreed){
                mLlMediationAgree.setVisibility(View.VISIBLE);
                mTvMediationNoAgree.setVisibility(View.INVISIBLE);
                mRbThree.setChecked(false);
                mRbFour.setChecked(true);
            }else{
                mLlMediationAgree.setVisibility(View.GONE);
                mTvMediationNoAgree.setVisibility(View.VISIBLE);
                mRbThree.setChecked(true);
                mRbFour.setChecked(false);
            }
            // The adapter shows the prefilled images, and the path list gets the same entries, so
            // submitForm still sends them when the user adds nothing new.
            if(mediateInfo.getHospitalProve() != null){
                hospitalProveAdapter.setPictures(mediateInfo.getHospitalProve(),null,false);
                hospitalProvePaths.clear();
                hospitalProvePaths.addAll(mediateInfo.getHospitalProve());
            }
            if(mediateInfo.getMediateAgreement() != null){
                mediateAgreementAdapter.setPictures(mediateInfo.getMediateAgreement(),null,false);
                mediateAgreementPaths.clear();
                mediateAgreementPaths.addAll(mediateInfo.getMediateAgreement());
            }

        }
    }

    /**
     * Both grids use five columns. Each adapter gets its request code as its type, and onDeletePic
     * compares that type to decide which path list to edit.
     */
    public final void setupRecyclers() {
        hospitalProveAdapter = new SiteImgsAdapter(getActivity(), hospitalProvePaths, REQUEST_HOSPITAL_PROVE_RESULT);
        mRecycler1.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler1.setAdapter(hospitalProveAdapter);

        hospitalProveAdapter.setDeletePicListener(this);
        hospitalProveAdapter.setAddPicListener(this);

        mediateAgreementAdapter = new SiteImgsAdapter(getActivity(), mediateAgreementPaths, REQUEST_MEDIATE_AGREEMENT_RESULT);
        mRecycler2.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler2.setAdapter(mediateAgreementAdapter);

        mediateAgreementAdapter.setDeletePicListener(this);
        mediateAgreementAdapter.setAddPicListener(this);
    }

    /**
     * Set by the prefill or by the rb_one and rb_two handlers. Its default of false submits
     * departType 2.
     */
    public boolean isDepartOne;
    /**
     * 协议调解结果
     */
    public boolean isMediateAgreed;

    /**
     * Stops with a toast when there is no hospital-proof path. Otherwise the same choices are
     * written twice: into hurtMediateInfo, which goes back to the activity, and into mediateBean,
     * which goes to the server, each encoded as 1 for true and 2 for false.
     */
    public final void submitForm() {
        if (hospitalProvePaths.size() == 0) {
            ShowTipUtill.showToast(getActivity(), "请上传上传医院证明!", ShowTipUtill.duration);
            return;
        }

        HurtMediateInfo hurtMediateInfo = new HurtMediateInfo();
        hurtMediateInfo.setDepartType(isDepartOne ? 1 : 2);
        hurtMediateInfo.setType(isMediateAgreed ? 1 : 2);
        hurtMediateInfo.setHospitalProve(hospitalProvePaths);

        // When not agreed, the agreement list is emptied before sending. Earlier agreement images
        // are dropped from the request and from this fragment's list as well.
        if (!isMediateAgreed) {
            mediateAgreementPaths.clear();
        }
        hurtMediateInfo.setMediateAgreement(mediateAgreementPaths);

        TTxMediateBean ttxMediateBean = new TTxMediateBean();
        ttxMediateBean.setMediateType(2);
        TTxMediateBean.mediateBean mediateBean = new TTxMediateBean.mediateBean();
        mediateBean.setDepartType(isDepartOne ? 1 : 2);
        mediateBean.setType(isMediateAgreed ? 1 : 2);
        mediateBean.setHospitalProve(hospitalProvePaths);
        if (!isMediateAgreed) {
            mediateAgreementPaths.clear();
        }
        mediateBean.setMediateAgreement(mediateAgreementPaths);
        ttxMediateBean.setMediate(mediateBean);

        // LinkedHashMap keeps the request parameters in the order they are inserted.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("serviceId", serviceId);
        params.put("accidentType", "2");
        params.put("secondType", "5");
        params.put("mediateDetail", ttxMediateBean);

        submitting = true;
        RequestUtil.secondUpload(params, new MyObserver<CommentBean>(getActivity()) {
            @Override
            public void onSuccess(CommentBean commentBean) {
                // If the response arrives after the fragment is detached or the activity is
                // finishing, the callback returns early without touching any state.
                if (getActivity() == null) return;
                if (getActivity().isFinishing()) return;
                submitting = false;
                Intent intent = new Intent();
                // Returns SITE_BUCKLE_CAR_STATUS as false together with the submitted form, under
                // the same SITE_DIFF_IMGS key that initData reads for prefill.
                intent.putExtra("SITE_BUCKLE_CAR_STATUS",false);
                intent.putExtra("SITE_DIFF_IMGS",hurtMediateInfo);
                getActivity().setResult(Activity.RESULT_OK,intent);
                getActivity().finish();
            }

            @Override
            public void onFailure(Throwable e) {
                if (getActivity() == null) return;
                if (getActivity().isFinishing()) return;
                submitting = false;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        qnToken = (String) SpManager.getInstance(TwqApplication.appContext)
                .get(ApiConfig.QN_TOKEN, "");
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_HOSPITAL_PROVE_RESULT) {
            List<String> localPaths = new ArrayList<>();
            localPaths.clear();
            // Only compressed items are kept, using their compressed path. If none remain, no wait
            // dialog is shown and nothing is uploaded.
            List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : mSelectList) {
                if(media.isCompressed()){
                    localPaths.add(media.getCompressPath());
                }
            }
            if(localPaths.size() > 0) {
                WaitDialog.show((BaseActivity) getActivity(), "图片上传中");
                // Type 1 sends the returned keys to the hospital-proof grid.
                uploadPictures(localPaths, 1);
            }
        }
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_MEDIATE_AGREEMENT_RESULT) {
            List<String> localPaths = new ArrayList<>();
            localPaths.clear();
            List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : mSelectList) {
                if(media.isCompressed()){
                    localPaths.add(media.getCompressPath());
                }
            }
            if(localPaths.size() > 0) {
                WaitDialog.show((BaseActivity) getActivity(), "图片上传中");
                // Type 2 sends the returned keys to the agreement grid.
                uploadPictures(localPaths, 2);
            }
        }
    }

    /**
     * Uncheck events are ignored, so only the newly checked button changes state. rb_four shows
     * the agreement block and sets isMediateAgreed; rb_three sets the block to GONE and shows the
     * not-agreed text.
     */
    public void onRadioCheck(CompoundButton btn,boolean check) {
        switch (btn.getId()){
            case R.id.rb_one:
                if(check){
                    isDepartOne = true;
                }
                break;
            case R.id.rb_two:
                if(check){
                    isDepartOne = false;
                }
                break;
            case R.id.rb_three:
                if(check){
                    mLlMediationAgree.setVisibility(View.GONE);
                    mTvMediationNoAgree.setVisibility(View.VISIBLE);
                    isMediateAgreed = false;
                }
                break;
            case R.id.rb_four:
                if(check){
                    mLlMediationAgree.setVisibility(View.VISIBLE);
                    mTvMediationNoAgree.setVisibility(View.INVISIBLE);
                    isMediateAgreed = true;
                }
                break;

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        TipDialog.dismiss();
    }


    public void onViewClicked() {
        if(getActivity() == null) return;
        if(!submitting){
            submitForm();
        }
    }

    /**
     * The service id is stored in the arguments under "arg", which initData reads back, so it
     * survives when the fragment is recreated.
     */
    public static SiteInfoMediationFalseFragment newInstance(String param) {
        SiteInfoMediationFalseFragment fragment = new SiteInfoMediationFalseFragment();
        Bundle args = new Bundle();
        args.putString("arg", param);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * requestType is passed to forResult, so the chosen images come back to onActivityResult with
     * that code. The camera option takes a single photo, and the gallery option allows up to
     * selectMaxNum. Both options compress with minimumCompressSize 100, which matters because
     * onActivityResult keeps only compressed items.
     */
    public final void showPictureChooser(final int requestType, int selectMaxNum) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.DialogCommon);
        View view = View.inflate(getActivity(), R.layout.dialog_photo_pick, null);
        builder.setCancelable(true);
        builder.setView(view);
        final Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // 设置弹出框在底部
        Window window = dialog.getWindow();
        // Bottom gravity, full width and wrapped height make the dialog sit along the bottom edge
        // of the screen.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialogAnim);

        WindowManager.LayoutParams p = window.getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(p);

        TextView takePhoto = view.findViewById(R.id.tv_take_photo);
        TextView uphoto = view.findViewById(R.id.tv_photo_album);
        TextView cancel = view.findViewById(R.id.tv_cancel);

        takePhoto.setOnClickListener(v -> {
            if(!Util.isClickAllowed()) return;
            // The picker is opened from the PermissionHelper callback, while the dialog is
            // dismissed right away without waiting for it.
            PermissionHelper.requestCameraAndStorage(() -> {
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .compress(true)
                        .minimumCompressSize(100)
                        .forResult(requestType);
            });
            dialog.dismiss();
        });

        uphoto.setOnClickListener(v -> {
            if(!Util.isClickAllowed()) return;
            PermissionHelper.requestCameraAndStorage(() -> {
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .isCamera(true)
                        .maxSelectNum(selectMaxNum)
                        .imageSpanCount(3)
                        .previewImage(true)
                        .isDragFrame(true)
                        .compress(true)
                        .minimumCompressSize(100)
                        .forResult(requestType);
            });
            dialog.dismiss();
        });

        cancel.setOnClickListener(v -> dialog.dismiss());
    }
    /**
     * Uploads the files under the "multi/" prefix using qnToken. When a list of keys comes back,
     * they are passed to setPictures on the grid chosen by type; the single-key callback does
     * nothing. On failure the dialog is closed and requestQnToken is called.
     */
    public final void uploadPictures(List<String> localPaths, int type) {
        QNCloudUtil.getInstance().uploadPicListWithPrefix(localPaths, qnToken, "multi/", new QNCloudUtil.PostPicResultListener() {
            @Override
            public void onSuccess(String key) {
            }

            @Override
            public void onSuccess(List<String> keys) {
                switch (type) {
                    case 1:
                        if(hospitalProveAdapter != null)
                            hospitalProveAdapter.setPictures(keys,null,false);
                        break;
                    case 2:
                        if(mediateAgreementAdapter != null)
                            mediateAgreementAdapter.setPictures(keys,null,false);
                        break;
                }
                TipDialog.dismiss();
            }

            @Override
            public void onFail() {
                TipDialog.dismiss();
                SiteInfoMediationFalseFragment.this.requestQnToken();
            }
        });
    }

    @Override
    public void onDeletePic(int position, int type) {
        // The bounds check skips any position past the end of the list, so an out-of-range index
        // from the adapter does not throw.
        if (type == REQUEST_HOSPITAL_PROVE_RESULT && position < hospitalProvePaths.size()) {
            hospitalProvePaths.remove(position);
        }

        if (type == REQUEST_MEDIATE_AGREEMENT_RESULT && position < mediateAgreementPaths.size()) {
            mediateAgreementPaths.remove(position);
        }

    }

    @Override
    public void onAddPics(int maxSize, int type, int selectCount) {
        showPictureChooser(type, selectCount);
    }

}
