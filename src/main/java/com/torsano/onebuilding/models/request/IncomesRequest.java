package com.torsano.onebuilding.models.request;

/**
 * 获取收益列表请求
 * xid	用户ID	String	必须
 * pageNumber	页码	int	必须
 * pageSize	页面数量	int	必须
 */

public class IncomesRequest {

    /**
     * xid is private and has no getter.
     */
    private String xid;

    public int pageNumber;

    public int pageSize;

    public IncomesRequest(String xid, int pageNumber, int pageSize) {
        this.xid = xid;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }


}
