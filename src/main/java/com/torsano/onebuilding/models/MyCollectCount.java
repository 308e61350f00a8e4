/*
 * Wraps a single int collect count, which stays 0 until the setter runs.
 */
package com.torsano.onebuilding.models;

public class MyCollectCount {
    private int collectCount;

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }
}
