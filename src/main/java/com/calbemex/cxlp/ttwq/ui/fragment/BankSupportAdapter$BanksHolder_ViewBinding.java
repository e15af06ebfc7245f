/*
 * Connects a BanksHolder's three view fields to views found by id in its row, and clears them
 * again on unbind. The constructor fills the fields and keeps the holder; unbind releases both.
 */
package com.calbemex.cxlp.ttwq.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.R;

public class BankSupportAdapter$BanksHolder_ViewBinding implements Unbinder {
    public BankSupportAdapter.BanksHolder holder;

    @UiThread
    public BankSupportAdapter$BanksHolder_ViewBinding(BankSupportAdapter.BanksHolder banksHolder, View view) {
        this.holder = banksHolder;
        // Each lookup throws, naming the field, if the id is absent or the view has a different
        // type.
        banksHolder.mIvBankLogo = Utils.findRequiredViewAsType(view, R.id.iv_bank_logo, "field 'mIvBankLogo'", ImageView.class);
        banksHolder.mTvBankName = Utils.findRequiredViewAsType(view, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
        banksHolder.mLayoutItem = Utils.findRequiredViewAsType(view, R.id.layout_item, "field 'mLayoutItem'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        BankSupportAdapter.BanksHolder banksHolder = this.holder;
        if (banksHolder != null) {
            this.holder = null;
            banksHolder.mIvBankLogo = null;
            banksHolder.mTvBankName = null;
            banksHolder.mLayoutItem = null;
            return;
        }
        // Reached when holder is already null, so a second unbind throws instead of silently doing
        // nothing.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
