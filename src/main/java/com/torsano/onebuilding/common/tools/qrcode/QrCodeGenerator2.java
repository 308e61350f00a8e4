/*
 * Encodes text into a black-and-white QR bitmap with ZXing, optionally with a centred logo, and
 * writes it as a JPEG file. encodeToFile builds a pixel array from the bit matrix and calls
 * overlayLogo when a logo is given. overlayLogo draws the code onto a new bitmap and recycles the
 * one passed in.
 */
package com.torsano.onebuilding.common.tools.qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

public class QrCodeGenerator2 {
    /**
     * * 生成二维码图片
     * */
    public static boolean encodeToFile(String contents, int width, int height, Bitmap logo, String filePath) {
        // Empty or null content fails before any encoding.
        if(TextUtils.isEmpty(contents))return false;
        Bitmap bitmap = null;
        try {
            // Uses UTF-8 content, the lowest error correction level and no quiet zone; the writer
            // sizes the matrix to the requested width and height.
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
            hints.put(EncodeHintType.MARGIN, 0);
            BitMatrix matrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, width, height, hints);
            int pixels[] = new int[width * height];
            // Fills the array row by row: with width 200, module (3, 2) lands at index 2*200+3 =
            // 403. Set bits are opaque black and the others opaque white.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            if (logo != null) {
                // overlayLogo returns null on invalid input, which makes this method fall through
                // and return false.
                bitmap = overlayLogo(bitmap, logo);
            }

            if (null != bitmap && !bitmap.isRecycled()) {
                // Returns the compress result for a JPEG at quality 100.
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(filePath));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Reached only after an exception or with a null or recycled bitmap; it recycles what is
        // left and reports failure.
        if (null != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }

        return false;
    }

    /**
     * 在二维码中间添加Logo图案
     * */
    public static Bitmap overlayLogo(Bitmap qrCode, Bitmap overlay) {
        // Null or recycled inputs, or any side below 1 pixel, give null.
        if (qrCode == null || qrCode.isRecycled() || overlay == null || overlay.isRecycled()) {
            return null;
        }

        int comImgWidth = qrCode.getWidth();
        int comImgHeight = qrCode.getHeight();
        int logoWidth = overlay.getWidth();
        int logoHeight = overlay.getHeight();

        if (comImgWidth < 1 || comImgHeight < 1 || logoWidth < 1 || logoHeight < 1) {
            return null;
        }

        Bitmap mbp = null;

        // The scale makes the logo one fifth of the code's width; for example, a 500-wide code and
        // a 200-wide logo give 0.5.
        float scale = comImgWidth * 1.0f/5f/ logoWidth;

        mbp = Bitmap.createBitmap(comImgWidth, comImgHeight, Bitmap.Config.ARGB_8888);
        try{
            Canvas canvas = new Canvas(mbp);
            canvas.drawBitmap(qrCode, 0, 0, null);

            // Scaling about the centre keeps the centred logo centred: drawn from x 150 to 350 on
            // a 500-wide code, it lands from 200 to 300.
            canvas.scale(scale, scale, comImgWidth / 2, comImgHeight / 2);

            canvas.drawBitmap(overlay, (comImgWidth - logoWidth) / 2, (comImgHeight - logoHeight) / 2, null);

            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
        } catch(Exception e) {
            if (null != mbp && !mbp.isRecycled()) {
                mbp.recycle();
            }
            mbp = null;
            e.printStackTrace();
        }

        // The input code bitmap is recycled whether or not drawing succeeded, so callers must use
        // the returned bitmap.
        if (null!=qrCode && !qrCode.isRecycled()) {
            qrCode.recycle();
        }

        return mbp;
    }


}
