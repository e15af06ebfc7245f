/*
 * Binds the six TextViews of one list row into CarWarrantyAdapter.InsuranceHolder. The holder's
 * constructor triggers this binding through ButterKnife.bind with the row's itemView. unbind nulls
 * the same fields and may run only once.
 */
package com.calbemex.cxlp.ttwq.ui.activity.car;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.R;

public class CarWarrantyAdapter$InsuranceHolder_ViewBinding implements Unbinder {
  private CarWarrantyAdapter.InsuranceHolder target;

  @UiThread
  public CarWarrantyAdapter$InsuranceHolder_ViewBinding(CarWarrantyAdapter.InsuranceHolder target,
      View source) {
    this.target = target;

    // The ids are looked up inside the row view passed as source, so tvTitle here is the row's
    // title and not the activity's title, which shares the same id.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvInsuranceType = Utils.findRequiredViewAsType(source, R.id.tvInsuranceType, "field 'mTvInsuranceType'", TextView.class);
    target.mTvCarNumber = Utils.findRequiredViewAsType(source, R.id.tvCarNumber, "field 'mTvCarNumber'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'mTvTime'", TextView.class);
    target.mTvLossTime = Utils.findRequiredViewAsType(source, R.id.tvLossTime, "field 'mTvLossTime'", TextView.class);
    target.mTvBtnCheck = Utils.findRequiredViewAsType(source, R.id.tvBtnCheck, "field 'mTvBtnCheck'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarWarrantyAdapter.InsuranceHolder target = this.target;
    // A second unbind finds the target null and throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvInsuranceType = null;
    target.mTvCarNumber = null;
    target.mTvTime = null;
    target.mTvLossTime = null;
    target.mTvBtnCheck = null;
  }
}
