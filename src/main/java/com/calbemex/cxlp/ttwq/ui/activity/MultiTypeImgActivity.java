/*
 * Lets the user attach up to four groups of photos to a service record and submit them. initView
 * reads the service id and type from the intent and wires two to four photo grids depending on the
 * type. It then fetches an upload token and the photos already stored for the service. Photos
 * picked for a grid come back through onActivityResult under request codes 102 to 105.
 * compressPictures compresses them one at a time, and uploadPictures then sends the whole batch
 * and refreshes the matching grid. onPicDelete trims the per-group lists, and submitUpload checks
 * the groups the type requires before posting the path lists with the service id.
 */
package com.calbemex.cxlp.ttwq.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.TwqApplication;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.CommentBean;
import com.calbemex.cxlp.ttwq.model.LoginBean;
import com.calbemex.cxlp.ttwq.model.UploadImagesBean;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.calbemex.cxlp.ttwq.util.FileUtil;
import com.calbemex.cxlp.ttwq.util.QNCloudUtil;
import com.calbemex.cxlp.ttwq.util.ShowTipUtill;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.view.MaxRecyclerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import cloud.zallario.PicUploadHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 多类型照片上传页面
 */
@Deprecated
public class MultiTypeImgActivity extends BaseActivity implements MultiTypePhotoAdapter.DeletePicListener {

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Each step label and grid pair forms one photo group; initView makes groups 3 and 4 visible
     * only for types 3 and 4.
     */
    @BindView(R.id.tv_step_1)
    TextView mTvStep1;
    @BindView(R.id.recycler_img_1)
    MaxRecyclerView mRecycler1;
    @BindView(R.id.tv_step_2)
    TextView mTvStep2;
    @BindView(R.id.recycler_img_2)
    MaxRecyclerView mRecycler2;
    @BindView(R.id.tv_step_3)
    TextView mTvStep3;
    @BindView(R.id.recycler_img_3)
    MaxRecyclerView mRecycler3;
    @BindView(R.id.tv_step_4)
    TextView mTvStep4;
    @BindView(R.id.recycler_img_4)
    MaxRecyclerView mRecycler4;

    /**
     * Identifies the record whose photos are loaded and submitted; it stays null if the intent
     * lacks the extra.
     */
    private String serviceId;
    /**
     * Service type from the intent. The values 2, 3 and 4 decide the group labels, which groups
     * get an adapter, and which fields submitUpload checks and sends.
     */
    private int type;

    /**
     * Stays null until loadQNToken's request succeeds; uploadPictures passes whatever value it
     * holds at that moment.
     */
    private String token; //七牛云上传Token

    //本地图片的集合
    private ArrayList<String> localPaths1 = new ArrayList<>();
    private ArrayList<String> localPaths2 = new ArrayList<>();
    private ArrayList<String> localPaths3 = new ArrayList<>();
    private ArrayList<String> localPaths4 = new ArrayList<>();

    /**
     * Adapters 1 and 2 always exist after initView, while 3 and 4 stay null unless the type needs
     * them, which is why the later callbacks check them for null.
     */
    private MultiTypePhotoAdapter photoAdapter1;
    private MultiTypePhotoAdapter photoAdapter2;
    private MultiTypePhotoAdapter photoAdapter3;
    private MultiTypePhotoAdapter photoAdapter4;

    /**
     * These lists are static, so they outlive the activity and are shared by every instance.
     * uploadPictures replaces one wholesale with the URLs of the latest batch, and onPicDelete
     * removes entries by grid position.
     */
    private static List<String> photoPaths1 = new ArrayList<>();
    private static List<String> photoPaths2 = new ArrayList<>();
    private static List<String> photoPaths3 = new ArrayList<>();
    private static List<String> photoPaths4 = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_multi_type_img;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        if (null != intent) {
            String title = intent.getStringExtra(AppConstant.SERVICE_TITLE);
            serviceId = intent.getStringExtra(AppConstant.SERVICE_ID);
            // Defaults to 0 when the extra is missing, which the switch below treats like any
            // other unknown type.
            type = intent.getIntExtra(AppConstant.SERVICE_ITEM, 0);
            mTvTitle.setText(title);
        }

