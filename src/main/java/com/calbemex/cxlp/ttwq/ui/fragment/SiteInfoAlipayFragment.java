/*
 * Collects an Alipay real name and account and submits them as the payment detail for the service
 * id passed in by the hosting activity. On success it hands the entered values back to that
 * activity as its result and finishes it. initView reads serviceId and any saved SitePaymentInfo
 * from the intent's "bundle" extra and prefills the two fields. The submit click, wired by the
 * view binding, goes through onViewClicked to submitPayment, and the submitting flag stops a
 * second send while a request is outstanding.
 */
package com.calbemex.cxlp.ttwq.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.CommentBean;
import com.calbemex.cxlp.ttwq.model.SitePaymentInfo;
import com.calbemex.cxlp.ttwq.model.TTxPaymentBean;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.calbemex.cxlp.ttwq.util.ShowTipUtill;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.view.CleanableEditText;

import java.util.LinkedHashMap;

/**
 * 提交支付宝信息
 */
public class SiteInfoAlipayFragment extends BaseFragment {

    /**
     * True from the moment a request is sent until its callback runs with a live activity.
     */
    public boolean submitting = false;
    /**
     * 支付宝真实姓名
     */
    public CleanableEditText mEtName;
    /**
     * 支付宝账号
     */
    public CleanableEditText mEtAlipay;

    public String serviceId;
    public SitePaymentInfo paymentInfo;
    /**
     * Read from the AppConstant.ACCIDENT_STATUS key and defaults to false; when it is false, saved
     * info is not prefilled.
     */
    public boolean hasExistingInfo;

    public static SiteInfoAlipayFragment newInstance() {
        return new SiteInfoAlipayFragment();
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_site_information_alipay;
    }

    @Override
    public void initView(View inflate) {
        // mEtName and mEtAlipay must already be bound by this point, because the prefill writes
        // into them.
        Intent intent = getActivity().getIntent();
        if (null != intent) {
            Bundle bundle = intent.getBundleExtra("bundle");
            if (null != bundle) {
                serviceId = bundle.getString(AppConstant.SERVICE_ID);
                hasExistingInfo = bundle.getBoolean(AppConstant.ACCIDENT_STATUS,false);
                paymentInfo = bundle.getParcelable("paymentInfo");
            }
            // Prefill needs both the parcelled info and the flag; either one alone leaves the
            // fields empty.
            if (null != paymentInfo && hasExistingInfo) {
                if (!TextUtils.isEmpty(paymentInfo.getName())) {
                    mEtName.setText(paymentInfo.getName());
                    int index1 = paymentInfo.getName().length();
                    if (index1 > 0) {
                        // Puts the cursor after the prefilled text; a 3-character name places it
                        // at position 3.
                        mEtName.setSelection(index1);
                    }
                }
                if (!TextUtils.isEmpty(paymentInfo.getAlipayAccount())) {
                    mEtAlipay.setText(paymentInfo.getAlipayAccount());
                    int index2 = paymentInfo.getAlipayAccount().length();
                    if (index2 > 0) {
                        mEtAlipay.setSelection(index2);
                    }
                }
            }
        }
    }

    /**
     * 提交
     */
    public void onViewClicked() {
        // First drops clicks that Util.isClickAllowed rejects, then blocks a second submit while
        // one is outstanding.
        if (!Util.isClickAllowed()) {
            return;
        }
        if (submitting) {
            return;
        }
        submitPayment();
    }

    public final void submitPayment(){
        String accountName = Util.getTrimmedText(mEtName);
        String alipayAccount = Util.getTrimmedText(mEtAlipay);
        // Both inputs are trimmed first, so an entry of only spaces counts as empty and stops the
        // submit with a toast.
        if (TextUtils.isEmpty(accountName)) {
            ShowTipUtill.showToast(getActivity(),"请填写真实姓名",ShowTipUtill.duration);
            return;
        }
        if (TextUtils.isEmpty(alipayAccount)) {
            ShowTipUtill.showToast(getActivity(),"请填写支付宝账号",ShowTipUtill.duration);
            return;
        }
        // This object is kept for the activity result; the TTxPaymentBean built below is what is
        // sent to the server.
        final SitePaymentInfo sitePaymentInfo = new SitePaymentInfo();
        sitePaymentInfo.setName(accountName);
        sitePaymentInfo.setAlipayAccount(alipayAccount);

        TTxPaymentBean paymentBean = new TTxPaymentBean();

        TTxPaymentBean.alipayBean alipayInfo = new TTxPaymentBean.alipayBean();
        paymentBean.setPaymentType(1);//打款方式-支付宝
        alipayInfo.setName(accountName);
        alipayInfo.setAlipayAccount(alipayAccount);

        paymentBean.setAlipay(alipayInfo);

        // LinkedHashMap keeps the request parameters in insertion order.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("serviceId", serviceId);
        params.put("secondType", "5");
        params.put("paymentDetail", paymentBean);

        // Set only after validation passes, so a rejected form never blocks later clicks.
        submitting = true;
        RequestUtil.lossesSecondUpload(params, new MyObserver<CommentBean>(getActivity()) {
            @Override
            public void onSuccess(CommentBean reposJsonModel) {
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                // If the activity is already gone the flag is left true, but a new fragment
                // instance starts with false.
                submitting = false;
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Uses the same "bundle" and "paymentInfo" keys that initView reads.
                bundle.putParcelable("paymentInfo", sitePaymentInfo);
                bundle.putBoolean("SITE_PAYMENT_STATUS",true);
                intent.putExtra("bundle",bundle);
                getActivity().setResult(Activity.RESULT_OK,intent);
                getActivity().finish();
            }

            @Override
            public void onFailure(Throwable e) {
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                // Clears the flag so the user can try again; the fields keep their text.
                submitting = false;
            }
        });
    }

}
