/*
 * Read-only record of one ordered item for evaluation: order and item ids, order type, product
 * name, image and price. There are no setters or constructor parameters, so the fields keep their
 * defaults unless deserialization or reflection fills them.
 */
package com.torsano.onebuilding.models;

import java.io.Serializable;

public class Evaluation implements Serializable {
    private int orderId;
    private int orderItemId;
    private String orderType;
    private String productName;
    private String image;
    private double price;

    public int getOrderId() {
        return orderId;
    }

    public int getOrderItemId() {
        return orderItemId;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getProductName() {
        return productName;
    }

    public String getImage() {
        return image;
    }

    public double getPrice() {
        return price;
    }
}
