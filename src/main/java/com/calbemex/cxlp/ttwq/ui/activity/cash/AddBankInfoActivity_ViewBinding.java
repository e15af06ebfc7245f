/*
 * Binds AddBankInfoActivity's views from the inflated layout. It assigns each required view to the
 * activity's public fields. It routes debounced clicks on the bank selector and the confirm button
 * to onViewClicked, and clicks on the back area to llBack. It also resolves mBlack from
 * R.color.black. unbind clears the fields and listeners and may run only once.
 */
package com.calbemex.cxlp.ttwq.ui.activity.cash;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.view.CleanableEditText;

public class AddBankInfoActivity_ViewBinding implements Unbinder {
  public AddBankInfoActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners.
   */
  public View selBankView;

  public View confirmView;

  public View backView;

  @UiThread
  public AddBankInfoActivity_ViewBinding(final AddBankInfoActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw when the id is missing from the layout or the view has the
    // wrong type, naming the field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mEtCardName = Utils.findRequiredViewAsType(source, R.id.et_card_name, "field 'mEtCardName'", CleanableEditText.class);
    target.mEtCardCode = Utils.findRequiredViewAsType(source, R.id.et_card_code, "field 'mEtCardCode'", CleanableEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sel_bank, "field 'mTvSelBank' and method 'onViewClicked'");
    target.mTvSelBank = Utils.castView(view, R.id.tv_sel_bank, "field 'mTvSelBank'", TextView.class);
    selBankView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick. Both the
    // selector and the confirm button reach the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mEtCardPhone = Utils.findRequiredViewAsType(source, R.id.et_card_phone, "field 'mEtCardPhone'", CleanableEditText.class);
    target.mEtDepositBank = Utils.findRequiredViewAsType(source, R.id.et_deposit_bank, "field 'mEtDepositBank'", CleanableEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'llBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.llBack();
      }
    });
    // The color is resolved once at bind time and used by loadBankInfo when showing a loaded bank
    // name.
    target.mBlack = ContextCompat.getColor(source.getContext(), R.color.black);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankInfoActivity target = this.target;
    // A second unbind call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mEtCardName = null;
    target.mEtCardCode = null;
    target.mTvSelBank = null;
    target.mEtCardPhone = null;
    target.mEtDepositBank = null;
    target.mTvConfirm = null;

    selBankView.setOnClickListener(null);
    selBankView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
