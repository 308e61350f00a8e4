/*
 * Configures Glide globally: in applyOptions, bitmaps default to RGB_565 decoding and the memory
 * cache becomes an LRU cache sized to one eighth of the VM's heap limit. Glide's own default
 * memory cache and bitmap pool sizes are computed only so they can be logged next to the chosen
 * size, and registerComponents adds nothing.
 */
package com.talleno.cbase.common.imageloader;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.GlideModule;

public class GlideConfiguration implements GlideModule {

    /**
     * 对默认的 GlideBuilder 进行配置：配置缓存大小和图片解析格式
     *
     * @param context 应用上下文
     * @param builder GlideBuilder
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //指定Glide.with()加载图片默认的Bitmap的格式为RGB_565
        builder.setDecodeFormat(DecodeFormat.PREFER_RGB_565);

        int maxMemory = (int) Runtime.getRuntime().maxMemory();//获取系统分配给应用的总内存大小
        // For example, a 256 MB limit (268435456 bytes) gives 33554432 bytes, or 32 MB, which
        // LruResourceCache takes in bytes.
        int cacheSize = maxMemory / 8;//设置图片内存缓存占用八分之一
        MemorySizeCalculator calculator = new MemorySizeCalculator(context);
        // Converted to whole megabytes for the log only, and integer division drops any remainder.
        int defaultMemoryCacheSize = calculator.getMemoryCacheSize() / 1024 / 1024;
        int defaultBitmapPoolSize = calculator.getBitmapPoolSize() / 1024 / 1024;

        //设置内存缓存大小
        builder.setMemoryCache(new LruResourceCache(cacheSize));
        Log.i("dev","maxMemory:" + maxMemory + ", cacheSize" + cacheSize + ", defaultMemoryCacheSize " + defaultMemoryCacheSize + ", defaultBitmapPoolSize" + defaultBitmapPoolSize);
    }

    @Override
    public void registerComponents(Context context, Glide glide) {

    }
}
