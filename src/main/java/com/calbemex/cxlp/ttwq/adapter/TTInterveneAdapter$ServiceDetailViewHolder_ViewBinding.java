/*
 * Binds and unbinds the three views of TTInterveneAdapter.ServiceDetailViewHolder.
 * ButterKnife.bind in the holder's constructor locates this class by name, and its constructor
 * looks up the check box, title text and row layout under the source view and stores them in the
 * holder. unbind sets those fields back to null.
 */
package com.calbemex.cxlp.ttwq.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.R;

public class TTInterveneAdapter$ServiceDetailViewHolder_ViewBinding implements Unbinder {
    public TTInterveneAdapter.ServiceDetailViewHolder target;

    @UiThread
    public TTInterveneAdapter$ServiceDetailViewHolder_ViewBinding(TTInterveneAdapter.ServiceDetailViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view has another type, and it
        // uses the quoted field name in the error message.
        target.mBtnCheck = Utils.findRequiredViewAsType(source, R.id.btn_check, "field 'mBtnCheck'", CheckBox.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layoutItem'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TTInterveneAdapter.ServiceDetailViewHolder target = this.target;
        // A second unbind finds the target already released and throws, so each binding can be
        // unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnCheck = null;
        target.mTvName = null;
        target.layoutItem = null;
    }
}
