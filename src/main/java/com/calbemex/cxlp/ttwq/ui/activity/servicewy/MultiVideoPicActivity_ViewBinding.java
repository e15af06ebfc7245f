/*
 * Wires a MultiVideoPicActivity to its inflated layout. The constructor looks up nine required
 * views into the activity's fields and routes clicks on the back and submit views to the
 * activity's onViewClicked. unbind undoes all of this. Call unbind at most once per binding,
 * because a second call throws.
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
import com.calbemex.cxlp.ttwq.view.MaxRecyclerView;

public class MultiVideoPicActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can clear the activity's fields. It is set to null on unbind, and that
   * null also marks the binding as already cleared.
   */
  public MultiVideoPicActivity target;

  /**
   * Kept only so that unbind can detach the click listener it set here.
   */
  public View backView;

  public View submitView;

  @UiThread
  public MultiVideoPicActivity_ViewBinding(final MultiVideoPicActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvStep1 = Utils.findRequiredViewAsType(source, R.id.tv_step1, "field 'mTvStep1'", TextView.class);
    target.mTvStepHint1 = Utils.findRequiredViewAsType(source, R.id.tv_step_hint1, "field 'mTvStepHint1'", TextView.class);
    target.mRecycler1 = Utils.findRequiredViewAsType(source, R.id.recycler1, "field 'mRecycler1'", MaxRecyclerView.class);
    target.mEtTextExplain1 = Utils.findRequiredViewAsType(source, R.id.et_text_explain1, "field 'mEtTextExplain1'", CleanableEditText.class);
    target.mTvStep2 = Utils.findRequiredViewAsType(source, R.id.tv_step2, "field 'mTvStep2'", TextView.class);
    target.mTvStepHint2 = Utils.findRequiredViewAsType(source, R.id.tv_step_hint2, "field 'mTvStepHint2'", TextView.class);
    target.mRecycler2 = Utils.findRequiredViewAsType(source, R.id.recycler2, "field 'mRecycler2'", MaxRecyclerView.class);
    target.mEtTextExplain2 = Utils.findRequiredViewAsType(source, R.id.et_text_explain2, "field 'mEtTextExplain2'", CleanableEditText.class);
    // findRequiredView fails with the given description if the id is not in source, so the layout
    // and this binding must stay in step.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession. Both the back and
    // submit views pass the clicked view to the same handler, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    submitView = view;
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
    MultiVideoPicActivity target = this.target;
    // The target is checked and cleared before any field is touched, so a repeated unbind fails at
    // once instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvStep1 = null;
    target.mTvStepHint1 = null;
    target.mRecycler1 = null;
    target.mEtTextExplain1 = null;
    target.mTvStep2 = null;
    target.mTvStepHint2 = null;
    target.mRecycler2 = null;
    target.mEtTextExplain2 = null;

    // Removing the listeners drops the references the anonymous listeners hold to the activity.
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
