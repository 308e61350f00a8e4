/*
 * Search history query with four package-private string fields, paging included. The one
 * constructor sets all of them, and this class has no accessors for them.
 */
package com.torsano.onebuilding.models.request;

/**
 * 历史搜索请求
 */

public class HistorySearchRequest {

    /**
     * 用户ID username
     */
    String xid;

    /**
     * 页码
     */
    String pageNumber;

    /**
     * 页面数
     */
    String pageSize;

    /**
     * 小区ID
     */
    String unitAreaId;

    public HistorySearchRequest(String xid, String pageNumber, String pageSize, String unitAreaId) {
        this.xid = xid;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
        this.unitAreaId = unitAreaId;
    }
}
