/*
 * Binds the fragment's layout views and two resolved colors into the fragment's fields, and
 * attaches a debounced click handler to the message icon that forwards to the fragment's
 * onViewClicked. unbind undoes this by nulling every bound view field and detaching the listener.
 * The constructor runs on the UI thread with the inflated root view, and unbind may succeed only
 * once, because a second call throws.
 */
package com.calbemex.cxlp.ttwq.ui.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class CurrentOrderFragment_ViewBinding implements Unbinder {
  public CurrentOrderFragment target;

  /**
   * Holds the same view as mIvMessage so that unbind can still reach it and remove its listener
   * after the fragment's fields have been nulled.
   */
  public View messageView;

  @UiThread
  public CurrentOrderFragment_ViewBinding(final CurrentOrderFragment target, View source) {
    this.target = target;

    View view;
    // Butterknife's required lookup throws if the id is missing from the layout or the view is not
    // of the given class, so a layout change that drops or retypes any of these ids fails here.
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    target.mLlHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'mLlHeader'", RelativeLayout.class);
    target.mLayoutPanel = Utils.findRequiredViewAsType(source, R.id.layout_panel, "field 'mLayoutPanel'", SlidingUpPanelLayout.class);
    target.mLayoutHeader1 = Utils.findRequiredViewAsType(source, R.id.layout_header_1, "field 'mLayoutHeader1'", RelativeLayout.class);
    target.mLayoutHeader2 = Utils.findRequiredViewAsType(source, R.id.layout_header_2, "field 'mLayoutHeader2'", RelativeLayout.class);
    // Fetched as a plain View first so one reference serves the typed field, the saved messageView
    // and the listener registration.
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'mIvMessage' and method 'onViewClicked'");
    target.mIvMessage = Utils.castView(view, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
    messageView = view;
    // The debouncing listener suppresses rapid repeated clicks, so onViewClicked does not run
    // several times for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'mTvDistrict'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvServiceNum = Utils.findRequiredViewAsType(source, R.id.tv_service_num, "field 'mTvServiceNum'", TextView.class);
    target.mTvNameS = Utils.findRequiredViewAsType(source, R.id.tv_name_s, "field 'mTvNameS'", TextView.class);
    target.mIvStar = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'mIvStar'", ImageView.class);
    target.mIvStarS = Utils.findRequiredViewAsType(source, R.id.iv_star_s, "field 'mIvStarS'", ImageView.class);
    target.mIvMessageS = Utils.findRequiredViewAsType(source, R.id.iv_message_s, "field 'mIvMessageS'", ImageView.class);

    // The colors are plain ints resolved from the root view's context, not views, so unbind leaves
    // them in place.
    Context context = source.getContext();
    target.mGray999 = ContextCompat.getColor(context, R.color.gray_999);
    target.mGreen41d = ContextCompat.getColor(context, R.color.green_41d);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and cleared before the views are released, so a repeated
    // unbind reaches the exception instead of clearing again.
    CurrentOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlContainer = null;
    target.mLlHeader = null;
    target.mLayoutPanel = null;
    target.mLayoutHeader1 = null;
    target.mLayoutHeader2 = null;
    target.mIvMessage = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mIvAvatar = null;
    target.mTvStatus = null;
    target.mTvDistrict = null;
    target.mTvTime = null;
    target.mTvServiceNum = null;
    target.mTvNameS = null;
    target.mIvStar = null;
    target.mIvStarS = null;
    target.mIvMessageS = null;

    // The listener is removed through the saved reference because mIvMessage was already nulled
    // above; this relies on the constructor having set messageView.
    messageView.setOnClickListener(null);
    messageView = null;
  }
}
