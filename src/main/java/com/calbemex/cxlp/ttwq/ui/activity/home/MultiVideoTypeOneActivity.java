/*
 * Shows a service's photo-confirmation step: the user takes group photos with the service staff,
 * and can pick, call or cancel a service provider or call one of two rescue hotlines. initView
 * reads serviceId, providerId, connectType and userId from the intent and sets the texts. It then
 * builds the photo grid, fetches an upload token and loads the photos already stored on the server
 * into picUrls. A thumbnail tap opens the camera with request code 103. onActivityResult collects
 * the compressed files, uploadPics sends them with uploadToken, and uploadInformation posts
 * picUrls back under serviceId. Deleting a photo posts the shortened list along with the removed
 * URL.
 */
package com.calbemex.cxlp.ttwq.ui.activity.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.TwqApplication;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.CommentBean;
import com.calbemex.cxlp.ttwq.model.ImagesShowBean;
import com.calbemex.cxlp.ttwq.model.LoginBean;
import com.calbemex.cxlp.ttwq.model.MessageEvent;
import com.calbemex.cxlp.ttwq.model.ServiceAndInsuranceBean;
import com.calbemex.cxlp.ttwq.model.TTxCqBean;
import com.calbemex.cxlp.ttwq.model.TTxDdBean;
import com.calbemex.cxlp.ttwq.ui.activity.BaseActivity;
import com.calbemex.cxlp.ttwq.ui.activity.ServiceShopActivity;
import com.calbemex.cxlp.ttwq.ui.activity.WebViewActivity;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.calbemex.cxlp.ttwq.util.QNCloudUtil;
import com.calbemex.cxlp.ttwq.util.ShowTipUtill;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.util.permission.PermissionHelper;
import com.calbemex.cxlp.ttwq.view.MaxRecyclerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.m7.imkfsdk.utils.permission.PermissionX;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MultiVideoTypeOneActivity extends BaseActivity implements MultiAddPhotoAdapter.DeletePicListener, MultiAddPhotoAdapter.AddPicListener {

    /**
     * Index 0 goes to mTvStep1 and index 1 to mTvStepJoin; setStepText colours everything from the
     * "*" onward.
     */
    public String[] stepTitles = {"服务前确认单", "* 请与服务人员合影"};
    public String serviceId;
    /**
     * Colour value applied to the header's extension text in initView.
     */
    public int mTvYellow;
    /**
     * URL most recently removed in onDeletePic, sent to the server as deleteKey.
     */
    public String removedPicUrl;
    public LinearLayout mLlContainer;
    public LinearLayout mLlInsContainer;

    public TextView mTvSelProvider;  // 选择服务商
    public TextView mTvProviderRight;
    public ImageView mIvShopTel; // 服务商电话
    public LinearLayout mLlSelProviderContainer;   // 服务商信息容器
    public TextView mTvShopAddress;    // 服务商地址

    public TextView mTvStepJoin;    // 服务中合影文字

    public MaxRecyclerView mRecyclerJoin;  // 服务中合影图片

    /**
     * Written by fetchQNToken's success callback or by setUploadToken; uploadPics passes whatever
     * value is held, so it is null until the first token request succeeds.
     */
    public String uploadToken;
    /**
     * Remote URLs of the group photos; handed to the adapter at construction, replaced by
     * loadImagesShow, shortened by onDeletePic and sent as connectPics on every upload.
     */
    public ArrayList<String> picUrls = new ArrayList<>();
    public TextView mTvTitle;  // 标题
    public TextView mTvExtension;
    public TextView mTvStep1;
    public String providerId;
    /**
     * 1 selects the inflation texts and TTxCqBean payloads, 2 selects the jump-start texts, and
     * any value other than 1 uses TTxDdBean; 0 when the extra is absent.
     */
    public int connectType;
    public int userId;
    public MultiAddPhotoAdapter photoAdapter;

    /**
     * Filled by loadProviderDetail; the phone icon refuses to dial while it is empty.
     */
    public String providerPhone;   // 服务商电话
    public TextView mTvBotHint;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vehicle_type_one;
    }

    @Override
    public void bindListeners() {
    }

    /**
     * The intent is read first because loadProviderDetail and loadImagesShow both key their
     * requests on serviceId, and photoAdapter must exist before loadImagesShow returns or the
     * server photos are skipped.
     */
    @Override
    public void initView() {

        // 标题
        mTvTitle.setText(getResources().getString(R.string.service_progress_three));
        mTvExtension.setText("取消引入");
        mTvExtension.setTextColor(mTvYellow);

        Intent intent = getIntent();
        if (intent != null) {
            serviceId = intent.getStringExtra(AppConstant.SERVICE_ID);
            providerId = intent.getStringExtra(AppConstant.PROVIDER_ID);
            connectType = intent.getIntExtra(AppConstant.CONNECT_TYPE, 0);
            userId = intent.getIntExtra(AppConstant.USER_ID, 0);

            // Values other than 1 or 2 leave both texts as the layout defines them.
            if (connectType == 1) {
                mTvSelProvider.setText(getResources().getString(R.string.select_provider, "如充气不成功请引入"));
                mTvBotHint.setText(getResources().getString(R.string.multi_info_one_hint));
            } else if (connectType == 2) {
                mTvSelProvider.setText(getResources().getString(R.string.select_provider, "如搭电不成功请引入"));
                mTvBotHint.setText(getResources().getString(R.string.multi_info_one_two_hint));
            }

            // providerId only decides whether the provider block is shown; the detail request
            // itself uses serviceId.
            if (!TextUtils.isEmpty(providerId)) {
                mTvProviderRight.setText("已选择");
                mLlSelProviderContainer.setVisibility(View.VISIBLE);
                loadProviderDetail();
            }
        }

        setStepText(mTvStep1, stepTitles[0]);
        setStepText(mTvStepJoin, stepTitles[1]);

        initPhotoAdapter();
        initInsuranceViews();
        fetchQNToken();

        // 加载当前图片信息
        loadImagesShow();
    }

    // 加载当前服务状态信息
    public final void loadImagesShow() {
        // Every callback returns early once the activity is finishing, so no view is touched after
        // finish().
        RequestUtil.getImagesShow(serviceId, new MyObserver<ImagesShowBean>(MultiVideoTypeOneActivity.this) {
            @Override
            public void onSuccess(ImagesShowBean now) {
                if (isFinishing()) {
                    return;
                }

                if (now == null) {
                    return;
                }

                // picUrls is cleared and refilled rather than appended, so later uploads and
                // deletes start from exactly the server's list.
                if (photoAdapter != null) {
                    if (now.getTtxProgressData() != null && now.getTtxProgressData().getConnectPics() != null) {
                        photoAdapter.addPhotos(now.getTtxProgressData().getConnectPics(), false);
                        picUrls.clear();
                        picUrls.addAll(now.getTtxProgressData().getConnectPics());
                    }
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

    // 加载服务网点详细信息
    public final void loadProviderDetail() {
        // A failure is ignored, which leaves the address text and providerPhone as they were.
        RequestUtil.getServiceDetail(serviceId, new MyObserver<ServiceAndInsuranceBean>(MultiVideoTypeOneActivity.this) {
            @Override
            public void onSuccess(ServiceAndInsuranceBean now) {
                if (isFinishing()) {
                    return;
                }

                if (now == null) {
                    return;
                }

                if (now.getProvider() == null) {
                    return;
                }

                // An empty address keeps the previous text instead of blanking it.
                if (!TextUtils.isEmpty(now.getProvider().getAddress())) {
                    mTvShopAddress.setText(now.getProvider().getAddress());
                }

                // Stored even when empty or null; the iv_shop_tel branch checks it before dialing.
                providerPhone = now.getProvider().getMobile();
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    @SuppressLint("SetTextI18n")
    public final void initInsuranceViews() {

        // Clearing first lets this run again without duplicating the rows.
        mLlInsContainer.removeAllViews();

        // Two fixed rows; the second hides its divider so that no line sits under the last row.
        for (int i = 0; i < 2; i++) {
            View inflate = View.inflate(this, R.layout.view_insurance, null);
            RelativeLayout rlView = inflate.findViewById(R.id.rl_view);
            ImageView ivLogo = inflate.findViewById(R.id.iv_logo);
            TextView tvName = inflate.findViewById(R.id.tv_name);
            View viewLine = inflate.findViewById(R.id.view_line);

            if (i == 1) {
                viewLine.setVisibility(View.INVISIBLE);
            } else {
                viewLine.setVisibility(View.VISIBLE);
            }

            if (i == 0) {
                ivLogo.setImageResource(R.mipmap.insurance_picc);
                tvName.setText("人保救援电话");
            } else {
                ivLogo.setImageResource(R.mipmap.insurance_ping);
                tvName.setText("平安车险救援电话");
            }

            // Copied into a local because the lambda needs an effectively final value and the loop
            // variable changes.
            int index = i;
            rlView.setOnClickListener((View v) -> {

                // Taps rejected by Util.isClickAllowed are dropped before any dialog opens.
                if (!Util.isClickAllowed()) {
                    return;
                }

                if (index == 0) {
                    showCallDialog("95518");
                } else {
                    showCallDialog("95511");
                }
            });

            mLlInsContainer.addView(inflate);
        }
    }


    public final void initPhotoAdapter() {
        // 103 comes back as type in onDeletePic and onAddPic and as the picker request
        // code; all three checks must use the same value.
        photoAdapter = new MultiAddPhotoAdapter(this, picUrls, 103);
        // Five columns, filled vertically.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerJoin.setLayoutManager(layoutManager);
        mRecyclerJoin.setAdapter(photoAdapter);
        // 图片删除监听
        photoAdapter.setDeletePicListener((MultiAddPhotoAdapter.DeletePicListener) this);
        // 图片添加点击监听
        photoAdapter.setAddPicListener((MultiAddPhotoAdapter.AddPicListener) this);
    }

    /**
     * Dispatches clicks by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                handleBack();
                break;

            // Finishes directly; no request is sent and the provider stays selected on the server.
            case R.id.tv_extension:
                finish();
                break;

            case R.id.tv_sel_provider:  // 选择服务网点
                Intent intent = new Intent(MultiVideoTypeOneActivity.this, ServiceShopActivity.class);
                intent.putExtra(AppConstant.SERVICE_ID, serviceId);
                // Request code 1 is matched in onActivityResult to show the chosen provider.
                startActivityForResult(intent, 1);

                break;

            case R.id.iv_shop_tel:  //服务人员电话
                if (TextUtils.isEmpty(providerPhone)) {
                    ShowTipUtill.showToast(MultiVideoTypeOneActivity.this, "暂未服务商电话", ShowTipUtill.duration);
                    return;
                }

                showCallDialog(providerPhone);
                break;

            // Whether a provider is selected is tracked only by this label's text, so the "已选择"
            // string must match exactly here, in initView, in onActivityResult and in handleBack.
            case R.id.tv_provider_right:    // 取消引入当前服务商

                if (!mTvProviderRight.getText().toString().equals("已选择")) {
                    ShowTipUtill.showToast(MultiVideoTypeOneActivity.this, "当前暂未引入服务商", ShowTipUtill.duration);
                    return;
                }

                showCancelDialog();
                break;

            case R.id.tv_bot_upload_watch:
                Intent intent1 = new Intent(MultiVideoTypeOneActivity.this, WebViewActivity.class);
                // userId is turned into a string by concatenation; WebViewActivity reads these
                // extras.
                intent1.putExtra("top_title", "");
                intent1.putExtra("uid", userId + "");
                intent1.putExtra("service_id", serviceId);
                intent1.putExtra("urls", "https://itemsh5.example/ttxia/serviceConfirmation");
                startActivity(intent1);
                break;

            default:
                break;
        }
    }

    /**
     * 是否退出
     */
    public final void handleBack() {
        // Leaving is blocked only when a provider is selected and no photo exists. With the label
        // "已选择" and an empty picUrls a toast appears and the screen stays; after a cancel (label
        // "") or with any photo it finishes.
        if (picUrls.size() == 0 && mTvProviderRight.getText().toString().equals("已选择")) {
            ShowTipUtill.showToast(MultiVideoTypeOneActivity.this, "请上传与服务人员合影!", ShowTipUtill.duration);
        } else {
            finish();
        }
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    /**
     * 取消引入当前服务网点弹框
     */
    public final void showCancelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MultiVideoTypeOneActivity.this, R.style.custom_dialog_style);
        View inflate = View.inflate(MultiVideoTypeOneActivity.this, R.layout.dialog_provider_cancel, null);
        builder.setCancelable(true);
        builder.setView(inflate);
        final Dialog dialog = builder.create();    // 创建弹窗
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
        // Integer math multiplies before dividing, so a 1080-pixel screen gives 1080 * 4 / 5 =
        // 864.
        wlp.width = TwqApplication.screenWidth * 4 / 5;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(wlp);


        TextView textView1 = inflate.findViewById(R.id.tv_text1);
        TextView textViewLeft = inflate.findViewById(R.id.tv_cancel);
        TextView textView2 = inflate.findViewById(R.id.tv_right);

        textView1.setText("是否取消引入当前服务商?");

        textViewLeft.setOnClickListener((View v) -> dialog.dismiss());

        // The cancel request keeps running after the dialog is dismissed; its callback finishes
        // the activity.
        textView2.setOnClickListener((View v) -> {
            submitCancelProvider();
            dialog.dismiss();
        });

    }

    // 取消服务商
    public final void submitCancelProvider() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("serviceId", serviceId);
        // Sending "0" as providerId clears the provider for this service.
        map.put("providerId", "0");

        RequestUtil.submitProviderMess(map, new MyObserver<CommentBean>(this, true) {
            @Override
            public void onSuccess(CommentBean now) {
                if (isFinishing()) {
                    return;
                }

                MultiVideoTypeOneActivity.this.dismissLoading();

                // Screens listening for REFRESH_ORDER_DETAIL reload, the provider block is hidden
                // and the label cleared, then the activity finishes.
                EventBus.getDefault().post(new MessageEvent(AppConstant.REFRESH_ORDER_DETAIL));
                mLlSelProviderContainer.setVisibility(View.GONE);
                mTvProviderRight.setText("");
                finish();
            }

            @Override
            public void onFailure(Throwable e) {
                if (isFinishing()) {
                    return;
                }
                // On failure only the loading indicator goes; the provider still shows as
                // selected.
                MultiVideoTypeOneActivity.this.dismissLoading();
            }
        });
    }


    /**
     * 展示拨打电话弹框
     */
    public final void showCallDialog(String number) {
        AlertDialog.Builder builder = new AlertDialog.Builder(MultiVideoTypeOneActivity.this, R.style.custom_dialog_style);
        View inflate = View.inflate(MultiVideoTypeOneActivity.this, R.layout.dialog_call_version_two, null);
        builder.setCancelable(true);
        builder.setView(inflate);
        final Dialog dialog = builder.create();    // 创建弹窗
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // 修改布局
        Window dialogWindow = dialog.getWindow();
        // Anchored to the bottom at full width, so the dialog shows as a bottom sheet.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.DialogBottomStyle);
        WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(wlp);

        TextView textView1 = inflate.findViewById(R.id.tv_call);
        TextView textViewLeft = inflate.findViewById(R.id.tv_cancel);

        textView1.setText(String.format("呼叫 %s", number));

        textView1.setOnClickListener((View v) -> {

            if (!Util.isClickAllowed()) {
                return;
            }

            // The dialer opens only if CALL_PHONE is granted; ACTION_DIAL shows the number in the
            // dialer without placing the call.
            PermissionX.init(MultiVideoTypeOneActivity.this).permissions(Manifest.permission.CALL_PHONE).request((allGranted, grantedList, deniedList) -> {
                if (allGranted) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + number));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });

            // Dismissed straight away, without waiting for the permission result.
            dialog.dismiss();
        });

        textViewLeft.setOnClickListener((View v) -> dialog.dismiss());
    }

    // 请求七牛Token
    public final void fetchQNToken() {
        // onSuccess reads now.token with no null check on now.
        RequestUtil.getQNToken(new MyObserver<LoginBean>(MultiVideoTypeOneActivity.this, false) {
            @Override
            public void onSuccess(LoginBean now) {
                uploadToken = now.token;
            }

            @Override
            public void onFailure(Throwable e) {
                // On failure uploadToken keeps its previous value.
                MultiVideoTypeOneActivity.this.dismissLoading();
            }
        });

    }

    /**
     * 带符号的文字加色
     */
    public final void setStepText(TextView textView, String title) {
        // For "* 请与服务人员合影" the index is 0, so [0,1) turns red and [1, length) dark grey. Only the
        // first "*" is coloured, and a title without one is set as plain text.
        SpannableStringBuilder builder = new SpannableStringBuilder(title);
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        if (title.contains("*")) {
            int idx = title.indexOf("*");
            ForegroundColorSpan redSpan = new ForegroundColorSpan(0xFFFF183B);
            builder.setSpan(redSpan, idx, idx + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ForegroundColorSpan whiteSpan = new ForegroundColorSpan(0xFF1C1C1C);
            builder.setSpan(whiteSpan, idx + 1, title.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            textView.setText(builder);
        } else {
            textView.setText(title);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The activity shows the provider block and reloads the provider detail by serviceId.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            if (data != null) {
                String provideId = data.getStringExtra("ProviderId");
                mTvProviderRight.setText("已选择");
                mLlSelProviderContainer.setVisibility(View.VISIBLE);
                loadProviderDetail();
            }
        }

        //上传图片
        if (resultCode == Activity.RESULT_OK && requestCode == 103) {
            List<String> path = new ArrayList<>();
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                // Only compressed shots are kept; if none is compressed, nothing uploads and no
                // wait dialog appears.
                if (media.isCompressed()) {
                    path.add(media.getCompressPath());
                }
            }
            if (path.size() > 0) {
                // The upload callbacks and onStop call TipDialog.dismiss.
                WaitDialog.show(MultiVideoTypeOneActivity.this, "图片上传中");
                uploadPics(path);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Tip dialogs are dismissed whenever the activity stops, so none stays on screen after it
        // leaves the foreground.
        TipDialog.dismiss();
    }

    public final void uploadPics(List<String> path) {
        // Each local path is uploaded with the key prefix "multi/" and the token currently held.
        QNCloudUtil.getInstance().uploadPicListWithPrefix(path, uploadToken, "multi/",
                new QNCloudUtil.PostPicResultListener() {
                    @Override
                    public void onFail() {
                        if (isFinishing()) {
                            return;
                        }
                        // A failure fetches a fresh token for the next attempt; this upload is not
                        // retried.
                        TipDialog.dismiss();

                        fetchQNToken();
                    }

                    @Override
                    public void onSuccess(List<String> now) {
                        // Dismissed before the finishing check, so the dialog closes even when the
                        // activity is going away.
                        TipDialog.dismiss();
                        if (isFinishing()) {
                            return;
                        }

                        if (photoAdapter != null) {
                            // The returned URLs go to the adapter, and the request then sends
                            // picUrls as connectPics.
                            photoAdapter.addPhotos(now, false);
                        }

                        if (connectType == 1) {
                            TTxCqBean ttxCqBean = new TTxCqBean();
                            ttxCqBean.setConnectPics(picUrls);

                            // An empty deleteKey marks an addition rather than a removal.
                            uploadInformation(ttxCqBean, "");
                        } else {
                            TTxDdBean ttxDdBean = new TTxDdBean();
                            ttxDdBean.setConnectPics(picUrls);

                            uploadInformation(ttxDdBean, "");
                        }
                    }

                    @Override
                    public void onSuccess(String result) {

                    }
                }
        );
    }

    // 接口请求
    public final void uploadInformation(Object object, String deleteKey) {
        // LinkedHashMap keeps the insertion order of the fields; the upload flag is always "4" on
        // this screen.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("serviceId", serviceId);
        map.put("carInformationUploadFlag", "4");
        map.put("deleteKey", deleteKey);
        map.put("ttxProgressData", object);

        // Success is ignored; a failure only shows a toast, and the local list keeps its change.
        RequestUtil.carInformationUpload(map, new MyObserver<CommentBean>(this) {
            @Override
            public void onSuccess(CommentBean commentBean) {

            }

            @Override
            public void onFailure(Throwable e) {
                ShowTipUtill.showToast(MultiVideoTypeOneActivity.this, "上传失败!", ShowTipUtill.duration);
            }
        });
    }

    // 获取七牛token
    public static void requestUploadToken(MultiVideoTypeOneActivity activity) {
        activity.fetchQNToken();
    }

    /**
     * These static helpers read or write the given activity's fields or call its methods; the
     * setters return the value they assign.
     */
    public static int getConnectType(MultiVideoTypeOneActivity activity) {
        return activity.connectType;
    }

    public static ArrayList getPicUrls(MultiVideoTypeOneActivity activity) {
        return activity.picUrls;
    }

    public static String setUploadToken(MultiVideoTypeOneActivity activity, String uploadToken) {
        return activity.uploadToken = uploadToken;
    }

    public static MultiAddPhotoAdapter getPhotoAdapter(MultiVideoTypeOneActivity activity) {
        return activity.photoAdapter;
    }

    public static String setProviderPhone(MultiVideoTypeOneActivity activity, String providerPhone) {
        return activity.providerPhone = providerPhone;
    }

    public static void uploadInformationOf(MultiVideoTypeOneActivity activity, Object object, String deleteKey) {
        activity.uploadInformation(object, deleteKey);
    }

    @Override
    public void onDeletePic(int pos, int type) { // 图片删除监听
        // Positions at or past the end are ignored. For [a, b, c] and pos 1, b is removed and [a,
        // c] is sent with deleteKey b.
        if (type == 103 && pos < picUrls.size()) {
            removedPicUrl = picUrls.get(pos);
            picUrls.remove(pos);
            if (connectType == 1) {
                TTxCqBean ttxCqBean = new TTxCqBean();
                ttxCqBean.setConnectPics(picUrls);

                uploadInformation(ttxCqBean, removedPicUrl);
            } else {
                TTxDdBean ttxDdBean = new TTxDdBean();
                ttxDdBean.setConnectPics(picUrls);

                uploadInformation(ttxDdBean, removedPicUrl);
            }
        }
    }

    @Override
    public void onAddPic(int status, int type, int pos) {    // 图片点击监听
        // Other types are ignored.
        if (type == 103) {
            // 拍照
            PermissionHelper.requestCameraAndStorage(() -> {
                // The camera opens only after the camera and storage permissions are granted.
                // Compression is turned on, which onActivityResult depends on because it keeps
                // only compressed paths, and forResult(type) makes the request code 103.
                PictureSelector.create(MultiVideoTypeOneActivity.this)
                        .openCamera(PictureMimeType.ofImage())
                        .compress(true)
                        .minimumCompressSize(100)
                        .forResult(type);
            });
        }
    }
}
