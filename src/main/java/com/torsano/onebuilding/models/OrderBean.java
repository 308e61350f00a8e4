/*
 * One order line: item and product ids, a name and image, a string price, a quantity,
 * specification text, a comment flag and a list of SkuProperty entries.
 */
package com.torsano.onebuilding.models;

import java.util.List;

public class OrderBean {
    private int orderItemId;
    private int productId;
    private String productName;
    private String image;
    /**
     * price is a string and quantity is an int, so working out a line total needs the price parsed
     * first.
     */
    private String price;
    private int quantity;
    private String specification;
    private String commentFlag;
    /**
     * skuPropertyList stays null when it is not filled, so check it before iterating.
     */
    private List<SkuProperty> skuPropertyList;

    public int getOrderItemId() {
        return orderItemId;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getSpecification() {
        return specification;
    }

    public String getCommentFlag() {
        return commentFlag;
    }

    public List<SkuProperty> getSkuPropertyList() {
        return skuPropertyList;
    }
}
