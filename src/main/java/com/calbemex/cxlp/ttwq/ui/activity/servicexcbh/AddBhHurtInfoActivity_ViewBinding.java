/*
 * ButterKnife binder that, given the activity and its root view, fills the activity's view fields
 * by id and sends clicks on the back, extension and submit views to onViewClicked through
 * debouncing listeners. The three clickable views are also kept here so that unbind can detach
 * their listeners. unbind then nulls every bound field and may run only once.
 */
package com.calbemex.cxlp.ttwq.ui.activity.servicexcbh;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.view.CleanableEditText;
import com.calbemex.cxlp.ttwq.view.MaxRecyclerView;

public class AddBhHurtInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    public AddBhHurtInfoActivity target;
    /**
     * Kept only so unbind can remove the click listeners; back has no field on the activity.
     */
    public View extensionView;
    public View backView;
    public View submitView;

    @UiThread
    public AddBhHurtInfoActivity_ViewBinding(final AddBhHurtInfoActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // Looked up as a plain View first because it is both stored on the activity and given a
        // click listener; the description string ends up in the exception that Utils throws when a
        // required view is missing from the layout.
        view = Utils.findRequiredView(source, R.id.tv_extension, "field 'mTvExtension' and method 'onViewClicked'");
        target.mTvExtension = Utils.castView(view, R.id.tv_extension, "field 'mTvExtension'", TextView.class);
        extensionView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so repeated taps
        // do not save or finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvStep1 = Utils.findRequiredViewAsType(source, R.id.tv_step1, "field 'mTvStep1'", TextView.class);
        target.mRecycler1 = Utils.findRequiredViewAsType(source, R.id.recycler1, "field 'mRecycler1'", MaxRecyclerView.class);
        target.mTvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'mTvDescribe'", TextView.class);
        target.mEtTextExplain1 = Utils.findRequiredViewAsType(source, R.id.et_text_explain1, "field 'mEtTextExplain1'", CleanableEditText.class);
        target.mTvHurtName = Utils.findRequiredViewAsType(source, R.id.tv_hurt_name, "field 'mTvHurtName'", TextView.class);
        target.mEtHurtName = Utils.findRequiredViewAsType(source, R.id.et_hurt_name, "field 'mEtHurtName'", CleanableEditText.class);
        target.mTvStep2 = Utils.findRequiredViewAsType(source, R.id.tv_step2, "field 'mTvStep2'", TextView.class);
        target.mRecycler2 = Utils.findRequiredViewAsType(source, R.id.recycler2, "field 'mRecycler2'", MaxRecyclerView.class);
        target.mTvStep3 = Utils.findRequiredViewAsType(source, R.id.tv_step3, "field 'mTvStep3'", TextView.class);
        target.mTvExplainHint = Utils.findRequiredViewAsType(source, R.id.tv_explain_hint, "field 'mTvExplainHint'", TextView.class);
        target.mRecycler3 = Utils.findRequiredViewAsType(source, R.id.recycler3, "field 'mRecycler3'", MaxRecyclerView.class);
        // The back view gets only a click handler and no activity field.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddBhHurtInfoActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvExtension = null;
        target.mTvStep1 = null;
        target.mRecycler1 = null;
        target.mTvDescribe = null;
        target.mEtTextExplain1 = null;
        target.mTvHurtName = null;
        target.mEtHurtName = null;
        target.mTvStep2 = null;
        target.mRecycler2 = null;
        target.mTvStep3 = null;
        target.mTvExplainHint = null;
        target.mRecycler3 = null;

        // Removing the listeners drops the anonymous classes that hold the activity, then the view
        // references are released.
        extensionView.setOnClickListener(null);
        extensionView = null;
        backView.setOnClickListener(null);
        backView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
