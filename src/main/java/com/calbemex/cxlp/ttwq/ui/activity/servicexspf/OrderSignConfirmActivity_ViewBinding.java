/*
 * Binds the confirm-signature screen's views to OrderSignConfirmActivity's fields and sends clicks
 * on four views (both signature texts, confirm and back) to one handler, onViewClicked(View). The
 * handler gets the clicked view, so it can tell the four apart. The constructor looks up each view
 * by id under the given root, and ButterKnife's Utils throws if a required id is missing or has
 * the wrong class. unbind clears the fields and removes the listeners, and it may run only once.
 */
package com.calbemex.cxlp.ttwq.ui.activity.servicexspf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.R;

public class OrderSignConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a second unbind call is detected.
   */
  public OrderSignConfirmActivity target;

  /**
   * The four click-source views are kept here only so unbind can remove their listeners; the
   * activity has no fields for confirm or back.
   */
  public View viewConfirm;

  public View viewQuit;

  public View viewSignature1;

  public View viewSignature2;

  @UiThread
  public OrderSignConfirmActivity_ViewBinding(final OrderSignConfirmActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    // One lookup serves both the mTvSignature1 field and the click handler, so the view is found
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_signature1, "field 'mTvSignature1' and method 'onViewClicked'");
    target.mTvSignature1 = Utils.castView(view, R.id.tv_signature1, "field 'mTvSignature1'", TextView.class);
    viewSignature1 = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks before forwarding to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_signature2, "field 'mTvSignature2' and method 'onViewClicked'");
    target.mTvSignature2 = Utils.castView(view, R.id.tv_signature2, "field 'mTvSignature2'", TextView.class);
    viewSignature2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvHint3 = Utils.findRequiredViewAsType(source, R.id.tv_hint3, "field 'mTvHint3'", TextView.class);
    target.mTvHint4 = Utils.findRequiredViewAsType(source, R.id.tv_hint4, "field 'mTvHint4'", TextView.class);
    // Confirm and back are bound only for clicks, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewQuit = view;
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
    // The field is read into a local and nulled first, so a repeated call hits the null check and
    // throws.
    OrderSignConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEtMoney = null;
    target.mTvSignature1 = null;
    target.mTvSignature2 = null;
    target.mTvHint3 = null;
    target.mTvHint4 = null;

    // The anonymous listeners capture target, so removing them stops the views from holding the
    // activity after unbind.
    viewSignature1.setOnClickListener(null);
    viewSignature1 = null;
    viewSignature2.setOnClickListener(null);
    viewSignature2 = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewQuit.setOnClickListener(null);
    viewQuit = null;
  }
}
