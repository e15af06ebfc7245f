/*
 * Connects a SiteInfoMediationTrueFragment to views under a source view. The constructor fills its
 * step-title and image-grid fields by id and forwards debounced clicks on a submit view to
 * onViewClicked. unbind clears those fields, detaches the click listener and nulls target, so a
 * second call throws IllegalStateException. The grid field must be set before the fragment's
 * setupRecyclers uses it.
 */
package com.calbemex.cxlp.ttwq.ui.activity.servicexcbh;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.view.MaxRecyclerView;

public class SiteInfoMediationTrueFragment_ViewBinding implements Unbinder {
  public SiteInfoMediationTrueFragment target;

  public View submitView;

  @UiThread
  public SiteInfoMediationTrueFragment_ViewBinding(final SiteInfoMediationTrueFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTvStep1 = Utils.findRequiredViewAsType(source, 2131232104, "field 'mTvStep1'", TextView.class);
    target.mRecycler1 = Utils.findRequiredViewAsType(source, 2131231610, "field 'mRecycler1'", MaxRecyclerView.class);
    view = Utils.findRequiredView(source, 2131232023, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteInfoMediationTrueFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStep1 = null;
    target.mRecycler1 = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
