package com.torsano.onebuilding.models;

public class SmartShowModel {
    private int image;
    private int title;
    private int lable;
    private int hint;

    public int getImage() {
        return image;
    }

    public int getTitle() {
        return title;
    }

    public int getLable() {
        return lable;
    }

    public int getHint() {
        return hint;
    }

    /** Resource ids: a mipmap and three strings; the two-argument form has no label and hint. */
    public SmartShowModel(int image, int title, int lable, int hint) {
        this.image = image;
        this.title = title;
        this.lable = lable;
        this.hint = hint;
    }

    /**
     * Leaves lable and hint at 0, which is not a valid resource id, so check before resolving
     * them.
     */
    public SmartShowModel(int image, int title) {
        this.image = image;
        this.title = title;
    }
}
