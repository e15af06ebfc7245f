/*
 * Connects the settings screen's layout to SettingActivity. The constructor looks up each view by
 * id under the given root and fills the activity's three view fields: mLlBack, mTvTitle and
 * mIvMessage. It attaches a debounced click listener to eleven views, and every one of them calls
 * the same target.onViewClicked. It keeps a reference to each clicked view so that unbind can
 * later detach the listeners. unbind empties the activity's fields, removes every listener and can
 * run only once.
 */
package com.calbemex.cxlp.ttwq.ui.activity.set;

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

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  public SettingActivity target;

  /**
   * This field and the ten like it below hold the clickable views only so that unbind can remove
   * their listeners. The activity has no fields of its own for the ten title views.
   */
  public View viewLlBack;

  public View viewTitleFujin;

  public View viewTitleXinxi;

  public View viewTitleXueli;

  public View viewTitleZhengjian;

  public View viewTitleZhaopian;

  public View viewTitleGongsi;

  public View viewTitleGongzuo;

  public View viewTitleXingqing;

  public View viewTitleDingdan;

  public View viewTitleFapiao;

  /**
   * Runs on the UI thread, and source is the root that every id is searched under. Each
   * findRequiredView call fails if its id is absent. The quoted text names the field or method
   * that needed the view.
   */
  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // ll_back is both a field and a click target. It is found once, cast for the field, and then
    // the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onViewClicked'");
    target.mLlBack = Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    viewLlBack = view;
    // The debouncing listener drops a click that follows another too quickly. All eleven listeners
    // forward the clicked view so that onViewClicked can tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two are fields only, with no listener, so no view reference is kept for them.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
    // From here on, every title view is a click target only. Each one is stored solely for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.title_fujin, "method 'onViewClicked'");
    viewTitleFujin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_xinxi, "method 'onViewClicked'");
    viewTitleXinxi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_xueli, "method 'onViewClicked'");
    viewTitleXueli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_zhengjian, "method 'onViewClicked'");
    viewTitleZhengjian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_zhaopian, "method 'onViewClicked'");
    viewTitleZhaopian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_gongsi, "method 'onViewClicked'");
    viewTitleGongsi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_gongzuo, "method 'onViewClicked'");
    viewTitleGongzuo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_xingqing, "method 'onViewClicked'");
    viewTitleXingqing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_dingdan, "method 'onViewClicked'");
    viewTitleDingdan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_fapiao, "method 'onViewClicked'");
    viewTitleFapiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called once per binding. A repeat call throws, because target was already nulled on
   * the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the bound views.
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mIvMessage = null;

    // Each listener is detached before its reference is dropped, since the listeners capture
    // target and would otherwise keep calling it.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewTitleFujin.setOnClickListener(null);
    viewTitleFujin = null;
    viewTitleXinxi.setOnClickListener(null);
    viewTitleXinxi = null;
    viewTitleXueli.setOnClickListener(null);
    viewTitleXueli = null;
    viewTitleZhengjian.setOnClickListener(null);
    viewTitleZhengjian = null;
    viewTitleZhaopian.setOnClickListener(null);
    viewTitleZhaopian = null;
    viewTitleGongsi.setOnClickListener(null);
    viewTitleGongsi = null;
    viewTitleGongzuo.setOnClickListener(null);
    viewTitleGongzuo = null;
    viewTitleXingqing.setOnClickListener(null);
    viewTitleXingqing = null;
    viewTitleDingdan.setOnClickListener(null);
    viewTitleDingdan = null;
    viewTitleFapiao.setOnClickListener(null);
    viewTitleFapiao = null;
  }
}
