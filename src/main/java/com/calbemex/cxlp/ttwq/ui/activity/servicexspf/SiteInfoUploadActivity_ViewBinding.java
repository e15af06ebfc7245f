/*
 * Uses ButterKnife to attach the upload activity to its layout. It looks up the title, pager,
 * single radio button and back container, assigns them to the activity's fields, and routes the
 * button's checked changes to onRadioCheck and back clicks to onViewClicked. The views given
 * listeners are kept so that unbind can detach them and null every field it set.
 */
package com.calbemex.cxlp.ttwq.ui.activity.servicexspf;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.R;

public class SiteInfoUploadActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind and serves as the marker that bindings were cleared.
     */
    public SiteInfoUploadActivity target;

    public View rbOneView;
    public View backButton;

    @UiThread
    public SiteInfoUploadActivity_ViewBinding(final SiteInfoUploadActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTvTitle'", TextView.class);
        // Looked up as a plain ViewPager, which matches the type of the activity's field.
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rb_one, "field 'mRbOne' and method 'onRadioCheck'");
        target.mRbOne = Utils.castView(view, R.id.rb_one, "field 'mRbOne'", RadioButton.class);
        rbOneView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // Forwards the button and its checked state unchanged. The activity acts only on
                // the true state.
                target.onRadioCheck(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_ll, "method 'onViewClicked'");
        backButton = view;
        // Further clicks are ignored until the main thread has handled the current one.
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
        SiteInfoUploadActivity target = this.target;
        // A second unbind throws rather than detaching listeners twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mTvTitle = null;
        target.mVp = null;
        target.mRbOne = null;

        ((CompoundButton) rbOneView).setOnCheckedChangeListener(null);
        rbOneView = null;

        // The back listener is removed so the view no longer calls into the activity.
        backButton.setOnClickListener(null);
        backButton = null;
    }
}
