/*
 * Binds and clears the image view of a certificate list row: the constructor looks up
 * iv_certificate in the row view and stores it in the holder's mIvCertificate, and unbind later
 * nulls both that field and the stored target.
 */
package com.calbemex.cxlp.ttwq.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.R;

public class LoadCertificateAdapter$CertificateHolder_ViewBinding implements Unbinder {
    public LoadCertificateAdapter.CertificateHolder target;

    @UiThread
    public LoadCertificateAdapter$CertificateHolder_ViewBinding(LoadCertificateAdapter.CertificateHolder certificateHolder, View view) {
        this.target = certificateHolder;
        certificateHolder.mIvCertificate = Utils.findRequiredViewAsType(view, R.id.iv_certificate, "field 'mIvCertificate'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoadCertificateAdapter.CertificateHolder certificateHolder = this.target;
        if (certificateHolder != null) {
            this.target = null;
            certificateHolder.mIvCertificate = null;
            return;
        }
        // A second unbind call finds target already null and throws here, so unbind may run only
        // once per binding.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
