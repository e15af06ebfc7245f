/*
 * Binds the transfer check activity's title, type label, header, list and refresh views into its
 * fields and routes clicks on the back view to its no-argument onViewClicked(). unbind clears
 * those fields and the listener; it must run only once, as a second call throws
 * IllegalStateException.
 */
package com.calbemex.cxlp.ttwq.ui.activity.servicexcbh;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SiteInfoTransferCheckActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    public SiteInfoTransferCheckActivity target;

  public View view2131231356;

  @UiThread
  public SiteInfoTransferCheckActivity_ViewBinding(final SiteInfoTransferCheckActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_type_title, "field 'mTvTypeTitle'", TextView.class);
    target.mLLHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'mLLHeader'", LinearLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
    // Only a listener is attached here, so the view is kept in a field of its own for unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131231356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteInfoTransferCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvTypeTitle = null;
    target.mLLHeader = null;
    target.mRecycler = null;
    target.mSrlRefresh = null;

    // Detaching the listener drops its captured reference to the activity.
    view2131231356.setOnClickListener(null);
    view2131231356 = null;
  }
}
