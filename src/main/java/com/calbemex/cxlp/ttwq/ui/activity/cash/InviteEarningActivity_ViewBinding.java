/*
 * Binds InviteEarningActivity's seven views and one color, and sends clicks on three required
 * views to its single onViewClicked handler, which tells them apart by view id. Each click goes
 * through a DebouncingOnClickListener. The three clickable views are kept in fields so unbind()
 * can detach their listeners. unbind() clears target first, so a second call throws
 * IllegalStateException, and then sets each view field it filled to null.
 */
package com.calbemex.cxlp.ttwq.ui.activity.cash;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.view.MarqueeTextView;
import com.calbemex.cxlp.ttwq.view.MaxRecyclerView;

public class InviteEarningActivity_ViewBinding implements Unbinder {
    public InviteEarningActivity target;

    /**
     * These three fields exist only so unbind() can remove their click listeners.
     */
    public View withdrawView;
    public View allEarningsView;
    public View closeView;

    @UiThread
    public InviteEarningActivity_ViewBinding(final InviteEarningActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails, naming the quoted field, if the layout lacks the id or the view there
        // has another type.
        target.mTvMarquee = Utils.findRequiredViewAsType(source, 2131231986, "field 'mTvMarquee'", MarqueeTextView.class);
        target.mLlHeaderHint = Utils.findRequiredViewAsType(source, 2131231383, "field 'mLlHeaderHint'", LinearLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, 2131231609, "field 'mRecycler'", MaxRecyclerView.class);
        target.mTvNoData = Utils.findRequiredViewAsType(source, 2131232009, "field 'mTvNoData'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, 2131231825, "field 'mTitle'", TextView.class);
        target.mRlNoData = Utils.findRequiredViewAsType(source, 2131231666, "field 'mRlNoData'", RelativeLayout.class);
        target.mTvNewBalance = Utils.findRequiredViewAsType(source, 2131232007, "field 'mTvNewBalance'", TextView.class);
        // All three clickable views share one handler. onViewClicked switches on the clicked
        // view's id, so these ids must match the cases there.
        view = Utils.findRequiredView(source, 2131231878, "method 'onViewClicked'");
        withdrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131231370, "method 'onViewClicked'");
        allEarningsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131231823, "method 'onViewClicked'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        Context context = source.getContext();
        // The color is resolved against the source view's context and stored on the target as a
        // plain int. unbind() leaves it unchanged.
        target.mTxYellow = ContextCompat.getColor(context, 2131034479);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteEarningActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvMarquee = null;
        target.mLlHeaderHint = null;
        target.mRecycler = null;
        target.mTvNoData = null;
        target.mTitle = null;
        target.mRlNoData = null;
        target.mTvNewBalance = null;

        // Listeners are detached before the references are dropped, so these views no longer call
        // into the activity.
        withdrawView.setOnClickListener(null);
        withdrawView = null;
        allEarningsView.setOnClickListener(null);
        allEarningsView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
