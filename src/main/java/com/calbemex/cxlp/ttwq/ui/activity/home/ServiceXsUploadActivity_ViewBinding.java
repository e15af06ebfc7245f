/*
 * Butter Knife binder for ServiceXsUploadActivity. The constructor finds each required view in
 * source, stores it in the activity's fields and wires the back and submit buttons to
 * onViewClicked through a debouncing listener. unbind reverses this and can run only once per
 * binding.
 */
package com.calbemex.cxlp.ttwq.ui.activity.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.view.MaxRecyclerView;

/**
 * Holds the activity only between construction and unbind; a null target marks the binding as
 * cleared.
 */
public class ServiceXsUploadActivity_ViewBinding implements Unbinder {

    private ServiceXsUploadActivity target;
    /**
     * Kept so unbind can detach the click listeners it set on these views.
     */
    private View viewBack;
    private View viewSubmit;

    @UiThread
    public ServiceXsUploadActivity_ViewBinding(ServiceXsUploadActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws, naming the field, when the id is missing from the layout
        // or the view has a different type.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvStep1 = Utils.findRequiredViewAsType(source, R.id.tv_step1, "field 'mTvStep1'", TextView.class);
        target.mRecycler1 = Utils.findRequiredViewAsType(source, R.id.recycler1, "field 'mRecycler1'", MaxRecyclerView.class);
        target.mTvStep2 = Utils.findRequiredViewAsType(source, R.id.tv_step2, "field 'mTvStep2'", TextView.class);
        target.mRecycler2 = Utils.findRequiredViewAsType(source, R.id.recycler2, "field 'mRecycler2'", MaxRecyclerView.class);
        target.mTvStep3 = Utils.findRequiredViewAsType(source, R.id.tv_Step3, "field 'mTvStep3'", TextView.class);
        target.mRecycler3 = Utils.findRequiredViewAsType(source, R.id.recycler3, "field 'mRecycler3'", MaxRecyclerView.class);
        target.mTvStep4 = Utils.findRequiredViewAsType(source, R.id.tv_step4, "field 'mTvStep4'", TextView.class);
        target.mRecycler4 = Utils.findRequiredViewAsType(source, R.id.recycler4, "field 'mRecycler4'", MaxRecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        viewBack = view;
        // Both buttons share onViewClicked, which branches on the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        viewSubmit = view;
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
        ServiceXsUploadActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvStep1 = null;
        target.mRecycler1 = null;
        target.mTvStep2 = null;
        target.mRecycler2 = null;
        target.mTvStep3 = null;
        target.mRecycler3 = null;
        target.mTvStep4 = null;
        target.mRecycler4 = null;

        // The listeners are removed so the buttons no longer reference the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }

}
