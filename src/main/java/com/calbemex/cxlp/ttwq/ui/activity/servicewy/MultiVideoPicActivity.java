/*
 * Lets a user attach photos, videos and two text notes to one service record. Each file is
 * uploaded to the cloud store behind QNCloudUtil, and the whole progress state is pushed to the
 * server after every change. On start the activity reads the service id and mode from the intent,
 * fills the titles, builds both grids, requests the image and video upload tokens and loads media
 * that were already saved. Picks and recordings return through onActivityResult, keyed 102 for
 * photos and 103 for videos. Uploads, deletions and the submit button each rebuild a progress bean
 * from picPaths, videoPaths and both text fields and send it through submitProgressData; mode 1
 * uses the keep-named bean fields and every other mode uses the maintain-named ones.
 */
package com.calbemex.cxlp.ttwq.ui.activity.servicewy;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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

import com.junt.videorecorderlib.RecordConfig;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.http.GlideEngine;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.CommentBean;
import com.calbemex.cxlp.ttwq.model.ImagesShowBean;
import com.calbemex.cxlp.ttwq.model.LoginBean;
import com.calbemex.cxlp.ttwq.model.QiNiuTokenBean;
import com.calbemex.cxlp.ttwq.model.TTxWyByBean;
import com.calbemex.cxlp.ttwq.model.TTxWyWxBean;
import com.calbemex.cxlp.ttwq.ui.activity.BaseActivity;
import com.calbemex.cxlp.ttwq.ui.activity.home.MultiAddPhotoAdapter;
import com.calbemex.cxlp.ttwq.ui.activity.home.UploadVideoAdapter;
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
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Screen for collecting comparison photos and a video for one service. The class itself receives
 * the delete callbacks from both grid adapters and the add callback from the photo adapter, and
 * tells the two grids apart by the request code each adapter was built with.
 */
@Deprecated
public class MultiVideoPicActivity extends BaseActivity  implements  UploadVideoAdapter.DeletePicListener,MultiAddPhotoAdapter.DeletePicListener,MultiAddPhotoAdapter.AddPicListener {
    /**
     * Service id taken from the intent; it is sent with every progress update and is part of the
     * video storage prefix.
     */
    public String serviceId ;
    /**
     * Mode from the intent, defaulting to 0. Only 1 selects the keep-named bean and makes a video
     * mandatory; 2, 0 and any other value take the maintain branch.
     */
    public int mode ;
    /**
     * Upload tokens filled in asynchronously by requestImageToken and requestVideoToken; each
     * stays null until its request succeeds.
     */
    public String imageToken, videoToken;
    /**
     * Photo and video paths that are sent as the progress state. Entries are removed in
     * onDeletePic and replaced wholesale by loadUploadedMedia when the server returns a non-null
     * list.
     */
    public ArrayList<String> picPaths = new ArrayList<>();
    public ArrayList<String>  videoPaths = new ArrayList<>();
    public MultiAddPhotoAdapter photoAdapter;
    public UploadVideoAdapter videoAdapter;

    public TextView mTvTitle;
    public MaxRecyclerView mRecycler1;
    public MaxRecyclerView mRecycler2;
    public CleanableEditText mEtTextExplain1;
    public CleanableEditText mEtTextExplain2;
    public TextView mTvStep1;
    public TextView mTvStep2;
    public TextView mTvStepHint1;
    public TextView mTvStepHint2;

    /**
     * Path removed by the most recent delete; it is sent as the deleteKey of the update that
     * follows.
     */
    public String lastDeletedPath;

    // 步骤标题，开头的 "*" 由 setStepText 着色
    public String[] stepLabels = new String[]{"* 上传照片", "* 上传视频", "上传视频"};

