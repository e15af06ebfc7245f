/*
 * Binds SiteInfoAlipayFragment's two text fields and its submit view by id and routes submit
 * clicks to onViewClicked. unbind undoes this and may run only once.
 */
package com.calbemex.cxlp.ttwq.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.view.CleanableEditText;

public class SiteInfoAlipayFragment_ViewBinding implements Unbinder {
  public SiteInfoAlipayFragment target;

  public View submitView;

  @UiThread
  public SiteInfoAlipayFragment_ViewBinding(final SiteInfoAlipayFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and names the field in the message.
    target.mEtAlipay = Utils.findRequiredViewAsType(source, R.id.et_alipay_account, "field 'mEtAlipay'", CleanableEditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", CleanableEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    submitView = view;
    // ButterKnife's debouncing listener adds its own click throttle on top of the fragment's
    // Util.isClickAllowed check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteInfoAlipayFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtAlipay = null;
    target.mEtName = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
