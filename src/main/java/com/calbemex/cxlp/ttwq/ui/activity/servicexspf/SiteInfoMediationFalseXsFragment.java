/*
 * Collects hospital-proof images for a service and submits them as a mediation record. initData
 * reads the service id from the fragment arguments and any earlier images from the host activity's
 * intent, then builds a five-column image grid backed by hospitalProveImgs. The grid's add cell
 * opens a bottom sheet for camera or gallery. onActivityResult uploads the compressed paths to
 * cloud storage and hands the returned URLs to the grid adapter. The commit button calls
 * onViewClicked, which submits unless a request is in flight; on success, the activity finishes
 * with the image list in its result.
 */
package com.calbemex.cxlp.ttwq.ui.activity.servicexspf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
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

public class SiteInfoMediationFalseXsFragment extends BaseFragment implements SiteImgsAdapter.AddPicListener, SiteImgsAdapter.DeletePicListener {

    public TextView mTvStep1;
    public TextView mTvStepHint1;
    public MaxRecyclerView mRecycler1;
    public TextView mTvStep2;
    public TextView mTvMediationNoAgree;
    /**
     * Read from the "arg" argument that newInstance stores; null when no arguments were set.
     */
    public String serviceId;
    /**
     * setStepText colors the asterisk in the first label.
     */
    public String[] stepTexts = {"* 上传医院证明", "人伤损失超过1000元"};
    /**
     * Earlier images passed in by the host activity; may be null.
     */
    public HurtMediateInfo hurtMediateInfo;
    /**
     * Reloaded through SpManager on every activity result, before any upload.
     */
    public String qnToken;
    /**
     * Shared with imgsAdapter. onDeletePic removes entries from it, and submit sends it as
     * hospitalProve.
     */
    public ArrayList<String> hospitalProveImgs = new ArrayList<>(); //图片地址
    public SiteImgsAdapter imgsAdapter;
    /**
     * Set just before the upload request and reset in its callbacks; onViewClicked skips submit
     * while it is true.
     */
    public boolean submitting = false;

    /**
     * requestType 请求类型  用于多种拍照需求
     *
     * @param requestType
     */
    private void showPicDialog(int requestType, int num) {
        // The sheet is shown first, then its window is anchored to the bottom and stretched to
        // full width.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.alert);
        View view = View.inflate(getActivity(), R.layout.dialog_pic_upload, null);
        builder.setCancelable(true);
        builder.setView(view);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_anim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        TextView tv_take_photo = view.findViewById(R.id.tv_take_photo);
        TextView tv_take_ablum = view.findViewById(R.id.tv_take_ablum);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_take_photo.setOnClickListener(v -> {
            // Taps that Util.isClickAllowed rejects are ignored.
            if (!Util.isClickAllowed()) {
                return;
            }
            // The picker opens only in the permission callback, but the sheet is dismissed at once
            // either way. requestType becomes the request code, and onActivityResult handles only
            // 102.
            PermissionHelper.requestCameraAndStorage(() -> {
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .compress(true)
                        .minimumCompressSize(100)
                        .forResult(requestType);
            });
            dialog.dismiss();
        });

        tv_take_ablum.setOnClickListener(v -> {
            if (!Util.isClickAllowed()) {
                return;
            }
            PermissionHelper.requestCameraAndStorage(() -> {
                // The gallery allows up to num images and offers a camera cell inside the grid.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .isCamera(true)
                        .maxSelectNum(num)
                        .imageSpanCount(3)// 每行显示个数
                        .previewImage(true)// 是否可预览图片
                        .isDragFrame(true)
                        .compress(true)// 是否压缩
                        .minimumCompressSize(100).forResult(requestType);// 小于100kb的图片不压缩
            });
            dialog.dismiss();
        });

        tv_cancel.setOnClickListener(v -> dialog.dismiss());
    }

