/*
 * Implements PictureSelector's ImageEngine with Glide, through one shared instance created on
 * first use. Plain images, folder covers, grid cells and GIFs load straight into the given
 * ImageView. The preview overloads first decode the picture to a Bitmap. MediaUtils.isLongImg then
 * decides whether it goes to the SubsamplingScaleImageView or to the ordinary ImageView, and the
 * other view is hidden. The callback overload wraps that load with onShowLoading and
 * onHideLoading.
 */
package com.calbemex.cxlp.ttwq.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector's image loading, done by Glide. Long pictures go to the sub-sampling view.
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // The indicator shown here is hidden in setResource once Glide delivers a result.
        if (callback != null) {
            callback.onShowLoading();
        }
        loadLong(context, url, imageView, longImageView, callback);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView) {
        loadLong(context, url, imageView, longImageView, null);
    }

    /**
     * Loads as a Bitmap rather than a Drawable so that the pixel width and height can be measured
     * before choosing a view.
     */
    private void loadLong(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            protected void setResource(@Nullable Bitmap resource) {
                // Hidden before the null check, so a null resource also ends the loading
                // indicator.
                if (callback != null) {
                    callback.onHideLoading();
                }
                // With a null resource both views keep whatever visibility they already had.
                if (resource == null) {
                    return;
                }
                // Exactly one of the two views ends up visible: long pictures in longImageView
                // with zoom and quick scale on, all others in imageView.
                boolean isLong = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                longImageView.setVisibility(isLong ? View.VISIBLE : View.GONE);
                imageView.setVisibility(isLong ? View.GONE : View.VISIBLE);
                if (isLong) {
                    longImageView.setQuickScaleEnabled(true);
                    longImageView.setZoomEnabled(true);
                    // cachedBitmap tells the view that the Bitmap is owned elsewhere, here by
                    // Glide, so the view does not recycle it.
                    longImageView.setImage(ImageSource.cachedBitmap(resource));
                } else {
                    imageView.setImageBitmap(resource);
                }
            }
        });
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // Folder covers are decoded at 180 by 180 and center-cropped, so large pictures are never
        // decoded at full size for a small cell.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
    }

    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        Glide.with(context).asGif().load(url).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Grid cells are handled the same way at 200 by 200, but without asBitmap, so an animated
        // source keeps its Drawable form.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
