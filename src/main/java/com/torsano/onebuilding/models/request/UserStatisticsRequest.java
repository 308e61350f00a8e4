/*
 * Public holder for the xid and unit id of a statistics query, both set by its only constructor.
 */
package com.torsano.onebuilding.models.request;

public class UserStatisticsRequest {

    public String xid;
    public String unitId;

    public UserStatisticsRequest(String xid, String unitId) {
        this.xid = xid;
        this.unitId = unitId;
    }
}
