/*
 * Binds the certificate upload screen's views to the activity's fields and sends clicks on the
 * upload text and the back view to onViewClicked. unbind reverses this by clearing the fields and
 * listeners and can run only once per binding.
 */
package com.calbemex.cxlp.ttwq.ui.activity.set;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.view.MaxRecyclerView;

public class UploadJobCertificateActivity_ViewBinding implements Unbinder {
    public UploadJobCertificateActivity target;

    public View viewImgUpload;
    public View viewBack;

    @UiThread
    public UploadJobCertificateActivity_ViewBinding(final UploadJobCertificateActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, 2131232137, "field 'mTvTitle'", TextView.class);
        target.mTvHint = Utils.findRequiredViewAsType(source, 2131231951, "field 'mTvHint'", TextView.class);
        target.mTvTitle1 = Utils.findRequiredViewAsType(source, 2131232138, "field 'mTvTitle1'", TextView.class);
        target.mRecycler1 = Utils.findRequiredViewAsType(source, 2131231610, "field 'mRecycler1'", MaxRecyclerView.class);
        target.mTvTitle2 = Utils.findRequiredViewAsType(source, 2131232139, "field 'mTvTitle2'", TextView.class);
        target.mRecycler2 = Utils.findRequiredViewAsType(source, 2131231611, "field 'mRecycler2'", MaxRecyclerView.class);
        view = Utils.findRequiredView(source, 2131231963, "field 'mTvImgUpload' and method 'onViewClicked'");
        target.mTvImgUpload = Utils.castView(view, 2131231963, "field 'mTvImgUpload'", TextView.class);
        // The clicked views are kept here so unbind can remove their listeners later.
        viewImgUpload = view;
        // DebouncingOnClickListener passes taps through doClick to onViewClicked, which checks the
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back view is not stored on the activity; only its click listener is set.
        view = Utils.findRequiredView(source, 2131231356, "method 'onViewClicked'");
        viewBack = view;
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
        UploadJobCertificateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvHint = null;
        target.mTvTitle1 = null;
        target.mRecycler1 = null;
        target.mTvTitle2 = null;
        target.mRecycler2 = null;
        target.mTvImgUpload = null;

        viewImgUpload.setOnClickListener(null);
        viewImgUpload = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
