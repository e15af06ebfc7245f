/*
 * Binds the views of SiteInfoBuckleCarActivity to its fields, routes their events to its handlers,
 * and undoes this in unbind. The two radio buttons forward check changes to onRadioCheck. The back
 * and submit views both forward clicks to onViewClicked, whose switch tells them apart by id.
 * Every lookup is required, so a missing id or a view of the wrong type fails during construction.
 * unbind may run only once; it detaches each listener and clears each field it set.
 */
package com.calbemex.cxlp.ttwq.ui.activity.servicexcbh;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.view.CleanableEditText;

public class SiteInfoBuckleCarActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; null means the bindings were already released.
     */
    public SiteInfoBuckleCarActivity target;

    @UiThread
    public SiteInfoBuckleCarActivity_ViewBinding(SiteInfoBuckleCarActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'mTvDescribe'", TextView.class);
        // Kept as a View in rbOneView as well as cast into mRbOne, so unbind can remove the
        // listener without relying on the activity's field.
        View rbOne = Utils.findRequiredView(source, R.id.rbOne, "field 'mRbOne' and method 'onRadioCheck'");
        target.mRbOne = Utils.castView(rbOne, R.id.rbOne, "field 'mRbOne'", RadioButton.class);
        this.rbOneView = rbOne;
        ((CompoundButton) rbOne).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                target.onRadioCheck(button, checked);
            }
        });

        View rbTwo = Utils.findRequiredView(source, R.id.rbTwo, "field 'mRbTwo' and method 'onRadioCheck'");
        target.mRbTwo = Utils.castView(rbTwo, R.id.rbTwo, "field 'mRbTwo'", RadioButton.class);
        this.rbTwoView = rbTwo;
        ((CompoundButton) rbTwo).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                target.onRadioCheck(button, checked);
            }
        });

        target.mRgGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'mRgGroup'", RadioGroup.class);
        target.mEtTextExplain1 = Utils.findRequiredViewAsType(source, R.id.et_text_explain1, "field 'mEtTextExplain1'", CleanableEditText.class);
        target.mLlBuckleCarContainer = Utils.findRequiredViewAsType(source, R.id.ll_buckle_car_container, "field 'mLlBuckleCarContainer'", LinearLayout.class);

        // These click listeners use Butter Knife's debouncing listener, which drops rapid repeat
        // taps before they reach the activity's own Util.isClickAllowed check.
        this.backView = Utils.findRequiredView(source, R.id.back_view, "method 'onViewClicked'");
        this.backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // The submit view has no field on the activity; only this binding holds it, so it can
        // detach the listener later.
        this.submitView = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        this.submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    public View backView;
    public View submitView;
    public View rbOneView;
    public View rbTwoView;

    @Override
    @CallSuper
    public void unbind() {
        SiteInfoBuckleCarActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target first means any later unbind call throws above instead of acting
        // twice.
        this.target = null;

        target.mTvTitle = null;
        target.mTvDescribe = null;
        target.mRbOne = null;
        target.mRbTwo = null;
        target.mRgGroup = null;
        target.mEtTextExplain1 = null;
        target.mLlBuckleCarContainer = null;
        ((CompoundButton) rbOneView).setOnCheckedChangeListener(null);
        rbOneView = null;
        ((CompoundButton) rbTwoView).setOnCheckedChangeListener(null);
        rbTwoView = null;

        backView.setOnClickListener(null);
        backView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
