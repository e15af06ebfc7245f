/*
 * Connects SiteInfoMediationActivity's views and handlers to the inflated layout and releases them
 * again. The constructor finds the title, pager and two radio buttons by id, fails through the
 * Utils lookups when a required view is missing, and assigns them to the activity's fields. Both
 * radio buttons forward check changes to onRadioCheck, and one more view forwards debounced clicks
 * to onViewClicked. unbind clears the fields and listeners, and it may run only once.
 */
package com.calbemex.cxlp.ttwq.ui.activity.servicexcbh;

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
import com.calbemex.cxlp.ttwq.view.NoScrollViewPager;

public class SiteInfoMediationActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind; a null value marks the binding as cleared.
   */
  public SiteInfoMediationActivity target;

  /**
   * These view references are kept only so that unbind can remove their listeners.
   */
  public View rbOneView;

  public View rbTwoView;

  public View clickView;

  @UiThread
  public SiteInfoMediationActivity_ViewBinding(final SiteInfoMediationActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", NoScrollViewPager.class);
    // A single lookup serves both the field and the listener, so the same view is cast to
    // RadioButton for the field and to CompoundButton for the listener.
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
    // This view is stored only in clickView and is never assigned to an activity field.
    view = Utils.findRequiredView(source, 2131231356, "method 'onViewClicked'");
    clickView = view;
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
    SiteInfoMediationActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mVp = null;
    target.mRbOne = null;
    target.mRbTwo = null;

    ((CompoundButton) rbOneView).setOnCheckedChangeListener(null);
    rbOneView = null;
    ((CompoundButton) rbTwoView).setOnCheckedChangeListener(null);
    rbTwoView = null;
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
