/*
 * Collects an injured party's name, phone number, ID card number and detail photos, optionally
 * prefilled from a SiteHurtInfo passed in, and hands them back to the caller as an activity
 * result. Photos travel from the adapter's add request to a bottom-sheet picker, back through
 * onActivityResult under request code 102, then to QNCloudUtil with the token that requestQnToken
 * fetches during initView, and the uploaded results are given to the adapter. Submitting checks
 * all four inputs in order before packing a new SiteHurtInfo together with the item index and
 * modify flag the screen was started with.
 */
package com.calbemex.cxlp.ttwq.ui.activity.servicexspf;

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
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.adapter.SiteImgsAdapter;
import com.calbemex.cxlp.ttwq.http.GlideEngine;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.LoginBean;
import com.calbemex.cxlp.ttwq.model.SiteHurtInfo;
import com.calbemex.cxlp.ttwq.ui.activity.BaseActivity;
import com.calbemex.cxlp.ttwq.util.AppConstant;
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
import java.util.List;

public class AddHurtInfoActivity extends BaseActivity implements SiteImgsAdapter.AddPicListener, SiteImgsAdapter.DeletePicListener {

    public TextView mTvHurtName;
    public CleanableEditText mEtHurtName;
    public TextView mTvHurtPhone;
    public CleanableEditText mEtHurtPhone;
    public TextView mTvHurtIdCard;
    public CleanableEditText mEtHurtIdCard;
    public TextView mTvStep1;
    public MaxRecyclerView mRecycler1;
    public TextView mTvTitle;

    /**
     * Titles for the name, phone, ID card and photo sections, used by index 0 to 3 in initView;
     * setStyledText colors the leading asterisk apart from the rest.
     */
    public String[] labels = new String[]{"* 伤者姓名", "* 伤者手机号", "* 伤者身份证", "* 人伤细节图"};

    /**
     * The same list instance is given to the adapter in initRecycler; submitHurtInfo refuses to
     * finish while it is empty, and onDeletePic removes entries from it.
     */
    public ArrayList<String> picPaths = new ArrayList<>();

    public SiteImgsAdapter adapter;
    public SiteHurtInfo hurtInfo;
    /**
     * Stays null until getQNToken succeeds, so an upload started before then passes null to
     * QNCloudUtil.
     */
    public String qnToken;
    /**
     * Read from the starting intent (default 0) and returned unchanged in submitHurtInfo, together
     * with modifyFlag (default false).
     */
    public int hurtItem;
    public boolean modifyFlag;

    public AddHurtInfoActivity() {
        new ArrayList<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_hurt_info;
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public void initView() {
        mTvTitle.setText(getResources().getString(R.string.label_add_hurt_info));
        Intent intent = getIntent();
        if (null != intent) {
            intent.getStringExtra(AppConstant.SERVICE_ID);
            hurtItem = intent.getIntExtra("SITE_HURT_ITEM", 0);
            modifyFlag = intent.getBooleanExtra("SITE_HURT_MODIFY", false);
            hurtInfo = intent.getParcelableExtra("SITE_HURT_INFO");
        }
        setStyledText(mTvHurtName, labels[0]);
        setStyledText(mTvHurtPhone, labels[1]);
        setStyledText(mTvHurtIdCard, labels[2]);
        setStyledText(mTvStep1, labels[3]);
        // Must run before the prefill below, because it creates the adapter; if the order were
        // swapped the null check would skip the prefilled pictures.
        initRecycler();

        if (hurtInfo != null) {
            mEtHurtName.setText(hurtInfo.getPatientName());
            mEtHurtPhone.setText(hurtInfo.getPatientMobile());
            mEtHurtIdCard.setText(hurtInfo.getPatientCertNum());
            // Pictures are pushed to the adapter only when the incoming record has at least one.
            if (hurtInfo.getPatientDetailPic().size() > 0) {
                if (null != adapter) {
                    adapter.setPictures(hurtInfo.getPatientDetailPic(),null,false);
                }
            }
        }
        // Requested on every open; the upload path depends on qnToken having arrived first.
        requestQnToken();
    }

    @Override
    public void bindListeners() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 102 is the group code the adapter is built with in initRecycler; onAddPics
                // passes that group value on as the picker's request code, so results come back
                // here.
                case 102:
                    List<String> mPicList=new ArrayList<>();
                    mPicList.clear();
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only compressed items contribute a path; if none are compressed the list
                    // stays empty and neither the wait dialog nor an upload starts.
                    for (LocalMedia media : selectList) {
                        if (media.isCompressed()) {
                            mPicList.add(media.getCompressPath());
                        }
                    }
                    if (mPicList.size()>0){
                        WaitDialog.show(AddHurtInfoActivity.this, "图片上传中");
                        uploadPictures(mPicList);
                    }
                    break;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes any tip dialog still showing when the screen is no longer visible, such as during
        // an upload in progress.
        TipDialog.dismiss();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                submitHurtInfo();
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    /**
     * Shows a full-width bottom sheet offering camera, album or cancel; requestId is the code the
     * picker result returns under, and maxPicNum caps the album selection.
     */
    public final void showPicPickDialog(final int requestId, int maxPicNum) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogCommon);
        View view = View.inflate(this, R.layout.dialog_photo_pick, null);
        builder.setCancelable(true);
        builder.setView(view);
        final Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        //添加动画
        window.setWindowAnimations(R.style.BottomDialogAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);

        TextView tvCamera = view.findViewById(R.id.tv_take_photo);
        TextView tvAlbum = view.findViewById(R.id.tv_photo_album);
        TextView tvDialogCancel = view.findViewById(R.id.tv_cancel);

