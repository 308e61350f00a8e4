package com.baidu.ocr.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.Word;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for Baidu OCR 1.x (README, "stubs/"). Baidu's cloud reads the text printed on a card;
 * the simplest reading that works for a test image is text that the image holds as a QR code,
 * read here with zxing. Its lines are the card's: a label and its value ("姓名张三",
 * "公民身份号码..." on the front, "签发机关...", "有效期限..." on the back). Results come at once,
 * on the caller's thread.
 */
public class OCR {

    private static final OCR instance = new OCR();

    private AccessToken token;

    public static OCR getInstance() {
        return instance;
    }

    /** The sign-in to Baidu's cloud can't be had: the token is given at once. */
    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        token = new AccessToken();
        listener.onResult(token);
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        if (token == null) {
            listener.onError(new OCRError(OCRError.NO_TOKEN, "no access token"));
            return;
        }
        Bitmap image = BitmapFactory.decodeFile(params.getImageFile().getPath());
        if (image == null) {
            listener.onError(new OCRError(OCRError.BAD_IMAGE, "not an image: " + params.getImageFile()));
            return;
        }
        String text = readText(image);
        String name = field(text, "姓名");
        String idNumber = field(text, "公民身份号码");
        boolean front = name != null || idNumber != null;
        boolean back = field(text, "签发机关") != null || field(text, "有效期限") != null;
        String status = !front && !back ? "non_idcard"
                : ("back".equals(params.getIdCardSide()) ? back : front) ? "normal" : "reversed_side";
        listener.onResult(new IDCardResult(name == null ? null : new Word(name),
                idNumber == null ? null : new Word(idNumber), status));
    }

    /** The text of the QR code in the image, or null. */
    private static String readText(Bitmap image) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))), hints).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    /** The value after the label on the text's line that begins with it, or null. */
    private static String field(String text, String label) {
        if (text != null) {
            for (String line : text.split("\n")) {
                line = line.trim();
                if (line.startsWith(label) && line.length() > label.length()) {
                    return line.substring(label.length()).trim();
                }
            }
        }
        return null;
    }
}
