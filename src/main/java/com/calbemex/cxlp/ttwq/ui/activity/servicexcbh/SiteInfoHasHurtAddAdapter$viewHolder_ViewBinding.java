/*
 * Looks up the four required views of one row in SiteInfoHasHurtAddAdapter.viewHolder and assigns
 * them to its fields; unbind sets them back to null and throws IllegalStateException on a second
 * call.
 */
package com.calbemex.cxlp.ttwq.ui.activity.servicexcbh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.R;

public class SiteInfoHasHurtAddAdapter$viewHolder_ViewBinding implements Unbinder {
  public SiteInfoHasHurtAddAdapter.viewHolder target;

  @UiThread
  public SiteInfoHasHurtAddAdapter$viewHolder_ViewBinding(SiteInfoHasHurtAddAdapter.viewHolder target,
      View source) {
    this.target = target;

    // The row layout must contain all four ids, and each lookup is typed to the field it fills.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvFullStatus = Utils.findRequiredViewAsType(source, R.id.tv_full_status, "field 'mTvFullStatus'", TextView.class);
    target.mTvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'mTvDescribe'", TextView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteInfoHasHurtAddAdapter.viewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first is what makes a second call fail.
    this.target = null;

    target.mTvName = null;
    target.mTvFullStatus = null;
    target.mTvDescribe = null;
    target.mIvDelete = null;
  }
}
