/*
 * One points entry: consumed and given int points, a create time, an id and a title.
 */
package com.torsano.onebuilding.models;

public class PointEvent {

    public int consumerPoints;
    public long createTime;
    public int givePoints;
    public int id;
    public String title;
}
