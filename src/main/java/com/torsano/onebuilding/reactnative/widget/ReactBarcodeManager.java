/*
 * Provides a React Native view that shows a CODE_128 barcode in an ImageView. The string set
 * through the "code" prop is encoded with ZXing at the display's full pixel width and a fixed
 * height, so the bars are never scaled afterwards.
 */
package com.torsano.onebuilding.reactnative.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

public class ReactBarcodeManager extends SimpleViewManager<ImageView> {

    public static final String REACT_BARCODE_VIEW = "RCTBarCodeView";
    private ThemedReactContext mReactContext;

    @Override
    public String getName() {
        return REACT_BARCODE_VIEW;
    }

    @Override
    protected ImageView createViewInstance(ThemedReactContext reactContext) {
        // Keeps the context for CreateOneDCode. Each new view overwrites it, so the last created
        // view's context is used.
        mReactContext = reactContext;
        return new ImageView(reactContext);
    }

    @ReactProp(name = "code")
    public void setCode(ImageView view, String code) {
        // A null or empty code leaves the current image unchanged, and an encoding failure only
        // prints a stack trace.
        if (!TextUtils.isEmpty(code)) {
            try {
                Bitmap bitmap = CreateOneDCode(code);
                if (bitmap != null)
                    view.setImageBitmap(bitmap);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
    }

    public Bitmap CreateOneDCode(String billNum) throws WriterException {
        // 生成一维条码,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
        Activity activity = mReactContext.getCurrentActivity();
        DisplayMetrics dm = new DisplayMetrics();
        // Uses the current activity's display metrics when an activity is attached, and otherwise
        // falls back to the resource metrics.
        if (activity != null) {
            WindowManager wm = activity.getWindowManager();
            wm.getDefaultDisplay().getMetrics(dm);
        } else {
            dm = mReactContext.getResources().getDisplayMetrics();
        }
        int width = dm.widthPixels;
        // For example, a 1080-pixel-wide screen asks ZXing for a 1080 by 200 matrix.
        int height = 200;
        BitMatrix matrix = new MultiFormatWriter().encode(billNum,
                BarcodeFormat.CODE_128, width, height);
        // The real matrix size is read back rather than assumed, and it sizes both the pixel
        // buffer and the bitmap.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        // The buffer starts as all zeros, which is fully transparent, so only the set modules
        // become opaque black; with w = 1080, module (5, 2) lands at index 2 * 1080 + 5 = 2165.
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (matrix.get(x, y)) {
                    pixels[y * w + x] = 0xff000000;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // The stride equals w because the buffer is laid out row by row with no padding.
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    @Override
    public void onDropViewInstance(ImageView view) {
        super.onDropViewInstance(view);
    }

}
