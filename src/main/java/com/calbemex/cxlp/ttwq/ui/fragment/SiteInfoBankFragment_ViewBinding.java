/*
 * Connects SiteInfoBankFragment to its inflated layout. The constructor looks up the bank label
 * and the four text fields by id, stores them in the fragment's public fields, and routes taps on
 * the bank label and the submit button to onViewClicked. It also resolves the black colour into
 * target.mBlack. unbind reverses this by clearing the fragment's fields and the two click
 * listeners, and it may be called only once per binding.
 */
package com.calbemex.cxlp.ttwq.ui.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.view.CleanableEditText;

public class SiteInfoBankFragment_ViewBinding implements Unbinder {
  public SiteInfoBankFragment target;

  public View viewSelBank;

  public View viewSubmit;

  @UiThread
  public SiteInfoBankFragment_ViewBinding(final SiteInfoBankFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, and the string names the
    // field and method in that error. The same view is kept in viewSelBank so unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_selBank, "field 'mTvSelBank' and method 'onViewClicked'");
    target.mTvSelBank = Utils.castView(view, R.id.tv_selBank, "field 'mTvSelBank'", TextView.class);
    viewSelBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtInputBankName = Utils.findRequiredViewAsType(source, R.id.et_input_bankName, "field 'mEtInputBankName'", CleanableEditText.class);
    target.mEtInputBankCode = Utils.findRequiredViewAsType(source, R.id.et_input_bankCode, "field 'mEtInputBankCode'", CleanableEditText.class);
    target.mEtInputMobile = Utils.findRequiredViewAsType(source, R.id.et_input_mobile, "field 'mEtInputMobile'", CleanableEditText.class);
    target.mEtInputNickName = Utils.findRequiredViewAsType(source, R.id.et_input_nickName, "field 'mEtInputNickName'", CleanableEditText.class);
    // The submit button has no field on the fragment; only its listener is kept, through
    // viewSubmit.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    Context context = source.getContext();
    // Resolved once here from the layout's context; the fragment only reads the resulting int.
    target.mBlack = ContextCompat.getColor(context, R.color.black);
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteInfoBankFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSelBank = null;
    target.mEtInputBankName = null;
    target.mEtInputBankCode = null;
    target.mEtInputMobile = null;
    target.mEtInputNickName = null;

    viewSelBank.setOnClickListener(null);
    viewSelBank = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
