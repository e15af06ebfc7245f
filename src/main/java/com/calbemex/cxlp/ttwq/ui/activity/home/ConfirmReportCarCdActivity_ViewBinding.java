/*
 * Connects ConfirmReportCarCdActivity's layout to the activity's fields and forwards view events
 * to its handlers. The constructor looks up each required view in source and assigns the typed
 * view fields on the target. Both radio buttons send check changes to onRadioCheck and taps to
 * onViewClicked, and two further views send only taps to onViewClicked. unbind undoes all of this
 * exactly once: it nulls the target's view fields, detaches every listener and drops the held
 * views. A second call throws IllegalStateException.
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

public class ConfirmReportCarCdActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; a null value means the bindings are already cleared.
   */
  public ConfirmReportCarCdActivity target;

  /**
   * The listener-carrying views are kept here so unbind can detach their listeners after the
   * target's own fields are nulled. Two of them have no target field at all.
   */
  public View viewRbOne;

  public View viewRbTwo;

  public View viewClose;

  public View viewBack;

  @UiThread
  public ConfirmReportCarCdActivity_ViewBinding(final ConfirmReportCarCdActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong class, makes the lookup throw with the quoted
    // description, so the error message names the field that failed.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvStep1 = Utils.findRequiredViewAsType(source, R.id.tv_step1, "field 'mTvStep1'", TextView.class);
    target.mRecycler1 = Utils.findRequiredViewAsType(source, R.id.recycler_1, "field 'mRecycler1'", MaxRecyclerView.class);
    target.mTvStep2 = Utils.findRequiredViewAsType(source, R.id.tv_step2, "field 'mTvStep2'", TextView.class);
    target.mRecycler2 = Utils.findRequiredViewAsType(source, R.id.recycler_2, "field 'mRecycler2'", MaxRecyclerView.class);
    target.mTvStep3 = Utils.findRequiredViewAsType(source, R.id.tv_step3, "field 'mTvStep3'", TextView.class);
    target.mTvStep3Hint = Utils.findRequiredViewAsType(source, R.id.tv_step3_hint, "field 'mTvStep3Hint'", TextView.class);
    target.mTvSelProviderTitle = Utils.findRequiredViewAsType(source, R.id.tv_sel_provider_title, "field 'mTvSelProviderTitle'", TextView.class);
    target.mRecycler3 = Utils.findRequiredViewAsType(source, R.id.recycler_3, "field 'mRecycler3'", MaxRecyclerView.class);
    target.mFlExample1 = Utils.findRequiredViewAsType(source, R.id.fl_example_1, "field 'mFlExample1'", FluidLayout.class);
    target.mFlExample2 = Utils.findRequiredViewAsType(source, R.id.fl_example_2, "field 'mFlExample2'", FluidLayout.class);
    target.mFlExample3 = Utils.findRequiredViewAsType(source, R.id.fl_example_3, "field 'mFlExample3'", FluidLayout.class);
    // A single lookup serves the field and both listeners. The description lists all three, so a
    // missing rb_one reports each binding that depends on it.
    view = Utils.findRequiredView(source, R.id.rb_one, "field 'mRbOne', method 'onRadioCheck', and method 'onViewClicked'");
    target.mRbOne = Utils.castView(view, R.id.rb_one, "field 'mRbOne'", RadioButton.class);
    viewRbOne = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onRadioCheck(buttonView, isChecked);
      }
    });
    // The debouncing listener ignores further clicks until it re-enables itself, which guards
    // onViewClicked against rapid double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_two, "field 'mRbTwo', method 'onRadioCheck', and method 'onViewClicked'");
    target.mRbTwo = Utils.castView(view, R.id.rb_two, "field 'mRbTwo'", RadioButton.class);
    viewRbTwo = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onRadioCheck(buttonView, isChecked);
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view is bound only by its numeric id, has no field on the target and gets only a click
    // handler.
    view = Utils.findRequiredView(source, 2131231317, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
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
    ConfirmReportCarCdActivity target = this.target;
    // This guard keeps a second unbind from touching the listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no views after unbind.
    target.mTvTitle = null;
    target.mTvStep1 = null;
    target.mRecycler1 = null;
    target.mTvStep2 = null;
    target.mRecycler2 = null;
    target.mTvStep3 = null;
    target.mTvStep3Hint = null;
    target.mTvSelProviderTitle = null;
    target.mRecycler3 = null;
    target.mFlExample1 = null;
    target.mFlExample2 = null;
    target.mFlExample3 = null;
    target.mRbOne = null;
    target.mRbTwo = null;

    ((CompoundButton) viewRbOne).setOnCheckedChangeListener(null);
    viewRbOne.setOnClickListener(null);
    viewRbOne = null;
    ((CompoundButton) viewRbTwo).setOnCheckedChangeListener(null);
    viewRbTwo.setOnClickListener(null);
    viewRbTwo = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
