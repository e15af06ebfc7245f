/*
 * Records two tyre-service videos, one while patching a tyre and one comparing the old and new
 * tyre, and keeps a server-side progress record for the service ID in step with them. initView
 * reads the service ID, builds two video grids, starts fetching an upload token and loads any
 * saved progress into the grids and text boxes. Each recorded video comes back through
 * onActivityResult, is uploaded to cloud storage, and is then sent with both lists and both
 * explanations via uploadCarInformation. Deleting a video and pressing publish send the same
 * record, so every change reposts the full state.
 */
package com.calbemex.cxlp.ttwq.ui.activity.servicewy;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.junt.videorecorderlib.RecordConfig;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.CommentBean;
import com.calbemex.cxlp.ttwq.model.ImagesShowBean;
import com.calbemex.cxlp.ttwq.model.QiNiuTokenBean;
import com.calbemex.cxlp.ttwq.model.TTxLtbhBean;
import com.calbemex.cxlp.ttwq.ui.activity.BaseActivity;
import com.calbemex.cxlp.ttwq.ui.activity.home.UploadVideoAdapter;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.calbemex.cxlp.ttwq.util.QNCloudUtil;
import com.calbemex.cxlp.ttwq.util.ShowTipUtill;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.view.CleanableEditText;
import com.calbemex.cxlp.ttwq.view.MaxRecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 *     desc  : 补胎换胎视频记录
 */
@Deprecated
public class UploadTireCameraActivity extends BaseActivity implements UploadVideoAdapter.DeletePicListener {

    /**
     * These view fields are assigned by UploadTireCameraActivity_ViewBinding and set back to null
     * by its unbind, so they are only usable between those two calls.
     */
    TextView mTvTitle;
    TextView mTvStep1;
    MaxRecyclerView mRecycler1;
    CleanableEditText mEtTextExplain1;
    TextView mTvStep2;
    MaxRecyclerView mRecycler2;
    CleanableEditText mEtTextExplain2;

    /**
     * Neither hint contains '*', so setStepText shows both as plain text.
     */
    private String[] stepHints = new String[]{"请拍摄补胎时视频", "请拍摄轮胎新旧对比视频（换胎）"
    };
    // 视频
    private UploadVideoAdapter repairVideoAdapter;
    private UploadVideoAdapter compareVideoAdapter;
    /**
     * Each list is handed to its adapter in initRecyclers and is the list sent to the server, so
     * the grid and the submitted record read from the same object.
     */
    public ArrayList<String> repairVideos = new ArrayList<>();
    public ArrayList<String> compareVideos = new ArrayList<>();

    /**
     * Comes from the launching Intent; it is sent with every upload and used in the storage path,
     * and stays null if no Intent is present.
     */
    private String serviceId;
    /**
     * Filled asynchronously by getQNToken; until that callback runs it is null.
     */
    private String qnToken;
    /**
     * Holds the path of the most recently deleted video, which is passed as the deleteKey
     * parameter.
     */
    private String deleteKey;

    @Override
    public void initView() {
        mTvTitle.setText(getResources().getString(R.string.service_wy_blhtsp));

        // serviceId must be read before loadProgressData runs, since that request sends it.
        Intent intent = getIntent();
        if (intent != null) {
            serviceId = intent.getStringExtra(AppConstant.SERVICE_ID);
        }
        setStepText(mTvStep1, stepHints[0]);
        setStepText(mTvStep2, stepHints[1]);
        // Adapters are built before loadProgressData so its callback finds them non-null.
        initRecyclers();
        // 获取七牛token
        getQNToken();
        loadProgressData();
    }

    private void loadProgressData() {
        RequestUtil.getImagesShow(serviceId, new MyObserver<ImagesShowBean>(this) {

            @Override
            public void onSuccess(ImagesShowBean result) {
                // The reply can arrive after the screen is closing, so views are not touched then.
                if (isFinishing()) {
                    return;
                }
                if (result == null) {
                    return;
                }
                if (repairVideoAdapter != null && result.getTtxProgressData() != null) {
                    // The server lists replace the local ones only when non-null, and the text is
                    // set only when non-empty so an existing entry is not blanked.
                    repairVideoAdapter.addPictures(result.getTtxProgressData().getTyreRepairVideo(), false);
                    if (result.getTtxProgressData().getTyreRepairVideo() != null) {
                        repairVideos.clear();
                        repairVideos.addAll(result.getTtxProgressData().getTyreRepairVideo());
                    }
                    if (!TextUtils.isEmpty(result.getTtxProgressData().getTyreRepairText())) {
                        mEtTextExplain1.setText(result.getTtxProgressData().getTyreRepairText());
                    }
                }
                if (compareVideoAdapter != null && result.getTtxProgressData() != null) {
                    compareVideoAdapter.addPictures(result.getTtxProgressData().getTyreCompareVideo(), false);
                    if (result.getTtxProgressData().getTyreCompareVideo() != null) {
                        compareVideos.clear();
                        compareVideos.addAll(result.getTtxProgressData().getTyreCompareVideo());
                    }
                    if (!TextUtils.isEmpty(result.getTtxProgressData().getTyreCompareText())) {
                        mEtTextExplain2.setText(result.getTtxProgressData().getTyreCompareText());
                    }
                }

            }

            @Override
            public void onFailure(Throwable e) {
                if (isFinishing()) {
                    return;
                }
                // A failed load ends the screen through finishOnFailedLoad rather than leaving
                // empty grids.
                finishOnFailedLoad(e);
            }
        });
    }

