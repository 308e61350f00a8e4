/*
 * Evaluation list query for a user and unit, with int paging; the constructor, declared above the
 * fields, sets all four.
 */
package com.torsano.onebuilding.models.request;

/**
 * 我的评价
 */

public class MyEvaluateRequest {

    public MyEvaluateRequest(String xid, String unitId, int pageNumber, int pageSize) {
        this.xid = xid;
        this.unitId = unitId;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }

    public String xid;

    public String unitId;

    /**
     * 页码
     */
    public int pageNumber;

    /**
     * 页面数量
     */
    public int pageSize;


}
