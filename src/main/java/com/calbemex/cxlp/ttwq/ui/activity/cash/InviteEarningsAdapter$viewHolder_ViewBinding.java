/*
 * Fills the six view fields of an InviteEarningsAdapter.viewHolder from its item view and clears
 * them again in unbind(). It runs when the holder's constructor calls ButterKnife.bind, once for
 * each holder created. No listeners are set here; the adapter attaches the row click itself in
 * onBindViewHolder.
 */
package com.calbemex.cxlp.ttwq.ui.activity.cash;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class InviteEarningsAdapter$viewHolder_ViewBinding implements Unbinder {
  public InviteEarningsAdapter.viewHolder target;

  @UiThread
  public InviteEarningsAdapter$viewHolder_ViewBinding(InviteEarningsAdapter.viewHolder target,
      View source) {
    this.target = target;

    // A missing or wrongly typed id in the row layout makes holder creation fail, naming the
    // quoted field.
    target.mTvName = Utils.findRequiredViewAsType(source, 2131232004, "field 'mTvName'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, 2131231996, "field 'mTvMoney'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, 2131231912, "field 'mTvDate'", TextView.class);
    target.mTvRecord = Utils.findRequiredViewAsType(source, 2131232033, "field 'mTvRecord'", TextView.class);
    target.mIvSkip = Utils.findRequiredViewAsType(source, 2131231272, "field 'mIvSkip'", ImageView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, 2131230985, "field 'mLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteEarningsAdapter.viewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind() throws instead of clearing the fields twice.
    this.target = null;

    target.mTvName = null;
    target.mTvMoney = null;
    target.mTvDate = null;
    target.mTvRecord = null;
    target.mIvSkip = null;
    target.mLayout = null;
  }
}
