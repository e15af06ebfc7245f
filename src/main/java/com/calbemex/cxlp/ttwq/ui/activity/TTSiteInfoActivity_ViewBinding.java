/*
 * Binds the views of the TTSiteInfoActivity layout to the activity's fields and sends clicks on
 * two of them to its onViewClicked, using ButterKnife's lookup helpers. The constructor needs a
 * source view whose layout already contains every id it asks for. Each required lookup throws if
 * its id is absent or the view has another type, and the quoted field name in its message
 * identifies the failing view. unbind reverses the work: it nulls every field, detaches both click
 * listeners and may run only once per binding.
 */
package com.calbemex.cxlp.ttwq.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.view.MaxRecyclerView;

public class TTSiteInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; it is set to null by unbind, and that null is how a
   * second unbind is detected.
   */
  private TTSiteInfoActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view later.
   */
  private View view2131231356;

  /**
   * Second clickable view, also kept only for listener removal in unbind.
   */
  private View view2131231853;

  /**
   * Looks up each view by id under the source view and stores it in the matching field of target.
   * If a lookup throws, the fields assigned before it stay set and the rest stay unassigned.
   */
  @UiThread
  public TTSiteInfoActivity_ViewBinding(TTSiteInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and casts it in one step; the text is used only in the
    // error message when the lookup fails.
    target.mTvTitle = Utils.findRequiredViewAsType(source, 2131232137, "field 'mTvTitle'", TextView.class);
    // Lookup and cast are split here because the raw View is needed both for the field and for
    // attaching the listener.
    view = Utils.findRequiredView(source, 2131231356, "field 'mLlBack' and method 'onViewClicked'");
    target.mLlBack = Utils.castView(view, 2131231356, "field 'mLlBack'", LinearLayout.class);
    view2131231356 = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still pending, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same onViewClicked, so the activity has to tell them apart
        // by the id of the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.mTvApplyName = Utils.findRequiredViewAsType(source, 2131231852, "field 'mTvApplyName'", TextView.class);
    // Same pattern as the back view: the phone text view becomes clickable as well as being stored
    // in its field.
    view = Utils.findRequiredView(source, 2131231853, "field 'mTvApplyPhone' and method 'onViewClicked'");
    target.mTvApplyPhone = Utils.castView(view, 2131231853, "field 'mTvApplyPhone'", TextView.class);
    view2131231853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining lookups only fill fields and attach no listeners; the mRecycler fields are
    // cast to MaxRecyclerView, the rest to TextView or LinearLayout.
    target.mTvApplyReason = Utils.findRequiredViewAsType(source, 2131231854, "field 'mTvApplyReason'", TextView.class);
    target.mTvApplyTime = Utils.findRequiredViewAsType(source, 2131231855, "field 'mTvApplyTime'", TextView.class);
    target.mTvXsyType = Utils.findRequiredViewAsType(source, 2131232174, "field 'mTvXsyType'", TextView.class);
    target.mTvXsySite = Utils.findRequiredViewAsType(source, 2131232172, "field 'mTvXsySite'", TextView.class);
    target.mRecyclerXsy1 = Utils.findRequiredViewAsType(source, 2131231629, "field 'mRecyclerXsy1'", MaxRecyclerView.class);
    target.mRecyclerXsy2 = Utils.findRequiredViewAsType(source, 2131231630, "field 'mRecyclerXsy2'", MaxRecyclerView.class);
    target.mRecyclerXsy3 = Utils.findRequiredViewAsType(source, 2131231631, "field 'mRecyclerXsy3'", MaxRecyclerView.class);
    target.mRecyclerXsy4 = Utils.findRequiredViewAsType(source, 2131231632, "field 'mRecyclerXsy4'", MaxRecyclerView.class);
    target.mTvXsyDescribe = Utils.findRequiredViewAsType(source, 2131232170, "field 'mTvXsyDescribe'", TextView.class);
    target.mTvXsyCar = Utils.findRequiredViewAsType(source, 2131232167, "field 'mTvXsyCar'", TextView.class);
    target.mTvXsyPhone = Utils.findRequiredViewAsType(source, 2131232171, "field 'mTvXsyPhone'", TextView.class);
    target.mTvXsyCard = Utils.findRequiredViewAsType(source, 2131232168, "field 'mTvXsyCard'", TextView.class);
    target.mRecyclerXsy5 = Utils.findRequiredViewAsType(source, 2131231633, "field 'mRecyclerXsy5'", MaxRecyclerView.class);
    target.mRecyclerXsy6 = Utils.findRequiredViewAsType(source, 2131231634, "field 'mRecyclerXsy6'", MaxRecyclerView.class);
    target.mRecyclerXsy7 = Utils.findRequiredViewAsType(source, 2131231635, "field 'mRecyclerXsy7'", MaxRecyclerView.class);
    target.mTvXsyAccount = Utils.findRequiredViewAsType(source, 2131232166, "field 'mTvXsyAccount'", TextView.class);
    target.mTvSiteMoney = Utils.findRequiredViewAsType(source, 2131232098, "field 'mTvSiteMoney'", TextView.class);
    target.mTvSignature = Utils.findRequiredViewAsType(source, 2131232081, "field 'mTvSignature'", TextView.class);
    target.mTvSignatureThree = Utils.findRequiredViewAsType(source, 2131232084, "field 'mTvSignatureThree'", TextView.class);
    target.mTvXsTime = Utils.findRequiredViewAsType(source, 2131232165, "field 'mTvXsTime'", TextView.class);
    target.mLlXsSite = Utils.findRequiredViewAsType(source, 2131231437, "field 'mLlXsSite'", LinearLayout.class);
    target.mLlSiteNoHurt = Utils.findRequiredViewAsType(source, 2131231423, "field 'mLlSiteNoHurt'", LinearLayout.class);
    target.mTvSite1 = Utils.findRequiredViewAsType(source, 2131232088, "field 'mTvSite1'", TextView.class);
    target.mTvSite2 = Utils.findRequiredViewAsType(source, 2131232089, "field 'mTvSite2'", TextView.class);
    target.mTvSite3 = Utils.findRequiredViewAsType(source, 2131232090, "field 'mTvSite3'", TextView.class);
    target.mTvSite4 = Utils.findRequiredViewAsType(source, 2131232091, "field 'mTvSite4'", TextView.class);
    target.mTvSite5 = Utils.findRequiredViewAsType(source, 2131232092, "field 'mTvSite5'", TextView.class);
    target.mTvSite6 = Utils.findRequiredViewAsType(source, 2131232093, "field 'mTvSite6'", TextView.class);
    target.mTvSite7 = Utils.findRequiredViewAsType(source, 2131232094, "field 'mTvSite7'", TextView.class);
    target.mTvXsyTitle = Utils.findRequiredViewAsType(source, 2131232173, "field 'mTvXsyTitle'", TextView.class);
    target.mTvXsyCompensate = Utils.findRequiredViewAsType(source, 2131232169, "field 'mTvXsyCompensate'", TextView.class);
    target.mTvDcType = Utils.findRequiredViewAsType(source, 2131231914, "field 'mTvDcType'", TextView.class);
    target.mTvSiteDc = Utils.findRequiredViewAsType(source, 2131232097, "field 'mTvSiteDc'", TextView.class);
    target.mRecyclerDc = Utils.findRequiredViewAsType(source, 2131231624, "field 'mRecyclerDc'", MaxRecyclerView.class);
    target.mTvDcTime = Utils.findRequiredViewAsType(source, 2131231913, "field 'mTvDcTime'", TextView.class);
    target.mLlDcSite = Utils.findRequiredViewAsType(source, 2131231368, "field 'mLlDcSite'", LinearLayout.class);
    target.mLlJcSite = Utils.findRequiredViewAsType(source, 2131231390, "field 'mLlJcSite'", LinearLayout.class);
    target.mTvXcType = Utils.findRequiredViewAsType(source, 2131232164, "field 'mTvXcType'", TextView.class);
    target.mTvSiteXc1 = Utils.findRequiredViewAsType(source, 2131232099, "field 'mTvSiteXc1'", TextView.class);
    target.mRecyclerXc1 = Utils.findRequiredViewAsType(source, 2131231627, "field 'mRecyclerXc1'", MaxRecyclerView.class);
    target.mTvSiteXc2 = Utils.findRequiredViewAsType(source, 2131232100, "field 'mTvSiteXc2'", TextView.class);
    target.mRecyclerXc2 = Utils.findRequiredViewAsType(source, 2131231628, "field 'mRecyclerXc2'", MaxRecyclerView.class);
    target.mTvXcService = Utils.findRequiredViewAsType(source, 2131232162, "field 'mTvXcService'", TextView.class);
    target.mTvXcMoney = Utils.findRequiredViewAsType(source, 2131232161, "field 'mTvXcMoney'", TextView.class);
    target.mTvXcTime = Utils.findRequiredViewAsType(source, 2131232163, "field 'mTvXcTime'", TextView.class);
    target.mLlXcSite = Utils.findRequiredViewAsType(source, 2131231436, "field 'mLlXcSite'", LinearLayout.class);
  }

  /**
   * Must be called at most once; a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local and clears the field first, so the check above catches any later
    // call even while this one is still running.
    TTSiteInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field keeps the activity from holding views of a layout it no longer
    // shows.
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mTvApplyName = null;
    target.mTvApplyPhone = null;
    target.mTvApplyReason = null;
    target.mTvApplyTime = null;
    target.mTvXsyType = null;
    target.mTvXsySite = null;
    target.mRecyclerXsy1 = null;
    target.mRecyclerXsy2 = null;
    target.mRecyclerXsy3 = null;
    target.mRecyclerXsy4 = null;
    target.mTvXsyDescribe = null;
    target.mTvXsyCar = null;
    target.mTvXsyPhone = null;
    target.mTvXsyCard = null;
    target.mRecyclerXsy5 = null;
    target.mRecyclerXsy6 = null;
    target.mRecyclerXsy7 = null;
    target.mTvXsyAccount = null;
    target.mTvSiteMoney = null;
    target.mTvSignature = null;
    target.mTvSignatureThree = null;
    target.mTvXsTime = null;
    target.mLlXsSite = null;
    target.mLlSiteNoHurt = null;
    target.mTvSite1 = null;
    target.mTvSite2 = null;
    target.mTvSite3 = null;
    target.mTvSite4 = null;
    target.mTvSite5 = null;
    target.mTvSite6 = null;
    target.mTvSite7 = null;
    target.mTvXsyTitle = null;
    target.mTvXsyCompensate = null;
    target.mTvDcType = null;
    target.mTvSiteDc = null;
    target.mRecyclerDc = null;
    target.mTvDcTime = null;
    target.mLlDcSite = null;
    target.mLlJcSite = null;
    target.mTvXcType = null;
    target.mTvSiteXc1 = null;
    target.mRecyclerXc1 = null;
    target.mTvSiteXc2 = null;
    target.mRecyclerXc2 = null;
    target.mTvXcService = null;
    target.mTvXcMoney = null;
    target.mTvXcTime = null;
    target.mLlXcSite = null;

    // Only these two views got listeners, so only they are detached; dropping the references then
    // releases them.
    view2131231356.setOnClickListener(null);
    view2131231356 = null;
    view2131231853.setOnClickListener(null);
    view2131231853 = null;
  }
}
