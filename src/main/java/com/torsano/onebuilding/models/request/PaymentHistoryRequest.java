/*
 * Payment history query that defaults to page 0 with 50 items; xid, businessId and userId start
 * null.
 */
package com.torsano.onebuilding.models.request;

/**
 * 支付信息
 */
public class PaymentHistoryRequest {


    public String xid;

    public int pageNumber = 0;

    public int pageSize = 50;

    /**
     * 业务id
     */
    public String businessId;
    /**
     * 用户id
     */
    public String userId;
}
