package com.torsano.onebuilding.common.tools.camerascan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.util.DisplayMetrics;

import com.torsano.onebuilding.common.AppConfig;
import com.torsano.onebuilding.common.tools.BitmapUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Pictures of the camera screen: their recorded rotation, a reduced decode, and a saved copy.
 */
public class CameraImageUtils {

    /**
     * The clockwise rotation recorded in the picture's EXIF data, 0 when none.
     */
    public static int getOrientation(byte[] jpeg) {
        try {
            switch (new ExifInterface(new ByteArrayInputStream(jpeg)).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                // Flipped and transposed orientations fall to the default and count as 0.
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // An unreadable header counts as upright instead of failing.
            return 0;
        }
    }

    /**
     * The largest power of two that keeps the decoded picture at least reqWidth x reqHeight.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int sampleSize = 1;
        // Example: 4000x3000 asked for 1000x700 gives 4 (1000x750 still fits, 500 does not); for
        // 1080x1920 it gives 1, since 3000/2 < 1920; a zero or negative request gives 1.
        while (reqWidth > 0 && reqHeight > 0 && options.outWidth / (sampleSize * 2) >= reqWidth
                && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    /**
     * The picture reduced to about the screen's size and turned upright; null if it can't be read.
     */
    public static Bitmap decodeFile(Context context, String path) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        Bitmap bitmap = BitmapUtils.decodeSampledBitmap(path, metrics.widthPixels, metrics.heightPixels);
        int degree = BitmapUtils.readDegree(path);
        // Rotation follows decoding and only happens when the file records a turn.
        if (bitmap != null && degree != 0) {
            bitmap = BitmapUtils.rotateBitmap(degree, bitmap);
        }
        return bitmap;
    }

    /**
     * Saves the picture as a JPEG in the image cache; null if it can't be written.
     */
    public static File saveBitmap(Bitmap bitmap) {
        // The time in the name keeps pictures apart, but two saves in the same millisecond share
        // one file.
        File file = new File(AppConfig.getImgCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
