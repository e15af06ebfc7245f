/*
 * Connects the views of one inflated layout to a ServiceShopActivity: the constructor looks each
 * view up by id in source, assigns the typed views to the activity's fields, and attaches
 * listeners that forward clicks to onViewClicked and editor actions to onSearch. Views that carry
 * a listener are also kept in this object's own fields so that unbind can detach them later.
 * unbind may run only once per binding; it clears the activity's fields first, then the listeners.
 */
package com.calbemex.cxlp.ttwq.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.view.CleanableEditText;
import com.calbemex.cxlp.ttwq.view.xrecycleview.XRecyclerView;
import com.m7.imkfsdk.R;

public class ServiceShopActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the binding as already cleared.
   */
  public ServiceShopActivity target;

  public View llBackView;

  public View tvExtensionView;

  public View etSearchView;

  public View tvPostView;

  public View clickView;

  @UiThread
  public ServiceShopActivity_ViewBinding(final ServiceShopActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this description when the layout lacks the id,
    // so a missing view stops binding at once instead of leaving a null field.
    view = Utils.findRequiredView(source, 2131231356, "field 'mLlBack' and method 'onViewClicked'");
    target.mLlBack = Utils.castView(view, 2131231356, "field 'mLlBack'", LinearLayout.class);
    llBackView = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, 2131232137, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, 2131231930, "field 'mTvExtension' and method 'onViewClicked'");
    target.mTvExtension = Utils.castView(view, 2131231930, "field 'mTvExtension'", TextView.class);
    tvExtensionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearch' and method 'onSearch'");
    target.mEtSearch = Utils.castView(view, R.id.et_search, "field 'mEtSearch'", CleanableEditText.class);
    etSearchView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return target.onSearch(v, actionId, event);
      }
    });
    target.mRecycler = Utils.findRequiredViewAsType(source, 2131231609, "field 'mRecycler'", XRecyclerView.class);
    view = Utils.findRequiredView(source, 2131232023, "field 'mTvPost' and method 'onViewClicked'");
    target.mTvPost = Utils.castView(view, 2131232023, "field 'mTvPost'", TextView.class);
    tvPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlNoData = Utils.findRequiredViewAsType(source, 2131231666, "field 'mRlNoData'", RelativeLayout.class);
    // This view gets only a click handler and no field on the activity, so clickView is the only
    // reference kept to it.
    view = Utils.findRequiredView(source, 2131232042, "method 'onViewClicked'");
    clickView = view;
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
    ServiceShopActivity target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBack = null;
    target.mTvTitle = null;
    target.mTvExtension = null;
    target.mEtSearch = null;
    target.mRecycler = null;
    target.mTvPost = null;
    target.mRlNoData = null;

    // Detaching each listener drops the activity reference that the view held through it.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvExtensionView.setOnClickListener(null);
    tvExtensionView = null;
    ((TextView) etSearchView).setOnEditorActionListener(null);
    etSearchView = null;
    tvPostView.setOnClickListener(null);
    tvPostView = null;
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
