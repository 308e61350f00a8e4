/*
 * Wraps a single activity id string, which is read-only through its getter.
 */
package com.torsano.onebuilding.models;

public class HiplayActivityId {
    private String activityId;

    public String getActivityId() {
        return activityId;
    }
}
