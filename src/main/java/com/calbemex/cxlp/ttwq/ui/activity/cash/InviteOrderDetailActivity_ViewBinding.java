/*
 * Binds an InviteOrderDetailActivity to its inflated views. The constructor looks up fifteen
 * required views by resource id and stores them in the activity's fields. It then routes clicks on
 * one more view to onViewClicked through a debouncing listener, and reads three colors from the
 * source view's context. unbind runs once afterwards: it nulls the view fields, detaches the click
 * listener and drops the activity reference, so a second call throws.
 */
package com.calbemex.cxlp.ttwq.ui.activity.cash;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InviteOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind clears it; null means the bindings were already released.
     */
    public InviteOrderDetailActivity target;

    /**
     * Kept so unbind can remove the click listener installed in the constructor.
     */
    public View clickView;

    @UiThread
    public InviteOrderDetailActivity_ViewBinding(InviteOrderDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has another type, and the
        // quoted field name goes into the message, so a layout mismatch fails during binding
        // rather than later.
        target.mTvTitle = Utils.findRequiredViewAsType(source, 2131232137, "field 'mTvTitle'", TextView.class);
        target.mTvTime1 = Utils.findRequiredViewAsType(source, 2131232133, "field 'mTvTime1'", TextView.class);
        target.mTvTime2 = Utils.findRequiredViewAsType(source, 2131232134, "field 'mTvTime2'", TextView.class);
        target.mTvTime3 = Utils.findRequiredViewAsType(source, 2131232135, "field 'mTvTime3'", TextView.class);
        target.mLlSuc = Utils.findRequiredViewAsType(source, 2131231425, "field 'mLlSuc'", LinearLayout.class);
        target.mTvName = Utils.findRequiredViewAsType(source, 2131232004, "field 'mTvName'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, 2131232132, "field 'mTvTime'", TextView.class);
        target.mTvOrder = Utils.findRequiredViewAsType(source, 2131232012, "field 'mTvOrder'", TextView.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, 2131231996, "field 'mTvMoney'", TextView.class);
        target.mTvMsg = Utils.findRequiredViewAsType(source, 2131231997, "field 'mTvMsg'", TextView.class);
        target.mTvStepHint1 = Utils.findRequiredViewAsType(source, 2131232122, "field 'mTvStepHint1'", TextView.class);
        target.mTvStepHint2 = Utils.findRequiredViewAsType(source, 2131232123, "field 'mTvStepHint2'", TextView.class);
        target.mTvStepHint3 = Utils.findRequiredViewAsType(source, 2131232124, "field 'mTvStepHint3'", TextView.class);
        target.mVLine = Utils.findRequiredView(source, 2131232195, "field 'mVLine'");
        target.mIvStepSuc = Utils.findRequiredViewAsType(source, 2131231275, "field 'mIvStepSuc'", ImageView.class);
        view = Utils.findRequiredView(source, 2131231356, "method 'onViewClicked'");
        clickView = view;
        // Clicks that arrive while an earlier one is still being dispatched are dropped, so rapid
        // taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // These colors are plain ints taken from resources, not views, which is why unbind leaves
        // them untouched.
        Context context = source.getContext();
        target.mGray = ContextCompat.getColor(context, 2131034459);
        target.mBlue = ContextCompat.getColor(context, 2131034432);
        target.mBlack = ContextCompat.getColor(context, 2131034427);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteOrderDetailActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvTitle = null;
        target.mTvTime1 = null;
        target.mTvTime2 = null;
        target.mTvTime3 = null;
        target.mLlSuc = null;
        target.mTvName = null;
        target.mTvTime = null;
        target.mTvOrder = null;
        target.mTvMoney = null;
        target.mTvMsg = null;
        target.mTvStepHint1 = null;
        target.mTvStepHint2 = null;
        target.mTvStepHint3 = null;
        target.mVLine = null;
        target.mIvStepSuc = null;

        // The listener is removed before the reference is dropped, so the detached view no longer
        // holds a callback into the activity.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
