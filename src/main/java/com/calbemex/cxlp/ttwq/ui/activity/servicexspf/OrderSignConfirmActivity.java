/*
 * Collects a compensation amount and two signatures, one from the driver and one from the third
 * party, each captured by SiteSignActivity and returned here under request code 2 or 4. Each
 * returned signature is uploaded at once through submitSceneMessUpload with flag 9 or 10. Confirm
 * checks the amount and both signatures, then returns them as money, sign1 and sign2. A positive
 * amount passed in prefills the amount and both signatures so the screen can be confirmed again
 * without re-signing.
 */
package com.calbemex.cxlp.ttwq.ui.activity.servicexspf;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.CommentBean;
import com.calbemex.cxlp.ttwq.ui.activity.BaseActivity;
import com.calbemex.cxlp.ttwq.ui.activity.SiteSignActivity;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.calbemex.cxlp.ttwq.util.ShowTipUtill;
import com.calbemex.cxlp.ttwq.util.Util;

import java.util.LinkedHashMap;

public class OrderSignConfirmActivity extends BaseActivity {
    public TextView mTvTitle;
    public EditText mEtMoney;
    public TextView mTvSignature1;
    public TextView mTvSignature2;
    public TextView mTvHint3;
    public TextView mTvHint4;

    public String serviceId;
    /**
     * Set either from a prefill in initView or from a SiteSignActivity result; confirm requires
     * both to be non-empty.
     */
    public String sign1, sign2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_sign_confirm;
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public void initView() {
        if (null != mTvTitle) {
            mTvTitle.setText(getResources().getString(R.string.label_sign_order_confirm));
        }
        Intent intent = getIntent();
        if (null != intent) {
            serviceId = intent.getStringExtra(AppConstant.SERVICE_ID);
            String payMoney = intent.getStringExtra(AppConstant.SERVICE_PRICE);
            // These locals shadow the fields; the assignments below use this. to copy them only
            // when the amount is positive.
            String sign1 = intent.getStringExtra("sign1");
            String sign2 = intent.getStringExtra("sign2");
            // Decimal amounts such as "12.5" are accepted; non-numeric text prefills nothing. A value
            // of "0" prefills nothing, so both signatures must be taken again.
            if (!TextUtils.isEmpty(payMoney) && isPositiveAmount(payMoney)) {
                mEtMoney.setText(payMoney);
                this.sign1 = sign1;
                this.sign2 = sign2;
                mTvSignature1.setText("已签");
                mTvSignature2.setText("已签");
            }
        }
        // The hint texts pass through Util.toHalfWidth before display.
        mTvHint3.setText(Util.toHalfWidth(getResources().getString(R.string.text_order_sign_confirm_hint3)));
        mTvHint4.setText(Util.toHalfWidth(getResources().getString(R.string.text_order_sign_confirm_hint4)));
    }

    @Override
    public void bindListeners() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 is the driver signature started at tv_signature1. The label is set to signed even
        // when the returned text is empty, but the upload runs only for non-empty text, and
        // confirm still rejects an empty sign1.
        if (resultCode == RESULT_OK && 2 == requestCode) {
            sign1 = data.getStringExtra("sign");
            mTvSignature1.setText("已签");
            if (!TextUtils.isEmpty(sign1)) {
                uploadSign(9, sign1, "");
            }
        }
        // Code 4 is the third-party signature, uploaded with flag 10 under the same rules.
        if (resultCode == RESULT_OK && 4 == requestCode) {
            sign2 = data.getStringExtra("sign");
            mTvSignature2.setText("已签");
            if (!TextUtils.isEmpty(sign2)) {
                uploadSign(10, sign2, "");
            }
        }
    }

    public void onViewClicked(View view) {
        if (!Util.isClickAllowed()) return;
        switch (view.getId()) {
            case R.id.confirm:
                // The amount is only checked for emptiness here, not parsed, so any non-empty text
                // is returned as money.
                String payMoney = Util.getTrimmedText(mEtMoney);
                if (TextUtils.isEmpty(payMoney)) {
                    ShowTipUtill.showToast(this, "请输入赔付金额", ShowTipUtill.duration);
                    return;
                }
                if (TextUtils.isEmpty(sign1)) {
                    ShowTipUtill.showToast(this, "请完成驾驶员签字！", ShowTipUtill.duration);
                    return;
                }
                if (TextUtils.isEmpty(sign2)) {
                    ShowTipUtill.showToast(this, "请完成三者签字！", ShowTipUtill.duration);
                    return;
                }
                Intent intent = new Intent();
                // Prefilled signatures are returned as received without a new upload; only
                // signatures captured on this screen were uploaded.
                intent.putExtra("money", payMoney);
                intent.putExtra("sign1", sign1);
                intent.putExtra("sign2", sign2);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_signature1:
                Intent userIntent = new Intent(this, SiteSignActivity.class);
                userIntent.putExtra("title", "驾驶员签字");
                startActivityForResult(userIntent, 2);
                break;
            case R.id.tv_signature2:
                Intent repIntent = new Intent(this, SiteSignActivity.class);
                repIntent.putExtra("title", "三者签字");
                startActivityForResult(repIntent, 4);
                break;
        }
    }

    /**
     * type becomes compensateUploadFlag (9 for driver, 10 for third party), while the request's
     * own "type" is fixed at "3"; both callers pass an empty deleteKey.
     */
    public final void uploadSign(int type, String images, String deleteKey) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("serviceId", serviceId);
        params.put("type", "3");
        params.put("compensateUploadFlag", type + "");
        params.put("deleteKey", deleteKey);
        params.put("images", images);
        RequestUtil.submitSceneMessUpload(params, new MyObserver<CommentBean>(OrderSignConfirmActivity.this) {
            @Override
            public void onFailure(Throwable e) {
                // Only failure is surfaced, as a toast, and the signature stays marked as signed.
                ShowTipUtill.showToast(OrderSignConfirmActivity.this, "上传失败!", ShowTipUtill.duration);
            }

            @Override
            public void onSuccess(CommentBean result) {
            }
        });
    }

    /**
     * Trims and parses as a double: " 12.5 " gives true, "0" and "-3" give false, and text that
     * does not parse gives false instead of throwing.
     */
    private static boolean isPositiveAmount(String text) {
        try {
            return Double.parseDouble(text.trim()) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
