/*
 * Connects SiteInfoHurtFragment to its inflated layout. The constructor looks up step titles, five
 * numbered lists plus a hurt list, an explanation field, a compensation amount field, an account
 * row and a divider by id, and assigns each to a field on the fragment. It also sends taps on the
 * add-hurt row, the account row and the submit button to the fragment's onViewClicked. unbind may
 * be called once, after which every bound field on the fragment is null and those three views no
 * longer carry listeners.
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
import com.calbemex.cxlp.ttwq.view.DrawableTextView;
import com.calbemex.cxlp.ttwq.view.MaxRecyclerView;

public class SiteInfoHurtFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind; unbind uses its null state to detect
   * a repeated call.
   */
  public SiteInfoHurtFragment target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners even after the
   * fragment's fields are cleared.
   */
  public View viewAddHurtInfo;

  public View viewAccount;

  public View viewSubmit;

  @UiThread
  public SiteInfoHurtFragment_ViewBinding(final SiteInfoHurtFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType lookup fails if the id is missing or the view is not of the
    // given class, and it names the field in the message. The recyclers must be MaxRecyclerView.
    target.mTvStep1 = Utils.findRequiredViewAsType(source, R.id.tv_step1, "field 'mTvStep1'", TextView.class);
    target.mRecycler1 = Utils.findRequiredViewAsType(source, R.id.recycler_1, "field 'mRecycler1'", MaxRecyclerView.class);
    target.mTvStep2 = Utils.findRequiredViewAsType(source, R.id.tv_step2, "field 'mTvStep2'", TextView.class);
    target.mRecycler2 = Utils.findRequiredViewAsType(source, R.id.recycler_2, "field 'mRecycler2'", MaxRecyclerView.class);
    target.mTvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'mTvDescribe'", TextView.class);
    target.mEtTextExplain1 = Utils.findRequiredViewAsType(source, R.id.et_text_explain_1, "field 'mEtTextExplain1'", CleanableEditText.class);
    target.mRecyclerHurt = Utils.findRequiredViewAsType(source, R.id.recycler_hurt, "field 'mRecyclerHurt'", MaxRecyclerView.class);
    // Fetched first as a plain View because it serves both as a field and as a click source;
    // castView then checks that it is a DrawableTextView.
    view = Utils.findRequiredView(source, R.id.tv_addHurtInfo, "field 'mTvAddHurtInfo' and method 'onViewClicked'");
    target.mTvAddHurtInfo = Utils.castView(view, R.id.tv_addHurtInfo, "field 'mTvAddHurtInfo'", DrawableTextView.class);
    viewAddHurtInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvStep3 = Utils.findRequiredViewAsType(source, R.id.tv_step3, "field 'mTvStep3'", TextView.class);
    target.mRecycler3 = Utils.findRequiredViewAsType(source, R.id.recycler_3, "field 'mRecycler3'", MaxRecyclerView.class);
    target.mTvStep4 = Utils.findRequiredViewAsType(source, R.id.tv_step4, "field 'mTvStep4'", TextView.class);
    target.mRecycler4 = Utils.findRequiredViewAsType(source, R.id.recycler_4, "field 'mRecycler4'", MaxRecyclerView.class);
    target.mTvStep5 = Utils.findRequiredViewAsType(source, R.id.tv_step5, "field 'mTvStep5'", TextView.class);
    target.mRecycler5 = Utils.findRequiredViewAsType(source, R.id.recycler_5, "field 'mRecycler5'", MaxRecyclerView.class);
    target.mTvCompensatePrice = Utils.findRequiredViewAsType(source, R.id.tv_compensatePrice, "field 'mTvCompensatePrice'", TextView.class);
    target.mEtCompensatePrice = Utils.findRequiredViewAsType(source, R.id.et_compensatePrice, "field 'mEtCompensatePrice'", CleanableEditText.class);
    target.mTvAccountTitle = Utils.findRequiredViewAsType(source, R.id.tv_accountTitle, "field 'mTvAccountTitle'", TextView.class);
    // The account row follows the same pattern: it is stored as a TextView field and also wired to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_account, "field 'mTvAccount' and method 'onViewClicked'");
    target.mTvAccount = Utils.castView(view, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    viewAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The divider is stored as a plain View, so no type check applies.
    target.mHurtBotLine = Utils.findRequiredView(source, R.id.view_hurtBotLine, "field 'mHurtBotLine'");
    // Submit is looked up only for its click listener and has no fragment field.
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
    SiteInfoHurtFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared from the saved local, since this.target is already null at this point.
    target.mTvStep1 = null;
    target.mRecycler1 = null;
    target.mTvStep2 = null;
    target.mRecycler2 = null;
    target.mTvDescribe = null;
    target.mEtTextExplain1 = null;
    target.mRecyclerHurt = null;
    target.mTvAddHurtInfo = null;
    target.mTvStep3 = null;
    target.mRecycler3 = null;
    target.mTvStep4 = null;
    target.mRecycler4 = null;
    target.mTvStep5 = null;
    target.mRecycler5 = null;
    target.mTvCompensatePrice = null;
    target.mEtCompensatePrice = null;
    target.mTvAccountTitle = null;
    target.mTvAccount = null;
    target.mHurtBotLine = null;

    // The listeners capture target, so clearing them drops the views' references to the fragment.
    viewAddHurtInfo.setOnClickListener(null);
    viewAddHurtInfo = null;
    viewAccount.setOnClickListener(null);
    viewAccount = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
