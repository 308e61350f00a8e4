/*
 * A titled time range with begin and end held as longs; the setters return this, so calls chain,
 * as in section.setTitle(t).setEndTime(e).
 */
package com.torsano.onebuilding.models;

public class ElevatorSection {
    private String title;
    private long beginTime;
    private long endTime;

    /**
     * Values are stored as given; nothing checks that beginTime comes before endTime.
     */
    public ElevatorSection(String title, long beginTime, long endTime) {
        this.title = title;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    public String getTitle() {
        return title;
    }

    public ElevatorSection setTitle(String title) {
        this.title = title;
        return this;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public ElevatorSection setBeginTime(long beginTime) {
        this.beginTime = beginTime;
        return this;
    }

    public long getEndTime() {
        return endTime;
    }

    public ElevatorSection setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }
}
