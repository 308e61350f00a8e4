package com.baidu.ocr.sdk.model;

/** Stand-in for a field that Baidu OCR read (README, "stubs/"). */
public class Word {

    private final String words;

    public Word(String words) {
        this.words = words;
    }

    public String getWords() {
        return words;
    }
}
