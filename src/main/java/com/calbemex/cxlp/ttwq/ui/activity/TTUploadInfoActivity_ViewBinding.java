/*
 * Binds the title and photo list views of TTUploadInfoActivity and sends clicks on two more views
 * to its onViewClicked, which tells them apart by id. unbind, allowed only once, clears the fields
 * and listeners.
 */
package com.calbemex.cxlp.ttwq.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.view.MaxRecyclerView;

public class TTUploadInfoActivity_ViewBinding implements Unbinder {
  private TTUploadInfoActivity target;

  private View view2131231356;

  private View view2131231341;

  @UiThread
  public TTUploadInfoActivity_ViewBinding(TTUploadInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, 2131232137, "field 'mTvTitle'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, 2131231609, "field 'mRecycler'", MaxRecyclerView.class);
    // This view is looked up only for its listener and is stored in no activity field, so this
    // reference is the only one unbind can use to detach it.
    view = Utils.findRequiredView(source, 2131231356, "method 'onViewClicked'");
    view2131231356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231341, "method 'onViewClicked'");
    view2131231341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TTUploadInfoActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRecycler = null;

    view2131231356.setOnClickListener(null);
    view2131231356 = null;
    view2131231341.setOnClickListener(null);
    view2131231341 = null;
  }
}
