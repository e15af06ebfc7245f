/*
 * Wraps Glide loads into ImageViews with fixed option sets: rounded corners through
 * GlideRoundTransform, placeholders, memory and disk cache choices and size limits. Many public
 * methods only delegate to another one here, such as loadImage to loadPlaceholderImage and
 * loadAvatar to loadRoundedAvatar. Each method returns early on a null or empty URL without
 * touching the view, so the previous image stays and no placeholder shows. Most also cast the
 * context to Activity and skip finishing activities, so they need an Activity context;
 * loadRoundImage, loadRoundThumbnail and loadDrawable do no such check and accept any Context.
 */
package com.calbemex.cxlp.ttwq.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.view.GlideRoundTransform;

/**
 * glide加载工具类
 */

public class GlideUtil {

    /**
     * 加载 带有圆角的
     * @param imgBg 占位图
     * @param size 圆角大小
     */
    public static void loadRoundImage(@NonNull Context context,
                                      @Nullable String imageUrl,
                                      ImageView imageView,
                                      @Nullable int imgBg,
                                      int size) {

        // Returns before any request, so the placeholder is not shown for an empty URL.
        if (imageUrl == null || imageUrl.isEmpty()) {
            return;
        }

        // Memory cache is skipped but Glide's default disk caching still applies.
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(true)
                .placeholder(imgBg)
                .centerCrop()
                .transform(new GlideRoundTransform(context, size));
        Glide.with(context).load(imageUrl).apply(options).into(imageView);
    }

    /**
     * Same as loadPlaceholderImage: resourceId becomes the placeholder and disk caching is off.
     */
    public static void loadImage(@NonNull Context context, String url, @NonNull ImageView imageView, @Nullable int resourceId) {
        loadPlaceholderImage(context,url,imageView,resourceId);
    }

    /**
     * 加载 头像
     * @param cornerRadius 圆角大小
     */
    public static void loadAvatar(@NonNull Context context, String url, @NonNull ImageView imageView, int cornerRadius) {
        loadRoundedAvatar(context,url,imageView,cornerRadius);
    }

    /**
     * 加载 带有圆角的
     * @param imgBg 占位图
     * @param size 圆角大小
     */
    public static void loadRoundImageWrapper(@NonNull Context context,
                                              String imageUrl,
                                              @NonNull ImageView imageView,
                                              @Nullable int imgBg,
                                              int size) {
        // Identical to loadRoundImage, with no Activity check.
        loadRoundImage(context,imageUrl,imageView,imgBg,size);
    }

