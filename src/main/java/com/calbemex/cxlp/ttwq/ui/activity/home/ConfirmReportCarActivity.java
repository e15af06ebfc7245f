/*
 * Collects photos for three car categories and keeps the server in step with every change.
 * initView sets the title from the intent's subject id, styles the step hints, builds three photo
 * grids, fetches an upload token, loads photos saved earlier and shows one example image per
 * category. Each grid's add action opens the camera with request code 102, 103 or 104.
 * onActivityResult uploads the compressed shots with the token, and uploadPhotos then posts the
 * category list through sendCarInformation with upload flag 1, 6 or 3. A delete posts the
 * shortened list plus the removed file key, and the next button finishes only when every category
 * holds a photo.
 */
package com.calbemex.cxlp.ttwq.ui.activity.home;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.help.ImgOptionEntity;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.CommentBean;
import com.calbemex.cxlp.ttwq.model.ImagesShowBean;
import com.calbemex.cxlp.ttwq.model.LoginBean;
import com.calbemex.cxlp.ttwq.ui.activity.BaseActivity;
import com.calbemex.cxlp.ttwq.ui.activity.PhotosShowActivity;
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

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Implements both grid callbacks, so all three adapters report adds and deletes to this one
 * activity, which tells them apart by request code.
 */
public class ConfirmReportCarActivity extends BaseActivity
        implements MultiAddPhotoAdapter.DeletePicListener, MultiAddPhotoAdapter.AddPicListener {


    @BindView(R.id.tv_title)
    public                  TextView            mTvTitle;
    @BindView(R.id.recycler1)
    public                  MaxRecyclerView     mRecycler1;
    @BindView(R.id.recycler2)
    public                  MaxRecyclerView     mRecycler2;
    @BindView(R.id.recycler3)
    public                  MaxRecyclerView     mRecycler3;
    public                  MultiAddPhotoAdapter adapter1;
    public                  MultiAddPhotoAdapter adapter2;
    public                  MultiAddPhotoAdapter adapter3;
    /**
     * Local copies of each category's image URLs: delete positions index into these, and every
     * server post serialises one of them to JSON.
     */
    public                  ArrayList<String>   photos1      = new ArrayList<>();
    public                  ArrayList<String>   photos2      = new ArrayList<>();
    public                  ArrayList<String>   photos3      = new ArrayList<>();
    /**
     * Upload token from getQNToken; null until that request succeeds, and requested again after a
     * failed upload.
     */
    public                  String              qnToken;
    @BindView(R.id.tv_step1)
    public                  TextView            mTvStep1;
    @BindView(R.id.fl_example1)
    public                  FluidLayout         mFlExample1;
    @BindView(R.id.tv_step2)
    public                  TextView            mTvStep2;
    @BindView(R.id.fl_example2)
    public                  FluidLayout         mFlExample2;
    @BindView(R.id.tv_step3)
    public                  TextView            mTvStep3;
    @BindView(R.id.fl_example3)
    public                  FluidLayout         mFlExample3;
    /**
     * Each hint starts with an asterisk, which setStepText colors red; the order matches steps 1
     * to 3.
     */
    public                  String[]            hints        = {"* 请拍摄替替侠和车辆合影照片", "* 请拍摄全车照片", "* 请拍摄车架号照片"};
    /**
     * Taken from the launching intent and sent with the image load and with every
     * sendCarInformation call.
     */
    public                  String              serviceId;
    /**
     * 删除后的七牛的文件名
     */
    public                  String              deletePath;

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_report_car;
    }


    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public void bindListeners() {

    }

    public final void requestQnToken() {
        // On success only the token is stored; on failure only the loading indicator is dismissed
        // and qnToken keeps its previous value.
        RequestUtil.getQNToken(new MyObserver<LoginBean>(this, false) {
            @Override
            public void onSuccess(LoginBean loginBean) {
                qnToken = loginBean.token;
            }

            @Override
            public void onFailure(Throwable e) {
                ConfirmReportCarActivity.this.dismissLoading();
            }
        });
    }

    @Override
    public void initView() {
        mTvTitle.setText(this.getResources().getString(R.string.confirm_report_upload_title));
        Intent intent = getIntent();
        if (intent != null) {
            serviceId = intent.getStringExtra(AppConstant.SERVICE_ID);
            intent.getIntExtra(AppConstant.PARENT_ID, 0);
            int subjectId = intent.getIntExtra(AppConstant.SUBJECT_ID, 0);
            // Subject ids 46, 47, 53, 54, 55 and 220 keep the first upload title. Any other id
            // switches to the second title, including the default 0 used when the extra is absent.
            switch (subjectId) {
                case 46:
                case 47:
                case 220:
                case 53:
                case 54:
                case 55:
                    mTvTitle.setText(this.getResources().getString(R.string.confirm_report_upload_title));
                    break;
                default:
                    mTvTitle.setText(this.getResources().getString(R.string.confirm_report_upload_title2));
                    break;
            }
        }

        setStepText(mTvStep1, hints[0]);
        setStepText(mTvStep2, hints[1]);
        setStepText(mTvStep3, hints[2]);
        // Adapters are created here before loadImages starts, because its callback fills only
        // grids whose adapter is non-null.
        initRecyclers();
        // The token request and the image load run side by side; neither waits for the other.
        requestQnToken();
        loadImages();

        String one = "https://images.example/ttx/example/affirm/carInform/iamge_one.jpg";
        String two = "https://images.example/ttx/example/affirm/carInform/image_two.jpg";
        String three = "https://images.example/ttx/example/affirm/carInform/image_three.jpg";

        showExamples(mFlExample1, new String[]{one});
        showExamples(mFlExample2, new String[]{two});
        showExamples(mFlExample3, new String[]{three});
    }


    public final void checkAndFinish() {
        // Categories are checked in order and only the first empty one is reported. Finishing
        // submits nothing further, because each add and delete was already posted.
        if (photos1.size() == 0) {
            ShowTipUtill.showToast(this, "请拍摄替替侠和车辆合影照片!", ShowTipUtill.duration);
            return;
        }
        if (photos2.size() == 0) {
            ShowTipUtill.showToast(this, "请拍摄全车照片!", ShowTipUtill.duration);
            return;
        }
        if (photos3.size() == 0) {
            ShowTipUtill.showToast(this, "请拍摄车架号照片!", ShowTipUtill.duration);
            return;
        }
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code maps to one category: 102 to type 1, 103 to type 2, 104 to type 3. A
        // capture whose result is not RESULT_OK does nothing.
        if (resultCode == RESULT_OK && requestCode == 102) {
            //文件数组
            List<String> files = new ArrayList<>();
            for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                // Media without compression is skipped; if none remains, no dialog is shown and no
                // upload starts.
                if (media.isCompressed()) {
                    files.add(media.getCompressPath());
                }
            }
            if (files.size() > 0) {
                WaitDialog.show(this, "图片上传中");
                // 上传文件到七牛   type是回调结果  非请求根据
                uploadPhotos(files, 1);
            }
        }
        if (resultCode == RESULT_OK && requestCode == 103) {
            //文件数组
            List<String> files = new ArrayList<>();
            for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                if (media.isCompressed()) {
                    files.add(media.getCompressPath());
                }
            }
            if (files.size() > 0) {
                WaitDialog.show(this, "图片上传中");
                // 上传文件到七牛   type是回调结果  非请求根据
                uploadPhotos(files, 2);
            }
        }
        if (resultCode == RESULT_OK && requestCode == 104) {
            //文件数组
            List<String> files = new ArrayList<>();
            for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                if (media.isCompressed()) {
                    files.add(media.getCompressPath());
                }
            }
            if (files.size() > 0) {
                WaitDialog.show(this, "图片上传中");
                // 上传文件到七牛   type是回调结果  非请求根据
                uploadPhotos(files, 3);
            }
        }


    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismisses any TipDialog still showing when the screen stops.
        TipDialog.dismiss();
    }

    @OnClick({R.id.btn_next, R.id.tv_back})
    public void onViewClicked(View view) {
        // A tap rejected by Util.isClickAllowed is ignored entirely.
        if (!Util.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_next:
                checkAndFinish();
                break;
            default:
                break;
        }
    }

    public final void initRecyclers() {

        // The codes 102, 103 and 104 given to the adapters are the same values onDeletePic and
        // onActivityResult compare against to find the category.
        adapter1 = new MultiAddPhotoAdapter(this, photos1, 102);
        // Five columns per row, scrolling vertically; the same layout is used for all three grids.
        mRecycler1.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler1.setAdapter(adapter1);
        adapter1.setDeletePicListener(this);
        adapter1.setAddPicListener(this);
        adapter2 = new MultiAddPhotoAdapter(this, photos2, 103);
        mRecycler2.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler2.setAdapter(adapter2);
        adapter2.setDeletePicListener(this);
        adapter2.setAddPicListener(this);
        adapter3 = new MultiAddPhotoAdapter(this, photos3, 104);
        mRecycler3.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        mRecycler3.setAdapter(adapter3);
        adapter3.setDeletePicListener(this);
        adapter3.setAddPicListener(this);
    }

    public final void openCamera(int requestId, int type) {
        // The camera opens only once camera and storage permission is granted. requestId becomes
        // the result code, so the shot returns to the matching branch of onActivityResult.
        PermissionHelper.requestCameraAndStorage(() -> PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .compress(true)
                .minimumCompressSize(100)
                .forResult(requestId));
    }

    /**
     * 加载进入页面的照片
     */
    public final void loadImages() {
        RequestUtil.getImagesShow(serviceId, new MyObserver<ImagesShowBean>(this) {
            @Override
            public void onSuccess(ImagesShowBean imagesShowBean) {
                // The response can arrive after the user has left, so a finishing screen is not
                // updated.
                if (isFinishing()) {
                    return;
                }
                if (imagesShowBean == null) {
                    return;
                }
                // For each category the server's list is shown in the grid and also replaces the
                // local list, so later deletes index into the server's order. A null list leaves
                // that category as it was.
                if (adapter1 != null && imagesShowBean.getTtxCarGroupPhotoList() != null) {
                    adapter1.addPhotos(imagesShowBean.getTtxCarGroupPhotoList(), false);
                    photos1.clear();
                    photos1.addAll(imagesShowBean.getTtxCarGroupPhotoList());
                }
                if (adapter2 != null && imagesShowBean.getLicenseNumberPicsList() != null) {
                    adapter2.addPhotos(imagesShowBean.getLicenseNumberPicsList(), false);
                    photos2.clear();
                    photos2.addAll(imagesShowBean.getLicenseNumberPicsList());
                }
                if (adapter3 != null && imagesShowBean.getCarNumberPicsList() != null) {
                    adapter3.addPhotos(imagesShowBean.getCarNumberPicsList(), false);
                    photos3.clear();
                    photos3.addAll(imagesShowBean.getCarNumberPicsList());
                }

            }

            @Override
            public void onFailure(Throwable e) {
                if (isFinishing()) {
                    return;
                }
                finishOnFailedLoad(e);
            }
        });
    }

    @Override
    public void onAddPic(int maxNum, int requestId, int type) {
        // Forwards the grid's request code to openCamera; maxNum plays no part here.
        openCamera(requestId, type);
    }

    @Override
    public void onDeletePic(int position, int requestId) {
        // The request code picks the category, and a position past the end of the list is ignored.
        // Example: deleting index 1 of three photos in grid 103 leaves two, then posts flag 6 with
        // a two-entry JSON array and the removed key.
        if (requestId == 102) {
            if (position < photos1.size()) {
                // Strips the "?imageslim" suffix and surrounding spaces before the path is posted
                // as deleteKey, e.g. "x/a.jpg?imageslim" becomes "x/a.jpg".
                deletePath = photos1.get(position).replace("?imageslim", "").trim();
                photos1.remove(position);
                // The whole remaining list is posted together with the removed key, not only the
                // removal.
                sendCarInformation(1, new Gson().toJson(photos1), deletePath);
            }

        }
        if (requestId == 103) {
            if (position < photos2.size()) {
                deletePath = photos2.get(position).replace("?imageslim", "").trim();
                photos2.remove(position);
                sendCarInformation(6, new Gson().toJson(photos2), deletePath);
            }

        }
        if (requestId == 104) {
            if (position < photos3.size()) {
                deletePath = photos3.get(position).replace("?imageslim", "").trim();
                photos3.remove(position);
                sendCarInformation(3, new Gson().toJson(photos3), deletePath);
            }
        }
    }

    /**
     * set提示语的样式
     */
    public final void setStepText(TextView tv, String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Only the first asterisk is used. Example: for "* 请拍摄全车照片" index 0 is colored red and
        // indexes 1 to the end near-black; text without an asterisk is set unstyled.
        if (text.contains("*")) {
            int index = text.indexOf("*");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFFFF183B);
            builder.setSpan(colorSpan, index, index + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(0xFF1C1C1C);
            builder.setSpan(colorSpan2, index + 1, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tv.setText(builder);
        } else {
            tv.setText(text);
        }

    }

    /**
     * 添加示例的图片
     */
    public final void showExamples(FluidLayout layout, String[] images) {
        // Old thumbnails are cleared first so repeated calls don't stack them; an empty array
        // leaves the layout empty.
        layout.removeAllViews();
        if (images.length == 0) {
            return;
        }
        final int viewMarginLeft = DensityUtil.dp2px(15f);
        final int viewMarginTop = DensityUtil.dp2px(8f);
        final int viewMarginBottom = DensityUtil.dp2px(5f);
        // 所有示例图共用，点击时计算各自在屏幕上的位置
        List<ImageView> mList = new ArrayList<>();
        for (int position = 0, size = images.length; position < size; position++) {
            View view;
            // Effectively final copy of the loop index, captured by the click lambda to tell the
            // viewer which image was tapped.
            int finalPosition = position;
            view = View.inflate(this, R.layout.item_single_image, null);
            ImageView imageView = view.findViewById(R.id.iv_image_view);
            GlideUtil.loadThumbnail(this, images[position], imageView, ScreenUtil.dp2px(this, 3.0f));
            mList.add(imageView);
            // On each tap, every thumbnail's current screen position and size is read and paired
            // with its URL. PhotosShowActivity receives these entries together with the tapped
            // index.
            imageView.setOnClickListener(v -> {
                if (mList == null || mList.size() == 0) {
                    return;
                }
                ArrayList<ImgOptionEntity> list = new ArrayList<>();
                int[] locations = new int[2];
                for (int i = 0; i < images.length; i++) {
                    // Only indexes that have both a URL and a thumbnail become entries.
                    if (i < mList.size()) {
                        ImageView image = mList.get(i);
                        // The locations array is reused; its x and y are read straight after each
                        // call, before the next image overwrites them.
                        image.getLocationOnScreen(locations);
                        ImgOptionEntity option = new ImgOptionEntity(locations[0], locations[1],
                                image.getWidth(), image.getHeight(), images[i]);
                        list.add(option);
                    }
                }
                final Intent showIntent = new Intent(this, PhotosShowActivity.class);
                showIntent.putExtra("position", finalPosition);
                showIntent.putParcelableArrayListExtra("urls", list);
                startActivity(showIntent);
            });
            FluidLayout.LayoutParams layoutParams = new FluidLayout.LayoutParams(ViewGroup
                    .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(viewMarginLeft, viewMarginTop, 0, viewMarginBottom);
            layout.addView(view, layoutParams);
        }
    }

    /**
     * 上传图片到七牛并提交图片信息
     */
    public final void uploadPhotos(List<String> list, int type) {
        // Files are stored under the "multi/" prefix using whatever qnToken holds at this moment.
        QNCloudUtil.getInstance().uploadPicListWithPrefix(list, qnToken, "multi/", new QNCloudUtil
                .PostPicResultListener() {
            @Override
            public void onSuccess(String reqType) {

            }

            @Override
            public void onSuccess(List<String> list) {
                // type is the caller's category number, not the server flag: 1, 2 and 3 are posted
                // as flags 1, 6 and 3, with an empty deleteKey because nothing was removed.
                switch (type) {
                    case 1:
                        if (adapter1 != null) {
                            adapter1.addPhotos(list, false);
                        }
                        sendCarInformation(1, new Gson().toJson(photos1), "");
                        break;
                    case 2:
                        if (adapter2 != null) {
                            adapter2.addPhotos(list, false);
                        }
                        sendCarInformation(6, new Gson().toJson(photos2), "");
                        break;
                    case 3:
                        if (adapter3 != null) {
                            adapter3.addPhotos(list, false);
                        }
                        sendCarInformation(3, new Gson().toJson(photos3), "");
                        break;
                    default:
                        break;
                }
                // The dialog closes once the post has been started, without waiting for the
                // server's answer.
                TipDialog.dismiss();
            }

            @Override
            public void onFail() {
                TipDialog.dismiss();
                // A failed upload requests a fresh token for the next attempt; the photos from
                // this attempt are not sent again.
                requestQnToken();
            }
        });
    }

    /**
     * 上传车辆图片信息
     */
    public final void sendCarInformation(int type, String images, String deleteKey) {
        // The LinkedHashMap keeps the four parameters in insertion order.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("serviceId", serviceId);
        // The flag goes as a string, e.g. type 6 becomes "6".
        params.put("carInformationUploadFlag", type + "");
        params.put("deleteKey", deleteKey);
        params.put("images", images);
        RequestUtil.carInformationUpload(params, new MyObserver<CommentBean>(this) {
            @Override
            public void onSuccess(CommentBean commentBean) {
            }

            @Override
            public void onFailure(Throwable e) {
                // A failed post only shows a toast; the local list keeps the change.
                ShowTipUtill.showToast(ConfirmReportCarActivity.this, "上传失败!", ShowTipUtill.duration);
            }
        });
    }
}
