/*
 * Binds AddBankListActivity's title, recycler, empty-state image and add icon from the layout. It
 * routes debounced clicks on the add icon to setIvMessage and on the back area to llBack. unbind
 * nulls those fields and detaches the listeners, throwing if called a second time.
 */
package com.calbemex.cxlp.ttwq.ui.activity.cash;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.view.xrecycleview.XRecyclerView;

public class AddBankListActivity_ViewBinding implements Unbinder {
  public AddBankListActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  public View messageView;

  public View backView;

  @UiThread
  public AddBankListActivity_ViewBinding(final AddBankListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", XRecyclerView.class);
    target.mIvNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'mIvNoData'", ImageView.class);
    // The add icon is both assigned to mIvMessage and used as a click target, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'mIvMessage' and method 'setIvMessage'");
    target.mIvMessage = Utils.castView(view, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setIvMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'llBack'");
    backView = view;
    // The debounced listener drops rapid repeat taps before llBack applies its own
    // Util.isClickAllowed check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.llBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankListActivity target = this.target;
    // Clearing target first makes any later unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mRecycler = null;
    target.mIvNoData = null;
    target.mIvMessage = null;

    messageView.setOnClickListener(null);
    messageView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
