/*
 * Binds the hurt-info screen's views onto the activity's public fields by resource id and sends
 * clicks from two views, kept as backView and submitView, to the activity's onViewClicked. The
 * constructor sets up every binding at once, and unbind clears them again and may run only once
 * per instance.
 */
package com.calbemex.cxlp.ttwq.ui.activity.servicexspf;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.view.CleanableEditText;
import com.calbemex.cxlp.ttwq.view.MaxRecyclerView;

public class AddHurtInfoActivity_ViewBinding implements Unbinder {
  public AddHurtInfoActivity target;
  public View backView;
  public View submitView;

  @UiThread
  public AddHurtInfoActivity_ViewBinding(AddHurtInfoActivity target, View source) {
    this.target = target;

    target.mTvHurtName = Utils.findRequiredViewAsType(source, 2131231959, "field 'mTvHurtName'", TextView.class);
    target.mEtHurtName = Utils.findRequiredViewAsType(source, 2131231049, "field 'mEtHurtName'", CleanableEditText.class);
    target.mTvHurtPhone = Utils.findRequiredViewAsType(source, 2131231960, "field 'mTvHurtPhone'", TextView.class);
    target.mEtHurtPhone = Utils.findRequiredViewAsType(source, 2131231050, "field 'mEtHurtPhone'", CleanableEditText.class);
    target.mTvHurtIdCard = Utils.findRequiredViewAsType(source, 2131231956, "field 'mTvHurtIdCard'", TextView.class);
    target.mEtHurtIdCard = Utils.findRequiredViewAsType(source, 2131231048, "field 'mEtHurtIdCard'", CleanableEditText.class);
    target.mTvStep1 = Utils.findRequiredViewAsType(source, 2131232104, "field 'mTvStep1'", TextView.class);
    target.mRecycler1 = Utils.findRequiredViewAsType(source, 2131231610, "field 'mRecycler1'", MaxRecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, 2131232137, "field 'mTvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, 2131231356, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener drops rapid repeat taps; both bound views call the same
    // onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131232023, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target doubles as the bound flag: a second unbind finds it null and throws.
    AddHurtInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHurtName = null;
    target.mEtHurtName = null;
    target.mTvHurtPhone = null;
    target.mEtHurtPhone = null;
    target.mTvHurtIdCard = null;
    target.mEtHurtIdCard = null;
    target.mTvStep1 = null;
    target.mRecycler1 = null;
    target.mTvTitle = null;

    // Clearing the listeners stops the views from calling into an activity whose fields are now
    // null.
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
