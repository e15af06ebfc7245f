/*
 * Shows the sign-off form for one service order and sends both signatures to the server. initView
 * reads the service id from the intent and calls loadAffirmInfo, which marks any signature the
 * server already holds. Each signature row opens SiteSignActivity for a result, and
 * onActivityResult stores the returned "sign" string. submitAffirmInfo posts the id and both
 * signature strings, then closes the screen when the request succeeds.
 */
package com.calbemex.cxlp.ttwq.ui.activity.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.AffirmMessFinishBean;
import com.calbemex.cxlp.ttwq.model.CommentBean;
import com.calbemex.cxlp.ttwq.ui.activity.BaseActivity;
import com.calbemex.cxlp.ttwq.ui.activity.SiteSignActivity;
import com.calbemex.cxlp.ttwq.util.AppConstant;
import com.calbemex.cxlp.ttwq.util.ShowTipUtill;
import com.calbemex.cxlp.ttwq.util.Util;

import java.util.LinkedHashMap;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 签收确认单
 */
public class OrderConfirmActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_signature)
    public TextView mTvSignature;
    @BindView(R.id.tv_signature_tt)
    public TextView mTvSignatureTt;
    @BindView(R.id.tv_confirm)
    public TextView mTvConfirm;

    /**
     * Taken from the AppConstant.SERVICE_ID extra in initView and sent with both the load request
     * and the submit request.
     */
    public String serviceId;
    /**
     * The two signature fields are filled either from the server in loadAffirmInfo or from the
     * sign screen in onActivityResult, and submitAffirmInfo needs both to be non-empty.
     */
    public String patientSignPics;//患者签名
    public String legworkerSignPics;//护理员签名

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_confirm;
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public void initView() {
        // The title view is only written when binding has set it.
        if (mTvTitle != null) {
            mTvTitle.setText(getResources().getString(R.string.confirm_order));
        }
        Intent intent = getIntent();
        if (intent != null) {
            serviceId = intent.getStringExtra(AppConstant.SERVICE_ID);
        }
        // Runs after serviceId is read so the request carries it; if the extra is missing, the
        // request goes out with a null id.
        loadAffirmInfo();
    }

    @Override
    public void bindListeners() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 2 and 4 are the ones onViewClicked passes to startActivityForResult, so
        // each result fills only its own signature and marks only its own row "已签".
        if (resultCode == RESULT_OK && requestCode == 2) {//护理客户签名
            patientSignPics = data.getStringExtra("sign");
            mTvSignature.setText("已签");
        }
        if (resultCode == RESULT_OK && requestCode == 4) {//护理人员签名
            legworkerSignPics = data.getStringExtra("sign");
            mTvSignatureTt.setText("已签");
        }
    }

    @OnClick({R.id.iv_back, R.id.rl_signature, R.id.rl_signature_tt, R.id.tv_confirm})
    public void onViewClicked(View view) {
        // A click that Util.isClickAllowed rejects is dropped before any branch runs.
        if (!Util.isClickAllowed()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_signature:
                Intent intent = new Intent(OrderConfirmActivity.this, SiteSignActivity.class);
                intent.putExtra("title", "客户签字");
                startActivityForResult(intent, 2);
                break;
            case R.id.rl_signature_tt:
                Intent intent1 = new Intent(OrderConfirmActivity.this, SiteSignActivity.class);
                intent1.putExtra("title", "替替侠签字");
                startActivityForResult(intent1, 4);
                break;
            case R.id.tv_confirm:
                submitAffirmInfo();
                break;
        }
    }

    //签收详情
    public final void loadAffirmInfo() {
        showLoading();
        RequestUtil.getAffirmMessFinish(serviceId, new MyObserver<AffirmMessFinishBean>(this) {
            @Override
            public void onSuccess(AffirmMessFinishBean result) {
                dismissLoading();
                // The loading dialog is closed first, then views are left alone if the screen is
                // already closing.
                if (isFinishing()) return;
                if (result == null) return;
                // Only a non-empty server value replaces a signature, so an empty server field
                // leaves any signature taken on this screen in place.
                if (!TextUtils.isEmpty(result.getPatientPics())) {
                    patientSignPics = result.getPatientPics();
                    mTvSignature.setText("已签");
                }
                if (!TextUtils.isEmpty(result.getLegworkerPics())) {
                    legworkerSignPics = result.getLegworkerPics();
                    mTvSignatureTt.setText("已签");
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                dismissLoading();
            }
        });
    }

    //提交签收信息
    public final void submitAffirmInfo() {
        // The customer signature is checked before the worker signature, so when both are missing
        // only the customer prompt is shown.
        if (TextUtils.isEmpty(patientSignPics)) {
            ShowTipUtill.showToast(OrderConfirmActivity.this, "请完成客户签字！", ShowTipUtill.duration);
            return;
        }
        if (TextUtils.isEmpty(legworkerSignPics)) {
            ShowTipUtill.showToast(OrderConfirmActivity.this, "请完成替替侠签字！", ShowTipUtill.duration);
            return;
        }
        showLoading();
        // A LinkedHashMap keeps the three fields in the order they are put: serviceId,
        // patientPicsStr, legworkerPicsStr.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("serviceId", serviceId);
        map.put("patientPicsStr", patientSignPics);
        map.put("legworkerPicsStr", legworkerSignPics);
        RequestUtil.submitAffirmMessFinish(map, new MyObserver<CommentBean>(this) {
            @Override
            public void onSuccess(CommentBean result) {
                dismissLoading();
                // The screen closes only after the server accepts the submission.
                ShowTipUtill.showToast(OrderConfirmActivity.this, "提交成功!", ShowTipUtill.duration);
                finish();
            }

            @Override
            public void onFailure(Throwable throwable) {
                // On failure only the dialog is closed; both signatures stay set, so pressing
                // confirm again resubmits them.
                dismissLoading();
            }
        });
    }
}
