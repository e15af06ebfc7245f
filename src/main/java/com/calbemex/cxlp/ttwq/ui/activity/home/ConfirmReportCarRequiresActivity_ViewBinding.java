/*
 * Connects ConfirmReportCarRequiresActivity to its layout, storing fifteen views in the activity's
 * fields. Five views get listeners that call back into the activity. The two radio buttons report
 * check changes to onRadioCheck and clicks to onViewClicked. The back, next and provider-requires
 * views report clicks only. The binding keeps its own references to those five views so that
 * unbind, after nulling the activity's fields, can remove every listener; unbind works once.
 */
package com.calbemex.cxlp.ttwq.ui.activity.home;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.view.FluidLayout;
import com.calbemex.cxlp.ttwq.view.MaxRecyclerView;

public class ConfirmReportCarRequiresActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  public ConfirmReportCarRequiresActivity target;

  /**
   * Held as a plain View so unbind can clear both its check-change and click listeners.
   */
  public View rbOneView;

  public View rbTwoView;

  public View backView;

  public View nextView;

  /**
   * This view has no field in the activity; it is looked up only to receive clicks.
   */
  public View providerRequiresView;

  @UiThread
  public ConfirmReportCarRequiresActivity_ViewBinding(final ConfirmReportCarRequiresActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvStep1 = Utils.findRequiredViewAsType(source, R.id.tv_step1, "field 'mTvStep1'", TextView.class);
    target.mRecycler1 = Utils.findRequiredViewAsType(source, R.id.recycler1, "field 'mRecycler1'", MaxRecyclerView.class);
    target.mTvStep2 = Utils.findRequiredViewAsType(source, R.id.tv_step2, "field 'mTvStep2'", TextView.class);
    target.mRecycler2 = Utils.findRequiredViewAsType(source, R.id.recycler2, "field 'mRecycler2'", MaxRecyclerView.class);
    target.mTvStep3 = Utils.findRequiredViewAsType(source, R.id.tv_step3, "field 'mTvStep3'", TextView.class);
    target.mTvStep3Hint = Utils.findRequiredViewAsType(source, R.id.tv_step3_hint, "field 'mTvStep3Hint'", TextView.class);
    target.mTvSelProviderTitle = Utils.findRequiredViewAsType(source, R.id.tv_sel_provider_title, "field 'mTvSelProviderTitle'", TextView.class);
    target.mTvFullService = Utils.findRequiredViewAsType(source, R.id.tv_full_service, "field 'mTvFullService'", TextView.class);
    target.mRecycler3 = Utils.findRequiredViewAsType(source, R.id.recycler3, "field 'mRecycler3'", MaxRecyclerView.class);
    target.mFlExample1 = Utils.findRequiredViewAsType(source, R.id.fl_example1, "field 'mFlExample1'", FluidLayout.class);
    target.mFlExample2 = Utils.findRequiredViewAsType(source, R.id.fl_example2, "field 'mFlExample2'", FluidLayout.class);
    target.mFlExample3 = Utils.findRequiredViewAsType(source, R.id.fl_example3, "field 'mFlExample3'", FluidLayout.class);
    // One lookup serves the field and both callbacks, and the description lists all three, so a
    // missing id names every member that needed it.
    view = Utils.findRequiredView(source, R.id.rb_one, "field 'mRbOne', method 'onRadioCheck', and method 'onViewClicked'");
    // castView checks that the found view really is a RadioButton and fails with the field named
    // in the message otherwise.
    target.mRbOne = Utils.castView(view, R.id.rb_one, "field 'mRbOne'", RadioButton.class);
    rbOneView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0,p1);
      }
    });
    // Clicks are debounced but check changes are not, so one tap can reach onRadioCheck and
    // onViewClicked once each.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_two, "field 'mRbTwo', method 'onRadioCheck', and method 'onViewClicked'");
    target.mRbTwo = Utils.castView(view, R.id.rb_two, "field 'mRbTwo'", RadioButton.class);
    rbTwoView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0,p1);
      }
    });
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    nextView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Routed to the same onViewClicked as the other views; the activity tells the sources apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.provider_requires, "method 'onViewClicked'");
    providerRequiresView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmReportCarRequiresActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvStep1 = null;
    target.mRecycler1 = null;
    target.mTvStep2 = null;
    target.mRecycler2 = null;
    target.mTvStep3 = null;
    target.mTvStep3Hint = null;
    target.mTvSelProviderTitle = null;
    target.mTvFullService = null;
    target.mRecycler3 = null;
    target.mFlExample1 = null;
    target.mFlExample2 = null;
    target.mFlExample3 = null;
    target.mRbOne = null;
    target.mRbTwo = null;

    ((CompoundButton) rbOneView).setOnCheckedChangeListener(null);
    // The check-change listener was cleared just above through a CompoundButton cast, since View
    // has no such setter; here the click listener is removed too.
    rbOneView.setOnClickListener(null);
    rbOneView = null;
    ((CompoundButton) rbTwoView).setOnCheckedChangeListener(null);
    rbTwoView.setOnClickListener(null);
    rbTwoView = null;
    backView.setOnClickListener(null);
    backView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    providerRequiresView.setOnClickListener(null);
    providerRequiresView = null;
  }
}
