/*
 * Binds six display views from the layout to the activity's fields. Clicks on the add-card row,
 * the submit button and the back icon go to onViewClicked, which tells them apart by view id. Each
 * clickable view is kept in its own field so that unbind can later remove its listener.
 * findRequiredViewAsType and findRequiredView throw when an id is missing, so the layout must
 * contain all nine views.
 */
package com.calbemex.cxlp.ttwq.ui.activity.cash;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.R;

public class InviteCashActivity_ViewBinding implements Unbinder {
    public InviteCashActivity target;

    public View addBankView;
    public View submitView;
    public View backView;

    @UiThread
    public InviteCashActivity_ViewBinding(final InviteCashActivity target, View source) {
        this.target = target;

        View view;
        target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        target.mTvCashHint = Utils.findRequiredViewAsType(source, R.id.tv_cash_hint, "field 'mTvCashHint'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvWithDrawHint = Utils.findRequiredViewAsType(source, R.id.tv_with_draw_hint, "field 'mTvWithDrawHint'", TextView.class);
        target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
        // The add-card row is only a click target, so it gets no field on the activity.
        view = Utils.findRequiredView(source, R.id.ll_add_bank, "method 'onViewClicked'");
        addBankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        submitView = view;
        // The debouncing here works alongside the activity's submitting flag against repeated
        // withdrawals.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteCashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind throw instead of clearing twice.
        this.target = null;

        target.mTvBankName = null;
        target.mTvMoney = null;
        target.mTvCashHint = null;
        target.mTvTitle = null;
        target.mTvWithDrawHint = null;
        target.mIvLogo = null;

        // Listeners are removed so a late click cannot reach onViewClicked after the fields above
        // are null.
        addBankView.setOnClickListener(null);
        addBankView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
