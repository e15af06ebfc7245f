/*
 * Sets Glide's global caches and decode defaults when Glide builds itself. The memory cache and
 * the bitmap pool each get a tenth of the heap limit. A 100 MB disk cache goes under the external
 * cache directory when one exists, and RGB_565 is the preferred bitmap format. No components are
 * registered.
 */
package com.calbemex.cxlp.ttwq.help;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class GlideConfiguration implements GlideModule{

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

        //设置内存缓存大小
        int memoryCacheSize = (int) Runtime.getRuntime().maxMemory() / 10;
        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));

        // 定义缓存大小
        int diskCacheSize = 1024 * 1024 * 100;
        // 自定义位置
        File cacheDir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable, and then Glide
        // keeps its own default disk cache.
        if (cacheDir != null) {
            builder.setDiskCache(new DiskLruCacheFactory(cacheDir.getPath(), "ttx_glide", diskCacheSize));
        }
        //内存限定值，Glide 图片默认是 ARGB_8888 的位图格式，
        //这个格式质量高，但是每个像素需要消耗四个字节的内存，如果您对 Glide 图片的质量没有太高要求，可以改成 RGB_565 格式来降低内存消耗。
        RequestOptions requestOptions = new RequestOptions().format(DecodeFormat.PREFER_RGB_565);
        // 设置全局的 RequestOptions
        builder.setDefaultRequestOptions(requestOptions);

        //设置 bitmap 池大小
        builder.setBitmapPool(new LruBitmapPool(memoryCacheSize));

    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {

    }
}
