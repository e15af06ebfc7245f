/*
 * Binds the view fields of SiteInfoAccidentSingleFragment to its layout and releases them again.
 * The constructor resolves each id in the given root view and assigns the result to the fragment.
 * It also attaches the fragment's onViewClicked to four views through debounced listeners and
 * keeps those four views here so unbind can detach them. Compared with the both-fragment binding,
 * it has no radio buttons and stops at step five, and its extra lists belong to step four. unbind
 * clears the fragment's fields, then the listeners, and may be called only once.
 */
package com.calbemex.cxlp.ttwq.ui.activity.servicexcbh;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.view.FluidLayout;
import com.calbemex.cxlp.ttwq.view.MaxRecyclerView;

public class SiteInfoAccidentSingleFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; that null state is what makes a second unbind throw.
   */
  public SiteInfoAccidentSingleFragment target;

  /**
   * The click views have no fragment field, so these four references are unbind's only handles on
   * them.
   */
  public View firstClickView;

  public View secondClickView;

  public View thirdClickView;

  public View fourthClickView;

  /**
   * Must run on the UI thread. An id absent from source throws IllegalStateException naming the
   * quoted field or method, so a completed construction never leaves the fragment with a null view
   * field.
   */
  @UiThread
  public SiteInfoAccidentSingleFragment_ViewBinding(final SiteInfoAccidentSingleFragment target,
                                                    View source) {
    this.target = target;

    // Five step labels, each followed by its list.
    target.mTvStep1 = Utils.findRequiredViewAsType(source, 2131232104, "field 'mTvStep1'", TextView.class);
    target.mRecycler1 = Utils.findRequiredViewAsType(source, 2131231610, "field 'mRecycler1'", MaxRecyclerView.class);
    target.mTvStep2 = Utils.findRequiredViewAsType(source, 2131232108, "field 'mTvStep2'", TextView.class);
    target.mRecycler2 = Utils.findRequiredViewAsType(source, 2131231611, "field 'mRecycler2'", MaxRecyclerView.class);
    target.mTvStep3 = Utils.findRequiredViewAsType(source, 2131232110, "field 'mTvStep3'", TextView.class);
    target.mRecycler3 = Utils.findRequiredViewAsType(source, 2131231612, "field 'mRecycler3'", MaxRecyclerView.class);
    target.mTvStep4 = Utils.findRequiredViewAsType(source, 2131232113, "field 'mTvStep4'", TextView.class);
    target.mRecycler4 = Utils.findRequiredViewAsType(source, 2131231613, "field 'mRecycler4'", MaxRecyclerView.class);
    target.mTvStep5 = Utils.findRequiredViewAsType(source, 2131232115, "field 'mTvStep5'", TextView.class);
    target.mRecycler5 = Utils.findRequiredViewAsType(source, 2131231616, "field 'mRecycler5'", MaxRecyclerView.class);
    // Title and content TextViews come in pairs, followed by two separately bound "Full"
    // TextViews.
    target.mTvGetHurtTitle = Utils.findRequiredViewAsType(source, 2131231946, "field 'mTvGetHurtTitle'", TextView.class);
    target.mTvGetHurt = Utils.findRequiredViewAsType(source, 2131231945, "field 'mTvGetHurt'", TextView.class);
    target.mTvBuckleCarTitle = Utils.findRequiredViewAsType(source, 2131231866, "field 'mTvBuckleCarTitle'", TextView.class);
    target.mTvBuckleCar = Utils.findRequiredViewAsType(source, 2131231865, "field 'mTvBuckleCar'", TextView.class);
    target.mTvRescueCarTitle = Utils.findRequiredViewAsType(source, 2131232038, "field 'mTvRescueCarTitle'", TextView.class);
    target.mTvRescueCar = Utils.findRequiredViewAsType(source, 2131232037, "field 'mTvRescueCar'", TextView.class);
    target.mTvFullGetHurt = Utils.findRequiredViewAsType(source, 2131231941, "field 'mTvFullGetHurt'", TextView.class);
    target.mTvFullRescueCar = Utils.findRequiredViewAsType(source, 2131231942, "field 'mTvFullRescueCar'", TextView.class);
    target.mFlExample1 = Utils.findRequiredViewAsType(source, 2131231108, "field 'mFlExample1'", FluidLayout.class);
    target.mFlExample2 = Utils.findRequiredViewAsType(source, 2131231112, "field 'mFlExample2'", FluidLayout.class);
    target.mFlExample3 = Utils.findRequiredViewAsType(source, 2131231113, "field 'mFlExample3'", FluidLayout.class);
    target.mFlExample4 = Utils.findRequiredViewAsType(source, 2131231114, "field 'mFlExample4'", FluidLayout.class);
    target.mFlExample5 = Utils.findRequiredViewAsType(source, 2131231115, "field 'mFlExample5'", FluidLayout.class);
    // Step four carries two extra lists here, Item2 and Item3, where the both-fragment binding
    // puts its extras on steps six and seven.
    target.mRecycler4Item2 = Utils.findRequiredViewAsType(source, 2131231614, "field 'mRecycler4Item2'", MaxRecyclerView.class);
    target.mFlExample6 = Utils.findRequiredViewAsType(source, 2131231116, "field 'mFlExample6'", FluidLayout.class);
    target.mRecycler4Item3 = Utils.findRequiredViewAsType(source, 2131231615, "field 'mRecycler4Item3'", MaxRecyclerView.class);
    target.mFlExample7 = Utils.findRequiredViewAsType(source, 2131231117, "field 'mFlExample7'", FluidLayout.class);
    // All four click ids are also click targets in the both-fragment binding, which adds two more.
    // The debouncing listener ignores a click that arrives while the previous one is still being
    // released.
    View view = Utils.findRequiredView(source, 2131231377, "method 'onViewClicked'");
    firstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passing the clicked view lets onViewClicked switch on its id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, 2131231359, "method 'onViewClicked'");
    secondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, 2131231411, "method 'onViewClicked'");
    thirdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, 2131232023, "method 'onViewClicked'");
    fourthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteInfoAccidentSingleFragment target = this.target;
    // A second call throws here rather than reaching the already-null click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStep1 = null;
    target.mRecycler1 = null;
    target.mTvStep2 = null;
    target.mRecycler2 = null;
    target.mTvStep3 = null;
    target.mRecycler3 = null;
    target.mTvStep4 = null;
    target.mRecycler4 = null;
    target.mTvStep5 = null;
    target.mRecycler5 = null;
    target.mTvGetHurtTitle = null;
    target.mTvGetHurt = null;
    target.mTvBuckleCarTitle = null;
    target.mTvBuckleCar = null;
    target.mTvRescueCarTitle = null;
    target.mTvRescueCar = null;
    target.mTvFullGetHurt = null;
    target.mTvFullRescueCar = null;
    target.mFlExample1 = null;
    target.mFlExample2 = null;
    target.mFlExample3 = null;
    target.mFlExample4 = null;
    target.mFlExample5 = null;
    target.mRecycler4Item2 = null;
    target.mFlExample6 = null;
    target.mRecycler4Item3 = null;
    target.mFlExample7 = null;

    // Removing the listener takes the listener's captured fragment reference off the view before
    // the field is dropped.
    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
    thirdClickView.setOnClickListener(null);
    thirdClickView = null;
    fourthClickView.setOnClickListener(null);
    fourthClickView = null;
  }
}
