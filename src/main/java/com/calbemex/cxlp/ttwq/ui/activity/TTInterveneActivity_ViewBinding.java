/*
 * Wires the activity's views from a layout root, storing the close image, the recycler and the
 * post text into the activity's public fields. The close and post views get debouncing listeners
 * that both forward to the activity's single onViewClicked, which tells them apart by id. unbind
 * reverses this by clearing the fields and detaching the listeners, and can be called only once.
 */
package com.calbemex.cxlp.ttwq.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.view.MaxRecyclerView;

public class TTInterveneActivity_ViewBinding implements Unbinder {
  private TTInterveneActivity target;

  /**
   * Kept, with postView, only so unbind can remove the click listeners.
   */
  private View closeView;

  private View postView;

  @UiThread
  public TTInterveneActivity_ViewBinding(final TTInterveneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the message names the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.mIvClose, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.mIvClose, "field 'mIvClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", MaxRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mTvPost, "field 'mTvPost' and method 'onViewClicked'");
    target.mTvPost = Utils.castView(view, R.id.mTvPost, "field 'mTvPost'", TextView.class);
    postView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TTInterveneActivity target = this.target;
    // Nulling target first means a second unbind call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvClose = null;
    target.mRecycler = null;
    target.mTvPost = null;

    // Detaching the listeners drops their references to the activity.
    closeView.setOnClickListener(null);
    closeView = null;
    postView.setOnClickListener(null);
    postView = null;
  }
}
