/*
 * Binds the two input fields, the title and the save button from the layout to the activity's
 * fields. Clicks on the save button and the back icon are routed to onViewClicked. The save view
 * is both a field and a click target, so it is found once, cast to TextView and kept as saveView.
 * The back icon is kept only as backView for its listener. unbind nulls the fields, removes both
 * listeners and throws if called twice.
 */
package com.calbemex.cxlp.ttwq.ui.activity.cash;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.view.CleanableEditText;

public class InviteBindAlipayActivity_ViewBinding implements Unbinder {
    public InviteBindAlipayActivity target;

    public View backView;
    public View saveView;

    @UiThread
    public InviteBindAlipayActivity_ViewBinding(final InviteBindAlipayActivity target, View source) {
        this.target = target;

        View view;
        target.mEtInputAccount = Utils.findRequiredViewAsType(source, R.id.et_input_account, "field 'mEtInputAccount'", CleanableEditText.class);
        target.mEtInputName = Utils.findRequiredViewAsType(source, R.id.et_input_name, "field 'mEtInputName'", CleanableEditText.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
        target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
        saveView = view;
        // ButterKnife's debouncing listener drops clicks that follow the first one before its
        // reset is posted on the main thread; onViewClicked adds its own check on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        // The back icon is bound only for its click, so it sets no field on the activity.
        backView = view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteBindAlipayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtInputAccount = null;
        target.mEtInputName = null;
        target.mTvTitle = null;
        target.mTvSave = null;

        // Removing the listeners stops later clicks from calling onViewClicked on an activity
        // whose fields are now null.
        saveView.setOnClickListener(null);
        saveView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
