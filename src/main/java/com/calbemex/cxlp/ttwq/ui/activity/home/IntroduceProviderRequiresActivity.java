/*
 * Screen for attaching a service provider to a service order. It shows whether the pre-service
 * confirmation form is filled and whether a provider is chosen, and for a chosen shop it shows the
 * address and offers a call. On start it reads the service id from the launching intent and loads
 * the service detail, which sets both status labels and the provider panel. Picking a shop in
 * ServiceShopActivity triggers a reload and an upload with flag 9. Cancelling sends provider id 0,
 * posts a refresh event and closes the screen.
 */
package com.calbemex.cxlp.ttwq.ui.activity.home;

import android.Manifest;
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
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.kongzue.dialog.v3.TipDialog;
import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.TwqApplication;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.CommentBean;
import com.calbemex.cxlp.ttwq.model.MessageEvent;
import com.calbemex.cxlp.ttwq.model.ServiceAndInsuranceBean;
import com.calbemex.cxlp.ttwq.ui.activity.BaseActivity;
import com.calbemex.cxlp.ttwq.ui.activity.ServiceShopActivity;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.calbemex.cxlp.ttwq.util.ShowTipUtill;
import com.calbemex.cxlp.ttwq.util.Util;
import com.m7.imkfsdk.utils.permission.PermissionX;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntroduceProviderRequiresActivity extends BaseActivity {
    public TextView mTvTitle;
    public TextView mTvStep1;
    /**
     * Status label for the confirmation form: "已填写" when filled, empty otherwise.
     */
    public TextView mTvOrderRight;
    public TextView mTvSelProvider;
    /**
     * Provider status label. onViewClicked allows cancelling only when it reads exactly "已选择",
     * while checkProviderSelected accepts any non-blank text.
     */
    public TextView mTvProviderRight;
    public ImageView mIvShopTel;
    public LinearLayout mLlSelProviderContainer;
    public TextView mTvExtension;
    public TextView mTvShopAddress;


    /**
     * setStepText colors the leading * separately; index 0 labels the form step and index 1 the
     * provider step.
     */
    public String[] stepTitles = new String[]{"* 服务前确认单", "* 选择服务商"};
    /**
     * Read once from the launching intent and null if the intent lacks it. It is sent with every
     * request and passed to the screens opened from here.
     */
    public String serviceId;
    /**
     * Set only when the loaded detail has a provider with an address; otherwise the phone icon
     * shows a toast instead of the call dialog.
     */
    public String providerMobile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_throduce_provider_requires;
    }


    @Override
    public void initView() {
        mTvTitle.setText(getResources().getString(R.string.requires_info));
        mTvExtension.setText("取消引入");
        Intent intent = getIntent();
        if (intent != null) {
            serviceId = intent.getStringExtra(AppConstant.SERVICE_ID);
            // Defaults to 0 when absent, and only 1 marks the form as filled in advance;
            // loadServiceDetail later replaces this with the server's value.
            int serviceType = intent.getIntExtra(AppConstant.SERVICE_TYPE, 0);
            mTvOrderRight.setText(serviceType == 1 ? "已填写" : "");
        }

        setStepText(mTvStep1, stepTitles[0]);
        setStepText(mTvSelProvider, stepTitles[1]);
        // Runs after serviceId is read, because the request uses it.
        loadServiceDetail();
    }

    @Override
    public void bindListeners() {
        // Paired with the unregister in onDestroy; without this registration receveMessage never
        // runs.
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_next:
                checkProviderSelected();
                break;
            case R.id.tv_throduce_order:
                Intent preConfirmIntent = new Intent(this, ServicePreConfirmActivity.class);
                preConfirmIntent.putExtra(AppConstant.SERVICE_ID, serviceId);
                startActivity(preConfirmIntent);
                break;
            case R.id.tv_sel_provider:
                Intent shopIntent = new Intent(this, ServiceShopActivity.class);
                shopIntent.putExtra(AppConstant.SERVICE_ID, serviceId);
                shopIntent.putExtra(AppConstant.SERVICE_TYPE, 1);
                // Request code 1 is the one onActivityResult checks, and SERVICE_TYPE 1 is passed
                // on to the shop screen.
                startActivityForResult(shopIntent, 1);
                break;
            case R.id.tv_extension:
                // This is an exact match on the label text, so a change to the "已选择" string set in
                // loadServiceDetail or onActivityResult must be repeated here.
                if (!mTvProviderRight.getText().toString().equals("已选择")){
                    ShowTipUtill.showToast(this, "当前暂未引入服务商", ShowTipUtill.duration);
                    return;
                }
                showCancelProviderDialog();
                break;
            case R.id.iv_shop_tel:
                if (TextUtils.isEmpty(providerMobile)) {
                    ShowTipUtill.showToast(this, "暂未服务商电话", ShowTipUtill.duration);
                    return;
                }
                showCallDialog(providerMobile);
                break;
        }
    }

    /**
     * 检查是否选择服务商
     */
    public final void checkProviderSelected() {
        // Trimming means a label holding only spaces counts as empty. With any provider text the
        // screen just closes, and nothing is submitted here.
        if (TextUtils.isEmpty(Util.getTrimmedText(mTvProviderRight))) {

            ShowTipUtill.showToast(this, "请先去选择服务商", ShowTipUtill.duration);
            return;
        }
        finish();
    }

    /**
     * 展示拨打电话dialog
     */
    public final void showCallDialog(String mobile) {
        //步骤1：创建一个Dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogTheme);
        //步骤2：设置布局
        View view = View.inflate(this, R.layout.dialog_show_call, null);
        builder.setCancelable(true);
        builder.setView(view);
        //步骤3：创建Dialog
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        // Gravity, animation and size are applied to the dialog's window after show: anchored at
        // the bottom, full width, with the height wrapping the content.
        dialog.show();
        //步骤4
        Window window = dialog.getWindow();
        /** 4.1设置宽度高度，位置，样式*/
        window.setGravity(Gravity.BOTTOM);//底部
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT; //宽度（全屏）
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;//高度自适应
        dialog.getWindow().setAttributes(attributes);

        /**4.3设置回调*/
        TextView tvCall = view.findViewById(R.id.tv_pop_call);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvCall.setText(String.format("呼叫 %s", mobile));
        tvCall.setOnClickListener(v -> {
            // Util.isClickAllowed gates quick repeat taps on the call button.
            if (!Util.isClickAllowed()) {
                return;
            }
            // The dialog is dismissed as soon as the permission request starts, without waiting
            // for the answer. The dialer opens only if CALL_PHONE is granted, with the number
            // filled in through a tel: URI.
            PermissionX.init(this)
                    .permissions(Manifest.permission.CALL_PHONE)
                    .request((allGranted, grantedList, deniedList) -> {
                        if (allGranted) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + mobile));
                            //跳转到手机拨打电话界面
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    });
            dialog.dismiss();
        });
        tvCancel.setOnClickListener(v -> dialog.dismiss());
    }

    public final void showCancelProviderDialog() {
        //步骤1：创建一个Dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogTheme);
        //步骤2：设置布局
        View view = View.inflate(this, R.layout.dialog_double, null);
        // Neither back nor a touch outside closes this dialog; only its two buttons do.
        builder.setCancelable(false);
        builder.setView(view);
        //步骤3：创建Dialog
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // Integer math on the stored screen width, for example 1080 * 4 / 5 = 864 pixels.
        attributes.width = TwqApplication.screenWidth * 4 / 5; //宽度
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;//高度自适应
        dialog.getWindow().setAttributes(attributes);
        /**4.3设置回调*/
        TextView tvTitle = view.findViewById(R.id.tv_double_hint);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_sure);
        tvTitle.setText("确定取消引入当前服务商?");
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        tvConfirm.setOnClickListener(v -> {
            // Sends two independent requests, one clearing the provider and one uploading flag 9
            // with "1". Neither waits for the other, and the dialog closes at once.
            submitProviderInfo();
            uploadCarInformation(9,"1","");
            dialog.dismiss();
        });
    }

    public final void submitProviderInfo() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("serviceId", serviceId);
        // Provider id "0" is the value sent to clear the provider.
        map.put("providerId", "0");//取消服务商，传0
        RequestUtil.submitProviderMess(map, new MyObserver<CommentBean>(this, true) {
            @Override
            public void onSuccess(CommentBean bean) {
                // The callback may arrive after the screen has started closing; this guard then
                // skips the UI work.
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                // Posts REFRESH_ORDER_DETAIL on the default bus so any subscriber can reload the
                // order.
                EventBus.getDefault().post(new MessageEvent(AppConstant.REFRESH_ORDER_DETAIL));
                // GONE frees the panel's space, unlike the INVISIBLE used in loadServiceDetail;
                // the screen then finishes.
                mLlSelProviderContainer.setVisibility(View.GONE);
                mTvProviderRight.setText("");
                mTvOrderRight.setText("");
                finish();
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

    /**
     * 加载订单详情
     */
    public final void loadServiceDetail() {
        // Called from initView and again after a shop is picked; each success rewrites both status
        // labels and the provider panel.
        RequestUtil.getServiceDetail(serviceId, new MyObserver<ServiceAndInsuranceBean>(this) {
            @Override
            public void onSuccess(ServiceAndInsuranceBean bean) {
                if (isFinishing()) {
                    return;
                }
                if (bean == null) {
                    return;
                }
                // The server's affirmIsFull overrides the intent-based label: 1 gives "已填写" and
                // any other value blanks it.
                mTvOrderRight.setText(bean.getAffirmIsFull() == 1 ? "已填写" : "");

                // With no provider the label is cleared and the panel hidden but kept in the
                // layout, while providerMobile keeps its earlier value.
                if (bean.getProvider() == null) {
                    mTvProviderRight.setText("");
                    mLlSelProviderContainer.setVisibility(View.INVISIBLE);
                    return;
                }
                // A provider counts as chosen only if it has a non-empty address; a provider with
                // an empty address is handled like no provider.
                if (!TextUtils.isEmpty(bean.getProvider().getAddress())) {
                    mTvProviderRight.setText("已选择");
                    mLlSelProviderContainer.setVisibility(View.VISIBLE);
                    mTvShopAddress.setText(bean.getProvider().getAddress());
                    providerMobile = bean.getProvider().getMobile();
                    return;
                }
                mTvProviderRight.setText("");
                mLlSelProviderContainer.setVisibility(View.INVISIBLE);

            }

            // Failures are ignored, so the labels keep what they showed before.
            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes any TipDialog from the kongzue dialog library when the screen stops.
        TipDialog.dismiss();
    }

    /**
     * 设置分步描述
     */
    public final void setStepText(TextView tv, String title) {
        // Example: for "* 选择服务商" the * at index 0 gets the opaque red span over [0, 1) and the
        // rest gets the near-black span over [1, 7). A title without * is set as plain text.
        SpannableStringBuilder sp = new SpannableStringBuilder(title);
        if (title.contains("*")) {
            // Only the first * is colored.
            int index = title.indexOf("*");
            sp.setSpan(new ForegroundColorSpan(0xFFFF183B), index, index + 1,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            sp.setSpan(new ForegroundColorSpan(0xFF1C1C1C), index + 1, title.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tv.setText(sp);
        } else {
            tv.setText(title);
        }
    }

    /**
     * 接收消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receveMessage(MessageEvent event) {
        if (event != null) {
            // Only WRITE_SERVICE_ORDER is handled; it marks the form as filled without asking the
            // server.
            if (event.getMessageType().equals(AppConstant.WRITE_SERVICE_ORDER)) {

                mTvOrderRight.setText("已填写");
            }
        }
    }

    /**
     * 信息上传
     *
     * @param carType   上传类型，9为选择服务商
     * @param images    上传内容
     * @param deleteKey 需要删除的key
     */
    public final void uploadCarInformation(int carType, String images, String deleteKey) {
        // All values are strings despite the Object type; carType becomes, for example, "9".
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("serviceId", serviceId);
        map.put("carInformationUploadFlag", carType + "");
        map.put("deleteKey", deleteKey);
        map.put("images", images);
        // Results and errors are both ignored, and the UI does not change on either.
        RequestUtil.carInformationUpload(map, new MyObserver<CommentBean>(this) {
            @Override
            public void onSuccess(CommentBean bean) {

            }

            @Override
            public void onFailure(Throwable e) {
            }
        });

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the EventBus subscription started in bindListeners.
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only a RESULT_OK result from the shop screen (request code 1); a cancelled pick
        // leaves the screen unchanged.
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (data != null) {
                String providerId = data.getStringExtra("ProviderId");
                // The label and panel are set at once. loadServiceDetail then refreshes them from
                // the server and can blank them again if the provider has no address. The upload
                // sends flag 9 with "2".
                mTvProviderRight.setText("已选择");
                mLlSelProviderContainer.setVisibility(View.VISIBLE);
                loadServiceDetail();
                uploadCarInformation(9,"2","");
            }

        }
    }
}
