/*
 * Wires IntroduceProviderRequiresActivity's view fields to views found under a root view, and
 * sends clicks on six of those views to the activity's single onViewClicked handler, which
 * receives the clicked view. The constructor resolves every view up front, so a layout lacking any
 * of these ids fails at bind time rather than on first use. Each clickable view is kept in its own
 * field so that unbind can detach its listener and clear the activity's fields. unbind may run
 * once per binding: a second call finds target null and throws.
 */
package com.calbemex.cxlp.ttwq.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.calbemex.cxlp.ttwq.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IntroduceProviderRequiresActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind uses that as its already-cleared marker.
   */
  public IntroduceProviderRequiresActivity target;

  /**
   * Clickable views are held here only so unbind can remove their listeners; nothing else in this
   * class reads them.
   */
  public View extensionView;

  public View shopTelView;

  public View clickOneView;

  public View clickTwoView;

  public View clickThreeView;

  public View clickFourView;

  @UiThread
  public IntroduceProviderRequiresActivity_ViewBinding(final IntroduceProviderRequiresActivity target,
      View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups throw IllegalStateException naming the quoted field or
    // method when the id is absent or the view is not of the requested type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_extension, "field 'mTvExtension' and method 'onViewClicked'");
    target.mTvExtension = Utils.castView(view, R.id.tv_extension, "field 'mTvExtension'", TextView.class);
    extensionView = view;
    // The debouncing listener ignores further clicks until a re-enable posted to the main thread
    // has run, so a burst of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvStep1 = Utils.findRequiredViewAsType(source, R.id.tv_step_1, "field 'mTvStep1'", TextView.class);
    target.mTvSelProvider = Utils.findRequiredViewAsType(source, R.id.tv_sel_provider, "field 'mTvSelProvider'", TextView.class);
    target.mTvProviderRight = Utils.findRequiredViewAsType(source, R.id.tv_provider_right, "field 'mTvProviderRight'", TextView.class);
    target.mTvOrderRight = Utils.findRequiredViewAsType(source, R.id.tv_order_right, "field 'mTvOrderRight'", TextView.class);
    target.mLlSelProviderContainer = Utils.findRequiredViewAsType(source, R.id.ll_sel_provider_container, "field 'mLlSelProviderContainer'", LinearLayout.class);
    target.mTvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'mTvShopAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_shop_tel, "field 'mIvShopTel' and method 'onViewClicked'");
    target.mIvShopTel = Utils.castView(view, R.id.iv_shop_tel, "field 'mIvShopTel'", ImageView.class);
    shopTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    clickOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    clickTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_throduce_order, "method 'onViewClicked'");
    clickThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_sel_provider is looked up a second time here: the same view already sits in
    // mTvSelProvider and now also gets a click listener.
    view = Utils.findRequiredView(source, R.id.tv_sel_provider, "method 'onViewClicked'");
    clickFourView = view;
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
    // Copying to a local and nulling the field first makes a repeated unbind hit the guard instead
    // of touching the fields again.
    IntroduceProviderRequiresActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvExtension = null;
    target.mTvStep1 = null;
    target.mTvSelProvider = null;
    target.mTvProviderRight = null;
    target.mTvOrderRight = null;
    target.mLlSelProviderContainer = null;
    target.mTvShopAddress = null;
    target.mIvShopTel = null;

    // Removing the listeners drops the anonymous listeners, which capture target, so the views no
    // longer hold on to the activity.
    extensionView.setOnClickListener(null);
    extensionView = null;
    shopTelView.setOnClickListener(null);
    shopTelView = null;
    clickOneView.setOnClickListener(null);
    clickOneView = null;
    clickTwoView.setOnClickListener(null);
    clickTwoView = null;
    clickThreeView.setOnClickListener(null);
    clickThreeView = null;
    clickFourView.setOnClickListener(null);
    clickFourView = null;
  }
}