    /**
     * Layout whose views back the fields above.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_multi_video_pic;
    }

    @Override
    public void initView() {
        // The intent supplies the service id and mode. When the mode is neither 1 nor 2, the
        // title, step texts and hints keep whatever the layout provides.
        Intent intent = getIntent();
        if (intent != null) {
            // 从intent 获取 服务id
            serviceId = intent.getStringExtra(AppConstant.SERVICE_ID);
            mode = intent.getIntExtra(AppConstant.SERVICE_TYPE, 0);
            // Mode 2 labels the video step with stepLabels[2], which has no star; this matches
            // submit, which demands a video only in mode 1.
            switch (mode) {
                case 2:
                    mTvTitle.setText(getResources().getString(R.string.label_upload_wx_video));
                    setStepText(mTvStep1, stepLabels[0]);
                    setStepText(mTvStep2, stepLabels[2]);
                    mTvStepHint1.setText(getResources().getString(R.string.text_multi_video_pic_wx_hint1));
                    mTvStepHint2.setText(getResources().getString(R.string.text_multi_video_pic_wx_hint2));
                    break;
                case 1:
                    mTvTitle.setText(getResources().getString(R.string.label_upload_by_video));
                    setStepText(mTvStep1, stepLabels[0]);
                    setStepText(mTvStep2, stepLabels[1]);
                    mTvStepHint1.setText(getResources().getString(R.string.text_multi_video_pic_by_hint1));
                    mTvStepHint2.setText(getResources().getString(R.string.text_multi_video_pic_by_hint2));
                    break;
            }
        }
        // The adapters must exist before loadUploadedMedia runs, because its callback feeds them.
        // The two token requests and the media load are independent, and their completion order is
        // not fixed.
        initAdapters();
        requestImageToken();
        requestVideoToken();
        loadUploadedMedia();
    }

    /**
     * Both grids are five columns wide. The codes 102 and 103 given to the adapters come back in
     * onAddPic and onDeletePic and also serve as the picker request codes, which is how
     * onActivityResult routes a result.
     */
    public final void initAdapters() {
        photoAdapter = new MultiAddPhotoAdapter(this, picPaths, 102);
        mRecycler1.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler1.setAdapter(photoAdapter);
        photoAdapter.setDeletePicListener(this);
        photoAdapter.setAddPicListener(this);
        videoAdapter = new UploadVideoAdapter(this, videoPaths, 103);
        mRecycler2.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler2.setAdapter(videoAdapter);
        videoAdapter.setDeletePicListener(this);
    }

    @Override
    public void bindListeners() {
    }

    /**
     * Fetches the token used by uploadPics. On failure only the loading indicator is dismissed, so
     * imageToken keeps its previous value.
     */
    public final void requestImageToken() {
        RequestUtil.getQNToken(new MyObserver<LoginBean>(this, false) {
            @Override
            public void onSuccess(LoginBean qiNiuTokenEntity) {
                imageToken = qiNiuTokenEntity.token;
            }

            @Override
            public void onFailure(Throwable e) {
                dismissLoading();
            }
        });
    }

    /**
     * Same as requestImageToken, but stores the token used by uploadVideo.
     */
    public final void requestVideoToken() {
        RequestUtil.getQNVideoToken( new MyObserver<QiNiuTokenBean>(this, false) {
            @Override
            public void onSuccess(QiNiuTokenBean qiNiuTokenEntity) {
                videoToken = qiNiuTokenEntity.getToken();
            }

            @Override
            public void onFailure(Throwable e) {
                dismissLoading();
            }
        });
    }

