/*
 * Holds one review count that can be read and replaced; it starts at 0.
 */
package com.torsano.onebuilding.models;

public class NewsInfo {
    private int reviewcount;

    public int getReviewcount() {
        return reviewcount;
    }

    public void setReviewcount(int reviewcount) {
        this.reviewcount = reviewcount;
    }
}