    /**
     * 加载 网络图片，默认
     */
    public static void loadImageDefault(@NonNull Context context, String imageUrl, @NonNull ImageView imageView) {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        // The cast throws ClassCastException for a non-Activity context; the finishing check keeps
        // loads from starting in an activity that is closing.
        if (((Activity) context).isFinishing()) {
            return;
        }
        // Options are set by separate calls on one object instead of a chain; memory cache is
        // allowed and the fade-in animation is disabled.
        BaseRequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.glide_placeholder_default);
        options.skipMemoryCache(false);
        options.dontAnimate();
        Glide.with(context).load(imageUrl).apply((RequestOptions) options).into(imageView);
    }

    /**
     * 加载 网络图片，
     */
    public static void loadThumbnail(@NonNull Context context, String imageUrl, @NonNull ImageView imageView, int size) {
            // Always loads a 300x300 rounded thumbnail with disk caching off.
            loadRoundThumbnail(context,imageUrl,imageView,size);
    }

    /**
     * 加载 网络图片，完全默认
     */
    public static void loadDrawableDefault(@NonNull Context context, String imageUrl, @NonNull ImageView imageView) {
        // Delegates to loadDrawable, which skips both caches and decodes at original size.
        loadDrawable(context,imageUrl,imageView);
    }

    /**
     * 加载 圆角大图
     */
    public static void loadRoundImageLargeDefault(@NonNull Context context, String imageUrl, @NonNull ImageView imageView, int cornerDrawableSize) {
        // Delegates to loadRoundImageLarge, which caps the image at 400x400.
        loadRoundImageLarge(context,imageUrl,imageView,cornerDrawableSize);
    }

    /**
     * 加载 网络图片，带占位图
     */
    public static void loadImageNoAnimation(@NonNull Context context, @Nullable String imageUrl, ImageView imageView) {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        if (((Activity) context).isFinishing()) {
            return;
        }
        BaseRequestOptions options = new RequestOptions();
        // Memory cache is skipped while disk caching keeps Glide's default.
        options.placeholder(R.drawable.glide_placeholder_nocache);
        options.skipMemoryCache(true);
        options.dontAnimate();
        Glide.with(context).load(imageUrl).apply((RequestOptions) options).into(imageView);

    }

    /**
     * 加载 网络图片，无视内存
     */
    public static void loadImageSkipMemory(@NonNull Context context, @Nullable String imageUrl, ImageView imageView) {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        if (((Activity) context).isFinishing()) {
            return;
        }
        // Both caches are off, so each display fetches from the network again; the image is
        // decoded at 850x850 at most.
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(850, 850);
        Glide.with(context).load(imageUrl).apply(options).into(imageView);
    }

    /**
     * 加载 带有圆角的,有异常校验
     * @param imgBg 占位图
     * @param size 圆角大小
     */
    public static void loadRoundImageWithCheck(@NonNull Context context,
                                              String imageUrl,
                                              @NonNull ImageView imageView,
                                              @Nullable int imgBg,
                                              int size) {
        // Same as loadRoundImage except that it also requires an Activity context that is not
        // finishing.
        loadRoundImageSafe(context,imageUrl,imageView,imgBg,size);
    }

    /**
     * 加载 头像带圆角
     * @param size 圆角大小
     */
    public static void loadRoundedAvatar(@NonNull Context context, @Nullable String imageUrl, ImageView imageView, int size) {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        if (((Activity) context).isFinishing()) {
            return;
        }

        // Uses a fixed round placeholder and skips the memory cache.
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(true)
                .placeholder(R.drawable.glide_placeholder_round)
                .transform(new GlideRoundTransform(context, size));
        Glide.with(context).load(imageUrl).apply(options).into(imageView);
    }

    /**
     * 加载 圆角缩略图
     * @param size 圆角大小
     */
    public static void loadRoundThumbnail(@NonNull Context context,
                                          @Nullable String imageUrl,
                                          ImageView imageView,
                                          int size) {

        if (imageUrl == null || imageUrl.isEmpty()) {
            return;
        }

        // Memory cache stays on while disk caching is off; decoding is limited to 300x300.
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new GlideRoundTransform(context, size))
                .override(300, 300);
        Glide.with(context).load(imageUrl).apply(options).into(imageView);
    }

    /**
     * 加载 网络图片，无缓存
     */
    public static void loadImageNoCache(@NonNull Context context, String imageUrl, @NonNull ImageView imageView) {
        // Delegates to loadImageNoCacheChecked.
        loadImageNoCacheChecked(context,imageUrl,imageView);
    }

    /**
     * 加载 圆角大图
     * @param size 圆角大小
     */
    public static void loadRoundImageLarge(@NonNull Context context, @Nullable String imageUrl, ImageView imageView, int size) {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        if (((Activity) context).isFinishing()) {
            return;
        }
        // frame(0L) only matters if the URL decodes as video, picking the frame at time 0; the
        // result is capped at 400x400.
        RequestOptions options = new RequestOptions()
                .frame(0L)
                .transform(new GlideRoundTransform(context, size))
                .override(400, 400);
        Glide.with(context).load(imageUrl).apply(options).into(imageView);
    }

    /**
     * 加载 网络图片，默认
     */
    public static void loadDrawable(@NonNull Context context, @Nullable String imageUrl, ImageView imageView) {

        if (imageUrl == null || imageUrl.isEmpty()) {
            return;
        }
        // No caches and no transformation; RGB_565 uses 2 bytes per pixel instead of 4, so a
        // 1000x1000 image takes 2,000,000 bytes, and SIZE_ORIGINAL decodes at full resolution.
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontTransform()
                //使用565解码器
                .format(DecodeFormat.PREFER_RGB_565)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        RequestBuilder<Drawable> builder = Glide.with(context).asDrawable();
        builder.load(imageUrl);
        builder.apply(options).into(imageView);
    }


    /**
     * 加载 网络图片，无缓存
     */
    public static void loadImageNoCacheChecked(@NonNull Context context, @Nullable String imageUrl, ImageView imageView) {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        if (((Activity) context).isFinishing()) {
            return;
        }
        // Memory cache on, disk cache off, no placeholder.
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context).load(imageUrl).apply(options).into(imageView);
    }


    /**
     * 加载 网络图片，默认
     */
    public static void loadDefaultImage(@NonNull Context context, @Nullable String imageUrl, ImageView imageView) {
        // Delegates to loadImageSkipMemory, so both caches are off and size is capped at 850x850.
        loadImageSkipMemory(context,imageUrl,imageView);
    }

    /**
     * 加载 带有圆角的,有异常校验
     * @param imgBg 占位图
     * @param size 圆角大小
     */
    public static void loadRoundImageSafe(@NonNull Context context,
                                               @Nullable String imageUrl,
                                               ImageView imageView,
                                               @Nullable int imgBg,
                                               int size) {

        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        if (((Activity) context).isFinishing()) {
            return;
        }
        // Same options as loadRoundImage: caller's placeholder, center crop, rounded corners,
        // memory cache skipped.
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(true)
                .placeholder(imgBg)
                .centerCrop()
                .transform(new GlideRoundTransform(context, size));
        Glide.with(context).load(imageUrl).apply(options).into(imageView);

    }



    /**
     * 加载 网络图片，无占位图
     */
    public static void loadImageNoPlaceholder(@NonNull Context context, @Nullable String imageUrl, ImageView imageView) {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        if (((Activity) context).isFinishing()) {
            return;
        }
        // Only the memory cache setting is given; no placeholder is set and disk caching keeps
        // Glide's default.
        BaseRequestOptions options = new RequestOptions();
        options.skipMemoryCache(false);
        Glide.with(context).load(imageUrl).apply((RequestOptions) options).into(imageView);
    }




    /**
     * 加载 网络图片，带占位图
     * @param imgBg 占位图
     */
    public static void loadPlaceholderImage(@NonNull Context context, @Nullable String imageUrl, ImageView imageView,@Nullable int imgBg) {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        if (((Activity) context).isFinishing()) {
            return;
        }
        // imgBg is shown while loading; disk caching is off and memory caching on.
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(imgBg);
        Glide.with(context).load(imageUrl).apply(options).into(imageView);
    }

}
