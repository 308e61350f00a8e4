/*
 * Pairs a unit id with a room code; both are public strings set directly.
 */
package com.torsano.onebuilding.models.request;

public class DetailIdItem {
    /**
     * 小区
     */
    public String unitId;
    /**
     * 房号
     */
    public String roomCode;
}
