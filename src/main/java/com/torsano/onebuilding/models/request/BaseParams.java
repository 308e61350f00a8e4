/*
 * Shared parameter holder for user, area, paging, xid and id values. Each constructor fills only
 * its own subset and leaves every other field null. Two constructors route xid through setXid
 * instead of assigning it, so both paths end in the same field.
 */
package com.torsano.onebuilding.models.request;

public class BaseParams {
    public String userId;

    public String xid;

    public String areaId;

    public Integer pageSize;

    public Integer pageNumber;

    public String getXid() {
        return xid;
    }

    public void setXid(String xid) {
        this.xid = xid;
    }

    public String id;

    public BaseParams(String userId, String id, String areaId) {
        this.userId = userId;
        this.id = id;
        this.areaId = areaId;
    }

    public BaseParams(String userId, Integer pageNumber, Integer pageSize, String areaId) {
        this.userId = userId;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
        this.areaId = areaId;
    }

    public BaseParams(String userId, Integer pageNumber, Integer pageSize, String areaId, String xid) {
        this.userId = userId;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
        this.areaId = areaId;
        setXid(xid);
    }

    /**
     * Paging-only form that takes pageSize first and pageNumber second, the reverse of the other
     * constructors. Both arguments are Integer, so swapping them compiles and silently swaps the
     * page values.
     */
    public BaseParams(Integer pageSize, Integer pageNumber) {
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
    }

    public BaseParams(String userId,String xid){
        this.userId = userId;
        setXid(xid);
    }
}
