/*
 * Connects a SiteInfoMediationFalseFragment to views found under a source view. The constructor
 * looks up each widget by id, stores it in the fragment's fields, and attaches listeners that
 * forward to the fragment. unbind reverses all of this. Four radio buttons share one check-change
 * callback, onRadioCheck, which receives the button and its new state. A fifth view forwards
 * clicks to onViewClicked through a debouncing listener. Views that carry listeners are also kept
 * in this object's own fields, so unbind can detach them after the fragment's fields are cleared.
 * unbind may run only once.
 */
package com.calbemex.cxlp.ttwq.ui.activity.servicexcbh;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.view.MaxRecyclerView;

public class SiteInfoMediationFalseFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  public SiteInfoMediationFalseFragment target;

  /**
   * Kept only so unbind can remove this button's check-change listener. The other three radio
   * fields and submitView serve the same purpose.
   */
  public View rbOneView;

  public View rbTwoView;

  public View rbThreeView;

  public View rbFourView;

  public View submitView;

  @UiThread
  public SiteInfoMediationFalseFragment_ViewBinding(final SiteInfoMediationFalseFragment target,
      View source) {
    this.target = target;

    View view;
    // The view is looked up once, then cast to RadioButton for the field and to CompoundButton for
    // the listener. The description string names the field and method in the message used if the
    // lookup or cast fails.
    view = Utils.findRequiredView(source, 2131231602, "field 'mRbOne' and method 'onRadioCheck'");
    target.mRbOne = Utils.castView(view, 2131231602, "field 'mRbOne'", RadioButton.class);
    rbOneView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // All four radio buttons forward to this one method, so onRadioCheck has to tell them
        // apart by the button argument.
        target.onRadioCheck(button,isChecked);
      }
    });
    view = Utils.findRequiredView(source, 2131231605, "field 'mRbTwo' and method 'onRadioCheck'");
    target.mRbTwo = Utils.castView(view, 2131231605, "field 'mRbTwo'", RadioButton.class);
    rbTwoView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onRadioCheck(button,isChecked);
      }
    });
    // Plain field bindings with no listener need no reference kept here, since unbind only nulls
    // the fragment fields.
    target.mTvStep1 = Utils.findRequiredViewAsType(source, 2131232104, "field 'mTvStep1'", TextView.class);
    target.mTvStepHint1 = Utils.findRequiredViewAsType(source, 2131232122, "field 'mTvStepHint1'", TextView.class);
    target.mRecycler1 = Utils.findRequiredViewAsType(source, 2131231610, "field 'mRecycler1'", MaxRecyclerView.class);
    view = Utils.findRequiredView(source, 2131231603, "field 'mRbThree' and method 'onRadioCheck'");
    target.mRbThree = Utils.castView(view, 2131231603, "field 'mRbThree'", RadioButton.class);
    rbThreeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onRadioCheck(button,isChecked);
      }
    });
    view = Utils.findRequiredView(source, 2131231597, "field 'mRbFour' and method 'onRadioCheck'");
    target.mRbFour = Utils.castView(view, 2131231597, "field 'mRbFour'", RadioButton.class);
    rbFourView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onRadioCheck(button,isChecked);
      }
    });
    target.mTvStep2 = Utils.findRequiredViewAsType(source, 2131232108, "field 'mTvStep2'", TextView.class);
    target.mRecycler2 = Utils.findRequiredViewAsType(source, 2131231611, "field 'mRecycler2'", MaxRecyclerView.class);
    target.mLlMediationAgree = Utils.findRequiredViewAsType(source, 2131231396, "field 'mLlMediationAgree'", LinearLayout.class);
    target.mTvMediationNoAgree = Utils.findRequiredViewAsType(source, 2131231988, "field 'mTvMediationNoAgree'", TextView.class);
    // Only a click handler is bound to this view, not a fragment field, so afterward it is
    // reachable only through submitView.
    view = Utils.findRequiredView(source, 2131232023, "method 'onViewClicked'");
    submitView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteInfoMediationFalseFragment target = this.target;
    // A second call fails here instead of dereferencing the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRbOne = null;
    target.mRbTwo = null;
    target.mTvStep1 = null;
    target.mTvStepHint1 = null;
    target.mRecycler1 = null;
    target.mRbThree = null;
    target.mRbFour = null;
    target.mTvStep2 = null;
    target.mRecycler2 = null;
    target.mLlMediationAgree = null;
    target.mTvMediationNoAgree = null;

    ((CompoundButton) rbOneView).setOnCheckedChangeListener(null);
    rbOneView = null;
    ((CompoundButton) rbTwoView).setOnCheckedChangeListener(null);
    rbTwoView = null;
    ((CompoundButton) rbThreeView).setOnCheckedChangeListener(null);
    rbThreeView = null;
    ((CompoundButton) rbFourView).setOnCheckedChangeListener(null);
    rbFourView = null;
    // Listeners are removed from the four radio buttons above and from this view, so the views no
    // longer hold callbacks that reference the fragment.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