    @Override
    public void initData() {
        // Arguments come from newInstance; without them serviceId stays null.
        if (getArguments() != null) {
            serviceId = getArguments().getString("arg");
        }
        // Earlier images arrive under "SITE_DIFF_IMGS", the same key submit puts in its result
        // intent.
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            hurtMediateInfo = intent.getParcelableExtra("SITE_DIFF_IMGS");
            intent.getBooleanExtra(AppConstant.ACCIDENT_XSPF, false);
        }
        setStepText(mTvStep1, stepTexts[0]);
        setStepText(mTvStep2, stepTexts[1]);
        // Must run before the restore below, because it creates imgsAdapter.
        initRecycler();
        if (hurtMediateInfo != null && hurtMediateInfo.getHospitalProve() != null) {
            imgsAdapter.setPictures(hurtMediateInfo.getHospitalProve(), null,false);
            // The backing list is refilled from the earlier data with clear then addAll, so submit
            // sends those images even if none are added.
            hospitalProveImgs.clear();
            hospitalProveImgs.addAll(hurtMediateInfo.getHospitalProve());
        }
    }

    private void initRecycler() {
        // 102 is the request type that onDeletePic and onActivityResult check for.
        imgsAdapter = new SiteImgsAdapter(getActivity(), hospitalProveImgs, 102);
        mRecycler1.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler1.setAdapter(imgsAdapter);
        imgsAdapter.setDeletePicListener(this);
        imgsAdapter.setAddPicListener(this);
    }

    @Override
    public void initView(View view) {

    }

    private void submit() {
        // With no images, a toast is shown and no request is made.
        if(hospitalProveImgs.size() == 0){
            ShowTipUtill.showToast(getActivity(), "请上传上传医院证明!", ShowTipUtill.duration);
            return;
        }

        // A local copy of the same departType and images, returned to the activity on success; the
        // request itself sends tTxMediateBean.
        HurtMediateInfo mediateInfo = new HurtMediateInfo();
        mediateInfo.setDepartType(1);
        mediateInfo.setHospitalProve(hospitalProveImgs);

        TTxMediateBean tTxMediateBean = new TTxMediateBean();
        TTxMediateBean.mediateBean bean = new TTxMediateBean.mediateBean();
        tTxMediateBean.setMediateType(2);
        bean.setDepartType(1);
        bean.setHospitalProve(hospitalProveImgs);
        tTxMediateBean.setMediate(bean);

        // LinkedHashMap keeps the key order serviceId, secondType "4", mediateDetail.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("serviceId", serviceId);
        map.put("secondType", "4");
        map.put("mediateDetail", tTxMediateBean);

        // Set before the request starts, so a second tap while waiting is ignored.
        submitting = true;
        RequestUtil.lossesSecondUpload(map, new MyObserver<CommentBean>(getActivity()) {
            @Override
            public void onSuccess(CommentBean commentBean) {
                // Callbacks can arrive after the fragment is detached or the activity is
                // finishing; then they return without touching the activity.
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                submitting = false;
                // The result carries SITE_BUCKLE_CAR_STATUS false and the submitted images under
                // SITE_DIFF_IMGS.
                Intent intent = new Intent();
                intent.putExtra("SITE_BUCKLE_CAR_STATUS", false);
                intent.putExtra("SITE_DIFF_IMGS", mediateInfo);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }

            @Override
            public void onFailure(Throwable e) {
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                // Resetting the flag lets the user tap commit again after a failure.
                submitting = false;
            }
        });

    }

    public void onViewClicked() {
        if (getActivity() == null) {
            return;
        }
        // Tap handler for the commit button; does nothing while a submission is pending.
        if (!submitting) {
            submit();
        }
    }

    /**
     * Stores param under "arg", which initData reads back as serviceId.
     */
    public static SiteInfoMediationFalseXsFragment newInstance(String param) {
        SiteInfoMediationFalseXsFragment fragment = new SiteInfoMediationFalseXsFragment();
        Bundle args = new Bundle();
        args.putString("arg", param);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_site_info_mediation_false_xs;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        qnToken = (String) SpManager.getInstance(TwqApplication.appContext).get(ApiConfig.QN_TOKEN, "");
        // Only the 102 request code is handled; other results only refresh the token.
        if (resultCode == Activity.RESULT_OK && requestCode == 102) {
            List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
            List<String> photos = new ArrayList<>();
            photos.clear();
            // Entries without a compressed path are skipped. With three picked and two compressed,
            // two paths upload; with none compressed, no wait dialog appears and nothing uploads.
            for (LocalMedia localMedia : localMediaList) {
                // 判断图片是否经过压缩，然后得到压缩后的图片路径
                if (localMedia.isCompressed()) {
                    photos.add(localMedia.getCompressPath());
                }
            }
            if (photos.size() > 0) {
                // The cast requires the host activity to be a BaseActivity.
                WaitDialog.show((BaseActivity) getActivity(), "图片上传中");
                uploadImages(photos, 1);
            }
        }
    }

    //将String文字内的*号部分标注颜色
    private void setStepText(TextView textView, String stepText) {
        // Only the first asterisk is colored. For "* 上传医院证明" the asterisk is at index 0, so the
        // first span covers [0,1) and the second covers [1, length). Text without an asterisk,
        // such as the second label, is set plainly.
        SpannableStringBuilder builder = new SpannableStringBuilder(stepText);
        if (stepText.contains("*")) {
            int pointPosition = stepText.indexOf("*");
            ForegroundColorSpan redSpan = new ForegroundColorSpan(0xFFFF183B);
            builder.setSpan(redSpan, pointPosition, pointPosition + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            ForegroundColorSpan COLOR_UNSELECTED = new ForegroundColorSpan(0xFF1C1C1C);
            builder.setSpan(COLOR_UNSELECTED, pointPosition + 1, stepText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            textView.setText(builder);
        } else {
            textView.setText(stepText);
        }

    }

    private void uploadImages(List<String> photos, int step) {
        // Uploads under the "multi/" prefix. The single-URL callback does nothing, and the list
        // callback gives the URLs to the adapter and closes the dialog.
        QNCloudUtil.getInstance().uploadPicListWithPrefix(photos, qnToken, "multi/", new QNCloudUtil.PostPicResultListener() {

            @Override
            public void onSuccess(String url) {

            }

            @Override
            public void onSuccess(List<String> imgUrlList) {
                if (imgsAdapter != null) {
                    imgsAdapter.setPictures(imgUrlList, null,false);
                }
                TipDialog.dismiss();
            }

            @Override
            public void onFail() {
                // On failure, the dialog closes and requestQnToken is called.
                TipDialog.dismiss();
                requestQnToken();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes any tip dialog still showing when the fragment stops.
        com.kongzue.dialog.v3.TipDialog.dismiss();
    }

    @Override
    public void onDeletePic(int position, int requestType) {
        // Only deletions for request type 102 touch the list, and out-of-range positions are
        // ignored; with two images, position 2 is skipped.
        if (requestType == 102 && position < hospitalProveImgs.size()) {
            hospitalProveImgs.remove(position);
        }
    }

    @Override
    public void onAddPics(int requestType, int comeFrom, int num) {
        // comeFrom is passed as the dialog's requestType, so it becomes the picker's request code
        // checked in onActivityResult.
        showPicDialog(comeFrom, num);
    }
}