        //初始化布局
        photoAdapter1 = new MultiTypePhotoAdapter(this, localPaths1, 102);
        // Grids use five columns. The request code given to each adapter (102 to 105) is the
        // number onActivityResult and onPicDelete match to tell the groups apart.
        mRecycler1.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler1.setAdapter(photoAdapter1);
        photoAdapter1.setDeleteListener(this);

        photoAdapter2 = new MultiTypePhotoAdapter(this, localPaths2, 103);
        mRecycler2.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler2.setAdapter(photoAdapter2);
        photoAdapter2.setDeleteListener(this);

        // Type 2 keeps two groups and relabels them, type 3 adds a third, and type 4 adds a third
        // and a fourth. Any other type keeps the two groups with whatever text the layout gives
        // them.
        switch (type) {
            case 2:
                mTvStep1.setText(getResources().getString(R.string.text_detection_img1));
                mTvStep2.setText(getResources().getString(R.string.text_detection_img2));
                break;
            case 3:
                photoAdapter3 = new MultiTypePhotoAdapter(this, localPaths3, 104);
                mRecycler3.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
                mRecycler3.setAdapter(photoAdapter3);
                photoAdapter3.setDeleteListener(this);

                mTvStep3.setVisibility(View.VISIBLE);
                mRecycler3.setVisibility(View.VISIBLE);
                mTvStep1.setText(getResources().getString(R.string.text_scene_img1));
                mTvStep2.setText(getResources().getString(R.string.text_scene_img2));
                mTvStep3.setText(getResources().getString(R.string.text_scene_img3));
                break;
            case 4:
                photoAdapter3 = new MultiTypePhotoAdapter(this, localPaths3, 104);
                mRecycler3.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
                mRecycler3.setAdapter(photoAdapter3);
                photoAdapter3.setDeleteListener(this);

                photoAdapter4 = new MultiTypePhotoAdapter(this, localPaths4, 105);
                mRecycler4.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
                mRecycler4.setAdapter(photoAdapter4);
                photoAdapter4.setDeleteListener(this);

                mTvStep3.setVisibility(View.VISIBLE);
                mRecycler3.setVisibility(View.VISIBLE);
                mTvStep4.setVisibility(View.VISIBLE);
                mRecycler4.setVisibility(View.VISIBLE);
                mTvStep1.setText(getResources().getString(R.string.text_related_img1));
                mTvStep2.setText(getResources().getString(R.string.text_related_img2));
                mTvStep3.setText(getResources().getString(R.string.text_related_img3));
                mTvStep4.setText(getResources().getString(R.string.text_related_img4));
                break;
            default:
                break;
        }

        // Both requests start together and may finish in either order; the token has to be stored
        // before a picked batch finishes compressing for the upload to carry it.
        loadQNToken();

        // Fills each created grid with the photos already stored for serviceId.
        loadUploadImages();
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public void bindListeners() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes 102 to 105 map to groups 1 to 4. Only picker entries marked as compressed
        // are kept, and each contributes its compressed path.
        if (resultCode == Activity.RESULT_OK && requestCode == 102) {
            // 图片选择结果回调
            List<String> path = new ArrayList<>();
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia localMedia : selectList) {
                if (localMedia.isCompressed()) {
                    path.add(localMedia.getCompressPath());
                }
            }

