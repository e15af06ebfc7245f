/*
 * Binds the activity's views and listeners by resource id, using ButterKnife's binding helpers.
 * The constructor fills each view field and routes check changes of both radio buttons to
 * onRadioCheck. Clicks on cancel and submit go through debouncing listeners to onViewClicked. The
 * four listener views are kept as fields so unbind can detach their listeners. unbind then nulls
 * every field and may run only once.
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

public class SiteInfoDiffActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here means the bindings were already released.
   */
  public SiteInfoDiffActivity target;

  public View rbOneView;

  public View rbTwoView;

  public View cancelView;

  public View submitView;

  /**
   * Each lookup is required, so a missing id or a view of the wrong type in the layout throws
   * here.
   */
  @UiThread
  public SiteInfoDiffActivity_ViewBinding(final SiteInfoDiffActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Both radio buttons report every check change, including becoming unchecked, to onRadioCheck,
    // which filters on isChecked.
    view = Utils.findRequiredView(source, R.id.rb_one, "field 'mRbOne' and method 'onRadioCheck'");
    target.mRbOne = Utils.castView(view, R.id.rb_one, "field 'mRbOne'", RadioButton.class);
    rbOneView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onRadioCheck(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_two, "field 'mRbTwo' and method 'onRadioCheck'");
    target.mRbTwo = Utils.castView(view, R.id.rb_two, "field 'mRbTwo'", RadioButton.class);
    rbTwoView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onRadioCheck(buttonView, isChecked);
      }
    });
    target.mRgGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'mRgGroup'", RadioGroup.class);
    target.mTvSiteCarDamageSelInfo = Utils.findRequiredViewAsType(source, R.id.tv_site_car_damage_sel_info, "field 'mTvSiteCarDamageSelInfo'", TextView.class);
    target.mTvStep1 = Utils.findRequiredViewAsType(source, R.id.tv_step1, "field 'mTvStep1'", TextView.class);
    target.mRecycler1 = Utils.findRequiredViewAsType(source, R.id.recycler_1, "field 'mRecycler1'", MaxRecyclerView.class);
    target.mLlAddDiffContainer = Utils.findRequiredViewAsType(source, R.id.ll_add_diff_container, "field 'mLlAddDiffContainer'", LinearLayout.class);
    target.mFlExample1 = Utils.findRequiredViewAsType(source, R.id.fl_example_1, "field 'mFlExample1'", FluidLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    cancelView = view;
    // DebouncingOnClickListener drops a click that follows closely on another, in addition to the
    // activity's own isClickAllowed check.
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

  /**
   * Throws on a second call. Listeners are removed before the view references are dropped, since
   * the fields are needed to reach the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    SiteInfoDiffActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRbOne = null;
    target.mRbTwo = null;
    target.mRgGroup = null;
    target.mTvSiteCarDamageSelInfo = null;
    target.mTvStep1 = null;
    target.mRecycler1 = null;
    target.mLlAddDiffContainer = null;
    target.mFlExample1 = null;

    ((CompoundButton) rbOneView).setOnCheckedChangeListener(null);
    rbOneView = null;
    ((CompoundButton) rbTwoView).setOnCheckedChangeListener(null);
    rbTwoView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
