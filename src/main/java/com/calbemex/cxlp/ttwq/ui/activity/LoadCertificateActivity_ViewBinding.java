/*
 * Wires LoadCertificateActivity to its layout. The constructor finds each required view, stores it
 * in the activity's fields, and routes clicks on the back and download views to onViewClicked
 * through debouncing listeners. It also keeps those two clickable views itself, so unbind can
 * detach their listeners after clearing the activity's fields.
 */
package com.calbemex.cxlp.ttwq.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.R;

public class LoadCertificateActivity_ViewBinding implements Unbinder {
  public LoadCertificateActivity target;

  public View backView;
  public View flLoadView;

  @UiThread
  public LoadCertificateActivity_ViewBinding(LoadCertificateActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing id reports what depends on
    // it.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onViewClicked'");
    target.mLlBack = Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    // The raw view is kept because unbind must remove its listener after mLlBack has been set to
    // null.
    backView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, before
    // onViewClicked applies its own Util.isClickAllowed check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mLlNoDataContainer = Utils.findRequiredViewAsType(source, R.id.ll_no_data_container, "field 'mLlNoDataContainer'", FrameLayout.class);
    // The download view is bound the same way as the back view: cast into mFlLoad, kept in
    // flLoadView and given the same click routing.
    view = Utils.findRequiredView(source, R.id.fl_load, "field 'mFlLoad' and method 'onViewClicked'");
    target.mFlLoad = Utils.castView(view, R.id.fl_load, "field 'mFlLoad'", LinearLayout.class);
    flLoadView = view;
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
    LoadCertificateActivity target = this.target;
    // Calling unbind twice throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBack = null;
    target.mTvTitle = null;
    target.mRecycler = null;
    target.mLlNoDataContainer = null;
    target.mFlLoad = null;

    // Removing the listeners cuts the link from the views back to the activity through the
    // anonymous listeners that capture target.
    backView.setOnClickListener(null);
    backView = null;
    flLoadView.setOnClickListener(null);
    flLoadView = null;
  }
}
