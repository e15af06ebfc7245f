/*
 * Connects OrderConfirmActivity to its layout through ButterKnife. The constructor finds the three
 * text views by id and stores them in the activity's fields. It also gives the confirm, back and
 * two signature views click listeners that all forward to onViewClicked. unbind reverses this by
 * clearing the activity's fields and removing those listeners.
 */
package com.calbemex.cxlp.ttwq.ui.activity.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.R;

public class OrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses null to tell that the bindings are already gone.
   */
  public OrderConfirmActivity target;

  /**
   * Each clickable view is kept so that unbind can remove its listener later.
   */
  public View viewConfirm;

  public View viewBack;

  public View viewSignature;

  public View viewSignatureTt;

  @UiThread
  public OrderConfirmActivity_ViewBinding(final OrderConfirmActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'mTvSignature'", TextView.class);
    target.mTvSignatureTt = Utils.findRequiredViewAsType(source, R.id.tv_signature_tt, "field 'mTvSignatureTt'", TextView.class);
    // tv_confirm is both a bound field and a click target, so one lookup serves both and castView
    // turns it into a TextView.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    viewConfirm = view;
    // Each listener passes the clicked view on, and onViewClicked switches on its id to choose the
    // action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_signature, "method 'onViewClicked'");
    viewSignature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_signature_tt, "method 'onViewClicked'");
    viewSignatureTt = view;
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
    OrderConfirmActivity target = this.target;
    // The target is cleared before anything else, so a second unbind call throws instead of
    // clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvSignature = null;
    target.mTvSignatureTt = null;
    target.mTvConfirm = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSignature.setOnClickListener(null);
    viewSignature = null;
    viewSignatureTt.setOnClickListener(null);
    viewSignatureTt = null;
  }
}
