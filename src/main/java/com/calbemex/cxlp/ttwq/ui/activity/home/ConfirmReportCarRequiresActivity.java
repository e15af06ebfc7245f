/*
 * Lets the user photograph or film a vehicle for a service, in three required groups, and sends
 * each change to the server as soon as it happens. The third group's prompt, example media and
 * photo-or-video adapter are chosen by the report type from the launching intent. A capture runs
 * from an adapter's add callback to the camera, then to onActivityResult, an upload to Qiniu cloud
 * storage, the adapter, and finally sendCarInformation with a per-group flag. Deletions go
 * straight from the adapter callback to sendCarInformation with the removed key. loadImages
 * restores saved media on start and refreshes the provider radio choice each time the screen
 * resumes after a load.
 */
package com.calbemex.cxlp.ttwq.ui.activity.home;

import android.content.Intent;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.junt.videorecorderlib.RecordConfig;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.help.ImgOptionEntity;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.CommentBean;
import com.calbemex.cxlp.ttwq.model.ImagesShowBean;
import com.calbemex.cxlp.ttwq.model.LoginBean;
import com.calbemex.cxlp.ttwq.model.MessageEvent;
import com.calbemex.cxlp.ttwq.model.QiNiuTokenBean;
import com.calbemex.cxlp.ttwq.ui.activity.BaseActivity;
import com.calbemex.cxlp.ttwq.ui.activity.PhotosShowActivity;
import com.calbemex.cxlp.ttwq.ui.activity.WebPageVideoActivity;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.calbemex.cxlp.ttwq.util.DensityUtil;
import com.calbemex.cxlp.ttwq.util.GlideUtil;
import com.calbemex.cxlp.ttwq.util.QNCloudUtil;
import com.calbemex.cxlp.ttwq.util.ScreenUtil;
import com.calbemex.cxlp.ttwq.util.ShowTipUtill;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.util.permission.PermissionHelper;
import com.calbemex.cxlp.ttwq.view.FluidLayout;
import com.calbemex.cxlp.ttwq.view.MaxRecyclerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;


/**
 * Each adapter gets one of the path lists below at construction and reports adds and deletes back
 * through the listener interfaces, tagged with the request code it was built with.
 */
