/*
 * Connects SiteAccountActivity to its inflated layout: each view field is looked up by id and cast
 * to its declared type. The same step routes events to the activity: a debounced click on the back
 * container calls onViewClicked, and check changes on either radio button call onRadioCheck. The
 * three views that carry listeners are kept in this object so unbind can detach them after the
 * activity's own fields are nulled. unbind works once; a second call throws IllegalStateException.
 */
package com.calbemex.cxlp.ttwq.ui.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.R;

public class SiteAccountActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as already cleared.
   */
  public SiteAccountActivity target;

  public View lBackView;

  public View rbTrueView;

  public View rbFalseView;

  @UiThread
  public SiteAccountActivity_ViewBinding(final SiteAccountActivity target, View source) {
    this.target = target;

    View view;
    // The description text appears in the error raised when the id is absent from the layout or
    // the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onViewClicked'");
    target.mLlBack = Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    lBackView = view;
    // DebouncingOnClickListener drops rapid repeat taps before doClick, and onViewClicked adds its
    // own Util check on top of that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rb_true, "field 'mRbTrue' and method 'onRadioCheck'");
    target.mRbTrue = Utils.castView(view, R.id.rb_true, "field 'mRbTrue'", RadioButton.class);
    rbTrueView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Both buttons share onRadioCheck, which tells them apart by view id.
        target.onRadioCheck(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_false, "field 'mRbFalse' and method 'onRadioCheck'");
    target.mRbFalse = Utils.castView(view, R.id.rb_false, "field 'mRbFalse'", RadioButton.class);
    rbFalseView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onRadioCheck(button, isChecked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteAccountActivity target = this.target;
    // The target is nulled just below, so a second unbind call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBack = null;
    target.mTvTitle = null;
    target.mVp = null;
    target.mRbTrue = null;
    target.mRbFalse = null;

    // Listeners are removed through the kept views because the activity's fields were already
    // nulled above.
    lBackView.setOnClickListener(null);
    lBackView = null;
    ((CompoundButton) rbTrueView).setOnCheckedChangeListener(null);
    rbTrueView = null;
    ((CompoundButton) rbFalseView).setOnCheckedChangeListener(null);
    rbFalseView = null;
  }
}
