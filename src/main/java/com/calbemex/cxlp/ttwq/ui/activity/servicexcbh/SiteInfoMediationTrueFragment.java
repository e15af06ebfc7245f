/*
 * Lets the user attach photos of a mediation agreement for a service and submit them. initData
 * reads the service id from the fragment arguments, and any earlier HurtMediateInfo and a flag
 * from the host activity's intent. It then builds the image grid, whose adapter reports add and
 * delete taps back to this fragment. Adding opens a bottom dialog for camera or gallery; the
 * picker result returns to onActivityResult under request code 102, and compressed images are
 * uploaded with a token read from preferences before their URLs go to the adapter. Submitting
 * sends the pictures through one of two requests chosen by accidentXspf, and on success returns
 * the images to the activity and finishes it.
 */
package com.calbemex.cxlp.ttwq.ui.activity.servicexcbh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.calbemex.cxlp.ttwq.util.AppConstant;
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

//调解协议
public class SiteInfoMediationTrueFragment extends BaseFragment implements SiteImgsAdapter.AddPicListener,SiteImgsAdapter.DeletePicListener{
    @BindView(R.id.tv_step_1)
    public TextView mTvStep1;
    @BindView(R.id.recycler_1)
    public MaxRecyclerView mRecycler1;
    /**
     * Read from the "arg" argument in initData and sent as serviceId with every submission. It
     * stays null if no arguments were set.
     */
    public String serviceId;
    /**
     * setStepText colors the leading asterisk separately, marking the step as required, which
     * matches the empty-list check in submitForm.
     */
    public String[] stepTitles={

            "* 小额人伤调解协议书",
    };
    public SiteImgsAdapter siteImgsAdapter;  //图片提交适配器
    /**
     * Image URLs that submitForm sends. The list is passed to the adapter at construction, filled
     * from the intent in initData, and shrunk by onDeletePic. An empty list blocks submission.
     */
    public ArrayList<String> pictures=new ArrayList<>();
    public HurtMediateInfo hurtMediateInfo;
    /**
     * Chooses which upload request submitForm uses. It is false when the intent lacks the extra.
     */
    public boolean accidentXspf;
    /**
     * Set before a request is sent and cleared on its success or failure, so onViewClicked ignores
     * taps while a submission is pending. It stays true if the activity was finishing when the
     * response arrived.
     */
    public boolean isSubmitting = false;
    /**
     * Reloaded from SpManager in onActivityResult before each upload. It is an empty string if
     * nothing is stored.
     */
    public String qnToken;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_site_info_mediation_true;
    }

    public SiteInfoMediationTrueFragment() {
    }

    /**
     * The id travels in the arguments Bundle under "arg", which initData reads back.
     */
    public static SiteInfoMediationTrueFragment newInstance(String serviceId) {
        SiteInfoMediationTrueFragment fragment = new SiteInfoMediationTrueFragment();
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
        if (getArguments() != null) {
            serviceId = getArguments().getString("arg");

        }
        // getActivity is assumed non-null here. The intent supplies earlier images under
        // SITE_DIFF_IMGS and the flag that chooses the submit endpoint.
        Intent intent = getActivity().getIntent();
        if (intent!=null){
            hurtMediateInfo = intent.getParcelableExtra("SITE_DIFF_IMGS");
            accidentXspf = intent.getBooleanExtra(AppConstant.ACCIDENT_XSPF,false);
        }
        //step1
        setStepText(mTvStep1, stepTitles[0]);
        // The adapter must exist before the saved images are handed to it just below.
        setupRecyclers();

        if (hurtMediateInfo!=null&&hurtMediateInfo.getSmallMediateAgreement()!=null){
            // Both the adapter and pictures are updated, so the grid shows the saved images and
            // submitForm can send them without a new upload.
            siteImgsAdapter.setPictures(hurtMediateInfo.getSmallMediateAgreement(), null, false);
            pictures.clear();
            pictures.addAll(hurtMediateInfo.getSmallMediateAgreement());
        }
    }

    /**
     * 设置图片列表的adapter 添加listener
     */
    public final void setupRecyclers() {
        // The adapter is built over the pictures list and tagged with request code 102. That code
        // comes back in onAddPics and onDeletePic, and it is the only code onDeletePic and
        // onActivityResult act on.
        siteImgsAdapter = new SiteImgsAdapter(getActivity(), pictures, 102);
        // Five columns in a vertical staggered grid.
        mRecycler1.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler1.setAdapter(siteImgsAdapter);
        siteImgsAdapter.setDeletePicListener(this);
        siteImgsAdapter.setAddPicListener(this);
    }

    /**
     * Static accessor used by the upload callback, so it reads whatever adapter the fragment holds
     * when the upload finishes.
     */
    public static SiteImgsAdapter getPicAdapter(SiteInfoMediationTrueFragment fragment) {
        return fragment.siteImgsAdapter;
    }

    /**
     * Uploads the compressed images and adds the returned URLs to the adapter.
     */
    public final void uploadPictures(List<String> paths) {
        QNCloudUtil.getInstance().uploadPicListWithPrefix(paths, qnToken, "multi/", new QNCloudUtil.PostPicResultListener() {
            @Override
            public void onSuccess(String url) {

            }

            @Override
            public void onSuccess(List<String> urls) {
                // The returned URLs are handed to the adapter through setPictures; the null check
                // skips this if no adapter was created.
                if (getPicAdapter(SiteInfoMediationTrueFragment.this) != null) {
                    getPicAdapter(SiteInfoMediationTrueFragment.this).setPictures(urls, null, false);
                }
                TipDialog.dismiss();
            }

            @Override
            public void onFail() {
                // After a failure, requestQnToken is called so a later attempt does not reuse the
                // same token.
                TipDialog.dismiss();
                requestQnToken();
            }
        });
    }

    /**
     * Only the first asterisk gets one color span, and everything after it gets the other; text
     * before the asterisk keeps the view's own color. For "* 小额人伤调解协议书" the index is 0, so the
     * first span covers 0 to 1 and the second covers 1 to the end. A title without an asterisk is
     * set as plain text.
     */
    public final void setStepText(TextView tv_step, String stepTitle) {
        SpannableStringBuilder builder = new SpannableStringBuilder(stepTitle);
        //star color
        boolean needstar = stepTitle.contains("*");

        if (needstar) {
            int index = stepTitle.indexOf("*");
            ForegroundColorSpan color = new ForegroundColorSpan(0xFFFF183B);
            builder.setSpan(color, index, index + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            int len = stepTitle.length();
            ForegroundColorSpan color1 = new ForegroundColorSpan(0xFF1C1C1C);
            builder.setSpan(color1, index + 1, len, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tv_step.setText(builder);
        } else {
            tv_step.setText(stepTitle);
        }

    }

    @Override
    public void onDeletePic(int pos, int requestCode) {
                // Only deletions from this grid (code 102) at a valid position change the list.
                // For example, pos 3 with three pictures is ignored.
                if (requestCode == 102 && pos<pictures.size()){
                    pictures.remove(pos);
                }

    }

    @Override
    public void onAddPics(int pos, int requestCode, int max) {
        // The adapter's max becomes the gallery's selection limit; pos is not used.
        showPictureChooser(requestCode, max);
    }

    /**
     * 去选择图片-type dialog
     *
     * @param requestCode 请求码
     */
    public final void showPictureChooser(final int requestCode, int maxSelectNum) {
        final int picNum = maxSelectNum;
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity(), R.style.custom_dialog);
        View view = View.inflate(getActivity(), R.layout.dialog_pic_chooser, null);

        builder.setCancelable(true);
        builder.setView(view);

        final androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        // The layout changes below apply to the window of the dialog just shown: placed at the
        // bottom, full width, and as tall as its content.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        TextView tvtakephoto = view.findViewById(R.id.tv_take_photo);
        TextView tvalbum = view.findViewById(R.id.tv_album);
        TextView tvcancel = view.findViewById(R.id.tv_cancel);

        tvtakephoto.setOnClickListener(v -> {      //拍照
            // Util.isClickAllowed gates repeated taps. Opening the picker is deferred to the
            // callback given to PermissionHelper.requestCameraAndStorage.
            if (!Util.isClickAllowed()) return;
            PermissionHelper.requestCameraAndStorage(()->PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .compress(true)
                    .minimumCompressSize(100)
                    .forResult(requestCode));
            // The dialog closes right away, even while the permission request or the picker is
            // still pending.
            dialog.dismiss();
        });

        tvalbum.setOnClickListener(v -> {       //相册
            if (!Util.isClickAllowed()) return;
            // The gallery allows up to picNum images, with an in-gallery camera, preview and
            // compression.
            PermissionHelper.requestCameraAndStorage(()-> PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .isCamera(true)
                    .maxSelectNum(picNum)
                    .imageSpanCount(3)
                    .previewImage(true)// 是否可预览图片 true or false
                    .isDragFrame(true)
                    .compress(true)
                    .minimumCompressSize(100)
                    .forResult(requestCode));
            dialog.dismiss();
        });
        tvcancel.setOnClickListener(v -> dialog.dismiss());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The token is reloaded on every result, before any upload starts, so uploadPictures uses
        // the latest stored value.
        qnToken = (String) SpManager.getInstance(TwqApplication.appContext).get(ApiConfig.QN_TOKEN, "");
        if (resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case 102:

                    List<String> t = new ArrayList<>();
                    t.clear();

                    List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : medias) {
                        // Only compressed files are collected. If no entry is compressed, t stays
                        // empty and nothing is uploaded.
                        if (media.isCompressed()) {
                            t.add(media.getCompressPath());
                        }
                    }

                    if (t.size() > 0) {
                        // A wait dialog is shown during the upload; the upload callbacks and
                        // onStop call TipDialog.dismiss.
                        WaitDialog.show((BaseActivity) getActivity(), "图片上传中");
                        uploadPictures(t);
                    }

                    break;

            }
        }
    }

    /**
     * 提交
     */
    public final void submitForm() {
        // An empty list stops submission with a toast asking the user to upload the agreement.
        if (pictures.size() == 0) {
            ShowTipUtill.showToast(getActivity(), "请上传小额人伤调解协议书", ShowTipUtill.duration);
            return;
        }
        // This local object, not the field, goes back to the activity on success; it holds the
        // same pictures list.
        HurtMediateInfo hurtMediateInfo = new HurtMediateInfo();
        hurtMediateInfo.setSmallMediateAgreement(pictures);
        TTxMediateBean tTxMediateBean = new TTxMediateBean();
        TTxMediateBean.mediateBean mBean = new TTxMediateBean.mediateBean();
        mBean.setSmallMediateAgreement(pictures);
        tTxMediateBean.setMediate(mBean);
        // mediateDetail carries the pictures wrapped in a TTxMediateBean with mediate type 1. The
        // HurtMediateInfo above is used only for the activity result.
        tTxMediateBean.setMediateType(1);
        // Raised before either request, so onViewClicked ignores further taps until a response
        // arrives.
        isSubmitting = true;
        // When accidentXspf is true, lossesSecondUpload is sent with secondType "4"; otherwise
        // secondUpload is sent with accidentType "2" and secondType "5". Both branches use the
        // same serviceId and mediateDetail and handle responses the same way.
        if (accidentXspf){
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            map.put("serviceId", serviceId);
            map.put("secondType", "4");
            map.put("mediateDetail", tTxMediateBean);

            RequestUtil.lossesSecondUpload(map, new MyObserver<CommentBean>(getActivity()) {
                @Override
                public void onSuccess(CommentBean response) {
                    // Returns early if the fragment is detached or the activity is finishing,
                    // leaving isSubmitting unchanged.
                    if (getActivity()==null) return;

                    if (getActivity().isFinishing()) return;
                    isSubmitting = false;
                    // The result marks the step done and returns the images under SITE_DIFF_IMGS,
                    // the same key initData reads from the incoming intent.
                    Intent intent = new Intent();
                    intent.putExtra("SITE_BUCKLE_CAR_STATUS",true);
                    intent.putExtra("SITE_DIFF_IMGS",hurtMediateInfo);
                    getActivity().setResult(Activity.RESULT_OK,intent);
                    getActivity().finish();}

                @Override
                public void onFailure(Throwable throwable) {
                    // This handler only re-enables submission.
                    if (getActivity()==null) return;
                    if (getActivity().isFinishing()) return;
                    isSubmitting = false;
                }
            });
        }else {
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            map.put("serviceId", serviceId);
            map.put("accidentType", "2");
            map.put("secondType", "5");
            map.put("mediateDetail", tTxMediateBean);

            RequestUtil.secondUpload(map, new MyObserver<CommentBean>(getActivity()) {
                @Override
                public void onSuccess(CommentBean response) {
                    if (getActivity()==null) return;

                    if (getActivity().isFinishing()) return;
                    isSubmitting = false;
                    // Same result as the other branch: SITE_BUCKLE_CAR_STATUS plus the submitted
                    // images, then the activity finishes.
                    Intent intent = new Intent();
                    intent.putExtra("SITE_BUCKLE_CAR_STATUS",true);
                    intent.putExtra("SITE_DIFF_IMGS",hurtMediateInfo);
                    getActivity().setResult(Activity.RESULT_OK,intent);
                    getActivity().finish();
                }

                @Override
                public void onFailure(Throwable throwable) {
                    if (getActivity()==null) return;
                    if (getActivity().isFinishing()) return;
                    isSubmitting = false;
                }
            });
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes any tip dialog still showing when the fragment stops, for example during an
        // upload.
        TipDialog.dismiss();
    }

    @OnClick({ R.id.btn_submit})
    public void onViewClicked() {
        // Ignored when the fragment is detached or while a submission is pending; the binding's
        // debouncing listener also drops rapid repeats.
        if (getActivity() == null) return;
        if (!isSubmitting)
            submitForm();
    }
}
