/*
 * Binds InviteCashResultActivity's six views from the source view and sends clicks on one required
 * view to onViewClicked through a DebouncingOnClickListener. unbind() undoes this in one pass. It
 * clears the target reference first, then sets each bound field to null and detaches the click
 * listener, so a second call throws IllegalStateException.
 */
package com.calbemex.cxlp.ttwq.ui.activity.cash;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InviteCashResultActivity_ViewBinding implements Unbinder {
  public InviteCashResultActivity target;

  public View closeView;

  @UiThread
  public InviteCashResultActivity_ViewBinding(final InviteCashResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, naming the quoted field, when the id is missing or the view
    // has another type. The layout must therefore contain all of these views.
    target.mTvTitle = Utils.findRequiredViewAsType(source, 2131232137, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, 2131231822, "field 'mToolbar'", Toolbar.class);
    target.mTvStep2 = Utils.findRequiredViewAsType(source, 2131232108, "field 'mTvStep2'", TextView.class);
    target.mTvStep1 = Utils.findRequiredViewAsType(source, 2131232104, "field 'mTvStep1'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, 2131231996, "field 'mTvMoney'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, 2131232004, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, 2131231356, "method 'onViewClicked'");
    // The view is kept in a field so unbind() can remove its listener later.
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteCashResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mToolbar = null;
    target.mTvStep2 = null;
    target.mTvStep1 = null;
    target.mTvMoney = null;
    target.mTvName = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
