/*
 * Write-only body of an int id, a unitId string and an int isRefresh. The ints read 0 and unitId
 * reads null until set.
 */
package com.torsano.onebuilding.models.request;

public class NoticeDetailRequest {
    private int id;
    private String unitId;
    private int isRefresh;

    public void setId(int id) {
        this.id = id;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setIsRefresh(int isRefresh) {
        this.isRefresh = isRefresh;
    }
}
