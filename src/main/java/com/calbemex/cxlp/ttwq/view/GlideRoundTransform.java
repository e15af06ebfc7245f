/*
 * Glide calls transform with the target size. equals, hashCode and updateDiskCacheKey all derive
 * from ID and the pixel radius, so Glide reuses cached results per radius and recomputes them when
 * the radius changes.
 */
package com.calbemex.cxlp.ttwq.view;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation: centre-crops to the target size, then rounds the corners by a radius in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.calbemex.cxlp.ttwq.view.GlideRoundTransform";
    private final int radius;

    public GlideRoundTransform(Context context, int radiusDp) {
        // Converts dp to px with rounding: 8dp at density 2.75 is 22px.
        radius = Math.round(context.getResources().getDisplayMetrics().density * radiusDp);
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first means the corners are rounded at the final size; rounding first would let
        // the crop cut the curves off.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        // Only the radius counts, so instances built from different contexts with the same pixel
        // radius count as the same transformation.
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key must change whenever the output changes. It joins ID and the radius, e.g. ID
        // followed by "22" for a 22px radius.
        messageDigest.update((ID + radius).getBytes(StandardCharsets.UTF_8));
    }
}
