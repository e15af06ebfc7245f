/*
 * Looks up SiteInfoHasHurtActivity's views under a root view and wires its listeners with
 * ButterKnife. The constructor finds each required view, casts it where a typed field needs it,
 * assigns it to the activity and keeps the clickable ones in its own fields. Both radio buttons
 * forward check changes to onRadioCheck, and add, back and submit forward clicks to onViewClicked.
 * unbind clears the activity's fields and these listeners and works once; a second call throws
 * IllegalStateException.
 */
package com.calbemex.cxlp.ttwq.ui.activity.servicexcbh;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.view.DrawableTextView;
import com.calbemex.cxlp.ttwq.view.MaxRecyclerView;

public class SiteInfoHasHurtActivity_ViewBinding implements Unbinder {
  public SiteInfoHasHurtActivity target;

  /**
   * Held so unbind can remove the listeners after the activity's fields are cleared.
   */
  public View rbOneView;

  public View rbTwoView;

  public View addHurtInfoView;

  public View backView;

  public View submitView;

  @UiThread
  public SiteInfoHasHurtActivity_ViewBinding(final SiteInfoHasHurtActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The view is required; the quoted description names the field and method in the error if the
    // layout lacks it.
    view = Utils.findRequiredView(source, R.id.rb_one, "field 'mRbOne' and method 'onRadioCheck'");
    target.mRbOne = Utils.castView(view, R.id.rb_one, "field 'mRbOne'", RadioButton.class);
    rbOneView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onRadioCheck(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_two, "field 'mRbTwo' and method 'onRadioCheck'");
    target.mRbTwo = Utils.castView(view, R.id.rb_two, "field 'mRbTwo'", RadioButton.class);
    rbTwoView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onRadioCheck(button, checked);
      }
    });
    target.mRgGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'mRgGroup'", RadioGroup.class);
    target.mRecyclerHurt = Utils.findRequiredViewAsType(source, R.id.recycler_hurt, "field 'mRecyclerHurt'", MaxRecyclerView.class);
    target.mHurtBotLine = Utils.findRequiredView(source, 2131231154, "field 'mHurtBotLine'");
    view = Utils.findRequiredView(source, R.id.tv_add_hurt_info, "field 'mTvAddHurtInfo' and method 'onViewClicked'");
    target.mTvAddHurtInfo = Utils.castView(view, R.id.tv_add_hurt_info, "field 'mTvAddHurtInfo'", DrawableTextView.class);
    addHurtInfoView = view;
    // A debouncing listener, so rapid repeat taps are filtered before onViewClicked runs its own
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlHasHurtContainer = Utils.findRequiredViewAsType(source, R.id.ll_has_hurt_container, "field 'mLlHasHurtContainer'", LinearLayout.class);
    // Bound only for its click; the activity keeps no field for this view.
    view = Utils.findRequiredView(source, 2131231356, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    submitView = view;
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
    // Reading target into a local lets the method null the field first and still clear the
    // activity's views.
    SiteInfoHasHurtActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRbOne = null;
    target.mRbTwo = null;
    target.mRgGroup = null;
    target.mRecyclerHurt = null;
    target.mHurtBotLine = null;
    target.mTvAddHurtInfo = null;
    target.mLlHasHurtContainer = null;

    ((CompoundButton) rbOneView).setOnCheckedChangeListener(null);
    rbOneView = null;
    ((CompoundButton) rbTwoView).setOnCheckedChangeListener(null);
    rbTwoView = null;
    addHurtInfoView.setOnClickListener(null);
    addHurtInfoView = null;
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
