/*
 * Connects IntroduceProviderCdActivity's layout to its view fields and forwards taps on six views
 * to its onViewClicked. The constructor resolves each required view from source, assigns typed
 * fields on the target, and gives the clickable ones debouncing click listeners. Those views are
 * also kept in this class's own fields. unbind clears the target's fields, detaches each listener
 * and drops those references, and it may run only once.
 */
package com.calbemex.cxlp.ttwq.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.R;

public class IntroduceProviderCdActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; unbind uses null to detect bindings that are already cleared.
   */
  public IntroduceProviderCdActivity target;

  /**
   * Kept only so unbind can detach the click listeners. The views without a target field could not
   * be reached any other way.
   */
  public View viewExtension;

  public View viewShopTel;

  public View viewClose;

  public View viewConfirmedSheet;

  public View viewServiceProvider;

  public View viewBack;

  @UiThread
  public IntroduceProviderCdActivity_ViewBinding(final IntroduceProviderCdActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // One lookup serves both the field and the click handler. The description names both, so a
    // missing view reports each dependency.
    view = Utils.findRequiredView(source, R.id.tv_extension, "field 'mTvExtension' and method 'onViewClicked'");
    target.mTvExtension = Utils.castView(view, R.id.tv_extension, "field 'mTvExtension'", TextView.class);
    viewExtension = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvStep1 = Utils.findRequiredViewAsType(source, R.id.tv_step1, "field 'mTvStep1'", TextView.class);
    target.mTvSelProvider = Utils.findRequiredViewAsType(source, R.id.tv_sel_provider, "field 'mTvSelProvider'", TextView.class);
    target.mTvProviderRight = Utils.findRequiredViewAsType(source, R.id.tv_provider_right, "field 'mTvProviderRight'", TextView.class);
    target.mLlSelProviderContainer = Utils.findRequiredViewAsType(source, R.id.ll_sel_provider_container, "field 'mLlSelProviderContainer'", LinearLayout.class);
    target.mTvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'mTvShopAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_shop_tel, "field 'mIvShopTel' and method 'onViewClicked'");
    target.mIvShopTel = Utils.castView(view, R.id.iv_shop_tel, "field 'mIvShopTel'", ImageView.class);
    viewShopTel = view;
    // A tap on the shop phone goes to onViewClicked. There it shows a toast when providerPhone is
    // empty, and otherwise opens the call dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlInsContainer = Utils.findRequiredViewAsType(source, R.id.ll_ins_container, "field 'mLlInsContainer'", LinearLayout.class);
    // This view is bound by numeric id only, with no field on the target; its taps go to
    // onViewClicked like the others.
    view = Utils.findRequiredView(source, 2131231317, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_introduce_confirmed_sheet, "method 'onViewClicked'");
    viewConfirmedSheet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_introduce_service_provider, "method 'onViewClicked'");
    viewServiceProvider = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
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
    IntroduceProviderCdActivity target = this.target;
    // A second unbind throws here instead of touching already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no view references from this binding.
    target.mTvTitle = null;
    target.mTvExtension = null;
    target.mTvStep1 = null;
    target.mTvSelProvider = null;
    target.mTvProviderRight = null;
    target.mLlSelProviderContainer = null;
    target.mTvShopAddress = null;
    target.mIvShopTel = null;
    target.mLlInsContainer = null;

    // Each listener is detached before its reference is dropped, so the views no longer call back
    // into the released activity.
    viewExtension.setOnClickListener(null);
    viewExtension = null;
    viewShopTel.setOnClickListener(null);
    viewShopTel = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewConfirmedSheet.setOnClickListener(null);
    viewConfirmedSheet = null;
    viewServiceProvider.setOnClickListener(null);
    viewServiceProvider = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