    private void getQNToken() {
        RequestUtil.getQNVideoToken(new MyObserver<QiNiuTokenBean>(this, false) {
            @Override
            public void onSuccess(QiNiuTokenBean result) {
                qnToken = result.getToken();
            }

            @Override
            public void onFailure(Throwable e) {
                // A failed token request only dismisses loading; qnToken stays as it was.
                dismissLoading();
            }
        });
    }

    private void initRecyclers() {
        // The codes 102 and 103 are what onActivityResult and onDeletePic compare against to tell
        // the repair list from the comparison list.
        repairVideoAdapter = new UploadVideoAdapter(this, repairVideos, 102);
        // Five columns per grid.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
        mRecycler1.setLayoutManager(staggeredGridLayoutManager);
        mRecycler1.setAdapter(repairVideoAdapter);
        repairVideoAdapter.setDeletePicListener(this);

        compareVideoAdapter = new UploadVideoAdapter(this, compareVideos, 103);
        StaggeredGridLayoutManager staggeredGridLayoutManager2 = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
        mRecycler2.setLayoutManager(staggeredGridLayoutManager2);
        mRecycler2.setAdapter(compareVideoAdapter);
        compareVideoAdapter.setDeletePicListener(this);
    }

    /**
     * 带颜色的文字
     */
    private void setStepText(TextView textView, String descript) {
        SpannableStringBuilder builder = new SpannableStringBuilder(descript);
//ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        if (descript.contains("*")) {
            // Example: for "*Step", colorStart is 0, so character 0 gets the red span and
            // characters 1 to the end get the dark span.
            int colorStart = descript.indexOf("*");
            ForegroundColorSpan redSpan = new ForegroundColorSpan(0xFFFF183B);
            builder.setSpan(redSpan, colorStart, colorStart + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ForegroundColorSpan mainSpan = new ForegroundColorSpan(0xFF1C1C1C);
            builder.setSpan(mainSpan, colorStart + 1, descript.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            textView.setText(builder);
        } else {
            textView.setText(descript);
        }
    }

    private void submitRecord() {
        // Publishing needs at least one video in either list; both explanations may be empty.
        if (repairVideos.size() == 0 && compareVideos.size() == 0) {
            ShowTipUtill.showToast(this, "请拍摄补胎或换胎视频!", ShowTipUtill.duration);
            return;
        }
        String explain1 = Util.getTrimmedText(mEtTextExplain1);
        String explain2 = Util.getTrimmedText(mEtTextExplain2);
        // 包车信息提交
        TTxLtbhBean ttxProgressData = new TTxLtbhBean();
        ttxProgressData.setTyreRepairVideo(repairVideos);
        ttxProgressData.setTyreRepairText(explain1);

        ttxProgressData.setTyreCompareVideo(compareVideos);
        ttxProgressData.setTyreCompareText(explain2);
        // An empty deleteKey marks a plain save with nothing removed.
        uploadCarInformation(ttxProgressData, "");
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 补胎时视频
        super.onActivityResult(requestCode, resultCode, data);
        // The request code picks the list: 102 maps to type 1 (repair), 103 to type 2
        // (comparison); a cancelled recording or empty path does nothing.
        if (resultCode == RESULT_OK && (requestCode == 102)) {
            String videoPath = RecordConfig.getVideoPath(data);
            if (!TextUtils.isEmpty(videoPath)) {
                WaitDialog.show(this, "视频上传中");
                uploadVideo(videoPath, 1);
            }
        }
        // 轮胎新旧对比视频（换胎）
        if (resultCode == RESULT_OK && (requestCode == 103)) {
            String videoPath = RecordConfig.getVideoPath(data);
            if (!TextUtils.isEmpty(videoPath)) {
                WaitDialog.show(this, "视频上传中");
                uploadVideo(videoPath, 2);
            }
        }
    }

    private void uploadVideo(String videoPath, final int type) {
        // Files go under a per-service prefix, e.g. serviceId "42" gives "ttx/service/42/".
        QNCloudUtil.getInstance().uploadVideo(videoPath, qnToken, String.format("ttx/service/%s/", serviceId), new QNCloudUtil.PostPicResultListener() {
            @Override
            public void onSuccess(String path) {

            }

            @Override
            public void onSuccess(List<String> paths) {
                // The progress dialog shown in onActivityResult is closed on both success and
                // failure.
                TipDialog.dismiss();
                if (type == 1) {
                    // 补胎操作
                    if (repairVideoAdapter != null) {
                        // After the new paths go to the adapter, the whole record is resent so the
                        // server holds the latest lists and the current text of both boxes.
                        repairVideoAdapter.addPictures(paths, false);

                        String explain1 = Util.getTrimmedText(mEtTextExplain1);
                        String explain2 = Util.getTrimmedText(mEtTextExplain2);
                        // 包车信息提交
                        TTxLtbhBean ttxProgressData = new TTxLtbhBean();
                        ttxProgressData.setTyreRepairVideo(repairVideos);
                        ttxProgressData.setTyreRepairText(explain1);

                        ttxProgressData.setTyreCompareVideo(compareVideos);
                        ttxProgressData.setTyreCompareText(explain2);
                        uploadCarInformation(ttxProgressData, "");
                    }
                } else if (type == 2) {
                    // 换胎操作
                    if (compareVideoAdapter != null) {
                        compareVideoAdapter.addPictures(paths, false);

                        String explain1 = Util.getTrimmedText(mEtTextExplain1);
                        String explain2 = Util.getTrimmedText(mEtTextExplain2);
                        // 包车信息提交
                        TTxLtbhBean ttxProgressData = new TTxLtbhBean();
                        ttxProgressData.setTyreRepairVideo(repairVideos);
                        ttxProgressData.setTyreRepairText(explain1);

                        ttxProgressData.setTyreCompareVideo(compareVideos);
                        ttxProgressData.setTyreCompareText(explain2);
                        uploadCarInformation(ttxProgressData, "");
                    }
                }
            }

            @Override
            public void onFail() {
                TipDialog.dismiss();
            }
        });
    }

    /**
     * Every change goes through this one request, always with the full set of lists and texts
     * rather than a difference.
     */
    private void uploadCarInformation(Object ttxProgressData, String deleteKey) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("serviceId", serviceId);
        // The flag is a fixed value for this screen.
        map.put("carInformationUploadFlag", "4");
        map.put("deleteKey", deleteKey);
        map.put("ttxProgressData", ttxProgressData);

        RequestUtil.carInformationUpload(map, new MyObserver<CommentBean>(this) {

            @Override
            public void onSuccess(CommentBean result) {
            }

            @Override
            public void onFailure(Throwable e) {
                // Only failure is reported; success is silent.
                ShowTipUtill.showToast(UploadTireCameraActivity.this, "上传失败!", ShowTipUtill.duration);

            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes any tip dialog still showing when the screen leaves the foreground.
        TipDialog.dismiss();
    }

    public void onViewClicked(View view) {
        // When Util.isClickAllowed returns false the click is dropped.
        if (!Util.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_publish:
                // 提交
                submitRecord();
                break;

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_tire_camera;
    }

    @Override
    public void bindListeners() {

    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public void onDeletePic(int currentPosition, int adapterType) {
        // The bound check skips a position that is past the end of the list. Example: repairVideos
        // ["a","b"], position 1 sets deleteKey "b", leaves ["a"], and sends both lists with
        // deleteKey "b".
        if (adapterType == 102 && currentPosition < repairVideos.size()) {
            deleteKey = repairVideos.get(currentPosition);
            repairVideos.remove(currentPosition);


            String explain1 = Util.getTrimmedText(mEtTextExplain1);
            String explain2 = Util.getTrimmedText(mEtTextExplain2);
            // 包车信息提交
            TTxLtbhBean ttxProgressData = new TTxLtbhBean();

            ttxProgressData.setTyreRepairVideo(repairVideos);
            ttxProgressData.setTyreRepairText(explain1);

            ttxProgressData.setTyreCompareVideo(compareVideos);
            ttxProgressData.setTyreCompareText(explain2);

            uploadCarInformation(ttxProgressData, deleteKey);

        }
        // Both if blocks are checked, but only the one whose adapter code matches adapterType
        // runs.
        if (adapterType == 103 && currentPosition < compareVideos.size()) {
            deleteKey = compareVideos.get(currentPosition);
            compareVideos.remove(currentPosition);

            String explain1 = Util.getTrimmedText(mEtTextExplain1);
            String explain2 = Util.getTrimmedText(mEtTextExplain2);
            // 包车信息提交
            TTxLtbhBean ttxProgressData = new TTxLtbhBean();

            ttxProgressData.setTyreRepairVideo(repairVideos);
            ttxProgressData.setTyreRepairText(explain1);

            ttxProgressData.setTyreCompareVideo(compareVideos);
            ttxProgressData.setTyreCompareText(explain2);

            uploadCarInformation(ttxProgressData, deleteKey);
        }

    }
}
