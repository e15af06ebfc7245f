/*
 * Drives a service's provider-introduction screen. initView labels the steps, builds two fixed
 * rescue-phone rows and requests the service detail for the serviceId read from the launching
 * intent. The detail response decides whether the selected-provider block is shown and fills
 * providerPhone. The text of mTvProviderRight ("已选择" or empty) doubles as the "provider chosen"
 * flag that onViewClicked checks before offering cancellation. Picking a provider opens
 * ServiceShopActivity with request code 1, and an OK result reloads the detail. Confirming
 * cancellation posts providerId "0", broadcasts a refresh event and closes the screen. Both paths
 * report through uploadCarInformation with flag 9.
 */
package com.calbemex.cxlp.ttwq.ui.activity.home;

import android.Manifest;
import android.annotation.SuppressLint;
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

public class IntroduceProviderCdActivity extends BaseActivity {

    /**
     * The view fields are assigned by IntroduceProviderCdActivity_ViewBinding and nulled again
     * when it unbinds.
     */
    public TextView mTvTitle;
    public TextView mTvExtension;
    public TextView mTvStep1;
    public TextView mTvSelProvider;
    public TextView mTvProviderRight;
    public LinearLayout mLlSelProviderContainer;
    public TextView mTvShopAddress;
    public ImageView mIvShopTel;
    public LinearLayout mLlInsContainer;
    /**
     * Each title starts with "*" so that setHighlightText colours that marker separately from the
     * rest of the text.
     */
    public String[] stepTitles = new String[]{"* 服务前确认单", "* 选择服务商"};
    public String providerPhone;
    /**
     * Read from the intent in initView and sent with every request made here, so it must be set
     * before the detail load or any submission.
     */
    public String serviceId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_introduce_provider_cd;
    }

    @Override
    public void initView() {
        mTvTitle.setText(getResources().getString(R.string.label_confirm_report_car));
        mTvExtension.setText("取消引入");
        Intent intent = getIntent();
        if (intent != null) {
            serviceId = intent.getStringExtra(AppConstant.SERVICE_ID);
            intent.getIntExtra(AppConstant.SERVICE_TYPE, 0);
        }
        // Runs before loadServiceDetail, so the headings appear regardless of whether the request
        // succeeds.
        setHighlightText(mTvStep1, stepTitles[0]);
        setHighlightText(mTvSelProvider, stepTitles[1]);

        initInsuranceContainer();
        loadServiceDetail();
    }


    /**
     * Runs from initView and again after a provider is chosen; each run rewrites the provider
     * block from the server's answer.
     */
    public final void loadServiceDetail() {
        RequestUtil.getServiceDetail(serviceId, new MyObserver<ServiceAndInsuranceBean>(this) {
            @Override
            public void onSuccess(ServiceAndInsuranceBean serviceAndInsuranceBean) {
                // Skips UI updates when the response arrives after the activity has started
                // finishing.
                if (isFinishing()) {
                    return;
                }
                // A null bean leaves the current screen state unchanged, including any "selected"
                // text set in onActivityResult.
                if (serviceAndInsuranceBean == null) {
                    return;
                }
                // The provider counts as selected only when it exists and has a non-empty address.
                // Either failure blanks the flag text and hides the block with INVISIBLE, which
                // keeps its layout space. providerPhone is updated only in the selected case, so
                // otherwise it keeps its previous value.
                if (serviceAndInsuranceBean.getProvider() == null) {
                    mTvProviderRight.setText("");
                    mLlSelProviderContainer.setVisibility(View.INVISIBLE);
                } else {
                    if (!TextUtils.isEmpty(serviceAndInsuranceBean.getProvider().getAddress())) {
                        mTvProviderRight.setText("已选择");
                        mLlSelProviderContainer.setVisibility(View.VISIBLE);
                        mTvShopAddress.setText(serviceAndInsuranceBean.getProvider().getAddress());
                        providerPhone = serviceAndInsuranceBean.getProvider().getMobile();
                    } else {
                        mTvProviderRight.setText("");
                        mLlSelProviderContainer.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    @Override
    public void bindListeners() {

    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    /**
     * Colours only the first "*". Example: for "* 选择服务商", d is 0, so index 0 is red (0xFFFF183B)
     * and indices 1 to the end are dark grey (0xFF1C1C1C). Text without "*" is set unstyled.
     */
    public final void setHighlightText(TextView textView, String content) {
        Spannable WordtoSpan = new SpannableStringBuilder(content);
        if (content.contains("*")) {
            int d = content.indexOf("*");
            WordtoSpan.setSpan(new ForegroundColorSpan(0xFFFF183B), d, d + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            WordtoSpan.setSpan(new ForegroundColorSpan(0xFF1C1C1C), d + 1, content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            textView.setText(WordtoSpan);
        } else {
            textView.setText(content);
        }
    }

    @SuppressLint("SetTextI18n")
    public final void initInsuranceContainer() {

        // Clearing first keeps repeated calls from stacking duplicate rows.
        mLlInsContainer.removeAllViews();
        for (int i = 0; i < 2; i++) {
            // The loop index is copied into a final local so the click lambda can capture it.
            final int position = i;
            View convertView = View.inflate(this, R.layout.item_insurance_phone, null);
            RelativeLayout mRlItem = convertView.findViewById(R.id.rl_item);
            ImageView mIvInsIcon = convertView.findViewById(R.id.iv_ins_icon);
            TextView mTvInsText = convertView.findViewById(R.id.tv_ins_text);

            View mViewLine = convertView.findViewById(R.id.view_line);

            // The divider is hidden on the second, and last, row only.
            if (i == 1) {
                mViewLine.setVisibility(View.INVISIBLE);
            } else {
                mViewLine.setVisibility(View.VISIBLE);
            }


            if (position == 0) {
                mIvInsIcon.setImageResource(R.mipmap.insurance_picc);
                mTvInsText.setText("人保救援电话");

            } else {
                mIvInsIcon.setImageResource(R.mipmap.insurance_ping);
                mTvInsText.setText("平安救援电话");

            }
            mRlItem.setOnClickListener(view -> {
                // Taps are dropped whenever Util.isClickAllowed() returns false.
                if (!Util.isClickAllowed()) {
                    return;
                }
                // Each row dials its own fixed number: the first row uses one number and the
                // second row the other.
                String phone;
                if (position == 0) {
                    phone = "95518";
                } else {
                    phone = "95511";
                }
                showCallDialog(phone);
            });

            mLlInsContainer.addView(convertView);
        }
    }

    /**
     * Shared by the rescue rows and the shop-phone icon. The dialog slides up from the bottom at
     * full width.
     */
    public final void showCallDialog(String phone) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogCall);
        View editView = View.inflate(this, R.layout.dialog_call_delete, null);
        builder.setCancelable(true);
        builder.setView(editView);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        // The dialog is shown before its window attributes are changed; the new width and height
        // are applied afterwards with setAttributes.
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.BottomDialogAnimCall);  //添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        TextView tvTitle = editView.findViewById(R.id.tv_call_phone);
        TextView tvCancel = editView.findViewById(R.id.tv_cancel);

        tvTitle.setText(String.format("呼叫 %s", phone));


        tvTitle.setOnClickListener(view -> {
            if (!Util.isClickAllowed()) {
                return;
            }
            // The dialog is dismissed right after the permission request starts, and dialling
            // happens later in the callback. If permission is denied, nothing is dialled.
            // ACTION_DIAL opens the dialler with the number filled in rather than placing the
            // call.
            PermissionX.init(this).permissions(Manifest.permission.CALL_PHONE).request((allGranted, grantedList, deniedList) -> {
                if (allGranted) {
                    Intent intent2 = new Intent();
                    intent2.setAction(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + phone);
                    intent2.setData(data);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent2);
                }
            });
            dialog.dismiss();
        });

        tvCancel.setOnClickListener(view -> dialog.dismiss());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the ServiceShopActivity launch in onViewClicked; other codes and
        // cancelled results are ignored.
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (data != null) {
                data.getStringExtra("ProviderId");
                // The selected state is set at once so cancellation is offered immediately. The
                // following loadServiceDetail may overwrite it, for example when the provider has
                // no address.
                mTvProviderRight.setText("已选择");
                mLlSelProviderContainer.setVisibility(View.VISIBLE);
                loadServiceDetail();
                // Reports flag 9 with images "2" after a selection; the cancel path sends "1"
                // instead.
                uploadCarInformation(9, "2", "");

            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes any tip dialog so it does not remain over the screen once it stops.
        TipDialog.dismiss();
    }

    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id; ids that match no case are ignored. Both back ids
        // end by finishing the activity.
        switch (view.getId()) {
            case R.id.iv_shop_tel:
                if (TextUtils.isEmpty(providerPhone)) {
                    ShowTipUtill.showToast(this, "暂未服务商电话", ShowTipUtill.duration);
                    return;
                }
                showCallDialog(providerPhone);
                break;
            case R.id.back:
                exitPage();
                break;
            case R.id.tv_introduce_confirmed_sheet:
                //服务前确认单
                Intent intent = new Intent(this, ServicePreConfirmActivity.class);
                intent.putExtra(AppConstant.SERVICE_ID, serviceId);
                startActivity(intent);
                break;
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_extension:
                //取消引入
                if (!mTvProviderRight.getText().toString().equals("已选择")) {
                    ShowTipUtill.showToast(this, "当前暂未引入服务商", ShowTipUtill.duration);
                    return;
                }
                showCancelDialog();
                break;
            case R.id.tv_introduce_service_provider:
                Intent intent2 = new Intent(this, ServiceShopActivity.class);
                intent2.putExtra(AppConstant.SERVICE_ID, serviceId);
                intent2.putExtra(AppConstant.SERVICE_TYPE, 1);
                // The result arrives in onActivityResult under request code 1.
                startActivityForResult(intent2, 1);
                break;
        }
    }

    /**
     * The dialog cannot be closed by back or an outside touch, so only its two buttons dismiss it.
     * Its width is four-fifths of the screen; for example, 1080 px gives 864 px.
     */
    public final void showCancelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogCall);
        View editView = View.inflate(this, R.layout.dialog_cancel_provider, null);
        builder.setCancelable(false);
        builder.setView(editView);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = 4 * TwqApplication.screenWidth / 5;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        TextView mTvDialogText = editView.findViewById(R.id.tv_dialog_text);
        TextView mTvCancel = editView.findViewById(R.id.tv_cancel);
        TextView mTvConfirm = editView.findViewById(R.id.tv_confirm);

        mTvDialogText.setText("确定取消引入当前服务商?");
        mTvCancel.setOnClickListener(v -> dialog.dismiss());
        // Both requests are started before the dialog closes and then complete independently of
        // it.
        mTvConfirm.setOnClickListener(v -> {
            submitProviderCancel();
            uploadCarInformation(9, "1", "");
            dialog.dismiss();
        });
    }

    /**
     * 服务内取消引入
     */
    public final void submitProviderCancel() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("serviceId", serviceId);
        params.put("providerId", "0");
        // Both callbacks call dismissLoading unless the activity is already finishing.
        RequestUtil.submitProviderMess(params, new MyObserver<CommentBean>(this, true) {
            @Override
            public void onSuccess(CommentBean bean) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                // The event lets other screens refresh the order detail. The local flag is then
                // cleared, and the screen closes.
                EventBus.getDefault().post(new MessageEvent(AppConstant.REFRESH_ORDER_DETAIL));
                mLlSelProviderContainer.setVisibility(View.GONE);
                mTvProviderRight.setText("");
                finish();
            }

            @Override
            public void onFailure(Throwable e) {
                // On failure the screen stays open, and the provider block keeps its current
                // state.
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
            }
        });
    }

    public final void exitPage() {
        //立即关闭
        finish();
    }

    /**
     * The numeric flag is sent as a string. Neither callback acts on the outcome, so the upload's
     * result never changes this screen.
     */
    public final void uploadCarInformation(int carInformationUploadFlag, String images, String deleteKey) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        String SELECT_SERVICE_ID = "serviceId";
        params.put(SELECT_SERVICE_ID, serviceId);
        params.put("carInformationUploadFlag", carInformationUploadFlag + "");
        params.put("deleteKey", deleteKey);
        params.put("images", images);
        RequestUtil.carInformationUpload(params, new MyObserver<CommentBean>(this) {
            @Override
            public void onSuccess(CommentBean bean) {
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
    }


}
