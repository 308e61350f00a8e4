/*
 * Order list query whose constructor sets every field: the user, the unit, an orderStatus string
 * taken from the values listed below, and int paging.
 */
package com.torsano.onebuilding.models.request;

/**
 * 我的订单列表
 */

public class MyOrderListRequest {

    /**
     * Arguments run xid, unitId, orderStatus, then pageNumber and pageSize. The first three are
     * all strings, so swapping them is not caught at compile time.
     */
    public MyOrderListRequest(String xid, String unitId, String orderStatus, int pageNumber, int pageSize) {
        this.xid = xid;
        this.unitId = unitId;
        this.orderStatus = orderStatus;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }

    public String xid;

    public String unitId;

    /**
     * 订单状态
     * pending-待支付
     * deposited-已支付
     * verificated-已核销
     * refundingdeposit-退款中
     * refundeddeposit-已退款
     * expired-已失效
     * refunded-已关闭
     * purchased-已支付
     */
    public String orderStatus;

    /**
     * 页码
     */
    public int pageNumber;

    /**
     * 页面数量
     */
    public int pageSize;




}
