/*
 * Binds InviteListActivity's annotated view fields and its back button from the inflated layout,
 * and undoes those bindings on unbind. The constructor fills the target's fields and attaches a
 * debounced click listener that calls llBack. unbind nulls the fields and removes that listener,
 * and it may be called only once.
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

public class InviteListActivity_ViewBinding implements Unbinder {
  private InviteListActivity target;

  /**
   * Kept so unbind can remove the click listener that the constructor installed.
   */
  private View viewLlBack;

  @UiThread
  public InviteListActivity_ViewBinding(final InviteListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", XRecyclerView.class);
    target.mRlNoData = Utils.findRequiredViewAsType(source, R.id.mRlNoData, "field 'mRlNoData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.llBack, "method 'llBack'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteListActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mRecycler = null;
    target.mRlNoData = null;

    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
