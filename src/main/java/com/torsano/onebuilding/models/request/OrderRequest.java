/*
 * Carries a user xid and an int orderId, both set by the constructor.
 */
package com.torsano.onebuilding.models.request;

/**
 * 订单详情
 */
public class OrderRequest {
    public OrderRequest(String xid, int orderId) {
        this.xid = xid;
        this.orderId = orderId;
    }

    public String xid;

    public int orderId;
}
