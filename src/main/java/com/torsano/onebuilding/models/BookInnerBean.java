/*
 * Holds one service booking entry: merchant name, address, telephone, service id, category id and
 * name, and a call count. Unlike most models here it has setters, so a caller can build or update
 * an entry in place. Each setter simply replaces the stored value without any checks, so null
 * strings and any int value are accepted.
 */
package com.torsano.onebuilding.models;

public class BookInnerBean {
    private String address;
    private int callNum;
    private int categoryId;
    private String categoryName;
    private String merchantName;
    private int serviceId;
    private String telephone;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getCallNum() {
        return callNum;
    }

    /**
     * Replaces callNum with the given value rather than adding to it.
     */
    public void setCallNum(int callNum) {
        this.callNum = callNum;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
