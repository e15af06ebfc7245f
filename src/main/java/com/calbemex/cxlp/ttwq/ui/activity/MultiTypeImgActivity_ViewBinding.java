/*
 * Connects MultiTypeImgActivity's annotated fields and click handler to the views under a given
 * root. The constructor looks up each view by resource id, failing with a message that names the
 * field if one is missing, and routes clicks on two views to onViewClicked. unbind reverses this
 * once by clearing the fields and both click listeners.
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

public class MultiTypeImgActivity_ViewBinding implements Unbinder {
  private MultiTypeImgActivity target;

  /**
   * Both click views are kept so unbind can remove their listeners.
   */
  private View view2131231356;

  private View view2131231341;

  @UiThread
  public MultiTypeImgActivity_ViewBinding(final MultiTypeImgActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts the view; the quoted text names the member in
    // the error raised when the view cannot be bound.
    target.mTvTitle = Utils.findRequiredViewAsType(source, 2131232137, "field 'mTvTitle'", TextView.class);
    target.mTvStep1 = Utils.findRequiredViewAsType(source, 2131232104, "field 'mTvStep1'", TextView.class);
    target.mRecycler1 = Utils.findRequiredViewAsType(source, 2131231610, "field 'mRecycler1'", MaxRecyclerView.class);
    target.mTvStep2 = Utils.findRequiredViewAsType(source, 2131232108, "field 'mTvStep2'", TextView.class);
    target.mRecycler2 = Utils.findRequiredViewAsType(source, 2131231611, "field 'mRecycler2'", MaxRecyclerView.class);
    target.mTvStep3 = Utils.findRequiredViewAsType(source, 2131232110, "field 'mTvStep3'", TextView.class);
    target.mRecycler3 = Utils.findRequiredViewAsType(source, 2131231612, "field 'mRecycler3'", MaxRecyclerView.class);
    target.mTvStep4 = Utils.findRequiredViewAsType(source, 2131232113, "field 'mTvStep4'", TextView.class);
    target.mRecycler4 = Utils.findRequiredViewAsType(source, 2131231613, "field 'mRecycler4'", MaxRecyclerView.class);
    view = Utils.findRequiredView(source, 2131231356, "method 'onViewClicked'");
    view2131231356 = view;
    // Clicks pass through DebouncingOnClickListener before reaching doClick, on top of the
    // activity's own isClickAllowed check.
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
    MultiTypeImgActivity target = this.target;
    // A second unbind fails at once, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvStep1 = null;
    target.mRecycler1 = null;
    target.mTvStep2 = null;
    target.mRecycler2 = null;
    target.mTvStep3 = null;
    target.mRecycler3 = null;
    target.mTvStep4 = null;
    target.mRecycler4 = null;

    // Removing the listeners drops the references to target that the anonymous listeners hold.
    view2131231356.setOnClickListener(null);
    view2131231356 = null;
    view2131231341.setOnClickListener(null);
    view2131231341 = null;
  }
}
