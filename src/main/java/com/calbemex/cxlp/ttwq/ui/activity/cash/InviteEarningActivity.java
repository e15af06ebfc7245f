/*
 * Shows the invite earnings screen: the balance, a scrolling marquee hint and a list of earning
 * records, all filled from one initWithDraw request. initView sets up the marquee and the
 * RecyclerView, then issues the first request. The request's callback stores the response in data,
 * updates the views and sets loaded. onResume repeats the request only once loaded is true, so
 * coming back to the screen refreshes it. The marquee stops in onPause and restarts in onResume.
 * onViewClicked uses data to pass the balance, the timing strings and the first bank card, if
 * there is one, to InviteCashActivity.
 */
package com.calbemex.cxlp.ttwq.ui.activity.cash;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.http.MyObserver;
import com.calbemex.cxlp.ttwq.http.RequestUtil;
import com.calbemex.cxlp.ttwq.model.InitWithDrawBean;
import com.calbemex.cxlp.ttwq.ui.activity.BaseActivity;
import com.calbemex.cxlp.ttwq.util.ImmersionBarUtil;
import com.calbemex.cxlp.ttwq.util.Util;
import com.calbemex.cxlp.ttwq.view.MarqueeTextView;
import com.calbemex.cxlp.ttwq.view.MaxRecyclerView;

import java.util.LinkedHashMap;

/**
 * description：我的赚得
 */

public class InviteEarningActivity extends BaseActivity {
    public MarqueeTextView mTvMarquee;
    public LinearLayout mLlHeaderHint;
    public MaxRecyclerView mRecycler;
    public TextView mTvNoData;
    public TextView mTitle;
    public RelativeLayout mRlNoData;
    public TextView mTvNewBalance;
    /**
     * Color set by the binding class from a color resource and applied to the marquee text.
     */
    public int mTxYellow;

    public InviteEarningsAdapter adapter;

    // Set once the first request has finished, so later resumes refresh the data.
    public boolean loaded = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_earning;
    }

    @Override
    public void initView() {
        ImmersionBarUtil.applyImmersionBar(this);
        mTitle.setText(getResources().getString(R.string.label_invite_earning));
        mTvMarquee.setTextSize(getResources().getDimension(R.dimen.marquee_text_size));
        mTvMarquee.setTextColor(mTxYellow);
        mTvMarquee.setTextSpeed(2);
        adapter = new InviteEarningsAdapter(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(adapter);
        mRecycler.setNestedScrollingEnabled(false);
        // This is the first load. loaded stays false until it answers, so an onResume in the
        // meantime starts no second request.
        requestWithdrawInfo();
    }

    @Override
    public void bindListeners() {
    }

    @Override
    public boolean isImmersionEnabled() {
        return false;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Scrolling is stopped only if it is running; onResume starts it again.
        if (mTvMarquee != null) {
            if (mTvMarquee.isScrolling()) {
                mTvMarquee.setScroll(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mTvMarquee != null) {
            if (!mTvMarquee.isScrolling()) {
                mTvMarquee.setScroll(true);
            }
        }
        // No request is made while loaded is false, as during the first request. Once any response
        // or failure has arrived, every later resume reloads.
        if (loaded) {
            requestWithdrawInfo();
        }
    }

    public void onViewClicked(View view) {
        if (!Util.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_all_earnings:
                startActivity(new Intent(this, InviteAllEarningsActivity.class));
                break;
            case R.id.tv_cash_out:
                // Ignored until a successful response has filled data, so cash out does nothing
                // while the load is pending or after it failed.
                if (data == null) {
                    return;
                }
                Intent intent = new Intent(this, InviteCashActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("balance", data.getNewBalance());
                bundle.putString("cashTime", data.getWithdrawalTime());
                bundle.putString("AccountTime", data.getMoneyToAccountTime());
                // With at least one card, PayType is 1 and only the first card's id, name, icon
                // and number are passed. With a null or empty list, only PayType 0 is sent.
                if (data.getBankCards() != null && !data.getBankCards().isEmpty()) {
                    bundle.putInt("PayType", 1);
                    bundle.putString("PayId", data.getBankCards().get(0).getId());
                    bundle.putString("PayName", data.getBankCards().get(0).getBankName());
                    bundle.putString("PayIcon", data.getBankCards().get(0).getIcon());
                    bundle.putString("PayNumber", data.getBankCards().get(0).getCardNumber());
                } else {
                    bundle.putInt("PayType", 0);
                }
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                break;
            case R.id.title_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Last successful initWithDraw response. It is null until one arrives and is replaced by each
     * later success.
     */
    public InitWithDrawBean data;

    /**
     * Results arrive through a MyObserver bound to this activity. Both callbacks set loaded, but
     * only onSuccess replaces data and the views, so after a failure the previous values stay on
     * screen.
     */
    public final void requestWithdrawInfo() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("os", "android");
        RequestUtil.initWithDraw(map, new MyObserver<InitWithDrawBean>(this) {
            @Override
            public void onSuccess(InitWithDrawBean withDrawBean) {
                loaded = true;
                data = withDrawBean;
                // When the tip is empty, a fixed fallback hint is used, so the marquee always
                // receives text on success.
                if (!TextUtils.isEmpty(withDrawBean.getBalanceTips())) {
                    mTvMarquee.setText(withDrawBean.getBalanceTips());
                } else {
                    mTvMarquee.setText("提示：提现只可整数提现，零钱只能等满整在提出");
                }
                if (!TextUtils.isEmpty(withDrawBean.getNewBalance())) {
                    // The balance passes through Util.trimZeros before it is shown. An empty
                    // balance keeps the earlier text.
                    mTvNewBalance.setText(Util.trimZeros(withDrawBean.getNewBalance()));
                }
                // Without a page the list keeps its earlier items. With one, setItems replaces
                // them and redraws.
                if (withDrawBean.getPage() != null) {
                    adapter.setItems(withDrawBean.getPage().getItems());
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                loaded = true;
            }
        });

    }

}
