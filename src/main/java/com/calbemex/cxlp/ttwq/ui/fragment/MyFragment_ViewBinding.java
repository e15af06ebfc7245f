/*
 * Binds MyFragment's views, click handlers and colours from an inflated layout, and later releases
 * them. The constructor looks up each required view in source and stores typed references on the
 * target fragment. It attaches debounced click listeners that forward to the fragment's
 * onViewClicked or onViewClick, and it resolves four colours from the source view's context. The
 * eight View fields keep the clickable views so that unbind can strip their listeners, and unbind
 * works once per binding.
 */
package com.calbemex.cxlp.ttwq.ui.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import com.calbemex.cxlp.ttwq.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the bindings; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  public MyFragment target;

  /**
   * This and the seven View fields below hold each clickable view so unbind can detach its
   * listener; for firstClickView, secondClickView and thirdClickView this is the only reference,
   * since the fragment has no field for those views.
   */
  public View avatarView;

  public View statusButtonView;

  public View callLayoutView;

  public View inviteLayoutView;

  public View settingLayoutView;

  public View firstClickView;

  public View secondClickView;

  public View thirdClickView;

  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    target.mVbg = Utils.findRequiredView(source, R.id.v_bg, "field 'mVbg'");
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvStarLevel = Utils.findRequiredViewAsType(source, R.id.iv_star_level, "field 'mIvStarLevel'", ImageView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    // Scratch variable: each clickable view is fetched untyped first, so the same instance can be
    // cast for the fragment field, kept for unbind and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onViewClicked'");
    target.mIvAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    avatarView = view;
    // The debouncing listener drops repeat clicks that arrive before the next frame, then calls
    // doClick. doClick passes the clicked view to the fragment so one handler can branch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'mTvDistrict'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvServiceNum = Utils.findRequiredViewAsType(source, R.id.tv_service_num, "field 'mTvServiceNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_status_btn, "field 'mTvStatusBtn' and method 'onViewClicked'");
    target.mTvStatusBtn = Utils.castView(view, R.id.tv_status_btn, "field 'mTvStatusBtn'", TextView.class);
    statusButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvMyBalance = Utils.findRequiredViewAsType(source, R.id.tv_my_balance, "field 'mTvMyBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_call, "field 'mLayoutCall' and method 'onViewClicked'");
    target.mLayoutCall = Utils.castView(view, R.id.layout_call, "field 'mLayoutCall'", LinearLayout.class);
    callLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_invite, "field 'mLayoutInvite' and method 'onViewClicked'");
    target.mLayoutInvite = Utils.castView(view, R.id.layout_invite, "field 'mLayoutInvite'", LinearLayout.class);
    inviteLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting, "field 'mLayoutSetting' and method 'onViewClicked'");
    target.mLayoutSetting = Utils.castView(view, R.id.layout_setting, "field 'mLayoutSetting'", LinearLayout.class);
    settingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views have no fragment field, so the description string names only the handler;
    // tv_edit goes to onViewClicked, while ll_my_info and layout_status go to the separate
    // onViewClick.
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onViewClicked'");
    firstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_info, "method 'onViewClick'");
    secondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_status, "method 'onViewClick'");
    thirdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });

    // Colours are resolved once here as int values from the layout's context; unbind leaves them
    // on the fragment because they hold no view references.
    Context context = source.getContext();
    target.mGray999 = ContextCompat.getColor(context, R.color.gray999);
    target.mGreen41d = ContextCompat.getColor(context, R.color.green41d);
    target.mOrangef97 = ContextCompat.getColor(context, R.color.orangef97);
    target.mWhite = ContextCompat.getColor(context, R.color.white);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and nulling target first makes a second call fail with IllegalStateException instead
    // of working on a null fragment.
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's view references so it does not hold the old view hierarchy; fragment
    // code running after unbind sees null in these fields.
    target.mVbg = null;
    target.mTvName = null;
    target.mIvStarLevel = null;
    target.mTvPhone = null;
    target.mIvAvatar = null;
    target.mTvStatus = null;
    target.mTvDistrict = null;
    target.mTvTime = null;
    target.mTvServiceNum = null;
    target.mTvStatusBtn = null;
    target.mTvMyBalance = null;
    target.mLayoutCall = null;
    target.mLayoutInvite = null;
    target.mLayoutSetting = null;

    // Each anonymous listener captures the fragment, so listeners are removed before the stored
    // views are released.
    avatarView.setOnClickListener(null);
    avatarView = null;
    statusButtonView.setOnClickListener(null);
    statusButtonView = null;
    callLayoutView.setOnClickListener(null);
    callLayoutView = null;
    inviteLayoutView.setOnClickListener(null);
    inviteLayoutView = null;
    settingLayoutView.setOnClickListener(null);
    settingLayoutView = null;
    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
    thirdClickView.setOnClickListener(null);
    thirdClickView = null;
  }
}
