/*
 * Connects ShareCodeActivity to the views of its inflated layout. The constructor looks up each
 * view by id, stores it in the activity's field, and on clickable views installs a listener that
 * forwards to the activity. Tab and line clicks go to onViewClick, and all other clicks go to
 * onViewClicked. The binding keeps its own reference to each clicked view so unbind can detach the
 * listeners after clearing the activity's fields. Two color ints are resolved from the layout's
 * context at the end of the constructor. The constructor is marked to run on the UI thread, and
 * unbind may be called only once.
 */
package com.calbemex.cxlp.ttwq.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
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
import com.calbemex.cxlp.ttwq.view.MaxRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShareCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how unbind detects a second
   * call.
   */
  public ShareCodeActivity target;

  /**
   * Each View field below keeps a clicked view only so unbind can remove its listener; these
   * fields are separate from the activity's typed fields.
   */
  public View tvTab1View;

  public View tvTab2View;

  public View vLine1View;

  public View vLine2View;

  public View flCheckAllView;

  public View tvRuleView;

  /**
   * Holds the view with id ll_back.
   */
  public View ibBackView;

  /**
   * Holds the view with id tv_share.
   */
  public View tvSearchView;

  public View tvRuleDetailView;

  public View tvCashView;

  @UiThread
  public ShareCodeActivity_ViewBinding(final ShareCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_tab_1, "field 'mTvTab1' and method 'onViewClick'");
    // castView checks the found view against TextView and fails at bind time if the layout uses a
    // different widget type.
    target.mTvTab1 = Utils.castView(view, R.id.tv_tab_1, "field 'mTvTab1'", TextView.class);
    tvTab1View = view;
    // The debouncing listener drops a click that arrives before an earlier debounced click has
    // been handled, so a fast double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_2, "field 'mTvTab2' and method 'onViewClick'");
    target.mTvTab2 = Utils.castView(view, R.id.tv_tab_2, "field 'mTvTab2'", TextView.class);
    tvTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_line_1, "field 'mVLine1' and method 'onViewClick'");
    // The line views are stored as plain View, so no cast is needed.
    target.mVLine1 = view;
    vLine1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_line_2, "field 'mVLine2' and method 'onViewClick'");
    target.mVLine2 = view;
    vLine2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step for views that need no
    // listener.
    target.mIvCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'mIvCode'", ImageView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_head_pic, "field 'mIvAvatar'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", MaxRecyclerView.class);
    target.mRlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'mRlNoData'", RelativeLayout.class);
    // From here on, clicks go to onViewClicked, a different handler from the one the tabs and
    // lines use.
    view = Utils.findRequiredView(source, R.id.fl_check_all, "field 'mFlCheckAll' and method 'onViewClicked'");
    target.mFlCheckAll = Utils.castView(view, R.id.fl_check_all, "field 'mFlCheckAll'", FrameLayout.class);
    flCheckAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'mTvRule' and method 'onViewClicked'");
    target.mTvRule = Utils.castView(view, R.id.tv_rule, "field 'mTvRule'", TextView.class);
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlCash = Utils.findRequiredViewAsType(source, R.id.ll_cash, "field 'mLlCash'", LinearLayout.class);
    target.mTvCashMoney = Utils.findRequiredViewAsType(source, R.id.tv_cash_money, "field 'mTvCashMoney'", TextView.class);
    // The back, share, rule-detail and cash views only get a click listener. The activity holds
    // no field for them.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule_detail, "method 'onViewClicked'");
    tvRuleDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cash, "method 'onViewClicked'");
    tvCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    // The colors are read once from the inflated layout's context, so the activity fields hold
    // resolved color ints rather than resource ids.
    Context context = source.getContext();
    target.mWhite = ContextCompat.getColor(context, R.color.color_white);
    target.mGray = ContextCompat.getColor(context, R.color.color_gray_66);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareCodeActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching the views again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the field resets so that the guard above catches any later call.
    this.target = null;

    target.mTvTab1 = null;
    target.mTvTab2 = null;
    target.mVLine1 = null;
    target.mVLine2 = null;
    target.mIvCode = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mRecycler = null;
    target.mRlNoData = null;
    target.mFlCheckAll = null;
    target.mIvLogo = null;
    target.mTvRule = null;
    target.mLlCash = null;
    target.mTvCashMoney = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reach the
    // activity through target.
    tvTab1View.setOnClickListener(null);
    tvTab1View = null;
    tvTab2View.setOnClickListener(null);
    tvTab2View = null;
    vLine1View.setOnClickListener(null);
    vLine1View = null;
    vLine2View.setOnClickListener(null);
    vLine2View = null;
    flCheckAllView.setOnClickListener(null);
    flCheckAllView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvRuleDetailView.setOnClickListener(null);
    tvRuleDetailView = null;
    tvCashView.setOnClickListener(null);
    tvCashView = null;
  }
}
