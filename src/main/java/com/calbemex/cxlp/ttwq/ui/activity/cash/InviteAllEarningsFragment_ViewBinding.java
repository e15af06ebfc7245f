/*
 * Looks up the fragment's list, empty-text and empty-layout views by id in the given root and
 * assigns them to its public fields. unbind clears those fields. ButterKnife's
 * findRequiredViewAsType throws when an id is missing or the view has another type, so the layout
 * must contain all three.
 */
package com.calbemex.cxlp.ttwq.ui.activity.cash;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.view.xrecycleview.XRecyclerView;

public class InviteAllEarningsFragment_ViewBinding implements Unbinder {
    public InviteAllEarningsFragment target;

    @UiThread
    public InviteAllEarningsFragment_ViewBinding(InviteAllEarningsFragment target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", XRecyclerView.class);
        target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
        target.mRlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'mRlNoData'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteAllEarningsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail the check above.
        this.target = null;

        target.mRecycler = null;
        target.mTvNoData = null;
        target.mRlNoData = null;
    }
}
