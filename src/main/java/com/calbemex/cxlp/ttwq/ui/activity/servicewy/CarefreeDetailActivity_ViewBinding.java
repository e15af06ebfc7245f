/*
 * Implements ButterKnife's Unbinder for CarefreeDetailActivity. The constructor finds each view in
 * source by id and assigns it to the activity's field. For the five clickable views it also
 * installs a DebouncingOnClickListener that passes the tapped view to onViewClicked. unbind undoes
 * all of this exactly once, clearing the target, every field and every listener; a second call
 * throws. The public view_ fields keep the clickable views reachable after the activity's fields
 * are nulled, including iv_return, which has no field on the activity.
 */
package com.calbemex.cxlp.ttwq.ui.activity.servicewy;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds CarefreeDetailActivity's @BindView fields; the five @OnClick views route to onViewClicked.
 * Written by hand since no annotation processor runs in this build.
 */
public class CarefreeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings have already
   * been released.
   */
  public CarefreeDetailActivity target;

  /**
   * Kept here because iv_return is bound only to the click method, with no activity field to reach
   * it through later.
   */
  public View view_iv_return;

  public View view_iv_img;

  public View view_tv_cf_call;

  public View view_tv_cf_location;

  public View view_tv_cf_address;

  @UiThread
  public CarefreeDetailActivity_ViewBinding(final CarefreeDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description if the id is missing from source
    // or the view has another type. A layout change that drops or retypes a view therefore fails
    // here at bind time rather than later.
    target.mIvCfAvatar = Utils.findRequiredViewAsType(source, R.id.iv_cf_avatar, "field 'mIvCfAvatar'", CircleImageView.class);
    target.mTvCfName = Utils.findRequiredViewAsType(source, R.id.tv_cf_name, "field 'mTvCfName'", TextView.class);
    target.mRlCf = Utils.findRequiredViewAsType(source, R.id.rl_cf, "field 'mRlCf'", RelativeLayout.class);
    target.mIvUse = Utils.findRequiredViewAsType(source, R.id.iv_use, "field 'mIvUse'", ImageView.class);
    target.mTvCodeTitle = Utils.findRequiredViewAsType(source, R.id.tv_code_title, "field 'mTvCodeTitle'", TextView.class);
    target.mIvCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'mIvCode'", ImageView.class);
    target.mTvCodeNumber = Utils.findRequiredViewAsType(source, R.id.tv_code_number, "field 'mTvCodeNumber'", TextView.class);
    target.mTvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'mTvOrder'", TextView.class);
    target.mLlPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'mLlPic'", LinearLayout.class);
    target.mRlCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'mRlCode'", RelativeLayout.class);
    target.mTvServiceShop = Utils.findRequiredViewAsType(source, R.id.tv_service_shop, "field 'mTvServiceShop'", TextView.class);
    target.mTvServiceAddress = Utils.findRequiredViewAsType(source, R.id.tv_service_address, "field 'mTvServiceAddress'", TextView.class);
    target.mTvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'mTvServiceTime'", TextView.class);
    target.mTvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'mTvServiceType'", TextView.class);
    target.mFlBot = Utils.findRequiredViewAsType(source, R.id.fl_bot, "field 'mFlBot'", FrameLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlHint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'mLlHint'", LinearLayout.class);
    target.mFlSubscribe = Utils.findRequiredViewAsType(source, R.id.fl_subscribe, "field 'mFlSubscribe'", FrameLayout.class);
    target.mTvSubscribeTime = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_time, "field 'mTvSubscribeTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    view_iv_return = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run the reset
    // posted after the previous click, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same method, so onViewClicked must tell them apart by the
        // view's id.
        target.onViewClicked(v);
      }
    });
    // The view is found once, and the same reference goes both into the activity field, cast to
    // its type, and into the matching view_ field.
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'mIvImg' and method 'onViewClicked'");
    target.mIvImg = Utils.castView(view, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    view_iv_img = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cf_call, "field 'mTvCfCall' and method 'onViewClicked'");
    target.mTvCfCall = Utils.castView(view, R.id.tv_cf_call, "field 'mTvCfCall'", TextView.class);
    view_tv_cf_call = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cf_location, "field 'mTvCfLocation' and method 'onViewClicked'");
    target.mTvCfLocation = Utils.castView(view, R.id.tv_cf_location, "field 'mTvCfLocation'", TextView.class);
    view_tv_cf_location = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cf_address, "field 'mTvCfAddress' and method 'onViewClicked'");
    target.mTvCfAddress = Utils.castView(view, R.id.tv_cf_address, "field 'mTvCfAddress'", TextView.class);
    view_tv_cf_address = view;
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
    CarefreeDetailActivity target = this.target;
    // The target is nulled first, so a second call fails at once instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here; a new bound field must be added in
    // both places, or it keeps its view after unbind.
    target.mIvCfAvatar = null;
    target.mTvCfName = null;
    target.mTvCfAddress = null;
    target.mTvCfCall = null;
    target.mRlCf = null;
    target.mIvUse = null;
    target.mTvCodeTitle = null;
    target.mIvCode = null;
    target.mTvCodeNumber = null;
    target.mTvOrder = null;
    target.mIvImg = null;
    target.mLlPic = null;
    target.mRlCode = null;
    target.mTvServiceShop = null;
    target.mTvCfLocation = null;
    target.mTvServiceAddress = null;
    target.mTvServiceTime = null;
    target.mTvServiceType = null;
    target.mFlBot = null;
    target.mTvTitle = null;
    target.mLlHint = null;
    target.mFlSubscribe = null;
    target.mTvSubscribeTime = null;

    // Removing the listeners drops their references to the target, and clearing the view_ fields
    // afterwards leaves this binding holding no views.
    view_iv_return.setOnClickListener(null);
    view_iv_return = null;
    view_iv_img.setOnClickListener(null);
    view_iv_img = null;
    view_tv_cf_call.setOnClickListener(null);
    view_tv_cf_call = null;
    view_tv_cf_location.setOnClickListener(null);
    view_tv_cf_location = null;
    view_tv_cf_address.setOnClickListener(null);
    view_tv_cf_address = null;
  }
}
