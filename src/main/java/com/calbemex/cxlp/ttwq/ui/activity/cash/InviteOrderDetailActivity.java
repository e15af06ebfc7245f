/*
 * Shows the details of one balance record. initView reads the record id from the intent's "id"
 * extra and requests it through RequestUtil.balanceRecordDetail. On success, the amount, message,
 * account info, creation time, order number and a three-step progress schedule are copied into
 * their TextViews. The third step is drawn as reached or pending according to its isGetTo flag,
 * using mBlue, mGray and mBlack. A failed request changes nothing, and onViewClicked only finishes
 * the activity.
 */
package com.calbemex.cxlp.ttwq.ui.activity.cash;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.RecordDetailBean;
import com.calbemex.cxlp.ttwq.ui.activity.BaseActivity;
import com.calbemex.cxlp.ttwq.util.Util;

public class InviteOrderDetailActivity extends BaseActivity {
    /**
     * Record id from the launching intent. It stays null when there is no "id" extra and is still
     * passed to the request.
     */
    public String orderId;
    public TextView mTvTitle;
    public TextView mTvMoney;
    public TextView mTvMsg;
    public TextView mTvName;
    public TextView mTvTime;
    public TextView mTvOrder;
    public TextView mTvStepHint1;
    public TextView mTvTime1;
    public TextView mTvStepHint2;
    public TextView mTvTime2;
    public TextView mTvStepHint3;
    public TextView mTvTime3;
    public View mVLine;
    public LinearLayout mLlSuc;
    public ImageView mIvStepSuc;
    /**
     * These colors are not assigned in this class; they are read when the third step is styled.
     */
    public int mBlack;
    public int mBlue;
    public int mGray;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_order_detail;
    }

    @Override
    public void initView() {
        mTvTitle.setText(getResources().getString(R.string.label_invite_order_detail));
        Intent intent = getIntent();
        if (intent != null) {
            orderId = intent.getStringExtra("id");
        }
        // Called even when orderId is null, so each initView makes exactly one request.
        requestRecordDetail();
    }

    @Override
    public void bindListeners() {
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    /**
     * Finishes whichever view was clicked, unless Util.isClickAllowed() refuses the click.
     */
    public void onViewClicked(View v) {
        if (!Util.isClickAllowed()) {
            return;
        }
        finish();
    }

    public final void requestRecordDetail() {
        RequestUtil.balanceRecordDetail(orderId, new MyObserver<RecordDetailBean>(this) {
            @Override
            public void onSuccess(RecordDetailBean o) {
                // Each field is applied only when it is non-empty, so absent values keep the
                // layout's text.
                if (!TextUtils.isEmpty(o.getAmount())) {
                    mTvMoney.setText(o.getAmount());
                }
                if (!TextUtils.isEmpty(o.getMsg())) {
                    mTvMsg.setText(o.getMsg());
                }
                if (!TextUtils.isEmpty(o.getAccountInfo())) {
                    mTvName.setText(o.getAccountInfo());
                }
                if (!TextUtils.isEmpty(o.getCreateTime())) {
                    mTvTime.setText(o.getCreateTime());
                }
                if (!TextUtils.isEmpty(o.getOrderNumber())) {
                    mTvOrder.setText(o.getOrderNumber());
                }
                // Inside a present schedule, step1, step2 and step3 are read without null checks,
                // so the response must carry all three.
                if (o.getSchedule() != null) {
                    if (!TextUtils.isEmpty(o.getSchedule().getStep1().getText())) {
                        mTvStepHint1.setText(o.getSchedule().getStep1().getText());
                    }
                    if (!TextUtils.isEmpty(o.getSchedule().getStep1().getTime())) {
                        mTvTime1.setText(o.getSchedule().getStep1().getTime());
                    }
                    if (!TextUtils.isEmpty(o.getSchedule().getStep2().getText())) {
                        mTvStepHint2.setText(o.getSchedule().getStep2().getText());
                    }
                    if (!TextUtils.isEmpty(o.getSchedule().getStep2().getTime())) {
                        mTvTime2.setText(o.getSchedule().getStep2().getTime());
                    }
                    if (!TextUtils.isEmpty(o.getSchedule().getStep3().getText())) {
                        mTvStepHint3.setText(o.getSchedule().getStep3().getText());
                    }
                    // Step 3 reached: highlight the last step, otherwise show it as pending
                    if (o.getSchedule().getStep3().getIsGetTo() == 1) {
                        // Only a reached step shows its time. The pending branch empties mTvTime3
                        // so it shows no time.
                        if (!TextUtils.isEmpty(o.getSchedule().getStep3().getTime())) {
                            mTvTime3.setText(o.getSchedule().getStep3().getTime());
                        }
                        mVLine.setBackgroundColor(mBlue);
                        mIvStepSuc.setImageResource(R.mipmap.ic_step_success);
                        mTvStepHint3.setTextColor(mBlue);
                    } else {
                        mIvStepSuc.setImageResource(R.drawable.ic_step_pending);
                        mVLine.setBackgroundColor(mGray);
                        mTvStepHint3.setTextColor(mBlack);
                        mTvTime3.setText("");
                    }
                }

            }

            // Left empty, so the screen keeps whatever it showed before.
            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }

}
