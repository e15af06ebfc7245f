/*
 * Uses ButterKnife to attach the mediation activity to its inflated layout. It looks up the title,
 * pager, two radio buttons and back container in the source view and assigns them to the
 * activity's public fields. Checked changes are routed to onRadioCheck and back clicks to
 * onViewClicked. The views that received listeners are kept here so unbind can detach those
 * listeners and clear every reference.
 */
package com.calbemex.cxlp.ttwq.ui.activity.servicexspf;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.view.NoScrollViewPager;

public class SiteInfoMediationXsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses it to tell whether bindings are still live.
     */
    public SiteInfoMediationXsActivity target;

    public View rbOneView;
    public View rbTwoView;
    public View backButton;

    @UiThread
    public SiteInfoMediationXsActivity_ViewBinding(final SiteInfoMediationXsActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has the wrong type. The
        // quoted text only names the field in that error.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTvTitle'", TextView.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", NoScrollViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rb_one, "field 'mRbOne' and method 'onRadioCheck'");
        target.mRbOne = Utils.castView(view, R.id.rb_one, "field 'mRbOne'", RadioButton.class);
        rbOneView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // Passes the button and its new state through unchanged. Both buttons share this
                // handler, which tells them apart by id.
                target.onRadioCheck(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_two, "field 'mRbTwo' and method 'onRadioCheck'");
        target.mRbTwo = Utils.castView(view, R.id.rb_two, "field 'mRbTwo'", RadioButton.class);
        rbTwoView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onRadioCheck(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_ll, "method 'onViewClicked'");
        backButton = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // current one. This comes on top of the activity's own click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SiteInfoMediationXsActivity target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared first, so this binding no longer holds the activity even while the remaining
        // references are being released.
        this.target = null;

        target.mTvTitle = null;
        target.mVp = null;
        target.mRbOne = null;
        target.mRbTwo = null;

        ((CompoundButton) rbOneView).setOnCheckedChangeListener(null);
        // Listeners are removed before the references are dropped, so the buttons no longer call
        // back into the activity.
        rbOneView = null;
        ((CompoundButton) rbTwoView).setOnCheckedChangeListener(null);
        rbTwoView = null;

        backButton.setOnClickListener(null);
        backButton = null;
    }
}
