/*
 * Connects SiteInfoNoHurtFragment to its inflated layout. The constructor looks up five step
 * titles with their MaxRecyclerView lists, the description text and explanation field, and the
 * provider and sign-confirm rows with their titles, and assigns each to the fragment's matching
 * field. It also routes taps on the provider row, the sign-confirm row and the submit button to
 * the fragment's onViewClicked. unbind undoes both halves and may run only once.
 */
package com.calbemex.cxlp.ttwq.ui.fragment;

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

public class SiteInfoNoHurtFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  public SiteInfoNoHurtFragment target;

  /**
   * Kept so unbind can still detach the listeners once the fragment's fields are null.
   */
  public View viewSelProvider;

  public View viewSignConfirm;

  public View viewSubmit;

  @UiThread
  public SiteInfoNoHurtFragment_ViewBinding(final SiteInfoNoHurtFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup here fails if the id is absent from the layout or the view has a different
    // class, and it gives the field name in the message.
    target.mTvStep1 = Utils.findRequiredViewAsType(source, R.id.tv_step1, "field 'mTvStep1'", TextView.class);
    target.mRecycler1 = Utils.findRequiredViewAsType(source, R.id.recycler_1, "field 'mRecycler1'", MaxRecyclerView.class);
    target.mTvStep2 = Utils.findRequiredViewAsType(source, R.id.tv_step2, "field 'mTvStep2'", TextView.class);
    target.mRecycler2 = Utils.findRequiredViewAsType(source, R.id.recycler_2, "field 'mRecycler2'", MaxRecyclerView.class);
    target.mTvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'mTvDescribe'", TextView.class);
    target.mEtTextExplain1 = Utils.findRequiredViewAsType(source, R.id.et_text_explain_1, "field 'mEtTextExplain1'", CleanableEditText.class);
    target.mTvStep3 = Utils.findRequiredViewAsType(source, R.id.tv_step3, "field 'mTvStep3'", TextView.class);
    target.mRecycler3 = Utils.findRequiredViewAsType(source, R.id.recycler_3, "field 'mRecycler3'", MaxRecyclerView.class);
    target.mTvStep4 = Utils.findRequiredViewAsType(source, R.id.tv_step4, "field 'mTvStep4'", TextView.class);
    target.mRecycler4 = Utils.findRequiredViewAsType(source, R.id.recycler_4, "field 'mRecycler4'", MaxRecyclerView.class);
    target.mTvStep5 = Utils.findRequiredViewAsType(source, R.id.tv_step5, "field 'mTvStep5'", TextView.class);
    target.mRecycler5 = Utils.findRequiredViewAsType(source, R.id.recycler_5, "field 'mRecycler5'", MaxRecyclerView.class);
    target.mTvSelProviderTitle = Utils.findRequiredViewAsType(source, R.id.tv_selProviderTitle, "field 'mTvSelProviderTitle'", TextView.class);
    // The provider row is fetched once as a plain View, then cast to TextView for the field and
    // given a listener, so both refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_selProvider, "field 'mTvSelProvider' and method 'onViewClicked'");
    target.mTvSelProvider = Utils.castView(view, R.id.tv_selProvider, "field 'mTvSelProvider'", TextView.class);
    viewSelProvider = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title beside the sign-confirm row is bound but not clickable; only the row itself gets a
    // listener.
    target.mTvSignConfirmTitle = Utils.findRequiredViewAsType(source, R.id.tv_signConfirmTitle, "field 'mTvSignConfirmTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_signConfirm, "field 'mTvSignConfirm' and method 'onViewClicked'");
    target.mTvSignConfirm = Utils.castView(view, R.id.tv_signConfirm, "field 'mTvSignConfirm'", TextView.class);
    viewSignConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Submit has no fragment field, only a listener tracked through viewSubmit.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    viewSubmit = view;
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
    SiteInfoNoHurtFragment target = this.target;
    // Calling unbind a second time throws here rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStep1 = null;
    target.mRecycler1 = null;
    target.mTvStep2 = null;
    target.mRecycler2 = null;
    target.mTvDescribe = null;
    target.mEtTextExplain1 = null;
    target.mTvStep3 = null;
    target.mRecycler3 = null;
    target.mTvStep4 = null;
    target.mRecycler4 = null;
    target.mTvStep5 = null;
    target.mRecycler5 = null;
    target.mTvSelProviderTitle = null;
    target.mTvSelProvider = null;
    target.mTvSignConfirmTitle = null;
    target.mTvSignConfirm = null;

    // The listeners capture target, so clearing them drops the views' references to the fragment.
    viewSelProvider.setOnClickListener(null);
    viewSelProvider = null;
    viewSignConfirm.setOnClickListener(null);
    viewSignConfirm = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
