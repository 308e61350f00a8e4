package com.torsano.onebuilding.common.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Decodes pictures from files at a reduced size, turns them upright, and encodes them as Base64
 * JPEG text for the server.
 */
public class BitmapUtils {

    public static Bitmap decodeBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Every sampleSize-th pixel in each direction: 1 is the full picture.
     */
    public static Bitmap loadBitmap(String path, int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The largest power-of-two reduction that keeps the picture at least maxWidth x maxHeight.
     */
    public static Bitmap decodeSampledBitmap(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size into outWidth and outHeight, with no pixels decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // A zero or negative limit decodes the picture at full size.
        if (maxWidth > 0 && maxHeight > 0) {
            // The loop doubles while the next step still meets both limits. Example: 4000x3000
            // with limits 1000x700 goes to 2 (2000x1500), then 4 (1000x750); 8 would give 500
            // wide, so 4 is used.
            while (options.outWidth / (sampleSize * 2) >= maxWidth
                    && options.outHeight / (sampleSize * 2) >= maxHeight) {
                sampleSize *= 2;
            }
        }
        return loadBitmap(path, sampleSize);
    }

    /**
     * The clockwise rotation that the camera recorded in the file, 0 when none.
     */
    public static int readDegree(String path) {
        // Flipped or transposed orientations count as 0, and so does a file that cannot be read.
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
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
            return 0;
        }
    }

    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // With filter set to true, the rotated pixels are smoothed.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static String toBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The JPEG quality is 80. NO_WRAP keeps the text on a single line, with no line breaks.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static String encodeBitmap(Bitmap bitmap) {
        return toBase64(bitmap);
    }

    public static String bitmapToString(Bitmap bitmap) {
        return toBase64(bitmap);
    }
}
