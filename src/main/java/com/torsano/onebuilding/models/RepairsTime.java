/*
 * Read-only group of four ints: day, start time, end time and interval. With no setters, each
 * stays 0 unless reflection fills it.
 */
package com.torsano.onebuilding.models;

public class RepairsTime {
    private int day;
    private int startTime;
    private int endTime;
    private int intervalTime;

    public int getDay() {
        return day;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public int getIntervalTime() {
        return intervalTime;
    }
}
