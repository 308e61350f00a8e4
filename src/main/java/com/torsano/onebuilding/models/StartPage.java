/*
 * Holds two arrays, image URLs and download ids, with getters and setters. The setters keep the
 * array references as given, so later changes to those arrays show here.
 */
package com.torsano.onebuilding.models;

import java.io.Serializable;

public class StartPage implements Serializable {
    private String[] imageUrls;
    private long[] downloadIds;

    public String[] getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(String[] imageUrls) {
        this.imageUrls = imageUrls;
    }

    public long[] getDownloadIds() {
        return downloadIds;
    }

    public void setDownloadIds(long[] downloadIds) {
        this.downloadIds = downloadIds;
    }
}
