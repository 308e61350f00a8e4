/*
 * A serializable record of a unique key, a version, some content text and a times count. Only
 * times can be changed after the object is created.
 */
package com.torsano.onebuilding.models;

import java.io.Serializable;

public class DoorVoice implements Serializable {
    private String uniqueKey;
    private String version;
    private String content;
    private int times;

    public String getUniqueKey() {
        return uniqueKey;
    }

    public String getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }

    public int getTimes() {
        return times;
    }

    /**
     * Replaces the count outright, so any incrementing is up to the caller.
     */
    public void setTimes(int times) {
        this.times = times;
    }
}
