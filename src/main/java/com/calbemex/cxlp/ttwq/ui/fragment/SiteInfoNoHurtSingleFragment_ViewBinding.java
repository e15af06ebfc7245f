/*
 * Connects views found under a source view to fields of a SiteInfoNoHurtSingleFragment and sends
 * clicks on two of them to its onViewClicked method. The constructor does every lookup and
 * listener setup at once; unbind must then be called exactly once to null those fields and detach
 * the listeners. Both listeners are ButterKnife DebouncingOnClickListener instances, which drop
 * further clicks until the main thread has handled the current one.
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

public class SiteInfoNoHurtSingleFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public SiteInfoNoHurtSingleFragment target;

  /**
   * Kept only so unbind can remove its click listener, since the fragment's own field is nulled
   * separately.
   */
  public View viewSelProvider;

  public View viewAddProvider;

  @UiThread
  public SiteInfoNoHurtSingleFragment_ViewBinding(final SiteInfoNoHurtSingleFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // text only fills that error message.
    target.mTvStep1 = Utils.findRequiredViewAsType(source, R.id.tv_step_1, "field 'mTvStep1'", TextView.class);
    target.mRecycler1 = Utils.findRequiredViewAsType(source, R.id.recycler_1, "field 'mRecycler1'", MaxRecyclerView.class);
    // mTvDescribe is filled from R.id.tvSureAlarmTime, so the layout must keep that id even though
    // the field name differs.
    target.mTvDescribe = Utils.findRequiredViewAsType(source, R.id.tvSureAlarmTime, "field 'mTvDescribe'", TextView.class);
    target.mEtTextExplain1 = Utils.findRequiredViewAsType(source, R.id.et_text_explain_1, "field 'mEtTextExplain1'", CleanableEditText.class);
    target.mTvStep2 = Utils.findRequiredViewAsType(source, R.id.tv_step_2, "field 'mTvStep2'", TextView.class);
    target.mRecycler2 = Utils.findRequiredViewAsType(source, R.id.recycler_2, "field 'mRecycler2'", MaxRecyclerView.class);
    target.mTvStep3 = Utils.findRequiredViewAsType(source, R.id.tv_step_3, "field 'mTvStep3'", TextView.class);
    target.mRecycler3 = Utils.findRequiredViewAsType(source, R.id.recycler_3, "field 'mRecycler3'", MaxRecyclerView.class);
    target.mTvSelProviderTitle = Utils.findRequiredViewAsType(source, R.id.tvSelProviderTitle, "field 'mTvSelProviderTitle'", TextView.class);
    // This view is both a field and a click source, so it is looked up once as a plain View and
    // then cast.
    view = Utils.findRequiredView(source, R.id.tvSelProvider, "field 'mTvSelProvider' and method 'onViewClicked'");
    target.mTvSelProvider = Utils.castView(view, R.id.tvSelProvider, "field 'mTvSelProvider'", TextView.class);
    viewSelProvider = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // No fragment field receives this view; it is kept here only for its click listener.
    view = Utils.findRequiredView(source, R.id.tvAddProvider, "method 'onViewClicked'");
    viewAddProvider = view;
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
    SiteInfoNoHurtSingleFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStep1 = null;
    target.mRecycler1 = null;
    target.mTvDescribe = null;
    target.mEtTextExplain1 = null;
    target.mTvStep2 = null;
    target.mRecycler2 = null;
    target.mTvStep3 = null;
    target.mRecycler3 = null;
    target.mTvSelProviderTitle = null;
    target.mTvSelProvider = null;

    // Listeners are removed so the views stop holding the fragment through the anonymous listener
    // classes.
    viewSelProvider.setOnClickListener(null);
    viewSelProvider = null;
    viewAddProvider.setOnClickListener(null);
    viewAddProvider = null;
  }
}
