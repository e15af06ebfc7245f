/*
 * Lets the user enter a payee account and name, submits them to the server and returns them to the
 * caller. initView fills the inputs from the payNum and payName extras, and the setting extra
 * switches the save button's background. A click on save reads the trimmed inputs into payeeNumber
 * and payeeName and rejects empty ones with a toast. bindAccount then sends both fields. On
 * success the same values go into the result intent as num and name with RESULT_OK, and the
 * activity finishes.
 */
package com.calbemex.cxlp.ttwq.ui.activity.cash;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.ApiException;
import com.calbemex.cxlp.ttwq.model.CommentBean;
import com.calbemex.cxlp.ttwq.ui.activity.BaseActivity;
import com.calbemex.cxlp.ttwq.util.ShowTipUtill;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.view.CleanableEditText;

import java.util.LinkedHashMap;

public class InviteBindAlipayActivity extends BaseActivity {
    public CleanableEditText mEtInputAccount;
    public CleanableEditText mEtInputName;
    public TextView mTvTitle;
    public TextView mTvSave;
    /**
     * Filled from the inputs only when save is clicked, then read by bindAccount and its success
     * callback.
     */
    public String payeeNumber;
    public String payeeName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_bind_alipay;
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
        mTvTitle.setText(getResources().getString(R.string.label_invite_bind_alipay));

        if (getIntent() == null) {
            return;
        }
        boolean isSetting = getIntent().getBooleanExtra("setting", false);
        String num = getIntent().getStringExtra("payNum");
        String name = getIntent().getStringExtra("payName");
        if (!TextUtils.isEmpty(num)) {
            mEtInputAccount.setText(num);
            // Moves the cursor to the end of the prefilled text.
            mEtInputAccount.setSelection(num.length());
        }
        if (!TextUtils.isEmpty(name)) {
            mEtInputName.setText(name);
            mEtInputName.setSelection(name.length());
        }
        if (isSetting) {
            mTvSave.setBackgroundResource(R.drawable.bg_btn_save_enabled);
        }
    }

    public void onViewClicked(View view) {
        // Returns early whenever Util.isClickAllowed reports false, before any view id is checked.
        if (!Util.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                payeeNumber = Util.getTrimmedText(mEtInputAccount);
                payeeName = Util.getTrimmedText(mEtInputName);
                // The account is checked before the name, so with both empty only the account
                // toast appears.
                if (TextUtils.isEmpty(payeeNumber)) {
                    ShowTipUtill.showToast(this, "请输入支付宝账户", ShowTipUtill.duration);
                    return;
                }
                if (TextUtils.isEmpty(payeeName)) {
                    ShowTipUtill.showToast(this, "请输入姓名", ShowTipUtill.duration);
                    return;
                }
                bindAccount();
                break;
        }
    }

    public final void bindAccount() {
        showLoading();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("payeeName", payeeName);
        map.put("payeeNumber", payeeNumber);
        RequestUtil.bingAccount(map, new MyObserver<CommentBean>(this) {
            @Override
            public void onSuccess(CommentBean commentBean) {
                // If the activity is already finishing, the result is dropped and the loading
                // indicator is left as is.
                if (isFinishing()) {
                    return;
                }

                dismissLoading();
                Intent intent = new Intent();
                intent.putExtra("num", payeeNumber);
                intent.putExtra("name", payeeName);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(Throwable e) {
                dismissLoading();
                // Only ApiException errors give a toast with their message here; other errors just
                // close the loading indicator.
                if (e instanceof ApiException) {
                    ApiException err = (ApiException) e;
                    ShowTipUtill.showToast(InviteBindAlipayActivity.this, err.getMsg(), ShowTipUtill.duration);
                }
            }
        });
    }
}
