/*
 * ButterKnife binder for CarWarrantyActivity. Its constructor looks up each required view in the
 * inflated layout, assigns it to the activity's package-private fields, and routes clicks on the
 * back view to llBack through a debouncing listener. unbind reverses this exactly once by nulling
 * the fields and detaching the click listener; a second call throws.
 */
package com.calbemex.cxlp.ttwq.ui.activity.car;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.view.xrecycleview.XRecyclerView;

public class CarWarrantyActivity_ViewBinding implements Unbinder {
  private CarWarrantyActivity target;

  private View llBackView;

  @UiThread
  public CarWarrantyActivity_ViewBinding(final CarWarrantyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and names
    // the field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", XRecyclerView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'mTvNoData'", TextView.class);
    target.mRlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'mRlNoData'", RelativeLayout.class);
    target.mIvNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'mIvNoData'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llBack, "method 'llBack'");
    // Kept in a field so unbind can remove the listener later.
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.llBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarWarrantyActivity target = this.target;
    // Guards against a double unbind; the target is cleared first, so the binder drops its
    // reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mRecycler = null;
    target.mTvNoData = null;
    target.mRlNoData = null;
    target.mIvNoData = null;

    // Detaching the listener stops the view from holding the activity through the anonymous click
    // listener.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