public class ConfirmReportCarRequiresActivity extends BaseActivity implements MultiAddPhotoAdapter.DeletePicListener
        , MultiAddPhotoAdapter.AddPicListener, UploadVideoAdapter.DeletePicListener {


    @BindView(R.id.title_text_tv)
    TextView mTvTitle;
    @BindView(R.id.bk_recycler_1)
    MaxRecyclerView mRecycler1;
    @BindView(R.id.bk_recycler_2)
    MaxRecyclerView mRecycler2;
    @BindView(R.id.fluid_layout1)
    FluidLayout mFlExample1;
    @BindView(R.id.fluid_layout2)
    FluidLayout mFlExample2;
    @BindView(R.id.fluid_layout3)
    FluidLayout mFlExample3;
    @BindView(R.id.bk_recycler_3)
    MaxRecyclerView mRecycler3;
    @BindView(R.id.step_1)
    TextView mTvStep1;
    @BindView(R.id.step_2)
    TextView mTvStep2;
    @BindView(R.id.step_3)
    TextView mTvStep3;
    @BindView(R.id.step_tip)
    TextView mTvStep3Hint;
    @BindView(R.id.select_provider_title)
    TextView mTvSelProviderTitle;
    @BindView(R.id.rb_one)
    RadioButton mRbOne;
    @BindView(R.id.rb_two)
    RadioButton mRbTwo;
    @BindView(R.id.full_service_tv)
    TextView mTvFullService;

    /**
     * Step prompts by index: 0 and 1 are the first two groups, 2, 3 and 5 are the third group for
     * report types 1, 2 and 3, and 4 is the provider-selection title. Each begins with "*", which
     * setStepText colours red.
     */
    private String[] tipText = {
            "* 请拍摄替替侠和车辆合影照片",
            "* 请拍摄全车照片",
            "* 请拍摄充气前和充气后对比照片",
            "* 请拍摄无法启动视频",
            "* 是否需要引入服务商",
            "* 请拍摄车架号照片"
    };

    /**
     * Upload token for photos, filled in asynchronously by fetchQnToken. Each upload reads
     * whatever value is held at that moment.
     */
    private String qnToken;
    /**
     * 1, 2 or 3 picks the third group's content. Any other value, including the default 0 when the
     * extra is absent, leaves the third recycler without an adapter and skips the third check in
     * validateAndFinish.
     */
    private int reportType;
    private MultiAddPhotoAdapter carGroupAdapter;
    private MultiAddPhotoAdapter licenseNumberAdapter;
    private MultiAddPhotoAdapter carNumberAdapter;

    private UploadVideoAdapter videoAdapter;

    /**
     * These lists are the same objects handed to the adapters in setupRecyclers. Their JSON form
     * is what gets sent to the server, so they are the source of truth for validation and
     * deletion.
     */
    private ArrayList<String> carGroupPaths = new ArrayList<>();
    private ArrayList<String> licenseNumberPaths = new ArrayList<>();
    /**
     * Shared by every third-group variant, whether images for types 1 and 3 or videos for type 2.
     * Only one adapter ever wraps it, because setupRecyclers builds just one per report type.
     */
    private ArrayList<String> carNumberPaths = new ArrayList<>();
    private String serviceId;
    /**
     * The full-service value from the last successful load. It is forwarded to
     * IntroduceProviderRequiresActivity as SERVICE_TYPE.
     */
    private int providerType;
    /**
     * Video upload token. It is only fetched for report type 2, which is the only type that can
     * start a video capture.
     */
    private String qnVideoToken;

    /**
     * Server key of the most recently deleted item, with "?imageslim" removed for photos. It is
     * passed as deleteKey.
     */
    private String lastDeletedPath;

    /**
     * Set by onResume just before a reload, so that loadImages only refreshes the radio buttons
     * and the full-service label instead of merging photos again.
     */
    private boolean returnedFromProvider;
    /**
     * Becomes true once any loadImages call finishes, whether it succeeds or fails. The next
     * onResume then consumes it to start one refresh, and that refresh sets it again, so each
     * return to the screen after a completed load triggers one refresh.
     */
    private boolean pendingReload;



    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_report_car_requires;
    }


    /**
     * Reads serviceId and reportType before setupRecyclers, because the adapter choice and the
     * request codes for the third group depend on reportType.
     */
    @Override
    public void initView() {
        String title = getResources().getString(R.string.string_confirm_report_car_title);
        mTvTitle.setText(title);

        Intent intent = getIntent();
        if (intent != null) {
            serviceId = intent.getStringExtra(AppConstant.SERVICE_ID);
            intent.getIntExtra(AppConstant.PARENT_ID, 0);
            reportType = intent.getIntExtra(AppConstant.SERVICE_TYPE, 0);
        }
        // The adapters must exist before loadImages returns, because its callback skips any group
        // whose adapter is null.
        setupRecyclers();
        fetchQnToken();
        loadImages();

        showExamplePhotos(mFlExample1, new String[]{"https://cdn.app.example/ttx/example/affirm/carInform/iamge_one.jpg"});
        showExamplePhotos(mFlExample2, new String[]{"https://cdn.app.example/ttx/example/affirm/carInform/image_two.jpg"});

        setStepText(mTvStep1, tipText[0]);
        setStepText(mTvStep2, tipText[1]);
        setStepText(mTvSelProviderTitle, tipText[4]);
        // For type 2 the video token is requested here, so it is ready before the user can record.
        // Other types never fetch it.
        switch (reportType) {
            case 1:
                setStepText(mTvStep3, tipText[2]);
                mTvStep3Hint.setText(getResources().getString(R.string.hint_confirm_3));
                showExamplePhotos(mFlExample3, new String[]{"https://cdn.app.example/ttx/example/v2/ddcq/cqqlqz.jpg", "https://cdn.app.example/ttx/example/v2/ddcq/cqhssz.jpg"});
                break;
            case 2:
                setStepText(mTvStep3, tipText[3]);
                mTvStep3Hint.setText(getResources().getString(R.string.hint_confirm_4));
                showExampleVideo(mFlExample3, new String[]{"https://cdn.app.example/ttx/example/v2/ddcq/ddspt.jpg"});
                fetchVideoToken();
                break;
            case 3:
                setStepText(mTvStep3, tipText[5]);
                mTvStep3Hint.setText(getResources().getString(R.string.hint_confirm_5));
                showExamplePhotos(mFlExample3, new String[]{"https://cdn.app.example/ttx/example/affirm/carInform/image_three.jpg"});
                break;
        }
    }

    /**
     * 校验数据
     */
    private void validateAndFinish() {
        // Checks run in a fixed order and stop at the first empty group with a matching toast. On
        // success the screen just closes, because each item was already sent to the server when it
        // was added.
        if (carGroupPaths.size() == 0) {
            ShowTipUtill.showToast(this, "请拍摄替替侠和车辆合影照片!", ShowTipUtill.duration);
            return;
        }
        if (licenseNumberPaths.size() == 0) {
            ShowTipUtill.showToast(this, "请拍摄全车照片!", ShowTipUtill.duration);
            return;
        }
        // Types 1, 2 and 3 all test the same carNumberPaths list. Only the toast text differs,
        // chosen to match that type's step prompt.
        if (reportType == 1 && carNumberPaths.size() == 0) {
            ShowTipUtill.showToast(this, "请拍摄充气前和充气后对比照片!", ShowTipUtill.duration);
            return;
        }
        if (reportType == 2 && carNumberPaths.size() == 0) {
            ShowTipUtill.showToast(this, "请拍摄无法启动视频!", ShowTipUtill.duration);
            return;
        }
        if (reportType == 3 && carNumberPaths.size() == 0) {
            ShowTipUtill.showToast(this, "请拍摄车架号照片!", ShowTipUtill.duration);
            return;
        }
        //校验成功
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes map to groups: 102 to code 1, 103 to code 2, 104 to code 3, 105 to code 4,
        // and 215 is a recorded video. Cancelled results and other codes do nothing.
        if (resultCode == RESULT_OK && requestCode == 102) {
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            List<String> pics = new ArrayList<>();
            for (LocalMedia image : images) {
                // openCameraWithPermission always asks for compression, so only compressed paths
                // are uploaded. If none are compressed, no wait dialog is shown and nothing is
                // sent.
                if (image.isCompressed()) {
                    pics.add(image.getCompressPath());
                }
            }
            if (pics.size() > 0) {
                WaitDialog.show(this, "图片上传中");
                uploadPics(pics, 1);
            }
        }
        if (resultCode == RESULT_OK && requestCode == 103) {
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            List<String> pics = new ArrayList<>();
            for (LocalMedia image : images) {
                if (image.isCompressed()) {
                    pics.add(image.getCompressPath());
                }
            }
            if (pics.size() > 0) {
                WaitDialog.show(this, "图片上传中");
                uploadPics(pics, 2);
            }
        }
        if (resultCode == RESULT_OK && requestCode == 104) {
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            List<String> pics = new ArrayList<>();
            for (LocalMedia image : images) {
                if (image.isCompressed()) {
                    pics.add(image.getCompressPath());
                }
            }
            if (pics.size() > 0) {
                WaitDialog.show(this, "图片上传中");
                uploadPics(pics, 3);
            }
        }
        // The video path comes from the recorder library's result intent. An empty or missing path
        // skips the upload.
        if (resultCode == RESULT_OK && requestCode == 215) {
            String videoPath = RecordConfig.getVideoPath(data);
            if (!TextUtils.isEmpty(videoPath)) {
                WaitDialog.show(this, "视频上传中");
                uploadVideo(videoPath);
            }
        }
        if (resultCode == RESULT_OK && requestCode == 105) {
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            List<String> pics = new ArrayList<>();
            for (LocalMedia image : images) {
                if (image.isCompressed()) {
                    pics.add(image.getCompressPath());
                }
            }
            if (pics.size() > 0) {
                WaitDialog.show(this, "图片上传中");
                uploadPics(pics, 4);
            }
        }
    }

    @Override
    public void bindListeners() {

    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing happens until some loadImages call has completed. Clearing the flag before
        // reloading ensures that a single resume starts a single request.
        if (!pendingReload) return;
        pendingReload = false;
        returnedFromProvider = true;
        loadImages();
    }


    @Override
    public void onStop() {
        super.onStop();
        // Hides any wait or tip dialog left open by an upload whose callback has not yet arrived
        // while the screen is stopped.
        TipDialog.dismiss();
    }

    @OnClick({R.id.btn_next, R.id.tv_back, R.id.provider_requires,
            R.id.rb_one, R.id.rb_two})
    public void onViewClicked(View view) {
        // When Util.isClickAllowed returns false the click is dropped entirely, including the
        // validation and the provider request.
        if (!Util.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_next:
                validateAndFinish();
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.provider_requires:
                // 服务商要求
                Intent intent = new Intent(this, IntroduceProviderRequiresActivity.class);
                // The service id and the full-service value from the last load are what the
                // provider-requirements screen receives. On return, onResume refreshes the radio
                // choice.
                intent.putExtra(AppConstant.SERVICE_ID, serviceId);
                intent.putExtra(AppConstant.SERVICE_TYPE, providerType);
                startActivity(intent);

                break;
            case R.id.rb_one:
                break;
            case R.id.rb_two:
                //选择服务商
                submitProviderRequest();
                // Flag 9 carries the literal "1" as its images value rather than a JSON list,
                // alongside the provider request that uses providerId "0".
                sendCarInformation(9, "1", "");
                mTvFullService.setVisibility(View.INVISIBLE);
                break;
        }
    }

    public void onRadioCheck(CompoundButton button, boolean isChecked) {
        if (button.getId() == R.id.rb_two) {

        }
    }


    /**
     * 上传图片
     *
     * @param code
     */
    private void uploadPics(List<String> pics, int code) {
        // Uploads under the "multi/" prefix with the current photo token. The list callback
        // receives the resulting paths, which are added to the group picked by code.
        QNCloudUtil.getInstance().uploadPicListWithPrefix(pics, qnToken, "multi/", new QNCloudUtil.PostPicResultListener() {
            @Override
            public void onSuccess(String hash) {

            }

            @Override
            public void onSuccess(List<String> paths) {

                // Codes become upload flags: 1 becomes 1 for the group photo, 2 becomes 6, 3
                // becomes 8 for the type-1 third group, and 4 becomes 3 for the type-3 third
                // group.
                switch (code) {
                    case 1://拍摄人和车合影
                        if (carGroupAdapter != null) {
                            carGroupAdapter.addPhotos(paths, false);
                        }
                        // Serialises the activity's list after addPhotos, and that list is the
                        // same object the adapter was built with.
                        sendCarInformation(1, new Gson().toJson(carGroupPaths), "");
                        break;
                    case 2://车牌
                        if (licenseNumberAdapter != null) {
                            licenseNumberAdapter.addPhotos(paths, false);
                        }
                        sendCarInformation(6, new Gson().toJson(licenseNumberPaths), "");
                        break;
                    case 3:
                        if (carNumberAdapter != null) {
                            carNumberAdapter.addPhotos(paths, false);
                        }
                        sendCarInformation(8, new Gson().toJson(carNumberPaths), "");
                        break;
                    case 4:
                        if (carNumberAdapter != null) {
                            carNumberAdapter.addPhotos(paths, false);
                        }
                        sendCarInformation(3, new Gson().toJson(carNumberPaths), "");
                        break;

                }
                TipDialog.dismiss();
            }

            @Override
            public void onFail() {
                TipDialog.dismiss();
                // A failed upload refetches the token, so the user's next attempt uses a fresh
                // one. The failed photos are not retried.
                fetchQnToken();
            }
        });

    }

    /**
     * 获取七牛token
     */
    private void fetchQnToken() {

        // The false passed to MyObserver here differs from the loading-style observers below. Only
        // the token field is updated on success.
        RequestUtil.getQNToken(new MyObserver<LoginBean>(this, false) {
            @Override
            public void onSuccess(LoginBean t) {
                qnToken = t.token;
            }

            @Override
            public void onFailure(Throwable e) {
                dismissLoading();
            }
        });
    }

    /**
     * Every group uses a five-column vertical staggered grid. The request code given to each
     * adapter is the one onActivityResult and onDeletePic match against.
     */
    private void setupRecyclers() {
        carGroupAdapter = new MultiAddPhotoAdapter(this, carGroupPaths, 102);
        mRecycler1.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler1.setAdapter(carGroupAdapter);
        carGroupAdapter.setDeletePicListener(this);
        carGroupAdapter.setAddPicListener(this);

        licenseNumberAdapter = new MultiAddPhotoAdapter(this, licenseNumberPaths, 103);
        mRecycler2.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler2.setAdapter(licenseNumberAdapter);
        licenseNumberAdapter.setDeletePicListener(this);
        licenseNumberAdapter.setAddPicListener(this);

        //第三项按上报类型显示照片或视频
        switch (reportType) {
            case 1:
                carNumberAdapter = new MultiAddPhotoAdapter(this, carNumberPaths, 104);
                mRecycler3.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
                mRecycler3.setAdapter(carNumberAdapter);
                carNumberAdapter.setDeletePicListener(this);
                carNumberAdapter.setAddPicListener(this);
                break;
            case 2:
                // The video adapter registers only a delete listener. Recording is therefore not
                // started through onAddPic, and its results arrive under code 215.
                videoAdapter = new UploadVideoAdapter(this, carNumberPaths, 215);
                mRecycler3.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
                mRecycler3.setAdapter(videoAdapter);
                videoAdapter.setDeletePicListener(this);
                break;
            case 3:
                carNumberAdapter = new MultiAddPhotoAdapter(this, carNumberPaths, 105);
                mRecycler3.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
                mRecycler3.setAdapter(carNumberAdapter);
                carNumberAdapter.setDeletePicListener(this);
                carNumberAdapter.setAddPicListener(this);
                break;
        }
    }

    /**
     * 上传车辆信息，flag 区分上传项
     */
    private void sendCarInformation(int flag, String images, String deleteKey) {
        // The map keeps insertion order. images is a JSON array of the group's current paths, and
        // deleteKey is empty for additions and holds the removed key for deletions, so every call
        // resends the whole group.
        LinkedHashMap<String, Object> paramsMap = new LinkedHashMap<>();
        paramsMap.put("serviceId", serviceId);
        paramsMap.put("carInformationUploadFlag", "" + flag);
        paramsMap.put("deleteKey", deleteKey);
        paramsMap.put("images", images);
        RequestUtil.carInformationUpload(paramsMap, new MyObserver<CommentBean>(this) {
            @Override
            public void onSuccess(CommentBean t) {
            }

            @Override
            public void onFailure(Throwable e) {
                // A failure that arrives after the screen is finishing is dropped, so no toast
                // appears for a closed screen.
                if (isFinishing()) {
                    return;
                }
                ShowTipUtill.showToast(ConfirmReportCarRequiresActivity.this, "上传失败!", ShowTipUtill.duration);
            }
        });
    }

    /**
     * 拿上传图片的照片列表
     */
    private void loadImages() {
        // Fetches the saved media for serviceId. The callback either merges photos and sets the
        // radio buttons on a first load, or only refreshes the radio buttons after a resume.
        RequestUtil.getImagesShow(serviceId, new MyObserver<ImagesShowBean>(this) {
            @Override
            public void onSuccess(ImagesShowBean t) {
                if (isFinishing()) {
                    return;
                }

                // Set before the null check, so even an empty response arms the next onResume
                // refresh.
                pendingReload = true;

                if (t == null) return;

                // Stored before the return-path branch, so both paths keep providerType current
                // for the provider-requirements screen.
                providerType = t.getAffirmIsFull();
                // The provider-return path applies the same defaults as a first load. Both check
                // rb_two only when providerFlag is 2; any other value checks rb_one.
                if (returnedFromProvider) {
                    returnedFromProvider = false;
                    if (t.getProviderFlag() != 2) {
                        mRbOne.setChecked(true);
                        mRbTwo.setChecked(false);
                    } else {
                        mRbOne.setChecked(false);
                        mRbTwo.setChecked(true);
                    }
                    if (t.getProviderFlag() == 2) {
                        mTvFullService.setVisibility(t.getAffirmIsFull() == 2 ? View.VISIBLE : View.INVISIBLE);
                    }
                    return;
                }

                // 是否显示全服务模式
                if (t.getProviderFlag() == 2) {
                    mTvFullService.setVisibility(t.getAffirmIsFull() == 2 ? View.VISIBLE : View.INVISIBLE);
                }
                // Each group is filled only when both its adapter and its server list exist. The
                // adapter is given the server list, and then the local list is replaced by it.
                if (carGroupAdapter != null && t.getTtxCarGroupPhotoList() != null) {
                    carGroupAdapter.addPhotos(t.getTtxCarGroupPhotoList(), false);
                    // The local list is cleared and refilled after addPhotos. For example, a
                    // server list [a, b] leaves carGroupPaths equal to [a, b] however many entries
                    // it held before.
                    carGroupPaths.clear();
                    carGroupPaths.addAll(t.getTtxCarGroupPhotoList());
                }
                if (licenseNumberAdapter != null && t.getLicenseNumberPicsList() != null) {
                    licenseNumberAdapter.addPhotos(t.getLicenseNumberPicsList(), false);
                    licenseNumberPaths.clear();
                    licenseNumberPaths.addAll(t.getLicenseNumberPicsList());
                }
                // The server list used for the third group depends on reportType: air-inflation
                // photos for type 1, report videos for type 2, and car-number photos for type 3.
                switch (reportType) {
                    case 1:
                        if (carNumberAdapter != null && t.getAirInflationPicsList() != null) {
                            carNumberAdapter.addPhotos(t.getAirInflationPicsList(), false);
                            carNumberPaths.clear();
                            carNumberPaths.addAll(t.getAirInflationPicsList());
                        }
                        break;
                    case 2:
                        if (videoAdapter != null && t.getReportVideoList() != null) {
                            videoAdapter.addPictures(t.getReportVideoList(), false);
                            carNumberPaths.clear();
                            carNumberPaths.addAll(t.getReportVideoList());
                        }
                        break;
                    case 3:
                        if (carNumberAdapter != null && t.getCarNumberPicsList() != null) {
                            carNumberAdapter.addPhotos(t.getCarNumberPicsList(), false);
                            carNumberPaths.clear();
                            carNumberPaths.addAll(t.getCarNumberPicsList());
                        }
                        break;
                }
                // The radio choice is set last. A providerFlag of 2 checks rb_two, and anything
                // else, including 0, checks rb_one.
                if (t.getProviderFlag() == 2) {
                    mRbOne.setChecked(false);
                    mRbTwo.setChecked(true);

                } else {
                    mRbOne.setChecked(true);
                    mRbTwo.setChecked(false);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // A failed load still arms the next onResume refresh, which then runs through the
                // return-path branch.
                pendingReload = true;
            }
        });
    }

    @Override
    public void onDeletePic(int position, int adapterId) {
        // An out-of-range position is ignored. For the photo groups the deleteKey is the path with
        // "?imageslim" removed and then trimmed. For 215, a video without that suffix, it is only
        // trimmed.
        if (adapterId == 102 && position < carGroupPaths.size()) {
            lastDeletedPath = carGroupPaths.get(position).replace("?imageslim", "").trim();
            carGroupPaths.remove(position);
            sendCarInformation(1, new Gson().toJson(carGroupPaths), lastDeletedPath);
        }
        if (adapterId == 103 && position < licenseNumberPaths.size()) {
            lastDeletedPath = licenseNumberPaths.get(position).replace("?imageslim", "").trim();
            licenseNumberPaths.remove(position);
            sendCarInformation(6, new Gson().toJson(licenseNumberPaths), lastDeletedPath);
        }
        // Codes 104, 105 and 215 all index carNumberPaths, but only the code of the adapter built
        // for the current report type can reach here. The flags sent are 8, 2 and 3 respectively.
        if (adapterId == 104 && position < carNumberPaths.size()) {
            lastDeletedPath = carNumberPaths.get(position).replace("?imageslim", "").trim();
            carNumberPaths.remove(position);
            sendCarInformation(8, new Gson().toJson(carNumberPaths), lastDeletedPath);
        }
        if (adapterId == 215 && position < carNumberPaths.size()) {
            lastDeletedPath = carNumberPaths.get(position).trim();
            carNumberPaths.remove(position);
            sendCarInformation(2, new Gson().toJson(carNumberPaths), lastDeletedPath);
        }
        if (adapterId == 105 && position < carNumberPaths.size()) {
            lastDeletedPath = carNumberPaths.get(position).replace("?imageslim", "").trim();
            carNumberPaths.remove(position);
            sendCarInformation(3, new Gson().toJson(carNumberPaths), lastDeletedPath);
        }
    }

    @Override
    public void onAddPic(int index, int requestCode, int maxCount) {
        // The index is unused. maxCount is forwarded but unused as well, since the camera takes
        // one shot at a time.
        openCameraWithPermission(requestCode, maxCount);
    }

    private void openCameraWithPermission(int requestCode, int max) {
        // The selector opens only once camera and storage access are granted. The request code
        // comes back in onActivityResult to pick the group.
        PermissionHelper.requestCameraAndStorage(() ->
                PictureSelector.create(ConfirmReportCarRequiresActivity.this)
                        .openCamera(PictureMimeType.ofImage())
                        .compress(true)
                        .minimumCompressSize(100)
                        .forResult(requestCode)
        );
    }

    /**
     * 展示引导图片
     */
    private void showExamplePhotos(FluidLayout layout, String[] destPath) {
        // Clears the layout first, so repeated calls replace the previous examples. Each URL gets
        // one rounded thumbnail with fixed dp margins.
        layout.removeAllViews();
        if (destPath.length == 0) {
            return;
        }
        int count = destPath.length;
        List<ImageView> imageViews = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            int finalPosition = i;
            View view = View.inflate(this, R.layout.list_item_example_photo, null);
            ImageView imageView = view.findViewById(R.id.img_thumbnail);
            GlideUtil.loadThumbnail(this, destPath[i], imageView, ScreenUtil.dp2px(this, 3));
            imageViews.add(imageView);
            // Screen positions and sizes are read at click time, so the viewer can animate from
            // where the thumbnails currently sit. It opens at the clicked index among all of this
            // layout's examples.
            imageView.setOnClickListener(v -> {
                if (imageViews == null || imageViews.size() == 0) {
                    return;
                }

                List<ImgOptionEntity> optionEntities = new ArrayList<>();
                // One two-element buffer is reused for every thumbnail. Each ImgOptionEntity
                // copies its coordinates out before the next getLocationOnScreen overwrites them.
                int[] l = new int[2];
                for (int j = 0; j < destPath.length; j++) {
                    if (j < imageViews.size()) {
                        ImageView iv = imageViews.get(j);
                        iv.getLocationOnScreen(l);
                        optionEntities.add(new ImgOptionEntity(l[0], l[1], iv.getWidth(), iv.getHeight(), destPath[j]));
                    }
                }
                Intent actIntent = new Intent(this, PhotosShowActivity.class);
                actIntent.putExtra("position", finalPosition);
                actIntent.putParcelableArrayListExtra("urls", (ArrayList<? extends Parcelable>) optionEntities);
                startActivity(actIntent);
            });
            ViewGroup.MarginLayoutParams params = new FluidLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(DensityUtil.dp2px(15), DensityUtil.dp2px(8), 0, DensityUtil.dp2px(5));
            layout.addView(view, params);
        }
    }

    /**
     * 用span来处理带*的文字
     *
     * @param stepText
     * @param text
     */
    private void setStepText(TextView stepText, String text) {
        SpannableStringBuilder spanString = new SpannableStringBuilder(text);
        // Only the first "*" is coloured. For "* 请拍摄全车照片", index is 0, so character 0 turns red
        // and characters 1 through the end turn dark grey.
        if (text.contains("*")) {
            //截取*在当前内容的下标
            int index = text.indexOf("*");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFFFF183B);
            //设置*的颜色
            spanString.setSpan(colorSpan, index, index + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);


            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(0xFF1C1C1C);
            spanString.setSpan(colorSpan2, index + 1, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            //给TextView设置带颜色的文字
            stepText.setText(spanString);
        } else {
            stepText.setText(text);
        }

    }

    /**
     * Uses the same layout and margins as showExamplePhotos, but clicking opens a web video page
     * instead of the photo viewer.
     */
    private void showExampleVideo(FluidLayout layout, String[] destPath) {
        layout.removeAllViews();
        if (destPath.length == 0) {
            return;
        }
        int count = destPath.length;
        List<ImageView> imageViews = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            int finalPosition = i;
            View view = View.inflate(this, R.layout.list_item_example_video, null);
            ImageView imageView = view.findViewById(R.id.img_thumbnail);
            GlideUtil.loadThumbnail(this, destPath[i], imageView, ScreenUtil.dp2px(this, 3));
            imageViews.add(imageView);
            imageView.setOnClickListener(v -> {
                // Only the first thumbnail plays the example video. Clicks on any later thumbnail
                // are ignored.
                if (finalPosition > 0) {
                    return;
                }
                Intent intent = new Intent(this, WebPageVideoActivity.class);
                intent.putExtra("SNOWING_WEB_LINK", "https://cdn.app.example/ttx/example/v2/ddcq/ddsp.mp4");
                intent.putExtra("SNOWING_WEB_TITLE", "视频");
                startActivity(intent);
            });
            ViewGroup.MarginLayoutParams params = new FluidLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(DensityUtil.dp2px(15), DensityUtil.dp2px(8), 0, DensityUtil.dp2px(5));
            layout.addView(view, params);
        }
    }

    /**
     * On failure the token stays as it was and only the loading indicator is dismissed.
     */
    private void fetchVideoToken() {
        RequestUtil.getQNVideoToken(new MyObserver<QiNiuTokenBean>(this, false) {
            @Override
            public void onSuccess(QiNiuTokenBean t) {
                qnVideoToken = t.getToken();
            }

            @Override
            public void onFailure(Throwable e) {
                dismissLoading();
            }
        });
    }

    /**
     * 上传视频
     */
    private void uploadVideo(String videoPath) {
        // Stores the video under a folder named after serviceId, using the video token that was
        // current when the upload started.
        QNCloudUtil.getInstance().uploadVideo(videoPath, qnVideoToken, String.format("ttx/service/%s/", serviceId), new QNCloudUtil.PostPicResultListener() {
            @Override
            public void onSuccess(String hash) {
            }

            @Override
            public void onSuccess(List<String> paths) {
                TipDialog.dismiss();
                if (videoAdapter != null) {
                    videoAdapter.addPictures(paths, false);
                }
                // Sends flag 2 with the list the video adapter was built on, after the new path
                // has been passed to addPictures.
                sendCarInformation(2, new Gson().toJson(carNumberPaths), "");
            }

            @Override
            public void onFail() {
                TipDialog.dismiss();
                fetchVideoToken();
            }
        });
    }

    /**
     * Links a provider to the service with providerId "0". Unlike the other requests, it asks
     * MyObserver for loading behaviour by passing true.
     */
    private void submitProviderRequest() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("serviceId", serviceId);
        map.put("providerId", "0");
        RequestUtil.submitProviderMess(map, new MyObserver<CommentBean>(this, true) {
            @Override
            public void onSuccess(CommentBean t) {
                if (isFinishing()) {
                    return;
                }
                // On success, an EventBus event asks other screens to refresh the order details.
                // Nothing changes on this screen itself.
                dismissLoading();
                //关联服务商成功 刷新订单详情
                EventBus.getDefault().post(new MessageEvent(AppConstant.REFRESH_ORDER_DETAIL));
            }

            @Override
            public void onFailure(Throwable e) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
            }
        });
    }
}
