/*
 * Connects the activity's title, list and empty-state views from its layout, and routes taps on
 * the back row to llBack through a debouncing listener. unbind clears the three view fields,
 * detaches that listener, and can run once.
 */
package com.calbemex.cxlp.ttwq.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.view.xrecycleview.XRecyclerView;

public class InviteSecListActivity_ViewBinding implements Unbinder {
    public InviteSecListActivity target;

    /**
     * The back view is kept so that unbind can remove the click listener, which holds a reference
     * to the activity.
     */
    public View backView;

    @UiThread
    public InviteSecListActivity_ViewBinding(final InviteSecListActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", XRecyclerView.class);
        target.mRlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'mRlNoData'", RelativeLayout.class);
        // The message names the method being wired, so a missing ll_back id is reported against
        // llBack.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'llBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.llBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteSecListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.mRecycler = null;
        target.mRlNoData = null;

        // This is called before backView is nulled, because backView is the only way to reach that
        // view here.
        backView.setOnClickListener(null);
        backView = null;
    }
}
