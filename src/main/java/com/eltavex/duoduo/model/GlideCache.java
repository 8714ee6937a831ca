/*
 * Glide module that swaps the default disk cache for one in the app's internal cache directory,
 * capped at 100,000,000 bytes (about 95 MiB). It registers no extra components.
 */
package com.eltavex.duoduo.model;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.GlideModule;

import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

public class GlideCache implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //图片磁盘缓存大小为100000000字节
        int diskCacheSizeBytes = 100000000;
        // InternalCacheDiskCacheFactory puts the cache in the app's private cache directory with
        // the given byte limit.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, diskCacheSizeBytes));
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {

    }
}
