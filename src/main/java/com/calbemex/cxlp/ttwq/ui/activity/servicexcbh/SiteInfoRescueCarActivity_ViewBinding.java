/*
 * Binds the views of a SiteInfoRescueCarActivity from a source view into the activity's fields and
 * wires its click and check listeners, and unbind undoes all of it. The constructor looks up each
 * required view by id, casts it, stores it in the target, and keeps its own reference to each view
 * that gets a listener. Clicks on the four clickable views all go to the same onViewClicked(View),
 * which must tell them apart by the view passed in. Both radio buttons report to onRadioCheck.
 * Construct once and unbind once; a second unbind throws IllegalStateException.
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
import com.calbemex.cxlp.ttwq.view.FluidLayout;
import com.calbemex.cxlp.ttwq.view.MaxRecyclerView;

public class SiteInfoRescueCarActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; it is set to null by unbind and doubles as the flag that
     * bindings are still live.
     */
    public com.calbemex.cxlp.ttwq.ui.activity.servicexcbh.SiteInfoRescueCarActivity target;

  /**
   * Each of these view fields holds a view that received a listener, so unbind can detach that
   * listener without looking the view up again.
   */
  public View view2131231930;

  public View view2131231602;

  public View view2131231605;

  public View view2131231356;

  public View view2131232023;

  @UiThread
  public SiteInfoRescueCarActivity_ViewBinding(final com.calbemex.cxlp.ttwq.ui.activity.servicexcbh.SiteInfoRescueCarActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type stops binding with an exception, and the quoted
    // description names the field in that message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Looked up as a plain View first because the same view both fills a field and gets a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_extension, "field 'mTvExtension' and method 'onViewClicked'");
    target.mTvExtension = Utils.castView(view, R.id.tv_extension, "field 'mTvExtension'", TextView.class);
    view2131231930 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_one, "field 'mRbOne' and method 'onRadioCheck'");
    target.mRbOne = Utils.castView(view, R.id.rb_one, "field 'mRbOne'", RadioButton.class);
    view2131231602 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onRadioCheck(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_two, "field 'mRbTwo' and method 'onRadioCheck'");
    target.mRbTwo = Utils.castView(view, R.id.rb_two, "field 'mRbTwo'", RadioButton.class);
    view2131231605 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onRadioCheck(buttonView, isChecked);
      }
    });
    // These views get no listener, so they are only stored in the target and need no field of
    // their own here.
    target.mRgGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'mRgGroup'", RadioGroup.class);
    target.mLlRescueCarContainer = Utils.findRequiredViewAsType(source, R.id.ll_rescue_car_container, "field 'mLlRescueCarContainer'", LinearLayout.class);
    target.mTvStep1 = Utils.findRequiredViewAsType(source, R.id.tv_step_1, "field 'mTvStep1'", TextView.class);
    target.mRecycler1 = Utils.findRequiredViewAsType(source, R.id.recycler_1, "field 'mRecycler1'", MaxRecyclerView.class);
    target.mTvStep2 = Utils.findRequiredViewAsType(source, R.id.tv_step_2, "field 'mTvStep2'", TextView.class);
    target.mRecycler2 = Utils.findRequiredViewAsType(source, R.id.recycler_2, "field 'mRecycler2'", MaxRecyclerView.class);
    target.mFlExample1 = Utils.findRequiredViewAsType(source, R.id.fl_example_1, "field 'mFlExample1'", FluidLayout.class);
    // tv_back and tv_commit have no field in the target. They are kept here only so their
    // listeners can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view2131231356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    view2131232023 = view;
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
    com.calbemex.cxlp.ttwq.ui.activity.servicexcbh.SiteInfoRescueCarActivity target = this.target;
    // Guards against a second unbind, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so the binding reads as unbound even if a later step throws.
    this.target = null;

    // Nulling the target's fields lets the views be released along with the layout.
    target.mTvTitle = null;
    target.mTvExtension = null;
    target.mRbOne = null;
    target.mRbTwo = null;
    target.mRgGroup = null;
    target.mLlRescueCarContainer = null;
    target.mTvStep1 = null;
    target.mRecycler1 = null;
    target.mTvStep2 = null;
    target.mRecycler2 = null;
    target.mFlExample1 = null;

    // The anonymous listeners capture target, so detaching them stops these views from keeping the
    // activity reachable.
    view2131231930.setOnClickListener(null);
    view2131231930 = null;
    ((CompoundButton) view2131231602).setOnCheckedChangeListener(null);
    view2131231602 = null;
    ((CompoundButton) view2131231605).setOnCheckedChangeListener(null);
    view2131231605 = null;
    view2131231356.setOnClickListener(null);
    view2131231356 = null;
    view2131232023.setOnClickListener(null);
    view2131232023 = null;
  }
}
