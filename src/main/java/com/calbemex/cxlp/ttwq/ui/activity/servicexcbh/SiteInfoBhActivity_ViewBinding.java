/*
 * Binds the views of SiteInfoBhActivity to its fields and wires their events, then releases them
 * in unbind. The constructor looks each view up by id under the given source view and stores it on
 * the activity. It attaches listeners that forward radio check changes to onRadioCheck and back
 * clicks to onViewClicked, and it also resolves a color into mOrange. unbind can run only once: it
 * detaches the listeners and clears the view fields, so the views no longer call into the activity
 * or hold it.
 */
package com.calbemex.cxlp.ttwq.ui.activity.servicexcbh;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.R;

public class SiteInfoBhActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
     */
    public SiteInfoBhActivity target;

    @UiThread
    public SiteInfoBhActivity_ViewBinding(SiteInfoBhActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
        // Looked up as a plain View first, so the same reference can be cast into the field and
        // also kept in rbOneView for detaching the listener later.
        View rbOne = Utils.findRequiredView(source, R.id.rbOne, "field 'mRbOne' and method 'onRadioCheck'");
        target.mRbOne = Utils.castView(rbOne, R.id.rbOne, "field 'mRbOne'", RadioButton.class);
        this.rbOneView = rbOne;
        ((CompoundButton)rbOne).setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked){
                target.onRadioCheck(button,checked);
            }
        });

        View rbTwo = Utils.findRequiredView(source, R.id.rbTwo, "field 'mRbTwo' and method 'onRadioCheck'");
        target.mRbTwo = Utils.castView(rbTwo, R.id.rbTwo, "field 'mRbTwo'", RadioButton.class);
        this.rbTwoView = rbTwo;
        ((CompoundButton)rbTwo).setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked){
                target.onRadioCheck(button,checked);
            }
        });

        // The back view has no field on the activity; only its listener is kept, through
        // clickView.
        this.clickView =  Utils.findRequiredView(source,R.id.back_view,"method 'onViewClicked'");
        this.clickView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view){
                target.onViewClicked(view);
            }
        });
        // A resolved color int rather than a view, so unbind leaves it in place.
        target.mOrange = ContextCompat.getColor(source.getContext(), R.color.orange);
    }

    public View clickView;
    public View rbOneView;
    public View rbTwoView;

    @Override
    @CallSuper
    public void unbind() {
        SiteInfoBhActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so a second unbind call hits the check above.
        this.target = null;

        target.mTvTitle = null;
        target.mVp = null;
        target.mRbOne = null;
        target.mRbTwo = null;
        ((CompoundButton)rbOneView).setOnCheckedChangeListener(null);
        rbOneView = null;
        ((CompoundButton)rbTwoView).setOnCheckedChangeListener(null);
        rbTwoView = null;

        clickView.setOnClickListener(null);
        clickView = null;}
}
