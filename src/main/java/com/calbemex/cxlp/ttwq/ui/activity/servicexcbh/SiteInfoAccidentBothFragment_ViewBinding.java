/*
 * Attaches the fragment's layout views to the fields of SiteInfoAccidentBothFragment and later
 * detaches them. The constructor looks up each view by resource id in the given root view and
 * assigns it to a fragment field. It also routes two radio buttons to the fragment's onRadioCheck
 * and six more views to its onViewClicked. The views that carry listeners are also kept in fields
 * of this object, so unbind can remove those listeners after the fragment's fields are cleared.
 * The constructor must run on the UI thread before unbind, and unbind may run only once.
 */
package com.calbemex.cxlp.ttwq.ui.activity.servicexcbh;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.view.FluidLayout;
import com.calbemex.cxlp.ttwq.view.MaxRecyclerView;

public class SiteInfoAccidentBothFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields this binding fills; unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  public SiteInfoAccidentBothFragment target;

  /**
   * rbOneView and rbTwoView point at the same views as the fragment's mRbOne and mRbTwo, so unbind
   * can still reach them after the fragment's fields have been nulled.
   */
  public View rbOneView;

  public View rbTwoView;

  /**
   * The six click-only views have no matching fragment field, so these references are the only way
   * unbind can reach them to remove their listeners; firstClickView is bound before
   * secondClickView even though it is declared after it.
   */
  public View secondClickView;

  public View firstClickView;

  public View thirdClickView;

  public View fourthClickView;

  public View fifthClickView;

  public View sixthClickView;

  /**
   * Binds everything in one pass. findRequiredView and findRequiredViewAsType throw
   * IllegalStateException quoting the description string when an id is absent from source, so a
   * layout missing any of these views fails here rather than later through a null field.
   */
  @UiThread
  public SiteInfoAccidentBothFragment_ViewBinding(final SiteInfoAccidentBothFragment target,
                                                  View source) {
    // Stored before any lookup; if a lookup throws, the fragment keeps only the fields assigned up
    // to that point.
    this.target = target;

    // Step labels and their lists are bound in pairs, one TextView and one MaxRecyclerView per
    // step, seven steps in all.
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
    target.mTvStep6 = Utils.findRequiredViewAsType(source, 2131232117, "field 'mTvStep6'", TextView.class);
    target.mRecycler6 = Utils.findRequiredViewAsType(source, 2131231617, "field 'mRecycler6'", MaxRecyclerView.class);
    target.mTvStep7 = Utils.findRequiredViewAsType(source, 2131232119, "field 'mTvStep7'", TextView.class);
    target.mRecycler7 = Utils.findRequiredViewAsType(source, 2131231620, "field 'mRecycler7'", MaxRecyclerView.class);
    target.mTvDifferentiatesTitle = Utils.findRequiredViewAsType(source, 2131231920, "field 'mTvDifferentiatesTitle'", TextView.class);
    target.mTvDifferentiates = Utils.findRequiredViewAsType(source, 2131231919, "field 'mTvDifferentiates'", TextView.class);
    target.mTvGetHurtTitle = Utils.findRequiredViewAsType(source, 2131231946, "field 'mTvGetHurtTitle'", TextView.class);
    target.mTvGetHurt = Utils.findRequiredViewAsType(source, 2131231945, "field 'mTvGetHurt'", TextView.class);
    target.mTvHurtMediationTitle = Utils.findRequiredViewAsType(source, 2131231958, "field 'mTvHurtMediationTitle'", TextView.class);
    target.mTvHurtMediation = Utils.findRequiredViewAsType(source, 2131231957, "field 'mTvHurtMediation'", TextView.class);
    target.mTvSiteCarDamageTitle = Utils.findRequiredViewAsType(source, 2131232096, "field 'mTvSiteCarDamageTitle'", TextView.class);
    // The radio button is fetched as a plain View so that the same reference can be cast into the
    // fragment field and also kept for listener removal; the description names both the field and
    // the method, because a missing view breaks both.
    View view = Utils.findRequiredView(source, 2131231602, "field 'mRbOne' and method 'onRadioCheck'");
    target.mRbOne = Utils.castView(view, 2131231602, "field 'mRbOne'", RadioButton.class);
    rbOneView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // CompoundButton reports every state change, unchecking included, so onRadioCheck must
            // test isChecked itself.
            target.onRadioCheck(button, isChecked);
        }
    });
    // The local view variable is reused for each listener-bearing view, so each one must be copied
    // into its own field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, 2131231605, "field 'mRbTwo' and method 'onRadioCheck'");
    target.mRbTwo = Utils.castView(view, 2131231605, "field 'mRbTwo'", RadioButton.class);
    rbTwoView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            target.onRadioCheck(button, isChecked);
        }
    });
    // The group itself gets no listener; selection changes reach the fragment only through the two
    // buttons above.
    target.mRgGroup = Utils.findRequiredViewAsType(source, 2131231637, "field 'mRgGroup'", RadioGroup.class);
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
    target.mFlExample6 = Utils.findRequiredViewAsType(source, 2131231116, "field 'mFlExample6'", FluidLayout.class);
    target.mFlExample7 = Utils.findRequiredViewAsType(source, 2131231117, "field 'mFlExample7'", FluidLayout.class);
    // Steps six and seven each carry two extra lists, Item2 and Item3, bound between the
    // FluidLayouts; the single-fragment binding has no such fields for these steps.
    target.mRecycler6Item2 = Utils.findRequiredViewAsType(source, 2131231618, "field 'mRecycler6Item2'", MaxRecyclerView.class);
    target.mFlExample8 = Utils.findRequiredViewAsType(source, 2131231118, "field 'mFlExample8'", FluidLayout.class);
    target.mRecycler6Item3 = Utils.findRequiredViewAsType(source, 2131231619, "field 'mRecycler6Item3'", MaxRecyclerView.class);
    target.mFlExample9 = Utils.findRequiredViewAsType(source, 2131231119, "field 'mFlExample9'", FluidLayout.class);
    target.mFlExample10 = Utils.findRequiredViewAsType(source, 2131231109, "field 'mFlExample10'", FluidLayout.class);
    target.mRecycler7Item2 = Utils.findRequiredViewAsType(source, 2131231621, "field 'mRecycler7Item2'", MaxRecyclerView.class);
    target.mFlExample11 = Utils.findRequiredViewAsType(source, 2131231110, "field 'mFlExample11'", FluidLayout.class);
    target.mRecycler7Item3 = Utils.findRequiredViewAsType(source, 2131231622, "field 'mRecycler7Item3'", MaxRecyclerView.class);
    // These views are looked up only for clicks, so the description names just the method.
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // released on the main thread, so a rapid double tap reaches onViewClicked once.
    view = Utils.findRequiredView(source, 2131231369, "method 'onViewClicked'");
    firstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through so onViewClicked can tell the six sources apart by
        // id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, 2131231377, "method 'onViewClicked'");
    secondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, 2131231386, "method 'onViewClicked'");
    thirdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, 2131231359, "method 'onViewClicked'");
    fourthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, 2131231411, "method 'onViewClicked'");
    fifthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, 2131232023, "method 'onViewClicked'");
    sixthClickView = view;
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
    SiteInfoAccidentBothFragment target = this.target;
    // A null target means unbind already ran; a second call throws here instead of dereferencing
    // the already-null listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so the guard above trips on any later call.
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
    target.mTvStep6 = null;
    target.mRecycler6 = null;
    target.mTvStep7 = null;
    target.mRecycler7 = null;
    target.mTvDifferentiatesTitle = null;
    target.mTvDifferentiates = null;
    target.mTvGetHurtTitle = null;
    target.mTvGetHurt = null;
    target.mTvHurtMediationTitle = null;
    target.mTvHurtMediation = null;
    target.mTvSiteCarDamageTitle = null;
    target.mRbOne = null;
    target.mRbTwo = null;
    target.mRgGroup = null;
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
    target.mFlExample6 = null;
    target.mFlExample7 = null;
    target.mRecycler6Item2 = null;
    target.mFlExample8 = null;
    target.mRecycler6Item3 = null;
    target.mFlExample9 = null;
    target.mFlExample10 = null;
    target.mRecycler7Item2 = null;
    target.mFlExample11 = null;
    target.mRecycler7Item3 = null;

    ((CompoundButton) rbOneView).setOnCheckedChangeListener(null);
    // The listener was removed just above through the kept reference; dropping the reference
    // afterwards lets the view be collected with its layout.
    rbOneView = null;
    ((CompoundButton) rbTwoView).setOnCheckedChangeListener(null);
    rbTwoView = null;
    // Removing the click listeners detaches the anonymous DebouncingOnClickListeners, each of
    // which captures the fragment, from the views.
    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
    thirdClickView.setOnClickListener(null);
    thirdClickView = null;
    fourthClickView.setOnClickListener(null);
    fourthClickView = null;
    fifthClickView.setOnClickListener(null);
    fifthClickView = null;
    sixthClickView.setOnClickListener(null);
    sixthClickView = null;
  }
}
