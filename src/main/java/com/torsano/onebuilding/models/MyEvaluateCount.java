/*
 * Stores one int in the unEvaluateCount field, which is reachable only through getEvaluateCount
 * and setEvaluateCount.
 */
package com.torsano.onebuilding.models;

public class MyEvaluateCount {
    private int unEvaluateCount;

    public int getEvaluateCount() {
        return unEvaluateCount;
    }

    public void setEvaluateCount(int unEvaluateCount) {
        this.unEvaluateCount = unEvaluateCount;
    }
}
