/*
 * Butter Knife binding that looks up three views by id in source and assigns them to the
 * activity's fields, failing when one is missing or of the wrong type; unbind nulls those fields
 * and the stored target.
 */
package com.calbemex.cxlp.ttwq.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.view.PicViewPager;

public class PhotosShowActivity_ViewBinding implements Unbinder {
    public PhotosShowActivity target;

    @UiThread
    public PhotosShowActivity_ViewBinding(PhotosShowActivity target, View source) {
        this.target = target;
        target.imgListVp = Utils.findRequiredViewAsType(source, R.id.imgListVp, "field 'imgListVp'", PicViewPager.class);
        target.imageNumTv = Utils.findRequiredViewAsType(source, R.id.imageNumTv, "field 'imageNumTv'", TextView.class);
        target.bgRl = Utils.findRequiredViewAsType(source, R.id.bgRl, "field 'bgRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotosShowActivity target = this.target;
        // The target is cleared on the first call, so a second unbind throws instead of silently
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgListVp = null;
        target.imageNumTv = null;
        target.bgRl = null;
    }
}
