package com.baidu.ocr.sdk.exception;

/** Stand-in for Baidu OCR's error (README, "stubs/"). */
public class OCRError extends Exception {

    /** No access token: OCR.initAccessToken has not succeeded. */
    public static final int NO_TOKEN = 1;
    /** The image file can't be read as an image. */
    public static final int BAD_IMAGE = 2;

    private final int errorCode;
    private final long logId = System.currentTimeMillis();

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** Tells this request apart in the logs. */
    public long getLogId() {
        return logId;
    }
}
