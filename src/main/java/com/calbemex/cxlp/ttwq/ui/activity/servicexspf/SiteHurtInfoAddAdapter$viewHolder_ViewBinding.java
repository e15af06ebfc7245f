/*
 * Fills the five view fields of SiteHurtInfoAddAdapter.viewHolder from one inflated row by id
 * lookups, and clears them again in unbind. A second unbind throws. ButterKnife.bind in the
 * holder's constructor reaches this class.
 */
package com.calbemex.cxlp.ttwq.ui.activity.servicexspf;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.R;

public class SiteHurtInfoAddAdapter$viewHolder_ViewBinding implements Unbinder {
  public SiteHurtInfoAddAdapter.viewHolder target;

  @UiThread
  public SiteHurtInfoAddAdapter$viewHolder_ViewBinding(SiteHurtInfoAddAdapter.viewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view is not of the given class, so
    // the layout and these fields must stay in step.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'mTvIdCard'", TextView.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    target.mRlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'mRlItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteHurtInfoAddAdapter.viewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes a repeat call fail at the check above.
    this.target = null;

    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvIdCard = null;
    target.mTvDelete = null;
    target.mRlItem = null;
  }
}
