/*
 * Identifies one order by xid and numeric orderId, optionally with an order number. The
 * two-argument constructor leaves orderNo null, and the private fields cannot be changed
 * afterwards.
 */
package com.torsano.onebuilding.models.request;

public class ShopOrderDetailRequest {

    private String xid;
    private int orderId;
    private String orderNo;

    public ShopOrderDetailRequest(String xid, int orderId, String orderNo) {
        this.xid = xid;
        this.orderId = orderId;
        this.orderNo = orderNo;
    }

    public ShopOrderDetailRequest(String xid, int orderId) {
        this.xid = xid;
        this.orderId = orderId;
    }
}
