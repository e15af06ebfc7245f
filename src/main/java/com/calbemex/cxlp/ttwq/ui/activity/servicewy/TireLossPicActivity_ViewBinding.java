/*
 * Binds a TireLossPicActivity to its layout. The constructor looks up five required views into the
 * activity's fields and routes clicks on iv_back and btn_submit to onViewClicked, which switches
 * on those same ids. unbind clears the fields and listeners and throws if called a second time.
 */
package com.calbemex.cxlp.ttwq.ui.activity.servicewy;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.view.CleanableEditText;
import com.calbemex.cxlp.ttwq.view.FluidLayout;
import com.calbemex.cxlp.ttwq.view.MaxRecyclerView;

public class TireLossPicActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null marks the bindings as cleared.
   */
  public TireLossPicActivity target;

  public View backView;

  public View submitView;

  @UiThread
  public TireLossPicActivity_ViewBinding(final TireLossPicActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvStep1 = Utils.findRequiredViewAsType(source, R.id.tv_step1, "field 'mTvStep1'", TextView.class);
    target.mRecycler1 = Utils.findRequiredViewAsType(source, R.id.recycler1, "field 'mRecycler1'", MaxRecyclerView.class);
    target.mEtTextExplain = Utils.findRequiredViewAsType(source, R.id.et_text_explain, "field 'mEtTextExplain'", CleanableEditText.class);
    target.mFlExample1 = Utils.findRequiredViewAsType(source, R.id.fl_example1, "field 'mFlExample1'", FluidLayout.class);
    // The back control is looked up by iv_back, which matches the case in the activity's
    // onViewClicked. Changing either id alone stops the back tap from finishing the screen.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    submitView = view;
    // Both the debouncing listener here and the activity's isClickAllowed check guard submit
    // against repeated taps.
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
    TireLossPicActivity target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvStep1 = null;
    target.mRecycler1 = null;
    target.mEtTextExplain = null;
    target.mFlExample1 = null;

    // Detaching the listeners drops their references to the activity.
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