            // The loading state stays until uploadPictures reports the result for the whole batch.
            showLoading();
            compressPictures(path, 1);
        }

        // The three blocks below repeat the same steps for groups 2, 3 and 4; the second argument
        // to compressPictures is the group number that uploadPictures switches on.
        if (resultCode == Activity.RESULT_OK && requestCode == 103) {
            // 图片选择结果回调
            List<String> path = new ArrayList<>();
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia localMedia : selectList) {
                if (localMedia.isCompressed()) {
                    path.add(localMedia.getCompressPath());
                }
            }
            showLoading();
            compressPictures(path, 2);
        }

        if (resultCode == Activity.RESULT_OK && requestCode == 104) {
            // 图片选择结果回调
            List<String> path = new ArrayList<>();
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia localMedia : selectList) {
                if (localMedia.isCompressed()) {
                    path.add(localMedia.getCompressPath());
                }
            }
            showLoading();
            compressPictures(path, 3);
        }

        if (resultCode == Activity.RESULT_OK && requestCode == 105) {
            // 图片选择结果回调
            List<String> path = new ArrayList<>();
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia localMedia : selectList) {
                if (localMedia.isCompressed()) {
                    path.add(localMedia.getCompressPath());
                }
            }
            showLoading();
            compressPictures(path, 4);
        }
    }

    @OnClick({R.id.ll_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        // Util.isClickAllowed gates repeated taps, and a refused click does nothing.
        if (!Util.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_submit:
                submitUpload();
                break;
            default:
                break;
        }
    }

    /**
     * 压缩图片，逐张压缩完成后统一上传
     *
     * @param compressPaths 压缩图片路径集合
     * @param requestCode   图片类型
     */
    private void compressPictures(List<String> compressPaths, final int requestCode) {

        // The queue holds one task per picture. Only the first task is posted here, and each
        // finished compression pops and posts the next, so pictures are compressed strictly one
        // after another and resultPaths keeps the selection order.
        LinkedList<Runnable> taskQueue = new LinkedList<>();
        final ArrayList<String> resultPaths = new ArrayList<>();
        // Created on the calling thread, the main thread when reached from onActivityResult, so
        // every task runs on that thread's looper.
        Handler handler = new Handler();
        for (String compressPath : compressPaths) {
            taskQueue.add(new Runnable() {
                // Each task keeps its own copy of the path, which onError also needs so it can
                // hand the picture on unchanged.
                private String picturePath;

                {
                    picturePath = compressPath;
                }

                @Override
                public void run() {
                    // Luban compresses the single file into the directory FileUtil.getAppCacheDir
                    // returns for "image" and reports the result through the listener below.
                    Luban.Builder lubanBuilder = Luban.with(TwqApplication.appContext);
                    lubanBuilder.load(new File(picturePath));
                    lubanBuilder.ignoreBy(100); //大小阈值，单位KB
                    lubanBuilder.setTargetDir(FileUtil.getAppCacheDir(TwqApplication.appContext, "image")); //设置压缩文件存放地址
                    lubanBuilder.setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            // Trace with paths A, B and C. A is posted first, and A's success pops
                            // and posts B. B's success pops C, and C's success finds the queue
                            // empty and uploads the three result paths with requestCode as the
                            // type.
                            resultPaths.add(file.getPath());
                            if (!taskQueue.isEmpty()) {
                                Runnable runnable = taskQueue.pop();
                                handler.post(runnable);
                            } else {
                                uploadPictures(resultPaths, requestCode);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // 压缩失败时沿用选择器已压缩的图片，继续后续压缩与上传
                            onSuccess(new File(picturePath));
                        }
                    });
                    // launch starts the compression; the listener, not this run method, decides
                    // what runs next.
                    lubanBuilder.launch();
                }
            });
        }

        // Starts the chain with the first picture; this pop needs compressPaths to hold at least
        // one entry.
        Runnable runnable = taskQueue.pop();
        handler.post(runnable);
    }

    /**
     * 将图片上传到七牛云服务器
     *
     * @param picturePaths 图片路径
     * @param picType      图片类型
     */
    private void uploadPictures(final List<String> picturePaths, final int picType) {
        // Sends the batch under the "multi/" prefix with the stored token. Only the list callback
        // does work, and the single-URL callback is left empty.
        QNCloudUtil.getInstance().uploadPicListWithPrefix(picturePaths, token, "multi/", new QNCloudUtil.PostPicResultListener() {
            @Override
            public void onSuccess(String picUrl) {

            }

            @Override
            public void onSuccess(List<String> picUrls) {
                // picType 1 to 4 selects the group. That group's static list is replaced by this
                // batch's URLs rather than appended to, so a batch of 2 after an earlier batch of
                // 3 leaves 2 entries. The list is then handed to the group's adapter if that
                // adapter exists.
                switch (picType) {
                    case 1:
                        MultiTypeImgActivity.photoPaths1.clear();
                        MultiTypeImgActivity.photoPaths1.addAll(picUrls);
                        if (null != photoAdapter1) {
                            photoAdapter1.addPictures(MultiTypeImgActivity.photoPaths1, false);
                        }
                        break;
                    case 2:
                        MultiTypeImgActivity.photoPaths2.clear();
                        MultiTypeImgActivity.photoPaths2.addAll(picUrls);
                        if (null != photoAdapter2) {
                            photoAdapter2.addPictures(MultiTypeImgActivity.photoPaths2, false);
                        }
                        break;
                    case 3:
                        MultiTypeImgActivity.photoPaths3.clear();
                        MultiTypeImgActivity.photoPaths3.addAll(picUrls);
                        if (null != photoAdapter3) {
                            photoAdapter3.addPictures(MultiTypeImgActivity.photoPaths3, false);
                        }
                        break;
                    case 4:
                        MultiTypeImgActivity.photoPaths4.clear();
                        MultiTypeImgActivity.photoPaths4.addAll(picUrls);
                        if (null != photoAdapter4) {
                            photoAdapter4.addPictures(MultiTypeImgActivity.photoPaths4, false);
                        }
                        break;
                    default:
                        break;
                }
                // Ends the loading state shown in onActivityResult, whatever the group.
                MultiTypeImgActivity.this.dismissLoading();
            }

            @Override
            public void onFail() {
                // The failure path also ends the loading state started in onActivityResult, so the
                // screen does not stay in loading.
                PicUploadHelper.postPicResult(this);
                MultiTypeImgActivity.this.dismissLoading();
            }
        });
    }

    /**
     * 提交上传的照片
     */
    private void submitUpload() {
        // Sizes are read once and reused by both the checks and the type 4 field selection.
        int size1 = localPaths1.size();
        int size2 = localPaths2.size();
        int size3 = localPaths3.size();
        int size4 = localPaths4.size();

        // Checks run in group order and stop at the first empty required group. Type 2 needs
        // groups 1 and 2, type 3 needs groups 1 to 3, and type 4 or any other type needs none. For
        // example, type 3 with sizes 2, 0 and 1 shows only the second group's message.
        if (type == 2 && size1 == 0) {
            ShowTipUtill.showToast(this, "请上传检测费用清单", ShowTipUtill.duration);
            return;
        }
        if (type == 2 && size2 == 0) {
            ShowTipUtill.showToast(this, "请上传年检盖章照片", ShowTipUtill.duration);
            return;
        }
        if (type == 3 && size1 == 0) {
            ShowTipUtill.showToast(this, "请上传事故现场照片", ShowTipUtill.duration);
            return;
        }
        if (type == 3 && size2 == 0) {
            ShowTipUtill.showToast(this, "请上传事故定责书", ShowTipUtill.duration);
            return;
        }
        if (type == 3 && size3 == 0) {
            ShowTipUtill.showToast(this, "请上传事故定损单", ShowTipUtill.duration);
            return;
        }

        // Insertion order is kept, so serviceId is always the first entry. Each list goes in as a
        // JSON array string such as ["a.jpg","b.jpg"], and for types 2 and 3 an empty list goes in
        // as [].
        LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
        hashMap.put("serviceId", serviceId);
        switch (type) {
            case 2:
                String checkUpload1 = new Gson().toJson(localPaths1);
                String checkUpload2 = new Gson().toJson(localPaths2);
                hashMap.put("inspectionListPhotos", checkUpload1);
                hashMap.put("annualInspectionStampPhotos", checkUpload2);
                break;
            case 3:
                String accidentUpload1 = new Gson().toJson(localPaths1);
                String accidentUpload2 = new Gson().toJson(localPaths2);
                String accidentUpload3 = new Gson().toJson(localPaths3);
                hashMap.put("overviewPics", accidentUpload1);
                hashMap.put("accidentLiabilityReport", accidentUpload2);
                hashMap.put("accidentAssessment", accidentUpload3);
                break;
            case 4:
                String trialUpload1 = new Gson().toJson(localPaths1);
                String trialUpload2 = new Gson().toJson(localPaths2);
                String trialUpload3 = new Gson().toJson(localPaths3);
                String trialUpload4 = new Gson().toJson(localPaths4);
                // Type 4 sends only the non-empty groups, so sizes 1, 0, 0 and 2 send just
                // judgment and conciliationStatement besides serviceId.
                if (size1 > 0) {
                    hashMap.put("judgment", trialUpload1);
                }
                if (size2 > 0) {
                    hashMap.put("judicialExpertiseReport", trialUpload2);
                }
                if (size3 > 0) {
                    hashMap.put("claimSettlementCertificate", trialUpload3);
                }
                if (size4 > 0) {
                    hashMap.put("conciliationStatement", trialUpload4);
                }
                break;
            default:
                break;
        }

        // On success a toast is shown and the activity closes; the failure callback adds nothing
        // here.
        RequestUtil.moreUpload(hashMap, new MyObserver<CommentBean>(this) {
            @Override
            public void onSuccess(CommentBean data) {
                ShowTipUtill.showToast(MultiTypeImgActivity.this, "上传成功", ShowTipUtill.duration);
                MultiTypeImgActivity.this.finish();
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * 获取七牛云服务器的Token
     */
    private void loadQNToken() {

        // On success the token is kept for uploadPictures, and on failure any loading state is
        // ended.
        RequestUtil.getQNToken(new MyObserver<LoginBean>(this, false) {
            @Override
            public void onSuccess(LoginBean data) {
                token = data.token;
            }

            @Override
            public void onFailure(Throwable e) {
                MultiTypeImgActivity.this.dismissLoading();
            }
        });
    }

    /**
     * 获取接口照片
     */
    private void loadUploadImages() {

        RequestUtil.getUpLoadImages(serviceId, new MyObserver<UploadImagesBean>(this) {
            @Override
            public void onSuccess(UploadImagesBean data) {
                // Each list present in the response goes to its group's adapter when that adapter
                // exists. Null lists and missing adapters are skipped, and any other type adds
                // nothing.
                switch (type) {
                    case 2:
                        if (null != photoAdapter1 && null != data.getInspectionListPhotosList()) {
                            photoAdapter1.addPictures(data.getInspectionListPhotosList(), false);
                        }
                        if (null != photoAdapter2 && null != data.getAnnualInspectionStampPhotosList()) {
                            photoAdapter2.addPictures(data.getAnnualInspectionStampPhotosList(), false);
                        }
                        break;
                    case 3:
                        if (null != photoAdapter1 && null != data.getOverviewPicsList()) {
                            photoAdapter1.addPictures(data.getOverviewPicsList(), false);
                        }
                        if (null != photoAdapter2 && null != data.getAccidentLiabilityReportList()) {
                            photoAdapter2.addPictures(data.getAccidentLiabilityReportList(), false);
                        }
                        if (null != photoAdapter3 && null != data.getAccidentAssessmentList()) {
                            photoAdapter3.addPictures(data.getAccidentAssessmentList(), false);
                        }
                        break;
                    case 4:
                        if (null != photoAdapter1 && null != data.getJudgmentList()) {
                            photoAdapter1.addPictures(data.getJudgmentList(), false);
                        }
                        if (null != photoAdapter2 && null != data.getJudicialExpertiseReportList()) {
                            photoAdapter2.addPictures(data.getJudicialExpertiseReportList(), false);
                        }
                        if (null != photoAdapter3 && null != data.getClaimSettlementCertificateList()) {
                            photoAdapter3.addPictures(data.getClaimSettlementCertificateList(), false);
                        }
                        if (null != photoAdapter4 && null != data.getConciliationStatementList()) {
                            photoAdapter4.addPictures(data.getConciliationStatementList(), false);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * The parameter type shadows the field: it is the adapter's request code 102 to 105, not the
     * service type. The same position is removed from both the group's path list and its static
     * URL list, each only when it is in range, so position 3 on a list of 2 leaves that list
     * unchanged.
     */
    @Override
    public void onPicDelete(int itemPosition, int type) {
        if (type == 102) {
            if (itemPosition < localPaths1.size()) {
                localPaths1.remove(itemPosition);
            }
            if (itemPosition < photoPaths1.size()) {
                photoPaths1.remove(itemPosition);
            }
        }
        if (type == 103) {
            if (itemPosition < localPaths2.size()) {
                localPaths2.remove(itemPosition);
            }
            if (itemPosition < photoPaths2.size()) {
                photoPaths2.remove(itemPosition);
            }
        }
        if (type == 104) {
            if (itemPosition < localPaths3.size()) {
                localPaths3.remove(itemPosition);
            }
            if (itemPosition < photoPaths3.size()) {
                photoPaths3.remove(itemPosition);
            }
        }
        if (type == 105) {
            if (itemPosition < localPaths4.size()) {
                localPaths4.remove(itemPosition);
            }
            if (itemPosition < photoPaths4.size()) {
                photoPaths4.remove(itemPosition);
            }
        }
    }
}
