/*
 * Describes one picked image by either a path or a Bitmap. Its bitmap and Base64 text are produced
 * through BitmapUtils on first request and then cached in fields for later calls.
 */
package com.torsano.onebuilding.models;

import android.graphics.Bitmap;

import com.torsano.onebuilding.common.tools.BitmapUtils;

public class ImageItemInfo {
    String path;
    Bitmap bitmap;
    String base64Str;
    Object tag;
    String upload_url;

    public ImageItemInfo(String path) {
        this.path = path;
    }

    public ImageItemInfo(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Bitmap getBitmap() {
        if (bitmap == null && path != null && !path.startsWith("http://")) {
            bitmap = BitmapUtils.loadBitmap(path, 1);
        }
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Once base64Str is set it is never recomputed. A local path is preferred over the stored
     * bitmap, and a bitmap loaded here is not kept in the bitmap field. If neither source yields a
     * bitmap, the result stays null and the work repeats on the next call.
     */
    public String getBase64Str() {
        if (base64Str == null) {
            Bitmap bm = bitmap;
            if (path != null && !path.startsWith("http://")) {
                bm = BitmapUtils.loadBitmap(path, 1);
            }
            if (bm != null) {
                base64Str = BitmapUtils.toBase64(bm);
            }
        }
        return base64Str;
    }

    public void setBase64Str(String base64Str) {
        this.base64Str = base64Str;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public String getUpload_url() {
        return upload_url;
    }

    public void setUpload_url(String upload_url) {
        this.upload_url = upload_url;
    }
}
