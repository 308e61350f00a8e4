/*
 * Bundles the identifiers that come with one received item: request, detail, order, activity, room
 * and unit ids, plus a title and a typeC value. Every field is read-only in this class.
 */
package com.torsano.onebuilding.models;

public class BaseReceiveExtras {
    private String reqId;
    private String title;
    private String typeC;
    /**
     * detail_id is typed as Object, while detailId below is a String, so a caller must check its
     * runtime type before using it.
     */
    private Object detail_id;
    private String detailId;
    private String orderId;
    private String activityId;
    private String roomCode;
    private String unitId;

    public String getReqId() {
        return reqId;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeC() {
        return typeC;
    }

    public Object getDetail_id() {
        return detail_id;
    }

    public String getDetailId() {
        return detailId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public String getUnitId() {
        return unitId;
    }
}
