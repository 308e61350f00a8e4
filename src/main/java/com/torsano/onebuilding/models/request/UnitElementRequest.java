/*
 * Plain holder for an xid, a city and a unit id, read and written through getters and setters with
 * no checks. Each field is null until it is set.
 */
package com.torsano.onebuilding.models.request;

public class UnitElementRequest {
    String xid;
    String city;
    String unitId;

    public String getXid() {
        return xid;
    }

    public void setXid(String xid) {
        this.xid = xid;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }
}
