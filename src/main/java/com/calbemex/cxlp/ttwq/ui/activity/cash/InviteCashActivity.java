/*
 * Shows the balance to withdraw and the chosen bank card, lets the user pick another card, and
 * submits the withdrawal. initView reads the balance, hint texts and card details from the extra
 * named bundle; the card details are shown only when PayType is 1. Choosing a card opens
 * AddBankInfoActivity with request code 5, and onActivityResult replaces the card fields from its
 * result. submitWithdrawal sends the stored balance and card id. It then opens
 * InviteCashResultActivity with the returned amount, steps and info, and finishes this screen.
 */
package com.calbemex.cxlp.ttwq.ui.activity.cash;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.ApplyCashBean;
import com.calbemex.cxlp.ttwq.util.GlideUtil;
import com.calbemex.cxlp.ttwq.util.ShowTipUtill;
import com.calbemex.cxlp.ttwq.util.Util;

import java.util.LinkedHashMap;

public class InviteCashActivity extends com.calbemex.cxlp.ttwq.ui.activity.BaseActivity {
    public TextView mTvBankName;
    public TextView mTvMoney;
    public TextView mTvCashHint;
    public TextView mTvTitle;
    public TextView mTvWithDrawHint;
    public ImageView mIvLogo;
    /**
     * Whole balance text from the extras, sent unchanged as depositMoney.
     */
    public String money;
    public String bankNumber;
    public String bankName;
    public String bankCardId;
    public String bankIcon;
    /**
     * True while a withdrawal request is in flight; set before the call and cleared in both
     * callbacks, so a second tap in between is ignored.
     */
    public boolean submitting;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_cash;
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public void bindListeners() {

    }

    @Override
    public void initView() {
        mTvTitle.setText(getResources().getString(R.string.label_invite_cash));

        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getBundleExtra("bundle");
        if (bundle == null) {
            return;
        }
        int payType = bundle.getInt("PayType");
        money = bundle.getString("balance");
        String cashHint = bundle.getString("cashTime");
        String withDraw = bundle.getString("AccountTime");
        bankCardId = bundle.getString("PayId");
        bankName = bundle.getString("PayName");
        bankIcon = bundle.getString("PayIcon");
        bankNumber = bundle.getString("PayNumber");
        // Here the card number is shown as passed in, while onActivityResult shows a returned
        // number through Util.maskBankCard.
        if (payType == 1) {
            if (!TextUtils.isEmpty(bankIcon)) {
                GlideUtil.loadImageDefault(this, bankIcon, mIvLogo);
            }
            // With a name but no number only the name appears; with no name the text is left
            // unchanged.
            if (!TextUtils.isEmpty(bankName) && !TextUtils.isEmpty(bankNumber)) {
                mTvBankName.setText(String.format("%s %s", bankName, bankNumber));
            } else if (!TextUtils.isEmpty(bankName)) {
                mTvBankName.setText(String.format("%s", bankName));
            }
        }
        if (!TextUtils.isEmpty(money)) {
            mTvMoney.setText(money);
        }
        if (!TextUtils.isEmpty(withDraw)) {
            mTvWithDrawHint.setText(withDraw);
        }
        if (!TextUtils.isEmpty(cashHint)) {
            mTvCashHint.setText(cashHint);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 5 matches the one onViewClicked uses to start AddBankInfoActivity.
        if (requestCode == 5 && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            // The result uses the keys id, name, code and icon, unlike the Pay-prefixed keys of
            // the initial bundle.
            bankCardId = data.getStringExtra("id");
            bankName = data.getStringExtra("name");
            bankNumber = data.getStringExtra("code");
            bankIcon = data.getStringExtra("icon");

            if (!TextUtils.isEmpty(bankIcon)) {
                GlideUtil.loadImageDefault(this, bankIcon, mIvLogo);
            }
            if (!TextUtils.isEmpty(bankName) && !TextUtils.isEmpty(bankNumber)) {
                mTvBankName.setText(String.format("%s %s", bankName, Util.maskBankCard(bankNumber)));
            } else if (!TextUtils.isEmpty(bankName)) {
                mTvBankName.setText(String.format("%s", bankName));
            }
        }
    }

    public void onViewClicked(View view) {
        if (!Util.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_add_bank:
                Intent intent = new Intent(this, AddBankInfoActivity.class);
                intent.putExtra("bindBank", true);
                startActivityForResult(intent, 5);
                break;
            case R.id.tv_submit:
                submitWithdrawal();
                break;
        }
    }

    public final void submitWithdrawal() {
        // Checks run in order: missing balance, then missing card number, then an in-flight
        // request; only the first two show a toast.
        if (TextUtils.isEmpty(money)) {
            ShowTipUtill.showToast(this, "余额不足！", ShowTipUtill.duration);
            return;
        }
        if (TextUtils.isEmpty(bankNumber)) {
            ShowTipUtill.showToast(this, "请添加银行卡账户", ShowTipUtill.duration);
            return;
        }
        if (submitting) {
            return;
        }
        submitting = true;
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("depositMoney", money);
        // withdrawalType is always sent as the fixed string 2.
        map.put("withdrawalType", "2");
        map.put("bankCardId", bankCardId);
        RequestUtil.applyWithdrawal(map, new MyObserver<ApplyCashBean>(this) {
            @Override
            public void onSuccess(ApplyCashBean applyCashBean) {
                submitting = false;
                Intent intent = new Intent(InviteCashActivity.this, InviteCashResultActivity.class);

                Bundle bundle = new Bundle();
                // Packs the four returned values into a bundle under the extra name bundle, the
                // same layout this activity's own extras use.
                bundle.putString("amount", applyCashBean.getAmount());
                bundle.putString("step1", applyCashBean.getStep1());
                bundle.putString("step2", applyCashBean.getStep2());
                bundle.putString("info", applyCashBean.getInfo());
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(Throwable e) {
                // Clearing the flag lets the user retry; no message is shown here.
                submitting = false;
            }
        });
    }
}
