/*
 * Signed request describing a visitor car: owner name and room, unit id, plate and visitorTime,
 * each private with a plain getter and setter. visitorTime is a long with no unit fixed here and
 * is 0 until set, while the strings start null. No setter checks its argument.
 */
package com.torsano.onebuilding.models.request;

import com.torsano.onebuilding.base.SignedBaseRequest;

public class SaveVisitorCarRequest extends SignedBaseRequest {
    private String ownerName;
    private String unitId;
    private String plate;
    private long   visitorTime;
    private String ownerRoom;

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public long getVisitorTime() {
        return visitorTime;
    }

    public void setVisitorTime(long visitorTime) {
        this.visitorTime = visitorTime;
    }

    public String getOwnerRoom() {
        return ownerRoom;
    }

    public void setOwnerRoom(String ownerRoom) {
        this.ownerRoom = ownerRoom;
    }
}
