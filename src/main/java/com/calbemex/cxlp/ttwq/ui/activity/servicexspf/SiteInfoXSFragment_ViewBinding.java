/*
 * Wires the views of a SiteInfoXSFragment layout into the fragment's fields and routes user events
 * back to the fragment. The constructor finds each view in the source hierarchy by id, casts it
 * and stores it on the target. It gives the two radio buttons a checked-change listener that
 * forwards to onRadioCheck, and gives six more views debounced click listeners that forward to
 * onViewClicked. Views that carry listeners are also kept in this object's own fields, so unbind
 * can reach them later. unbind undoes all of this: it can be called once, nulls every field it set
 * on the fragment and removes every listener it installed.
 */
package com.calbemex.cxlp.ttwq.ui.activity.servicexspf;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.view.CleanableEditText;
import com.calbemex.cxlp.ttwq.view.FluidLayout;
import com.calbemex.cxlp.ttwq.view.MaxRecyclerView;

public class SiteInfoXSFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bound views and callbacks; it is non-null from construction until
   * unbind, which uses null here to detect a second call.
   */
  public SiteInfoXSFragment target;

  /**
   * Kept alongside target.mRbOne because unbind removes the listener through this reference after
   * the fragment's own field has already been cleared.
   */
  public View rbOneView;

  public View rbTwoView;

  /**
   * These click views have no field on the fragment, so these references are the only way unbind
   * can reach them to remove their listeners.
   */
  public View clickView1;

  public View clickView2;

  public View clickView3;

  public View clickView4;

  public View clickView5;

  public View clickView6;

  /**
   * Must run on the main thread before the fragment touches any bound field. If an id is missing
   * from source, or a view has a different type, the Butter Knife lookup throws, and the
   * description string such as field 'mTvStep1' names the binding that failed.
   */
  @UiThread
  public SiteInfoXSFragment_ViewBinding(final SiteInfoXSFragment target, View source) {
    this.target = target;

    // Temporary reused for each view that needs both a field and a listener, so the same instance
    // is stored and wired.
    View view;
    // findRequiredViewAsType looks up by id and casts to the given class in one call, so a layout
    // change that swaps a view's type fails here rather than later in the fragment.
    target.mTvStep1 = Utils.findRequiredViewAsType(source, R.id.tv_step1, "field 'mTvStep1'", TextView.class);
    target.mRecycler1 = Utils.findRequiredViewAsType(source, R.id.recycler1, "field 'mRecycler1'", MaxRecyclerView.class);
    target.mTvStep2 = Utils.findRequiredViewAsType(source, R.id.tv_step2, "field 'mTvStep2'", TextView.class);
    target.mRecycler2 = Utils.findRequiredViewAsType(source, R.id.recycler2, "field 'mRecycler2'", MaxRecyclerView.class);
    target.mTvStep3 = Utils.findRequiredViewAsType(source, R.id.tv_step3, "field 'mTvStep3'", TextView.class);
    target.mRecycler3 = Utils.findRequiredViewAsType(source, R.id.recycler3, "field 'mRecycler3'", MaxRecyclerView.class);
    target.mTvStep4 = Utils.findRequiredViewAsType(source, R.id.tv_step4, "field 'mTvStep4'", TextView.class);
    target.mRecycler4 = Utils.findRequiredViewAsType(source, R.id.recycler4, "field 'mRecycler4'", MaxRecyclerView.class);
    target.mTvStep5 = Utils.findRequiredViewAsType(source, R.id.tv_step5, "field 'mTvStep5'", TextView.class);
    target.mRecycler5 = Utils.findRequiredViewAsType(source, R.id.recycler5, "field 'mRecycler5'", MaxRecyclerView.class);
    target.mTvStep6 = Utils.findRequiredViewAsType(source, R.id.tv_step6, "field 'mTvStep6'", TextView.class);
    target.mRecycler6 = Utils.findRequiredViewAsType(source, R.id.recycler6, "field 'mRecycler6'", MaxRecyclerView.class);
    target.mTvStep7 = Utils.findRequiredViewAsType(source, R.id.tv_step7, "field 'mTvStep7'", TextView.class);
    target.mTvStep8 = Utils.findRequiredViewAsType(source, R.id.tv_step8, "field 'mTvStep8'", TextView.class);
    target.mRecycler7 = Utils.findRequiredViewAsType(source, R.id.recycler7, "field 'mRecycler7'", MaxRecyclerView.class);
    target.mRecycler8 = Utils.findRequiredViewAsType(source, R.id.recycler8, "field 'mRecycler8'", MaxRecyclerView.class);
    target.mTvGetHurtTitle = Utils.findRequiredViewAsType(source, R.id.tv_get_hurt_title, "field 'mTvGetHurtTitle'", TextView.class);
    target.mTvGetHurt = Utils.findRequiredViewAsType(source, R.id.tv_get_hurt, "field 'mTvGetHurt'", TextView.class);
    target.mTvHurtMediationTitle = Utils.findRequiredViewAsType(source, R.id.tv_hurt_mediation_title, "field 'mTvHurtMediationTitle'", TextView.class);
    target.mTvHurtMediation = Utils.findRequiredViewAsType(source, R.id.tv_hurt_mediation, "field 'mTvHurtMediation'", TextView.class);
    target.mTvSiteCarDamageTitle = Utils.findRequiredViewAsType(source, R.id.tv_site_car_damage_title, "field 'mTvSiteCarDamageTitle'", TextView.class);
    // The radio button is fetched untyped once and then cast for the field, because the same view
    // also gets a listener. The description names both the field and the method, so a missing view
    // reports either use.
    view = Utils.findRequiredView(source, R.id.rb_one, "field 'mRbOne' and method 'onRadioCheck'");
    target.mRbOne = Utils.castView(view, R.id.rb_one, "field 'mRbOne'", RadioButton.class);
    rbOneView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_two, "field 'mRbTwo' and method 'onRadioCheck'");
    target.mRbTwo = Utils.castView(view, R.id.rb_two, "field 'mRbTwo'", RadioButton.class);
    rbTwoView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    // The group itself gets no listener here, so check changes reach the fragment only through the
    // two per-button callbacks.
    target.mRgGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'mRgGroup'", RadioGroup.class);
    target.mTvBuckleCarTitle = Utils.findRequiredViewAsType(source, R.id.tv_buckle_car_title, "field 'mTvBuckleCarTitle'", TextView.class);
    target.mTvBuckleCar = Utils.findRequiredViewAsType(source, R.id.tv_buckle_car, "field 'mTvBuckleCar'", TextView.class);
    target.mTvRescueCarTitle = Utils.findRequiredViewAsType(source, R.id.tv_rescue_car_title, "field 'mTvRescueCarTitle'", TextView.class);
    target.mTvRescueCar = Utils.findRequiredViewAsType(source, R.id.tv_rescue_car, "field 'mTvRescueCar'", TextView.class);
    target.mTvFullGetHurt = Utils.findRequiredViewAsType(source, R.id.tv_full_get_hurt, "field 'mTvFullGetHurt'", TextView.class);
    target.mTvFullRescueCar = Utils.findRequiredViewAsType(source, R.id.tv_full_rescue_car, "field 'mTvFullRescueCar'", TextView.class);
    target.mFlExample1 = Utils.findRequiredViewAsType(source, R.id.fl_example1, "field 'mFlExample1'", FluidLayout.class);
    target.mFlExample2 = Utils.findRequiredViewAsType(source, R.id.fl_example2, "field 'mFlExample2'", FluidLayout.class);
    target.mFlExample3 = Utils.findRequiredViewAsType(source, R.id.fl_example3, "field 'mFlExample3'", FluidLayout.class);
    target.mFlExample4 = Utils.findRequiredViewAsType(source, R.id.fl_example4, "field 'mFlExample4'", FluidLayout.class);
    target.mFlExample5 = Utils.findRequiredViewAsType(source, R.id.fl_example5, "field 'mFlExample5'", FluidLayout.class);
    target.mFlExample6 = Utils.findRequiredViewAsType(source, R.id.fl_example6, "field 'mFlExample6'", FluidLayout.class);
    target.mFlExample7 = Utils.findRequiredViewAsType(source, R.id.fl_example7, "field 'mFlExample7'", FluidLayout.class);
    target.mRecycler6Item2 = Utils.findRequiredViewAsType(source, R.id.recycler6_item2, "field 'mRecycler6Item2'", MaxRecyclerView.class);
    target.mFlExample8 = Utils.findRequiredViewAsType(source, R.id.fl_example8, "field 'mFlExample8'", FluidLayout.class);
    target.mRecycler6Item3 = Utils.findRequiredViewAsType(source, R.id.recycler6_item3, "field 'mRecycler6Item3'", MaxRecyclerView.class);
    target.mFlExample9 = Utils.findRequiredViewAsType(source, R.id.fl_example9, "field 'mFlExample9'", FluidLayout.class);
    target.mFlExample10 = Utils.findRequiredViewAsType(source, R.id.fl_example10, "field 'mFlExample10'", FluidLayout.class);
    target.mRecycler7Item2 = Utils.findRequiredViewAsType(source, R.id.recycler7_item2, "field 'mRecycler7Item2'", MaxRecyclerView.class);
    target.mFlExample11 = Utils.findRequiredViewAsType(source, R.id.fl_example11, "field 'mFlExample11'", FluidLayout.class);
    target.mFlExample12 = Utils.findRequiredViewAsType(source, R.id.fl_example12, "field 'mFlExample12'", FluidLayout.class);
    target.mRecycler7Item3 = Utils.findRequiredViewAsType(source, R.id.recycler7_item3, "field 'mRecycler7Item3'", MaxRecyclerView.class);
    target.mTvCompensatePriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_compensate_price_title, "field 'mTvCompensatePriceTitle'", TextView.class);
    target.mEtCompensatePrice = Utils.findRequiredViewAsType(source, R.id.et_compensate_price, "field 'mEtCompensatePrice'", CleanableEditText.class);
    target.mTvAccountTitle = Utils.findRequiredViewAsType(source, R.id.tv_account_title, "field 'mTvAccountTitle'", TextView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    // These six views are found by raw numeric id rather than an R constant and are not stored on
    // the fragment. All of them share onViewClicked, which receives the clicked view and can
    // switch on its id.
    view = Utils.findRequiredView(source, 2131231377, "method 'onViewClicked'");
    clickView1 = view;
    // Butter Knife's debouncer shares one enabled flag across all of its listeners and resets it
    // on the next main-thread post. A fast double tap therefore calls onViewClicked once, and a
    // tap on one debounced view briefly blocks taps on the others.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231386, "method 'onViewClicked'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231359, "method 'onViewClicked'");
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231411, "method 'onViewClicked'");
    clickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231353, "method 'onViewClicked'");
    clickView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131232023, "method 'onViewClicked'");
    clickView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Call once, when the fragment's views are discarded. Afterwards every bound field on the
   * fragment is null, so any later access to them throws NullPointerException.
   */
  @Override
  @CallSuper
  public void unbind() {
    SiteInfoXSFragment target = this.target;
    // this.target is nulled right after this check, so a second unbind fails fast with
    // IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared, so the fragment stops holding the old view
    // hierarchy.
    target.mTvStep1 = null;
    target.mRecycler1 = null;
    target.mTvStep2 = null;
    target.mRecycler2 = null;
    target.mTvStep3 = null;
    target.mRecycler3 = null;
    target.mTvStep4 = null;
    target.mRecycler4 = null;
    target.mTvStep5 = null;
    target.mRecycler5 = null;
    target.mTvStep6 = null;
    target.mRecycler6 = null;
    target.mTvStep7 = null;
    target.mTvStep8 = null;
    target.mRecycler7 = null;
    target.mRecycler8 = null;
    target.mTvGetHurtTitle = null;
    target.mTvGetHurt = null;
    target.mTvHurtMediationTitle = null;
    target.mTvHurtMediation = null;
    target.mTvSiteCarDamageTitle = null;
    target.mRbOne = null;
    target.mRbTwo = null;
    target.mRgGroup = null;
    target.mTvBuckleCarTitle = null;
    target.mTvBuckleCar = null;
    target.mTvRescueCarTitle = null;
    target.mTvRescueCar = null;
    target.mTvFullGetHurt = null;
    target.mTvFullRescueCar = null;
    target.mFlExample1 = null;
    target.mFlExample2 = null;
    target.mFlExample3 = null;
    target.mFlExample4 = null;
    target.mFlExample5 = null;
    target.mFlExample6 = null;
    target.mFlExample7 = null;
    target.mRecycler6Item2 = null;
    target.mFlExample8 = null;
    target.mRecycler6Item3 = null;
    target.mFlExample9 = null;
    target.mFlExample10 = null;
    target.mRecycler7Item2 = null;
    target.mFlExample11 = null;
    target.mFlExample12 = null;
    target.mRecycler7Item3 = null;
    target.mTvCompensatePriceTitle = null;
    target.mEtCompensatePrice = null;
    target.mTvAccountTitle = null;
    target.mTvAccount = null;

    ((CompoundButton) rbOneView).setOnCheckedChangeListener(null);
    rbOneView = null;
    ((CompoundButton) rbTwoView).setOnCheckedChangeListener(null);
    rbTwoView = null;
    // Each click view is detached and then dropped, leaving this binding with no view references.
    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
    clickView4.setOnClickListener(null);
    clickView4 = null;
    clickView5.setOnClickListener(null);
    clickView5 = null;
    clickView6.setOnClickListener(null);
    clickView6 = null;
  }
}
