/*
 * Binds the check box and the name and address text views of a
 * SiteInfoNoHurtAdapter.ServiceDetailViewHolder by their ids, failing through
 * Utils.findRequiredViewAsType when a view is missing or has the wrong type. unbind nulls the
 * three fields and the target, and throws if it is called a second time.
 */
package com.calbemex.cxlp.ttwq.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.R;

public class SiteInfoNoHurtAdapter$ServiceDetailViewHolder_ViewBinding implements Unbinder {
    public SiteInfoNoHurtAdapter.ServiceDetailViewHolder target;

    @UiThread
    public SiteInfoNoHurtAdapter$ServiceDetailViewHolder_ViewBinding(SiteInfoNoHurtAdapter.ServiceDetailViewHolder target, View source) {
        this.target = target;

        target.mBtnCheck = Utils.findRequiredViewAsType(source, R.id.btn_check, "field 'mBtnCheck'", CheckBox.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SiteInfoNoHurtAdapter.ServiceDetailViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind fail at the null check.
        this.target = null;

        target.mBtnCheck = null;
        target.mTvName = null;
        target.mTvAddress = null;
    }
}