        tvCamera.setOnClickListener(view1 -> {
            // Util.isClickAllowed gates repeated taps on each option; a rejected tap leaves the
            // sheet open.
            if (!Util.isClickAllowed()) return;
            // The camera opens only inside the permission callback, with compression on and a
            // minimum compress size of 100.
            PermissionHelper.requestPermissions(() -> {
                PictureSelector.create(AddHurtInfoActivity.this)
                        .openCamera(PictureMimeType.ofImage())
                        .compress(true)     // 是否压缩
                        .minimumCompressSize(100)
                        .forResult(requestId);
            });
            // The sheet is dismissed as soon as the permission request is issued, not once the
            // picker appears.
            dialog.dismiss();
        });
        tvAlbum.setOnClickListener(v -> {
            if (!Util.isClickAllowed()) return;
            PermissionHelper.requestPermissions(() -> {
                PictureSelector.create(AddHurtInfoActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .isCamera(true)
                        .maxSelectNum(maxPicNum)
                        .imageSpanCount(3)
                        .previewImage(true)
                        .isDragFrame(true)
                        .compress(true)//是否压缩
                        .minimumCompressSize(100)
                        .forResult(requestId);
            });
            dialog.dismiss();
        });
        tvDialogCancel.setOnClickListener(view3 -> dialog.dismiss());
    }

    /**
     * Splits the label at its first asterisk: for "* 伤者姓名" the mark is 0, so span [0,1) gets the
     * first color and [1,length) the second. Text without an asterisk is set unstyled.
     */
    public final void setStyledText(TextView textView, String str) {
        SpannableStringBuilder s = new SpannableStringBuilder(str);
        if (str.contains("*")) {
            int mark = str.indexOf("*");
            s.setSpan(new ForegroundColorSpan(-59333), mark, mark + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            s.setSpan(new ForegroundColorSpan(-14935012), mark + 1, str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            textView.setText(s);
        } else {
            textView.setText(str);
        }
    }

    public final void requestQnToken() {
        // On success the token is kept for later uploads; on failure only the loading indicator is
        // dismissed and qnToken stays unset.
        RequestUtil.getQNToken(new MyObserver<LoginBean>(AddHurtInfoActivity.this, false) {
            @Override
            public void onSuccess(LoginBean result) {
                qnToken = result.token;
            }

            @Override
            public void onFailure(Throwable e) {
                dismissLoading();
            }
        });
    }

    public final void initRecycler() {
        adapter = new SiteImgsAdapter(this, picPaths, 102);
        // Five columns per row in a vertical staggered grid.
        mRecycler1.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler1.setAdapter(adapter);
        adapter.setDeletePicListener(this);
        adapter.setAddPicListener(this);
    }

    /**
     * Validation stops at the first empty field, in the order name, phone, ID card, photos, with a
     * toast naming the missing one; only when all pass is a result set and the screen closed.
     */
    public final void submitHurtInfo() {
        String name = Util.getTrimmedText(mEtHurtName);
        String phone = Util.getTrimmedText(mEtHurtPhone);
        String idCard = Util.getTrimmedText(mEtHurtIdCard);
        if (TextUtils.isEmpty(name)) {
            ShowTipUtill.showToast(this, "请输入伤者姓名", ShowTipUtill.duration);
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ShowTipUtill.showToast(this, "请输入伤者手机号", ShowTipUtill.duration);
            return;
        }
        if (TextUtils.isEmpty(idCard)) {
            ShowTipUtill.showToast(this, "请输入伤者身份证", ShowTipUtill.duration);
            return;
        }
        if (picPaths.size() == 0) {
            ShowTipUtill.showToast(this, "请上传人伤细节图", ShowTipUtill.duration);
            return;
        }
        // A fresh SiteHurtInfo is built each time rather than editing the one received, so fields
        // of the incoming record that are not set here do not carry over.
        SiteHurtInfo hurtInfo = new SiteHurtInfo();
        hurtInfo.setPatientName(name);
        hurtInfo.setPatientMobile(phone);
        hurtInfo.setPatientCertNum(idCard);
        hurtInfo.setPatientDetailPic(picPaths);
        Intent intent = new Intent();
        intent.putExtra("SITE_HURT_INFO", hurtInfo);
        // Echoing the index and flag lets the caller tell whether to replace an existing entry or
        // add a new one.
        intent.putExtra("SITE_HURT_ITEM", hurtItem);
        intent.putExtra("SITE_HURT_MODIFY",modifyFlag);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onAddPics(int pos, int groupPosition, int maxNum) {
        showPicPickDialog(groupPosition, maxNum);
    }

    @Override
    public void onDeletePic(int pos, int groupPosition) {
        // Only the 102 group is handled, and an out-of-range position is ignored rather than
        // removed.
        if (groupPosition == 102) {
            if (pos < picPaths.size()) {
                picPaths.remove(pos);
            }
        }
    }

    public final void uploadPictures(List<String> list) {
        // Uploads every path under the "multi/" prefix using the current qnToken.
        QNCloudUtil.getInstance().uploadPicListWithPrefix(list, qnToken, "multi/", new QNCloudUtil.PostPicResultListener() {
            @Override
            public void onSuccess(String resultStr) {
            }

            @Override
            public void onSuccess(List<String> resultStr) {
                // The uploaded results replace the adapter's pictures through setPictures, and the
                // wait dialog shown before the upload is closed.
                if (null != adapter) {
                    adapter.setPictures(resultStr,null,false);
                }
                TipDialog.dismiss();
            }

            @Override
            public void onFail() {
                // On failure the dialog is closed and no picture is added, so the user must pick
                // again.
                TipDialog.dismiss();
            }
        });
    }
}
