/*
 * Screen where the user fills in one injured person's record: three picture groups (person photos,
 * ID photos, scene trace photos), an injury description and a name. initView reads the item index,
 * the modify flag and any existing SiteHasHurtInfo from the launching intent. It then builds the
 * three picture adapters, prefills them and requests an upload token. Adding a picture opens a
 * camera or gallery chooser whose request code (102, 103 or 104) comes back in onActivityResult,
 * which uploads the compressed files with that token and gives the result to the matching adapter.
 * Saving or submitting packs the fields into a new SiteHasHurtInfo and returns it with the index
 * and modify flag as RESULT_OK.
 */
package com.calbemex.cxlp.ttwq.ui.activity.servicexcbh;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.adapter.SiteImgsAdapter;
import com.calbemex.cxlp.ttwq.http.GlideEngine;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.LoginBean;
import com.calbemex.cxlp.ttwq.model.SiteHasHurtInfo;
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

/**
 * Receives the add and delete callbacks of all three picture adapters, which are told apart by the
 * number each was built with (102, 103 or 104).
 */
public class AddBhHurtInfoActivity extends BaseActivity implements SiteImgsAdapter.AddPicListener,
        SiteImgsAdapter.DeletePicListener {
    public TextView mTvExtension;
    public MaxRecyclerView mRecycler1;
    public TextView mTvDescribe;
    public CleanableEditText mEtTextExplain1;
    public TextView mTvHurtName;
    public CleanableEditText mEtHurtName;
    public MaxRecyclerView mRecycler2;
    public TextView mTvStep3;
    public MaxRecyclerView mRecycler3;
    public TextView mTvTitle;
    public TextView mTvStep1;
    public TextView mTvStep2;
    public TextView mTvExplainHint;

    /**
     * Order matters: initView applies entries 0 to 4 to mTvStep1, mTvDescribe, mTvHurtName,
     * mTvStep2 and mTvStep3, and each entry starts with "*", so setStarHintText colours it.
     */
    public String[] hints = new String[]{"* 受伤人员照片", "* 受伤部位说明", "* 受伤人员姓名", "* 受伤人员身份证", "* 现场痕迹照片"};

    /**
     * Each list is handed to its adapter, shrunk by onDeletePic, and read by saveHurtDraft and
     * submitHurtInfo to decide completeness and build the result.
     */
    public ArrayList<String> detailPics = new ArrayList<>();
    public SiteImgsAdapter detailPicAdapter;   //受伤人员照片
    public ArrayList<String> certPics = new ArrayList<>();
    public SiteImgsAdapter certPicAdapter;
    public ArrayList<String> tracePics = new ArrayList<>();
    public SiteImgsAdapter tracePicAdapter;
    /**
     * Set asynchronously by fetchQnToken and null until the first success; uploadPics passes
     * whatever value it holds at call time.
     */
    public String qnToken;

    /**
     * Defaults to 0 and false when the extras are absent; it is not used here except to be copied
     * unchanged into the result intent.
     */
    public int hurtItemIndex;
    public boolean isModify;
    /**
     * Used only to prefill the form; saveHurtDraft and submitHurtInfo declare a local of the same
     * name and always return a newly built object.
     */
    public SiteHasHurtInfo hurtInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hurt_info;
    }

    @Override
    public void initView() {
        mTvTitle.setText(getResources().getString(R.string.case_report_hurt));
        mTvExtension.setText("保存");
        Intent intent = getIntent();
        // With no intent the index, modify flag and hurtInfo keep their defaults, and the
        // explanation hint stays as the layout sets it.
        if (intent != null) {
            intent.getStringExtra(AppConstant.SERVICE_ID);
            hurtItemIndex = intent.getIntExtra("SITE_HURT_ITEM", 0);
            isModify = intent.getBooleanExtra("SITE_HURT_MODIFY", false);
            hurtInfo = intent.getParcelableExtra("SITE_HURT_INFO");
            boolean isSingle = intent.getBooleanExtra(AppConstant.ACCIDENT_SINGLE, false);
            // ACCIDENT_SINGLE set to true hides the explanation hint; false or missing shows it.
            mTvExplainHint.setVisibility(isSingle ? View.GONE : View.VISIBLE);
        }

        setStarHintText(mTvStep1, hints[0]);
        setStarHintText(mTvDescribe, hints[1]);
        setStarHintText(mTvHurtName, hints[2]);
        setStarHintText(mTvStep2, hints[3]);
        setStarHintText(mTvStep3, hints[4]);

        // Must run before the prefill below, because the prefill writes through the adapters; if
        // they were still null, the null checks would silently skip the existing pictures.
        initPicAdapters();
        if (hurtInfo != null) {
            mEtHurtName.setText(hurtInfo.getPatientName());
            mEtTextExplain1.setText(hurtInfo.getPatientExplain());
            // Only non-empty groups are pushed into their adapters, so an empty saved group leaves
            // that grid in its initial state.
            if (hurtInfo.getPatientDetailPic().size() > 0) {
                if (detailPicAdapter != null) {
                    detailPicAdapter.setPictures(hurtInfo.getPatientDetailPic(), null, false);
                }
            }
            if (hurtInfo.getPatientCertNumPic().size() > 0) {
                if (certPicAdapter != null) {
                    certPicAdapter.setPictures(hurtInfo.getPatientCertNumPic(), null, false);
                }
            }
            if (hurtInfo.getTracePic().size() > 0) {
                if (tracePicAdapter != null) {
                    tracePicAdapter.setPictures(hurtInfo.getTracePic(), null, false);
                }
            }
        }
        fetchQnToken();
    }

    /**
     * 初始化三组图片列表
     */
    public final void initPicAdapters() {
        //受伤人员照片
        detailPicAdapter = new SiteImgsAdapter(this, detailPics,102);
        // Each group uses a five-column vertical staggered grid; the adapter's third constructor
        // argument is the number that onDeletePic compares with sign and that onActivityResult
        // compares with requestCode.
        mRecycler1.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler1.setAdapter(detailPicAdapter);
        detailPicAdapter.setDeletePicListener(this);
        detailPicAdapter.setAddPicListener(this);
        //身份证
        certPicAdapter = new SiteImgsAdapter(this, certPics,103);
        mRecycler2.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler2.setAdapter(certPicAdapter);
        certPicAdapter.setDeletePicListener(this);
        certPicAdapter.setAddPicListener(this);
        //痕迹
        tracePicAdapter = new SiteImgsAdapter(this, tracePics,104);
        mRecycler3.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler3.setAdapter(tracePicAdapter);
        tracePicAdapter.setDeletePicListener(this);
        tracePicAdapter.setAddPicListener(this);
    }

    @Override
    public void bindListeners() {
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    /**
     * Called by the binding's debouncing click listeners: back closes without setting a result,
     * the extension view (labelled save) stores a draft, and submit validates every field first.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back: {
                finish();
                break;
            }
            case R.id.tv_extension: {
                saveHurtDraft();
                break;
            }
            case R.id.tv_submit: {
                submitHurtInfo();
                break;
            }
            default:
                break;
        }
    }

    /**
     * 以草稿方式保存
     */
    public final void saveHurtDraft() {
        String hurtName = Util.getTrimmedText(mEtHurtName);
        String hurtExplain = Util.getTrimmedText(mEtTextExplain1);
        // A draft is refused only when all five parts are empty; any single photo or text is
        // enough to save.
        if (detailPics.size() == 0 && certPics.size() == 0 && tracePics.size() == 0
                && TextUtils.isEmpty(hurtExplain) && TextUtils.isEmpty(hurtName)) {
            ShowTipUtill.showToast(this, "请先添加伤者部分信息", ShowTipUtill.duration);
            return;
        }
        // Chain giving isFull: a missing part yields 2, and each later step passes the earlier
        // value through, so the result is 1 only when all five parts are present. Example: photos
        // and explanation filled but name empty gives hasName 2, which carries through to hasPic3
        // = 2.
        int hasPic1 = detailPics.size() == 0 ? 2 : 1;
        int hasExplain = TextUtils.isEmpty(hurtExplain) ? 2 : hasPic1;
        int hasName = TextUtils.isEmpty(hurtName) ? 2 : hasExplain;
        int hasPic2 = certPics.size() == 0 ? 2 : hasName;
        int hasPic3 = tracePics.size() == 0 ? 2 : hasPic2;

        // The same three lists stay in use by the adapters while being placed in the result.
        SiteHasHurtInfo hurtInfo = new SiteHasHurtInfo();
        hurtInfo.setPatientName(hurtName);
        hurtInfo.setPatientExplain(hurtExplain);
        hurtInfo.setIsFull(hasPic3);    //3张照片和2项文本信息都填了才弄1
        hurtInfo.setPatientDetailPic(detailPics);
        hurtInfo.setPatientCertNumPic(certPics);
        hurtInfo.setTracePic(tracePics);
        Intent intent = new Intent();
        intent.putExtra("SITE_HURT_INFO", hurtInfo);
        intent.putExtra("SITE_HURT_ITEM", hurtItemIndex);
        intent.putExtra("SITE_HURT_MODIFY", isModify);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 提交受伤者信息
     */
    public final void submitHurtInfo() {
        String hurtName = Util.getTrimmedText(mEtHurtName);
        String hurtExplain = Util.getTrimmedText(mEtTextExplain1);
        // Checks run in the on-screen order of the hints; the first missing part shows its toast
        // and stops, so only one problem is reported per tap.
        if (detailPics.size() == 0) {
            ShowTipUtill.showToast(this, "请上传受伤人员照片", ShowTipUtill.duration);
            return;
        }
        if (TextUtils.isEmpty(hurtExplain)) {
            ShowTipUtill.showToast(this, "请输入受伤部位说明", ShowTipUtill.duration);
            return;
        }
        if (TextUtils.isEmpty(hurtName)) {
            ShowTipUtill.showToast(this, "请输入受伤人员姓名", ShowTipUtill.duration);
            return;
        }
        if (certPics.size() == 0) {
            ShowTipUtill.showToast(this, "请上传受伤人员身份证", ShowTipUtill.duration);
            return;
        }
        if (tracePics.size() == 0) {
            ShowTipUtill.showToast(this, "请上传现场痕迹照片", ShowTipUtill.duration);
            return;
        }

        SiteHasHurtInfo hurtInfo = new SiteHasHurtInfo();
        hurtInfo.setPatientName(hurtName);
        hurtInfo.setPatientExplain(hurtExplain);
        // All five checks passed, so isFull is fixed at 1, the same value saveHurtDraft reaches
        // when everything is filled.
        hurtInfo.setIsFull(1);    //3张照片和2项文本信息都满足
        hurtInfo.setPatientDetailPic(detailPics);
        hurtInfo.setPatientCertNumPic(certPics);
        hurtInfo.setTracePic(tracePics);
        Intent intent = new Intent();
        intent.putExtra("SITE_HURT_INFO", hurtInfo);
        intent.putExtra("SITE_HURT_ITEM", hurtItemIndex);
        intent.putExtra("SITE_HURT_MODIFY", isModify);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 上传图片，成功后加入 index 对应的列表（1 人员照片，2 身份证，3 痕迹）
     */
    public final void uploadPics(final List<String> picPaths, final int index) {
        // Files go up under the "multi/" prefix with the current token; the single-name onSuccess
        // is left empty, so only the list callback updates the screen.
        QNCloudUtil.getInstance().uploadPicListWithPrefix(picPaths, qnToken, "multi/", new QNCloudUtil.PostPicResultListener() {
            @Override
            public void onSuccess(String picName) {
            }

            @Override
            public void onFail() {
                TipDialog.dismiss();
                // After a failure the token is requested again, so the next attempt uses a fresh
                // one.
                fetchQnToken();
            }

            @Override
            public void onSuccess(List<String> picPaths) {
                // index 1, 2 and 3 map to the person, ID and trace grids; any other value only
                // closes the dialog.
                switch (index) {
                    case 1: {
                        if (detailPicAdapter != null) {
                            detailPicAdapter.setPictures(picPaths, null, false);
                        }
                        break;
                    }
                    case 2: {
                        if (certPicAdapter != null) {
                            certPicAdapter.setPictures(picPaths, null, false);
                        }
                        break;
                    }
                    case 3: {
                        if (tracePicAdapter != null) {
                            tracePicAdapter.setPictures(picPaths, null, false);
                        }
                        break;
                    }
                }
                TipDialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 102, 103 and 104 come from forResult in showPicSourceDialog and map to
        // upload index 1, 2 and 3. Only items the selector reports as compressed are kept, by
        // their compressed path.
        if (resultCode == RESULT_OK && requestCode == 102) {
            List<String> pictures = new ArrayList<>();
            pictures.clear();
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia localMedia : selectList) {
                if (localMedia.isCompressed()) {
                    pictures.add(localMedia.getCompressPath());
                }
            }
            // If nothing was compressed, no wait dialog is shown and no upload starts.
            if (pictures.size() > 0) {
                WaitDialog.show(this, "图片上传中");
                uploadPics(pictures, 1);
            }
        }
        if (resultCode == RESULT_OK && requestCode == 103) {
            List<String> pictures = new ArrayList<>();
            pictures.clear();
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia localMedia : selectList) {
                if (localMedia.isCompressed()) {
                    pictures.add(localMedia.getCompressPath());
                }
            }
            if (pictures.size() > 0) {
                WaitDialog.show(this, "图片上传中");
                uploadPics(pictures, 2);
            }
        }
        if (resultCode == RESULT_OK && requestCode == 104) {
            List<String> pictures = new ArrayList<>();
            pictures.clear();
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia localMedia : selectList) {
                if (localMedia.isCompressed()) {
                    pictures.add(localMedia.getCompressPath());
                }
            }
            if (pictures.size() > 0) {
                WaitDialog.show(this, "图片上传中");
                uploadPics(pictures, 3);
            }
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        // Closes any tip dialog still showing when the screen leaves the foreground.
        TipDialog.dismiss();
    }

    @Override
    public void onDeletePic(int pos, int sign) {
        // sign chooses the list; a pos at or beyond its size is ignored, so a stale index cannot
        // throw here.
        if (sign == 102) {
            if (pos < detailPics.size()) {
                detailPics.remove(pos);
            }
        }
        if (sign == 103) {
            if (pos < certPics.size()) {
                certPics.remove(pos);
            }
        }
        if (sign == 104) {
            if (pos < tracePics.size()) {
                tracePics.remove(pos);
            }
        }
    }

    @Override
    public void onAddPics(int position, int requestCode, int maxCount) {
        // The adapter's requestCode becomes showPicSourceDialog's position argument and is later
        // returned as the request code of the picker result.
        showPicSourceDialog(requestCode, maxCount);
    }

    /**
     * 图片选择框
     */
    public final void showPicSourceDialog(int position, int maxCount) {   //选择图片的地方
        // Builds a chooser with camera, gallery and cancel entries, cancellable by back or by
        // tapping outside.
        AlertDialog.Builder builder =
                new AlertDialog.Builder(AddBhHurtInfoActivity.this, R.style.AlertDialog_FullScreenStyle);
        View view = View.inflate(AddBhHurtInfoActivity.this, R.layout.dialog_pic_from, null);
        builder.setCancelable(true);
        builder.setView(view);
        final Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // The window is changed after show(), pinned to the bottom, full width and as tall as its
        // content.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.pic_source_anim);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(wl);

        TextView openCamera = view.findViewById(R.id.camera);
        TextView openLocalPic = view.findViewById(R.id.local_pic);
        TextView concel = view.findViewById(R.id.concel);
        // isClickAllowed drops repeated taps. The camera opens only after the camera and storage
        // permission request succeeds, and forResult(position) sends the request code back to
        // onActivityResult. The dialog closes right away whatever the permission outcome.
        openCamera.setOnClickListener(v -> {
            if (!Util.isClickAllowed()) {
                return;
            }
            PermissionHelper.requestCameraAndStorage(() -> PictureSelector.create(AddBhHurtInfoActivity.this)
                    .openCamera(PictureMimeType.ofImage())
                    .compress(true)
                    .minimumCompressSize(100)
                    .forResult(position));
            dialog.dismiss();
        });

        openLocalPic.setOnClickListener(v -> {
            if (!Util.isClickAllowed()) {
                return;
            }
            // The gallery allows at most maxCount picks in a three-column grid with a camera tile
            // and preview. compress(true) is what lets onActivityResult accept the picks, since it
            // keeps only compressed items.
            PermissionHelper.requestCameraAndStorage(() -> PictureSelector.create(AddBhHurtInfoActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .isCamera(true)
                    .maxSelectNum(maxCount)
                    .imageSpanCount(3)
                    .previewImage(true)
                    .isDragFrame(true)
                    .compress(true)
                    .minimumCompressSize(100)
                    .forResult(position));
            dialog.dismiss();
        });
        concel.setOnClickListener(v -> dialog.dismiss());

    }

    /**
     * 设置显示星号文本
     */
    public final void setStarHintText(TextView tv, String hint) {
        // Only the first "*" is coloured, with the first colour, and everything after it gets the
        // second. Example: for "* 受伤人员照片" the star span is [0,1) and the text span is [1, length).
        // A hint without "*" is set as plain text.
        SpannableStringBuilder ssb = new SpannableStringBuilder(hint);
        if (hint.contains("*")) {
            int index = hint.indexOf("*");
            ForegroundColorSpan fcs = new ForegroundColorSpan(0xFFFF183B);
            ssb.setSpan(fcs, index, index + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ForegroundColorSpan fcs2 = new ForegroundColorSpan(0xFF1C1C1C);
            ssb.setSpan(fcs2, index + 1, hint.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tv.setText(ssb);
        } else {
            tv.setText(hint);
        }
    }

    //获取七牛云token
    public final void fetchQnToken() {
        // On success the token replaces qnToken; on failure any loading view is dismissed and
        // qnToken keeps its previous value, which is null if no fetch has succeeded.
        RequestUtil.getQNToken(new MyObserver<LoginBean>(this, false) {
            @Override
            public void onSuccess(LoginBean loginBean) {
                qnToken = loginBean.token;
            }

            @Override
            public void onFailure(Throwable e) {
                AddBhHurtInfoActivity.this.dismissLoading();
            }
        });
    }
}
