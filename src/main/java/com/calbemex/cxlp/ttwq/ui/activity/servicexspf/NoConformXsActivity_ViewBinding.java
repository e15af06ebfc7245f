/*
 * Binds the two check boxes of the option screen and sends clicks from four views, back, the two
 * option rows and submit, to the activity's onViewClicked. The constructor makes all bindings at
 * once; unbind removes them and may run only once per instance.
 */
package com.calbemex.cxlp.ttwq.ui.activity.servicexspf;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NoConformXsActivity_ViewBinding implements Unbinder {
  public NoConformXsActivity target;
  public View backView;
  public View firstOptionView;
  public View secondOptionView;
  public View submitView;

  @UiThread
  public NoConformXsActivity_ViewBinding(NoConformXsActivity target, View source) {
    this.target = target;

    target.mBtnCheck1 = Utils.findRequiredViewAsType(source, 2131230869, "field 'mBtnCheck1'", CheckBox.class);
    target.mBtnCheck2 = Utils.findRequiredViewAsType(source, 2131230870, "field 'mBtnCheck2'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, 2131231356, "method 'onViewClicked'");
    backView = view;
    // Every bound view shares one debounced listener pattern, and onViewClicked picks the action
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231414, "method 'onViewClicked'");
    firstOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231417, "method 'onViewClicked'");
    secondOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231863, "method 'onViewClicked'");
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
    NoConformXsActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnCheck1 = null;
    target.mBtnCheck2 = null;

    // Each of the four views loses its listener before its reference is dropped.
    backView.setOnClickListener(null);
    backView = null;
    firstOptionView.setOnClickListener(null);
    firstOptionView = null;
    secondOptionView.setOnClickListener(null);
    secondOptionView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
