/*
 * Mutable holder for six values, five strings plus the int advertType, each reached through a
 * plain getter and setter pair with no validation or derived state.
 */
package com.torsano.onebuilding.models;

public class SurroundNotify {
    private String merchantId;
    /**
     * The underscore in this field's name carries into its accessors, getNotify_type and
     * setNotify_type, so renaming the field also changes public method names.
     */
    private String notify_type;
    private String goodsId;
    private String categoryId;
    private String advertId;
    /**
     * Primitive int, so an instance that never had it set reports 0, while the string fields
     * report null.
     */
    private int advertType;

    public int getAdvertType() {
        return advertType;
    }

    public void setAdvertType(int advertType) {
        this.advertType = advertType;
    }

    public String getAdvertId() {
        return advertId;
    }

    public void setAdvertId(String advertId) {
        this.advertId = advertId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getNotify_type() {
        return notify_type;
    }

    public void setNotify_type(String notify_type) {
        this.notify_type = notify_type;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

}
