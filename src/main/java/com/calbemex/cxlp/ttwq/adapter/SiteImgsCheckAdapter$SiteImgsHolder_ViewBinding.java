/*
 * Binds the iv_imgs view of a SiteImgsCheckAdapter.SiteImgsHolder into its mIvImgs field, failing
 * through Utils.findRequiredViewAsType when that view is missing or has another type. unbind
 * clears the field once.
 */
package com.calbemex.cxlp.ttwq.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.R;

public class SiteImgsCheckAdapter$SiteImgsHolder_ViewBinding implements Unbinder {
    public SiteImgsCheckAdapter.SiteImgsHolder target;

    @UiThread
    public SiteImgsCheckAdapter$SiteImgsHolder_ViewBinding(SiteImgsCheckAdapter.SiteImgsHolder target, View source) {
        this.target = target;

        target.mIvImgs = Utils.findRequiredViewAsType(source, R.id.iv_imgs, "field 'mIvImgs'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SiteImgsCheckAdapter.SiteImgsHolder target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvImgs = null;
    }
}
