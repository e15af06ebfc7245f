/*
 * Binds ServiceSgCheckActivity's title, RecyclerView and SmartRefreshLayout by id, and forwards
 * debounced clicks on ll_camera1 to the activity's no-argument onViewClicked. unbind, which may
 * run only once, nulls those three fields and removes the listener.
 */
package com.calbemex.cxlp.ttwq.ui.activity.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ServiceSgCheckActivity_ViewBinding implements Unbinder {
  public ServiceSgCheckActivity target;

  public View viewLlCamera1;

  @UiThread
  public ServiceSgCheckActivity_ViewBinding(final ServiceSgCheckActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
    // The activity gets no field for ll_camera1, so viewLlCamera1 is the only reference kept, and
    // unbind needs it to detach the click listener. The handler takes no argument, so it cannot
    // see which view was clicked.
    view = Utils.findRequiredView(source, R.id.ll_camera1, "method 'onViewClicked'");
    viewLlCamera1 = view;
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
    ServiceSgCheckActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRecycler = null;
    target.mSrlRefresh = null;

    viewLlCamera1.setOnClickListener(null);
    viewLlCamera1 = null;
  }
}
