/*
 * Connects one activity's layout to its fields and event handlers. The constructor looks up each
 * required view under a source view, stores typed references on the activity, and attaches
 * listeners that pass check changes and clicks to the activity's onRadioCheck, onRadioWgCheck,
 * onCheckBox and onViewClicked methods. Views that carry listeners are also kept in this object's
 * own fields, so unbind can detach those listeners later. The calls must come in order: construct
 * once, then unbind once, and a second unbind throws. The activity is the only shared state; the
 * constructor writes to it and unbind clears it.
 */
package com.calbemex.cxlp.ttwq.ui.activity.servicexcbh;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.view.CleanableEditText;
import com.calbemex.cxlp.ttwq.view.MaxRecyclerView;

/**
 * Implements Unbinder, so the owner can release every binding the constructor made with a single
 * unbind call.
 */
public class SiteInfoGetSendCarActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  public SiteInfoGetSendCarActivity target;

  /**
   * Each viewCb field keeps the raw View of one checkbox that has a check listener. Unbind clears
   * the activity's typed fields first, so it removes the listeners through these saved Views
   * instead.
   */
  public View viewCb1;

  public View viewCb10;

  public View viewCb11;

  public View viewCb12;

  public View viewCb13;

  public View viewCb2;

  public View viewCb3;

  public View viewCb4;

  public View viewCb5;

  public View viewCb6;

  public View viewCb7;

  public View viewCb8;

  public View viewCb9;

  /**
   * The four viewRb fields hold the radio buttons: no and yes are routed to onRadioCheck, one and
   * two to onRadioWgCheck.
   */
  public View viewRbNo;

  public View viewRbOne;

  public View viewRbTwo;

  public View viewRbYes;

  /**
   * The four click fields hold what the constructor assigns, whatever their names: this one
   * receives tv_signature, viewLlLeft receives iv_back, viewLlLeft1 receives tv_signature_tt and
   * viewTvSubmit receives tv_complete.
   */
  public View viewLlAppearance;

  public View viewLlLeft;

  public View viewLlLeft1;

  public View viewTvSubmit;

  /**
   * Runs on the UI thread, as annotated, because it reads views and changes them. If an id is
   * missing under source, or a view has the wrong class, the Utils lookup throws
   * IllegalStateException naming the field or method from the description string. So a layout
   * change that drops or retypes one of these ids fails here at bind time.
   */
  @UiThread
  public SiteInfoGetSendCarActivity_ViewBinding(final SiteInfoGetSendCarActivity target,
      View source) {
    // Stored first, so unbind can reach the activity whose fields every later step writes.
    this.target = target;

    // Scratch variable that each lookup below overwrites. The anonymous listeners capture target,
    // not view, so reusing it is harmless.
    View view;
    // A plain field with no listener, so a typed lookup is enough and nothing is kept for unbind.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Looked up untyped first because the same View is cast into the activity field and also kept
    // here as a CompoundButton for listener management. mRbNo and mRbYes both call onRadioCheck,
    // so that method must tell them apart by the button argument.
    view = Utils.findRequiredView(source, R.id.rb_no, "field 'mRbNo' and method 'onRadioCheck'");
    target.mRbNo = Utils.castView(view, R.id.rb_no, "field 'mRbNo'", RadioButton.class);
    viewRbNo = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // Fires on user taps and on programmatic setChecked calls alike, and for false as well as
      // true, so the handler must check the boolean.
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onRadioCheck(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_yes, "field 'mRbYes' and method 'onRadioCheck'");
    target.mRbYes = Utils.castView(view, R.id.rb_yes, "field 'mRbYes'", RadioButton.class);
    viewRbYes = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onRadioCheck(button, checked);
      }
    });
    // tv_signature and tv_signature_tt are bound here as typed fields and again near the end as
    // click targets, so the same View sits both on the activity and in a field here.
    target.mTvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'mTvSignature'", TextView.class);
    target.mTvSignatureTt = Utils.findRequiredViewAsType(source, R.id.tv_signature_tt, "field 'mTvSignatureTt'", TextView.class);
    target.mTvServiceProjectTitle = Utils.findRequiredViewAsType(source, R.id.tv_service_project_title, "field 'mTvServiceProjectTitle'", TextView.class);
    target.mEtServiceProject = Utils.findRequiredViewAsType(source, R.id.et_service_project, "field 'mEtServiceProject'", CleanableEditText.class);
    // The second pair of radio buttons goes to onRadioWgCheck instead of onRadioCheck, which keeps
    // the two choices' handlers separate.
    view = Utils.findRequiredView(source, R.id.rb_one, "field 'mRbOne' and method 'onRadioWgCheck'");
    target.mRbOne = Utils.castView(view, R.id.rb_one, "field 'mRbOne'", RadioButton.class);
    viewRbOne = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onRadioWgCheck(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_two, "field 'mRbTwo' and method 'onRadioWgCheck'");
    target.mRbTwo = Utils.castView(view, R.id.rb_two, "field 'mRbTwo'", RadioButton.class);
    viewRbTwo = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onRadioWgCheck(button, checked);
      }
    });
    // MaxRecyclerView and CleanableEditText are the app's own view classes; the lookup checks that
    // the inflated view is an instance of the requested class and throws otherwise.
    target.mRecycler1 = Utils.findRequiredViewAsType(source, R.id.recycler_1, "field 'mRecycler1'", MaxRecyclerView.class);
    target.mEtTextExplain1 = Utils.findRequiredViewAsType(source, R.id.et_text_explain_1, "field 'mEtTextExplain1'", CleanableEditText.class);
    target.mLlAppearanceContainer = Utils.findRequiredViewAsType(source, R.id.ll_appearance_container, "field 'mLlAppearanceContainer'", LinearLayout.class);
    target.mLlCarContainer = Utils.findRequiredViewAsType(source, R.id.ll_car_container, "field 'mLlCarContainer'", LinearLayout.class);
    target.mTvStep1Hint1 = Utils.findRequiredViewAsType(source, R.id.tv_step1_hint_1, "field 'mTvStep1Hint1'", TextView.class);
    target.mTvStep1Hint2 = Utils.findRequiredViewAsType(source, R.id.tv_step1_hint_2, "field 'mTvStep1Hint2'", TextView.class);
    target.mTvCarPicTitle = Utils.findRequiredViewAsType(source, R.id.tv_car_pic_title, "field 'mTvCarPicTitle'", TextView.class);
    target.mTvSignatureTitle = Utils.findRequiredViewAsType(source, R.id.tv_signature_title, "field 'mTvSignatureTitle'", TextView.class);
    target.mTvSignatureTtTitle = Utils.findRequiredViewAsType(source, R.id.tv_signature_tt_title, "field 'mTvSignatureTtTitle'", TextView.class);
    // Thirteen checkboxes share onCheckBox, which receives the button and must identify the box
    // from it. The binding order here (9, 8, 7, 5, 6, 4, 13, 3, 2, 1, 12, 11, 10) has no effect,
    // because setting a listener does not call it.
    view = Utils.findRequiredView(source, R.id.cb_9, "field 'mCb9' and method 'onCheckBox'");
    target.mCb9 = Utils.castView(view, R.id.cb_9, "field 'mCb9'", CheckBox.class);
    viewCb9 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckBox(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_8, "field 'mCb8' and method 'onCheckBox'");
    target.mCb8 = Utils.castView(view, R.id.cb_8, "field 'mCb8'", CheckBox.class);
    viewCb8 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckBox(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_7, "field 'mCb7' and method 'onCheckBox'");
    target.mCb7 = Utils.castView(view, R.id.cb_7, "field 'mCb7'", CheckBox.class);
    viewCb7 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckBox(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_5, "field 'mCb5' and method 'onCheckBox'");
    target.mCb5 = Utils.castView(view, R.id.cb_5, "field 'mCb5'", CheckBox.class);
    viewCb5 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckBox(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_6, "field 'mCb6' and method 'onCheckBox'");
    target.mCb6 = Utils.castView(view, R.id.cb_6, "field 'mCb6'", CheckBox.class);
    viewCb6 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckBox(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_4, "field 'mCb4' and method 'onCheckBox'");
    target.mCb4 = Utils.castView(view, R.id.cb_4, "field 'mCb4'", CheckBox.class);
    viewCb4 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckBox(button, checked);
      }
    });
    // mCb13 comes between 4 and 3, both here and in unbind. A new box needs a field, a lookup, a
    // listener here and a matching removal in unbind, or its listener outlives the binding.
    view = Utils.findRequiredView(source, R.id.cb_13, "field 'mCb13' and method 'onCheckBox'");
    target.mCb13 = Utils.castView(view, R.id.cb_13, "field 'mCb13'", CheckBox.class);
    viewCb13 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckBox(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_3, "field 'mCb3' and method 'onCheckBox'");
    target.mCb3 = Utils.castView(view, R.id.cb_3, "field 'mCb3'", CheckBox.class);
    viewCb3 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckBox(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_2, "field 'mCb2' and method 'onCheckBox'");
    target.mCb2 = Utils.castView(view, R.id.cb_2, "field 'mCb2'", CheckBox.class);
    viewCb2 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckBox(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_1, "field 'mCb1' and method 'onCheckBox'");
    target.mCb1 = Utils.castView(view, R.id.cb_1, "field 'mCb1'", CheckBox.class);
    viewCb1 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckBox(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_12, "field 'mCb12' and method 'onCheckBox'");
    target.mCb12 = Utils.castView(view, R.id.cb_12, "field 'mCb12'", CheckBox.class);
    viewCb12 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckBox(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_11, "field 'mCb11' and method 'onCheckBox'");
    target.mCb11 = Utils.castView(view, R.id.cb_11, "field 'mCb11'", CheckBox.class);
    viewCb11 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckBox(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_10, "field 'mCb10' and method 'onCheckBox'");
    target.mCb10 = Utils.castView(view, R.id.cb_10, "field 'mCb10'", CheckBox.class);
    viewCb10 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckBox(button, checked);
      }
    });
    // Click bindings store no typed field on the activity; only the saved View is kept, so unbind
    // can remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_signature, "method 'onViewClicked'");
    viewLlAppearance = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag among all its instances and
    // turns it back on at the main thread's next pass. Two quick taps, even on two different
    // views, therefore reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // onViewClicked receives all four clickable views, so it must branch on the clicked view's
        // id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewLlLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_signature_tt, "method 'onViewClicked'");
    viewLlLeft1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tv_complete is the last binding: if any earlier id is missing, the constructor throws before
    // this listener exists.
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onViewClicked'");
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Releases everything the constructor set and must be called at most once. The saved View fields
   * are used without null checks; this works because the constructor assigns every one of them
   * before it returns.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after this.target is nulled.
    SiteInfoGetSendCarActivity target = this.target;
    // A second call finds null here and throws, so callers should drop the Unbinder after using
    // it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any other step, so the object counts as unbound even if a later step throws.
    this.target = null;

    // Dropping the activity's references lets the views be collected once the layout is gone, even
    // while the activity itself lives on.
    target.mTvTitle = null;
    target.mRbNo = null;
    target.mRbYes = null;
    target.mTvSignature = null;
    target.mTvSignatureTt = null;
    target.mTvServiceProjectTitle = null;
    target.mEtServiceProject = null;
    target.mRbOne = null;
    target.mRbTwo = null;
    target.mRecycler1 = null;
    target.mEtTextExplain1 = null;
    target.mLlAppearanceContainer = null;
    target.mLlCarContainer = null;
    target.mTvStep1Hint1 = null;
    target.mTvStep1Hint2 = null;
    target.mTvCarPicTitle = null;
    target.mTvSignatureTitle = null;
    target.mTvSignatureTtTitle = null;
    target.mCb9 = null;
    target.mCb8 = null;
    target.mCb7 = null;
    target.mCb5 = null;
    target.mCb6 = null;
    target.mCb4 = null;
    target.mCb13 = null;
    target.mCb3 = null;
    target.mCb2 = null;
    target.mCb1 = null;
    target.mCb12 = null;
    target.mCb11 = null;
    target.mCb10 = null;

    ((CompoundButton) viewRbNo).setOnCheckedChangeListener(null);
    // The listener is removed before the field is dropped. The anonymous listener captures target,
    // so leaving it on the view would keep the activity reachable through that view.
    viewRbNo = null;
    ((CompoundButton) viewRbYes).setOnCheckedChangeListener(null);
    viewRbYes = null;
    ((CompoundButton) viewRbOne).setOnCheckedChangeListener(null);
    viewRbOne = null;
    ((CompoundButton) viewRbTwo).setOnCheckedChangeListener(null);
    viewRbTwo = null;
    ((CompoundButton) viewCb9).setOnCheckedChangeListener(null);
    viewCb9 = null;
    ((CompoundButton) viewCb8).setOnCheckedChangeListener(null);
    viewCb8 = null;
    ((CompoundButton) viewCb7).setOnCheckedChangeListener(null);
    viewCb7 = null;
    ((CompoundButton) viewCb5).setOnCheckedChangeListener(null);
    viewCb5 = null;
    ((CompoundButton) viewCb6).setOnCheckedChangeListener(null);
    viewCb6 = null;
    ((CompoundButton) viewCb4).setOnCheckedChangeListener(null);
    viewCb4 = null;
    ((CompoundButton) viewCb13).setOnCheckedChangeListener(null);
    viewCb13 = null;
    ((CompoundButton) viewCb3).setOnCheckedChangeListener(null);
    viewCb3 = null;
    ((CompoundButton) viewCb2).setOnCheckedChangeListener(null);
    viewCb2 = null;
    ((CompoundButton) viewCb1).setOnCheckedChangeListener(null);
    viewCb1 = null;
    ((CompoundButton) viewCb12).setOnCheckedChangeListener(null);
    viewCb12 = null;
    ((CompoundButton) viewCb11).setOnCheckedChangeListener(null);
    viewCb11 = null;
    ((CompoundButton) viewCb10).setOnCheckedChangeListener(null);
    viewCb10 = null;

    // Same for the click listeners: setting null also drops the debouncing listener that holds
    // target.
    viewLlAppearance.setOnClickListener(null);
    viewLlAppearance = null;
    viewLlLeft.setOnClickListener(null);
    viewLlLeft = null;
    viewLlLeft1.setOnClickListener(null);
    viewLlLeft1 = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
