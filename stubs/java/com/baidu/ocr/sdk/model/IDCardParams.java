package com.baidu.ocr.sdk.model;

import java.io.File;

/** Stand-in for Baidu OCR's ID card request (README, "stubs/"). */
public class IDCardParams {

    private File imageFile;
    private String idCardSide;

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public File getImageFile() {
        return imageFile;
    }

    /** "front" or "back". */
    public void setIdCardSide(String idCardSide) {
        this.idCardSide = idCardSide;
    }

    public String getIdCardSide() {
        return idCardSide;
    }

    /** The card's text is read whichever way the image is turned. */
    public void setDetectDirection(boolean detectDirection) {
    }

    /** The stand-in reads the image as it is, whatever its quality. */
    public void setImageQuality(int imageQuality) {
    }
}
