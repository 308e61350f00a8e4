package com.baidu.ocr.sdk.model;

/**
 * Stand-in for Baidu OCR's ID card result (README, "stubs/"): the fields read, and the image's
 * status: "normal", "reversed_side" (the other side of the card) or "non_idcard".
 */
public class IDCardResult {

    private final Word name;
    private final Word idNumber;
    private final String imageStatus;

    public IDCardResult(Word name, Word idNumber, String imageStatus) {
        this.name = name;
        this.idNumber = idNumber;
        this.imageStatus = imageStatus;
    }

    public Word getName() {
        return name;
    }

    public Word getIdNumber() {
        return idNumber;
    }

    public String getImageStatus() {
        return imageStatus;
    }
}
