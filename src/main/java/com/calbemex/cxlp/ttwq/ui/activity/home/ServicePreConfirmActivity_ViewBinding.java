/*
 * Connects a ServicePreConfirmActivity to its layout with ButterKnife. The constructor looks up
 * each required view in source by id and stores it in the activity's fields. It also attaches
 * listeners that forward clicks to onViewClicked(View), radio changes to onRadioCheck and checkbox
 * changes to onCheckBox. Every view that gets a listener is also kept in one of this object's
 * view* fields, so that unbind can detach it later. unbind runs once, after the constructor: it
 * nulls the activity's view fields, removes each listener the constructor added and drops the held
 * views, and a second call throws.
 */
package com.calbemex.cxlp.ttwq.ui.activity.home;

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
 * Implements Unbinder, so the activity can release all of these bindings with one unbind call when
 * its views go away.
 */
public class ServicePreConfirmActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind call
   * is detected.
   */
  public ServicePreConfirmActivity target;

  /**
   * Held only so that unbind can remove the click listener from the confirm view. The other view*
   * fields below keep their own views for the same reason.
   */
  public View viewTvConfirm;

  public View viewRbOne;

  public View viewRbTwo;

  public View viewCb9;

  public View viewCb8;

  public View viewCb7;

  public View viewCb5;

  public View viewCb6;

  public View viewCb4;

  public View viewCb13;

  public View viewCb3;

  public View viewCb2;

  public View viewCb1;

  public View viewCb12;

  public View viewCb11;

  public View viewCb10;

  /**
   * Despite its name, this field holds the view with id ll_back, whose clicks go to onViewClicked
   * like the confirm button's.
   */
  public View viewLlCamera1;

  public View viewLlSignature;

  public View viewLlSignatureTt;

  /**
   * Must run on the UI thread. findRequiredView throws when an id is missing from source, and
   * castView throws when a view has the wrong type, with the description string in the message. So
   * the layout must contain every id below with a matching type, or binding fails here instead of
   * later.
   */
  @UiThread
  public ServicePreConfirmActivity_ViewBinding(final ServicePreConfirmActivity target,
      View source) {
    this.target = target;

    // Scratch variable reused by every block. Each block assigns it, casts it into a target field,
    // saves it in a view* field and attaches a listener before the next lookup overwrites it.
    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'mTvSignature'", TextView.class);
    target.mTvSignatureTt = Utils.findRequiredViewAsType(source, R.id.tv_signature_tt, "field 'mTvSignatureTt'", TextView.class);
    // Looked up as a plain View first, so that the same reference can be cast into mTvConfirm and
    // also kept uncast in viewTvConfirm for unbind.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    viewTvConfirm = view;
    // DebouncingOnClickListener ignores a click that arrives before the UI thread has run its
    // posted reset after an earlier handled click, so a quick double tap reaches onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvServiceProjectTitle = Utils.findRequiredViewAsType(source, R.id.tv_service_project_title, "field 'mTvServiceProjectTitle'", TextView.class);
    target.mEtServiceProject = Utils.findRequiredViewAsType(source, R.id.et_service_project, "field 'mEtServiceProject'", CleanableEditText.class);
    // Both radio buttons share onRadioCheck, which gets the button and its new state and must tell
    // the two apart by buttonView. The listener fires on unchecking as well as on checking, so the
    // handler also sees isChecked false.
    view = Utils.findRequiredView(source, R.id.rb_one, "field 'mRbOne' and method 'onRadioCheck'");
    target.mRbOne = Utils.castView(view, R.id.rb_one, "field 'mRbOne'", RadioButton.class);
    viewRbOne = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onRadioCheck(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_two, "field 'mRbTwo' and method 'onRadioCheck'");
    target.mRbTwo = Utils.castView(view, R.id.rb_two, "field 'mRbTwo'", RadioButton.class);
    viewRbTwo = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onRadioCheck(buttonView, isChecked);
      }
    });
    // Views that need a field but no listener use findRequiredViewAsType, which finds and casts in
    // one step. Nothing for them is kept in this object, because unbind has no listener to remove.
    target.mRecycler1 = Utils.findRequiredViewAsType(source, R.id.recycler1, "field 'mRecycler1'", MaxRecyclerView.class);
    target.mEtTextExplain1 = Utils.findRequiredViewAsType(source, R.id.et_text_explain1, "field 'mEtTextExplain1'", CleanableEditText.class);
    target.mLlAppearanceContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlAppearanceContainer'", LinearLayout.class);
    target.mTvStep1Hint1 = Utils.findRequiredViewAsType(source, R.id.tv_step1_hint1, "field 'mTvStep1Hint1'", TextView.class);
    target.mTvStep1Hint2 = Utils.findRequiredViewAsType(source, R.id.tv_step1_hint2, "field 'mTvStep1Hint2'", TextView.class);
    target.mTvCarPicTitle = Utils.findRequiredViewAsType(source, R.id.tv_car_pic_title, "field 'mTvCarPicTitle'", TextView.class);
    target.mTvSignatureTitle = Utils.findRequiredViewAsType(source, R.id.tv_signature_title, "field 'mTvSignatureTitle'", TextView.class);
    target.mTvSignatureTtTitle = Utils.findRequiredViewAsType(source, R.id.tv_signature_tt_title, "field 'mTvSignatureTtTitle'", TextView.class);
    // All thirteen checkboxes are bound in this non-numeric order and route to the single
    // onCheckBox handler, so the handler must identify the box from buttonView.
    view = Utils.findRequiredView(source, R.id.cb_9, "field 'mCb9' and method 'onCheckBox'");
    target.mCb9 = Utils.castView(view, R.id.cb_9, "field 'mCb9'", CheckBox.class);
    viewCb9 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckBox(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_8, "field 'mCb8' and method 'onCheckBox'");
    target.mCb8 = Utils.castView(view, R.id.cb_8, "field 'mCb8'", CheckBox.class);
    viewCb8 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckBox(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_7, "field 'mCb7' and method 'onCheckBox'");
    target.mCb7 = Utils.castView(view, R.id.cb_7, "field 'mCb7'", CheckBox.class);
    viewCb7 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckBox(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_5, "field 'mCb5' and method 'onCheckBox'");
    target.mCb5 = Utils.castView(view, R.id.cb_5, "field 'mCb5'", CheckBox.class);
    viewCb5 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckBox(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_6, "field 'mCb6' and method 'onCheckBox'");
    target.mCb6 = Utils.castView(view, R.id.cb_6, "field 'mCb6'", CheckBox.class);
    viewCb6 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckBox(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_4, "field 'mCb4' and method 'onCheckBox'");
    target.mCb4 = Utils.castView(view, R.id.cb_4, "field 'mCb4'", CheckBox.class);
    viewCb4 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckBox(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_13, "field 'mCb13' and method 'onCheckBox'");
    target.mCb13 = Utils.castView(view, R.id.cb_13, "field 'mCb13'", CheckBox.class);
    viewCb13 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckBox(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_3, "field 'mCb3' and method 'onCheckBox'");
    target.mCb3 = Utils.castView(view, R.id.cb_3, "field 'mCb3'", CheckBox.class);
    viewCb3 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckBox(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_2, "field 'mCb2' and method 'onCheckBox'");
    target.mCb2 = Utils.castView(view, R.id.cb_2, "field 'mCb2'", CheckBox.class);
    viewCb2 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckBox(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_1, "field 'mCb1' and method 'onCheckBox'");
    target.mCb1 = Utils.castView(view, R.id.cb_1, "field 'mCb1'", CheckBox.class);
    viewCb1 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckBox(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_12, "field 'mCb12' and method 'onCheckBox'");
    target.mCb12 = Utils.castView(view, R.id.cb_12, "field 'mCb12'", CheckBox.class);
    viewCb12 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckBox(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_11, "field 'mCb11' and method 'onCheckBox'");
    target.mCb11 = Utils.castView(view, R.id.cb_11, "field 'mCb11'", CheckBox.class);
    viewCb11 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckBox(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_10, "field 'mCb10' and method 'onCheckBox'");
    target.mCb10 = Utils.castView(view, R.id.cb_10, "field 'mCb10'", CheckBox.class);
    viewCb10 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckBox(buttonView, isChecked);
      }
    });
    // A listener-only binding: the activity gets no field for ll_back, so viewLlCamera1 is the
    // only reference here, and unbind needs it to clear the listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlCamera1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both signature containers share onViewClicked(View) with the confirm and back views, so that
    // method must tell all four apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.ll_signature, "method 'onViewClicked'");
    viewLlSignature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_signature_tt, "method 'onViewClicked'");
    viewLlSignatureTt = view;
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
    ServicePreConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field the constructor assigned, so the activity holds no views after
    // unbind.
    target.mTvTitle = null;
    target.mTvSignature = null;
    target.mTvSignatureTt = null;
    target.mTvConfirm = null;
    target.mTvServiceProjectTitle = null;
    target.mEtServiceProject = null;
    target.mRbOne = null;
    target.mRbTwo = null;
    target.mRecycler1 = null;
    target.mEtTextExplain1 = null;
    target.mLlAppearanceContainer = null;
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

    // Each listener is removed before its view reference is dropped. The anonymous listeners
    // capture target, so leaving them on views that outlive this binding would keep the activity
    // reachable.
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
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
    // The ll_back view, kept under this field name; it is detached the same way as the others.
    viewLlCamera1.setOnClickListener(null);
    viewLlCamera1 = null;
    viewLlSignature.setOnClickListener(null);
    viewLlSignature = null;
    viewLlSignatureTt.setOnClickListener(null);
    viewLlSignatureTt = null;
  }
}
