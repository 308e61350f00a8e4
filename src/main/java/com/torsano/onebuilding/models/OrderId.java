/*
 * Wraps one order id string, which is read-only and null until set.
 */
package com.torsano.onebuilding.models;

public class OrderId {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
