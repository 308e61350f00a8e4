/*
 * Static helpers that load a remote URL, a local file or a bitmap through Glide. Most URL loaders
 * pass the string through parseUrl to strip a '#' suffix. They also fall back to a fixed drawable
 * when the URL is null or empty and use that drawable as placeholder and error image. The variants
 * differ in that drawable, in caching and in whether parseUrl runs.
 */
package com.talleno.cbase.common.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.talleno.cbase.R;

import java.io.File;

public class ImageLoaderUtil {

    public static void loadHeadImage(Context context, ImageView imageView, String url) {
        String urlNew = url;
        // A null or empty URL never reaches Glide; the default head image is set directly.
        if (urlNew == null || urlNew.equals("")) {
            imageView.setImageResource(R.mipmap.default_head);
        } else {
            //截取图片url
            urlNew = parseUrl(urlNew);
            Glide.with(context)
                    .load(urlNew)
                    .placeholder(R.mipmap.default_head)
                    .error(R.mipmap.default_head)
                    .into(imageView);
        }
    }

    public static void loadDefaultImage(Context context, ImageView imageView, String url) {
        String urlNew = url;
        if (urlNew == null || urlNew.equals("")) {
            imageView.setImageResource(R.mipmap.iv_default_image);
        } else {
            //截取图片url
            urlNew = parseUrl(urlNew);
            Glide.with(context)
                    .load(urlNew)
                    .placeholder(R.mipmap.iv_default_image)
                    .error(R.mipmap.iv_default_image)
                    .into(imageView);
        }
    }

    /**
     * Unlike loadDefaultImage, the URL goes to Glide as given, without parseUrl.
     */
    public static void loadImageDirect(Context context, ImageView imageView, String url) {
        if (url == null || url.equals("")) {
            imageView.setImageResource(R.mipmap.iv_default_image);
        } else {
            Glide.with(context)
                    .load(url)
                    .placeholder(R.mipmap.iv_default_image)
                    .error(R.mipmap.iv_default_image)
                    .into(imageView);
        }
    }

    public static void loadImageAllCache(Context context, ImageView imageView, String url) {
        String urlNew = url;
        if (urlNew == null || urlNew.equals("")) {
            imageView.setImageResource(R.mipmap.iv_default_image);
        } else {
            //截取图片url
            urlNew = parseUrl(urlNew);
            // dontAnimate shows the image without Glide's default fade, and DiskCacheStrategy.ALL
            // keeps both the source and the transformed result on disk.
            Glide.with(context)
                    .load(urlNew)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.iv_default_image)
                    .error(R.mipmap.iv_default_image)
                    .into(imageView);
        }
    }


    /**
     * path must not be null, since new File(null) throws NullPointerException; only the memory
     * cache is skipped, and no placeholder or error image is set.
     */
    public static void loadLocalFile(Context context, ImageView imageView, String path) {
        File file = new File(path);
        Glide.with(context)
                .load(file)
                .skipMemoryCache(true)
                .into(imageView);
    }

    /**
     * A null or empty URL leaves the view untouched, so whatever it showed before stays.
     */
    public static void loadImageSimple(Context context, ImageView imageView, String url) {
        String urlNew = url;
        if (urlNew != null && !urlNew.equals("")) {
            //截取图片url
            urlNew = parseUrl(urlNew);
            Glide.with(context)
                    .load(urlNew)
                    .into(imageView);
        }
    }


    public static void loadImageWithResource(Context context, ImageView imageView, String url, @DrawableRes int resource) {
        if (url == null || url.equals("")) {
            imageView.setImageResource(resource);
        } else {
            //截取图片url
            url = parseUrl(url);
            Glide.with(context)
                    .load(url)
                    .placeholder(resource)
                    .into(imageView);
        }
    }

    /**
     * Keeps the text before the first '#' and appends the part after it up to the first ','; for
     * example "a.jpg#_s,100" becomes "a.jpg_s". A URL without '#', or one ending in a single '#',
     * comes back without the '#', and text after a second '#' is dropped.
     */
    private static String parseUrl(String url) {
        String[] urlStrs = url.split("#");
        String urlNew;
        if (urlStrs.length == 1) {
            urlNew = urlStrs[0];
        } else {
            String[] strs = urlStrs[1].split(",");
            urlNew = urlStrs[0] + strs[0];
        }
        return urlNew;
    }

    /**
     * The URL is used as given, with no parseUrl or empty check, and the decoded Bitmap goes to
     * the supplied target rather than to a view.
     */
    public static void loadBitmap(Context context, String url, SimpleTarget<Bitmap> bitmapCallBack) {
        Glide.with(context)
                .load(url)
                .asBitmap()
                .dontAnimate()
                .into(bitmapCallBack);
    }


}