    /**
     * Validates and sends the final state. At least one photo is always required, and a video only
     * when mode is 1. finish() runs as soon as the request is issued, without waiting for its
     * response.
     */
    public final void submit() {
        // 验证 照片1上传
        if (picPaths.size()==0){
            ShowTipUtill.showToast(this, "请上传照片!", ShowTipUtill.duration);
            return;
        }

        if (videoPaths.size()==0 && mode == 1){
            ShowTipUtill.showToast(this, "请上传视频!", ShowTipUtill.duration);
            return;
        }

        String pic1Txt = Util.getTrimmedText(mEtTextExplain1);
        String pic2Txt = Util.getTrimmedText(mEtTextExplain2);

        // The same data goes into differently named fields depending on mode, and deleteKey is
        // empty because nothing is being removed.
        if (mode == 1) {
            TTxWyByBean bean = new TTxWyByBean();
            bean.setKeepComparePics(picPaths);
            bean.setKeepCompareText(pic1Txt);
            bean.setKeepVideo(videoPaths);
            bean.setKeepText(pic2Txt);
            submitProgressData(bean,"");
        }else{
            TTxWyWxBean bean = new TTxWyWxBean();
            bean.setMaintainComparePics(picPaths);
            bean.setMaintainCompareText(pic1Txt);
            bean.setMaintainVideo(videoPaths);
            bean.setMaintainText(pic2Txt);
            submitProgressData(bean,"");
        }
        //提交后关闭界面
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only entries that report isCompressed contribute their compressed path; others are
        // dropped. If nothing qualifies, no dialog is shown and no upload starts.
        if (resultCode == RESULT_OK  && requestCode == 102) {
            List<String> selectList = new ArrayList<>();
            selectList.clear();
            List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : medias) {
                if (media.isCompressed()) {
                    selectList.add(media.getCompressPath());
                }
            }
            if (selectList.size() > 0) {
                WaitDialog.show(this, "图片上传中");
                uploadPics(selectList);
            }
        }
        // A result with code 103 is read as a recorded video path through RecordConfig; an empty
        // or null path is ignored.
        if (resultCode == RESULT_OK  &&requestCode == 103) {
            String path = RecordConfig.getVideoPath(data);
            if (!TextUtils.isEmpty(path)) {
                WaitDialog.show(this, "视频上传中");
                uploadVideo(path);
            }
        }
    }

    @Override
    public void onStop() {
        // Closes any tip dialog still showing when the screen is no longer visible, for example
        // while an upload is in progress.
        super.onStop();
        TipDialog.dismiss();
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    public void onViewClicked(View view) {
        // Util.isClickAllowed throttles repeated taps, so a quick double tap on submit does not
        // send twice.
        if (!Util.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    /**
     * @param maxSelectNum 图片张数
     */
    public final void showPickDialog(int requestCode,int maxSelectNum) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogCommon);
        View contentView = View.inflate(this, R.layout.dialog_photo_pick, null);
        builder.setCancelable(true);
        builder.setView(contentView);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        // Pins the dialog to the bottom edge at full width and content height, with the
        // bottom-sheet animation.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialogAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        TextView takePhoto = contentView.findViewById(R.id.tv_take_photo);
        TextView pickPhoto = contentView.findViewById(R.id.tv_photo_album);
        TextView cancel = contentView.findViewById(R.id.tv_cancel);
        takePhoto.setOnClickListener(v -> {
            if (!Util.isClickAllowed()) {
                return ;
            }
            // The camera is opened only after the permission helper's callback runs. The dialog is
            // dismissed right away rather than after permission is granted. Compression is on so
            // the compressed path read in onActivityResult is filled; minimumCompressSize is 100.
            PermissionHelper.requestCameraAndStorage(() -> PictureSelector.create(MultiVideoPicActivity.this)
                    .openCamera(PictureMimeType.ofImage())
                    .compress(true)
                    .minimumCompressSize(100)
                    .forResult(requestCode));
            dialog.dismiss();
        });
        pickPhoto.setOnClickListener(v -> {
            if (!Util.isClickAllowed()) {
                return ;
            }
            // The album allows up to maxSelectNum images in a three-column grid, with an in-picker
            // camera button and preview. It uses the same compression settings as the camera, for
            // the same reason.
            PermissionHelper.requestCameraAndStorage(() ->{
                PictureSelector.create(MultiVideoPicActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .isCamera(true)// 是否显示拍照按钮 true or false
                        .maxSelectNum(maxSelectNum)
                        .imageSpanCount(3)
                        .previewImage(true)// 是否可预览图片 true or false
                        .isDragFrame(true)
                        .compress(true)// 是否压缩 true or false
                        .minimumCompressSize(100)
                        .forResult(requestCode);//结果回调onActivityResult code
            });
            dialog.dismiss();
        });
        cancel.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Sends the full progress state for this service. deleteKey names the one path being removed
     * and is empty otherwise. The flag value "4" is constant for this screen. A LinkedHashMap
     * keeps the keys in insertion order. Success is ignored; failure only shows a toast.
     */
    public final void submitProgressData(Object bean,String deleteKey){
        LinkedHashMap<String,Object> map=new LinkedHashMap<>();
        map.put("serviceId",serviceId);
        map.put("carInformationUploadFlag","4");
        map.put("deleteKey",deleteKey);
        map.put("ttxProgressData",bean);
        RequestUtil.carInformationUpload(map, new MyObserver<CommentBean>(MultiVideoPicActivity.this) {
            @Override
            public void onSuccess(CommentBean dataBean) {
            }
            @Override
            public void onFailure(Throwable e) {
                ShowTipUtill.showToast(MultiVideoPicActivity.this, "上传失败!", ShowTipUtill.duration);
            }
        });
    }


    @Override
    public void onDeletePic(int pos, int uploadPic) {
        if (uploadPic == 102 && pos < picPaths.size()) {
            lastDeletedPath = picPaths.get(pos);
            picPaths.remove(pos);
            String pic1Txt = Util.getTrimmedText(mEtTextExplain1);
            String pic2Txt = Util.getTrimmedText(mEtTextExplain2);
            if (mode == 1) {
                TTxWyByBean bean = new TTxWyByBean();
                bean.setKeepComparePics(picPaths);
                bean.setKeepCompareText(pic1Txt);
                bean.setKeepVideo(videoPaths);
                bean.setKeepText(pic2Txt);
                submitProgressData(bean,lastDeletedPath);
            } else {
                TTxWyWxBean bean = new TTxWyWxBean();
                bean.setMaintainComparePics(picPaths);
                bean.setMaintainCompareText(pic1Txt);
                bean.setMaintainVideo(videoPaths);
                bean.setMaintainText(pic2Txt);
                submitProgressData(bean,lastDeletedPath);
            }
        }
        // Same flow for the video list. This is a separate if rather than an else, but a call
        // carries only one code, so at most one branch runs.
        if (uploadPic==103&&pos<videoPaths.size()){
            lastDeletedPath = videoPaths.get(pos);
            videoPaths.remove(pos);
            String pic1Txt = Util.getTrimmedText(mEtTextExplain1);
            String pic2Txt = Util.getTrimmedText(mEtTextExplain2);
            if (mode == 1) {
                TTxWyByBean bean = new TTxWyByBean();
                bean.setKeepComparePics(picPaths);
                bean.setKeepCompareText(pic1Txt);
                bean.setKeepVideo(videoPaths);
                bean.setKeepText(pic2Txt);
                submitProgressData(bean,lastDeletedPath);
            } else {
                TTxWyWxBean bean = new TTxWyWxBean();
                bean.setMaintainComparePics(picPaths);
                bean.setMaintainCompareText(pic1Txt);
                bean.setMaintainVideo(videoPaths);
                bean.setMaintainText(pic2Txt);
                submitProgressData(bean,lastDeletedPath);
            }
        }

    }

    @Override
    public void onAddPic(int pos, int uploadPic, int maxSelectNum) {
        showPickDialog(uploadPic,maxSelectNum);
    }

    /**
     * Colors the first "*" red and everything after it dark. Example: "* 上传照片" has length 6 and
     * star index 0, so [0,1) is red and [1,6) is dark; characters before the star stay uncolored.
     * Text without a star is set plainly.
     */
    public final void setStepText(TextView view, String text) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        if (text.contains("*")) {
            int star = text.indexOf("*");
            ssb.setSpan(new ForegroundColorSpan(0xFFFF183B), star, star + 1,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(0xFF1C1C1C), star + 1, text.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            view.setText(ssb);
        } else {
            view.setText(text);
        }
    }

    public final void loadUploadedMedia() {
        // Restores state saved earlier for this service. The isFinishing guard stops a late
        // response from touching a closing screen.
        RequestUtil.getImagesShow(serviceId, new MyObserver<ImagesShowBean>(this) {
            @Override
            public void onSuccess(ImagesShowBean bean) {
                if (isFinishing()) {
                    return;
                }
                if (bean == null) return;

                // Mode 1 reads the keep-named fields and other modes read the maintain-named ones,
                // matching what submit writes. A local list is replaced only when the server list
                // is non-null. A note is set only when the server text is non-empty, so an empty
                // value never clears what the user has typed.
                if (mode == 1) {
                    if (photoAdapter != null && bean.getTtxProgressData() != null) {
                        photoAdapter.addPhotos(bean.getTtxProgressData().getKeepComparePics(), false);
                        if (bean.getTtxProgressData().getKeepComparePics() != null) {
                            picPaths.clear();
                            picPaths.addAll(bean.getTtxProgressData().getKeepComparePics());
                        }
                        if (!TextUtils.isEmpty(bean.getTtxProgressData().getKeepCompareText())) {
                            mEtTextExplain1.setText(bean.getTtxProgressData().getKeepCompareText());
                        }
                    }
                    if (videoAdapter != null && bean.getTtxProgressData() != null) {
                        videoAdapter.addPictures(bean.getTtxProgressData().getKeepVideo(), false);
                        if (bean.getTtxProgressData().getKeepVideo() != null) {
                            videoPaths.clear();
                            videoPaths.addAll(bean.getTtxProgressData().getKeepVideo());
                        }
                        if (!TextUtils.isEmpty(bean.getTtxProgressData().getKeepText())) {
                            mEtTextExplain2.setText(bean.getTtxProgressData().getKeepText());
                        }
                    }
                } else {
                    if (photoAdapter != null && bean.getTtxProgressData() != null) {
                        photoAdapter.addPhotos(bean.getTtxProgressData().getMaintainComparePics(), false);
                        if (bean.getTtxProgressData().getMaintainComparePics() != null) {
                            picPaths.clear();
                            picPaths.addAll(bean.getTtxProgressData().getMaintainComparePics());
                        }
                        if (!TextUtils.isEmpty(bean.getTtxProgressData().getMaintainCompareText())) {
                            mEtTextExplain1.setText(bean.getTtxProgressData().getMaintainCompareText());
                        }
                    }
                    if (videoAdapter != null && bean.getTtxProgressData() != null) {
                        videoAdapter.addPictures(bean.getTtxProgressData().getMaintainVideo(), false);
                        if (bean.getTtxProgressData().getMaintainVideo() != null) {
                            videoPaths.clear();
                            videoPaths.addAll(bean.getTtxProgressData().getMaintainVideo());
                        }
                        if (!TextUtils.isEmpty(bean.getTtxProgressData().getMaintainText())) {
                            mEtTextExplain2.setText(bean.getTtxProgressData().getMaintainText());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // A failed load hands the error to finishOnFailedLoad rather than leaving a partly
                // filled form.
                finishOnFailedLoad(e);
            }
        });
    }


    /**
     * Uploads the selected images under the "multi/" prefix with imageToken. The list callback
     * adds the returned paths to the photo grid and then sends the state built from picPaths and
     * videoPaths as they stand after that call.
     */
    public final void uploadPics(final List<String> picUpload) {
        QNCloudUtil.getInstance().uploadPicListWithPrefix(picUpload, imageToken,"multi/", new QNCloudUtil.PostPicResultListener() {
            @Override
            public void onSuccess(String s) {
            }
            @Override
            public void onFail() {
                TipDialog.dismiss();
            }
            @Override
            public void onSuccess(List<String> pics) {
                // If photoAdapter is null, nothing is sent, but the dialog is still dismissed
                // below.
                if (mode == 1) {
                    if (photoAdapter != null) {
                        photoAdapter.addPhotos(pics, false);
                        String pic1Txt = Util.getTrimmedText(mEtTextExplain1);
                        String pic2Txt = Util.getTrimmedText(mEtTextExplain2);
                        TTxWyByBean bean = new TTxWyByBean();
                        bean.setKeepComparePics(picPaths);
                        bean.setKeepCompareText(pic1Txt);
                        bean.setKeepVideo(videoPaths);
                        bean.setKeepText(pic2Txt);
                        submitProgressData(bean, "");
                    }
                } else {
                    if (photoAdapter != null) {
                        photoAdapter.addPhotos(pics, false);
                        String pic1Txt = Util.getTrimmedText(mEtTextExplain1);
                        String pic2Txt = Util.getTrimmedText(mEtTextExplain2);
                        TTxWyWxBean bean = new TTxWyWxBean();
                        bean.setMaintainComparePics(picPaths);
                        bean.setMaintainCompareText(pic1Txt);
                        bean.setMaintainVideo(videoPaths);
                        bean.setMaintainText(pic2Txt);
                        submitProgressData(bean, "");
                    }
                }
                TipDialog.dismiss();
            }
        });
    }


    /**
     * Uploads one video with videoToken under a per-service prefix; for example, serviceId S1
     * gives "ttx/service/S1/". Unlike uploadPics, the dialog is dismissed before the state is
     * sent.
     */
    public final void uploadVideo(String videoPath) {
        QNCloudUtil.getInstance().uploadVideo(videoPath,videoToken, String.format("ttx/service/%s/",serviceId), new QNCloudUtil.PostPicResultListener() {
            @Override
            public void onSuccess(String s) {
            }
            @Override
            public void onFail() {
                TipDialog.dismiss();
            }
            @Override
            public void onSuccess(List<String> list) {
                TipDialog.dismiss();
                // Mirrors the branch in uploadPics, except that the returned paths go to the video
                // grid.
                if (mode == 1) {
                    if (videoAdapter != null) {
                        videoAdapter.addPictures(list, false);
                        String pic1Txt = Util.getTrimmedText(mEtTextExplain1);
                        String pic2Txt = Util.getTrimmedText(mEtTextExplain2);
                        TTxWyByBean bean = new TTxWyByBean();
                        bean.setKeepComparePics(picPaths);
                        bean.setKeepCompareText(pic1Txt);
                        bean.setKeepVideo(videoPaths);
                        bean.setKeepText(pic2Txt);
                        submitProgressData(bean, "");
                    }
                } else {
                    if (videoAdapter != null) {
                        videoAdapter.addPictures(list, false);
                        String pic1Txt = Util.getTrimmedText(mEtTextExplain1);
                        String pic2Txt = Util.getTrimmedText(mEtTextExplain2);
                        TTxWyWxBean bean = new TTxWyWxBean();
                        bean.setMaintainComparePics(picPaths);
                        bean.setMaintainCompareText(pic1Txt);
                        bean.setMaintainVideo(videoPaths);
                        bean.setMaintainText(pic2Txt);
                        submitProgressData(bean, "");
                    }
                }
            }
        });
    }
}
