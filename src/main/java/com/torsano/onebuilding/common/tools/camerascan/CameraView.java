/*
 * Hosts the camera preview and a MaskView overlay, and turns captured JPEG data into an oriented
 * bitmap saved to a file. init must run first, because it creates the DefaultCameraControl, the
 * preview view and the mask that the other methods and onLayout use. capturePicture loads the
 * shared PictureProcessor with a file and a callback. When the control delivers JPEG bytes, the
 * processor reads their orientation through CameraImageUtils on a pool thread, runs decodeAndSave
 * and passes the result to the callback.
 */
package com.torsano.onebuilding.common.tools.camerascan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.torsano.threading.ThreadPoolManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraView extends FrameLayout {
    private CameraControl cameraControl;
    private View contentView;
    private PictureProcessor pictureProcessor = new PictureProcessor();
    private PictureCallback pictureCallback;
    private MaskView maskView;
    /**
     * When true and the shot needs no rotation, decodeAndSave flips the bitmap horizontally.
     */
    private boolean mirror = false;
    private Context context;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CameraControl getCameraControl() {
        return cameraControl;
    }

    public void setOrientation(int orientation) {
        cameraControl.setDisplayOrientation(orientation);
    }

    public void startPreview() {
        cameraControl.start();
        setKeepScreenOn(true);
    }

    public void stopPreview() {
        cameraControl.stop();
        setKeepScreenOn(false);
    }

    /**
     * The processor is one shared instance, so a second capture before the first returns replaces
     * its file and callback.
     */
    public void capturePicture(File outputFile, PictureCallback callback) {
        pictureProcessor.outputFile = outputFile;
        pictureProcessor.callback = callback;
        cameraControl.takePicture(pictureProcessor);
    }

    public void setAutoPictureCallback(PictureCallback callback) {
        this.pictureCallback = callback;
    }

    public void showMask(int maskType, Context context) {
        maskView.setMaskType(maskType);
        maskView.setVisibility(VISIBLE);
    }

    /**
     * Builds the control with the mirror flag and adds the preview before the mask, so the mask
     * draws on top of it.
     */
    public void init(Context context, boolean mirror) {
        this.context = context;
        cameraControl = new DefaultCameraControl(getContext(), mirror);
        this.mirror = mirror;
        contentView = cameraControl.getDisplayView();
        addView(contentView);
        maskView = new MaskView(getContext());
        addView(maskView);
    }

    /**
     * Both children always fill the whole view, whatever sizes they measured.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        contentView.layout(0, 0, r - l, b - t);
        maskView.layout(0, 0, r - l, b - t);
    }

    private class PictureProcessor implements CameraControl.PictureDataCallback {
        private File outputFile;
        private PictureCallback callback;

        /**
         * Decoding and file writing run on ThreadPoolManager, so the callback is called off the
         * main thread and receives null when decodeAndSave fails.
         */
        @Override
        public void onPictureData(final byte[] jpeg) {
            ThreadPoolManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    int orientation = CameraImageUtils.getOrientation(jpeg);
                    Bitmap bitmap = decodeAndSave(outputFile, jpeg, orientation);
                    callback.onPictureTaken(bitmap);
                }
            });

        }
    }

    interface PictureCallback {
        void onPictureTaken(Bitmap bitmap);
    }

    /**
     * Decodes the image buffer, rotates it to the given orientation and saves it to the file.
     *
     * @param imageBuffer image data
     * @param degree      表示拍照时相机顺时针旋转的角度
     */
    private Bitmap decodeAndSave(File file, byte[] imageBuffer, int degree) {
        try {
            BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(imageBuffer, 0,
                    imageBuffer.length, true);
            cameraControl.syncPreview();
            int width;
            int height;
            // width and height are the upright dimensions; a 90 or 270 degree shot swaps the
            // buffer's width and height.
            if (degree % 180 == 0) {
                width = decoder.getWidth();
                height = decoder.getHeight();
            } else {
                width = decoder.getHeight();
                height = decoder.getWidth();
            }

            Rect rectToDecode = maskView.getFrameRect();
            // The rect is rebuilt to cover the whole upright image, and for rotated shots it is
            // then mapped back into buffer coordinates.
            rectToDecode = new Rect();
            rectToDecode.left = 0;
            rectToDecode.top = 0;
            rectToDecode.right = width;
            rectToDecode.bottom = height;
            // Example: a 4000x3000 buffer at 90 degrees gives width 3000 and height 4000; with the
            // centre at (2000, 1500), the rect becomes left 0, top 0, right 4000, bottom 3000,
            // which is the full buffer in its own orientation.
            if (degree % 180 == 90) {
                // rectToDecode需要旋转90后再赋值
                // 先计算出最终的Rect
                int w_2 = decoder.getWidth() / 2;
                int h_2 = decoder.getHeight() / 2;
                int newHeight = rectToDecode.height();
                int newWidth = rectToDecode.width();

                rectToDecode.left = w_2 - newHeight / 2;
                rectToDecode.top = h_2 - newWidth / 2;
                rectToDecode.right = w_2 + newHeight / 2;
                rectToDecode.bottom = h_2 + newWidth / 2;
                rectToDecode.sort();
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.outWidth = decoder.getWidth();
            options.outHeight = decoder.getHeight();
            // The sampling target is the shorter side capped at 2560, so 4000x3000 gives 2560.
            // RGB_565 stores 2 bytes per pixel, half of ARGB_8888.
            int max = Math.min(decoder.getWidth(), decoder.getHeight());
            max = Math.min(max, 2560);
            options.inSampleSize = CameraImageUtils.calculateInSampleSize(options, max, max);
            options.inScaled = true;
            options.inDensity = Math.max(options.outWidth, options.outHeight);
            options.inTargetDensity = max;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap bitmap = decoder.decodeRegion(rectToDecode, options);

            // Rotates by the orientation degree; the source is recycled only when createBitmap
            // returned a different instance, since it can return the same one.
            if (degree != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degree);
                Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                        bitmap.getHeight(), matrix, false);
                if (bitmap != rotated) {
                    bitmap.recycle();
                }
                bitmap = rotated;
            }

            // Mirroring applies only to unrotated shots; setScale(-1, 1) resets the matrix to a
            // horizontal flip, so the result is mirrored left to right.
            if (degree == 0 && mirror) {
                Matrix matrix = new Matrix();
                matrix.postRotate(180);
                matrix.setScale(-1, 1);
                Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                        bitmap.getHeight(), matrix, false);
                if (bitmap != rotated) {
                    bitmap.recycle();
                }
                bitmap = rotated;
            }

            // Creates the file if needed, writes it at JPEG quality 90 and returns the same
            // bitmap; any IOException from decoding or writing yields null.
            try {
                if (!file.exists()) {
                    file.createNewFile();
                }
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                return bitmap;
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

}
