/*
 * Fills the single image field of TTUploadInfoCheckAdapter.SiteImgsHolder with the required
 * ImageView under the source view, and nulls it in unbind.
 */
package com.calbemex.cxlp.ttwq.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TTUploadInfoCheckAdapter$SiteImgsHolder_ViewBinding implements Unbinder {
    public TTUploadInfoCheckAdapter.SiteImgsHolder target;

    @UiThread
    public TTUploadInfoCheckAdapter$SiteImgsHolder_ViewBinding(TTUploadInfoCheckAdapter.SiteImgsHolder target, View source) {
        this.target = target;

        // The id is a plain number. The lookup fails with the quoted field name when the view is
        // missing or not an ImageView.
        target.mIvImgs = Utils.findRequiredViewAsType(source, 2131231264, "field 'mIvImgs'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TTUploadInfoCheckAdapter.SiteImgsHolder target = this.target;
        // Releasing twice throws, because the first unbind already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvImgs = null;
    }
}
