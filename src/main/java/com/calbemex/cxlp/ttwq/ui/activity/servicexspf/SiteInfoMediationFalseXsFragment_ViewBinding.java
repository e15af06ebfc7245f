/*
 * Fills five view fields of SiteInfoMediationFalseXsFragment by id lookups under the given root
 * and sends clicks on the commit button to onViewClicked(). That handler takes no argument because
 * only one view is wired. unbind clears the fields and removes the button's listener, and it
 * throws if called a second time.
 */
package com.calbemex.cxlp.ttwq.ui.activity.servicexspf;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.view.MaxRecyclerView;

public class SiteInfoMediationFalseXsFragment_ViewBinding implements Unbinder {
  public SiteInfoMediationFalseXsFragment target;

  public View viewCommit;

  @UiThread
  public SiteInfoMediationFalseXsFragment_ViewBinding(
      final SiteInfoMediationFalseXsFragment target, View source) {
    this.target = target;

    View view;
    target.mTvStep1 = Utils.findRequiredViewAsType(source, R.id.tv_step1, "field 'mTvStep1'", TextView.class);
    target.mTvStepHint1 = Utils.findRequiredViewAsType(source, R.id.tv_step_hint1, "field 'mTvStepHint1'", TextView.class);
    target.mRecycler1 = Utils.findRequiredViewAsType(source, R.id.recycler1, "field 'mRecycler1'", MaxRecyclerView.class);
    target.mTvStep2 = Utils.findRequiredViewAsType(source, R.id.tv_step2, "field 'mTvStep2'", TextView.class);
    target.mTvMediationNoAgree = Utils.findRequiredViewAsType(source, R.id.tv_mediation_no_agree, "field 'mTvMediationNoAgree'", TextView.class);
    // The commit button is bound only for clicks and kept in viewCommit so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    viewCommit = view;
    // ButterKnife's debouncing listener drops rapid repeat taps; the fragment's submitting flag
    // also guards against a second submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteInfoMediationFalseXsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat unbind fail at the check above instead of clearing
    // twice.
    this.target = null;

    target.mTvStep1 = null;
    target.mTvStepHint1 = null;
    target.mRecycler1 = null;
    target.mTvStep2 = null;
    target.mTvMediationNoAgree = null;

    // Removing the listener drops the anonymous class that captures the fragment.
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
