/*
 * Service entry with ids, category and merchant names, an address, a call count, a telephone, a
 * list of BookInnerBean items and an open flag. Most fields have only getters. bookInnerList and
 * open also have setters, so calling code can replace the list or flip the flag after the object
 * exists.
 */
package com.torsano.onebuilding.models;

import java.util.List;

public class ServiceInfo {
    private int serviceId;
    private int categoryId;
    private String categoryName;
    private String merchantName;
    private String address;
    private int callNum;
    private String telephone;
    /**
     * The list reference is stored as given and returned as is, so changes made through it show
     * here. It is null until set.
     */
    private List<BookInnerBean> bookInnerList;
    private boolean open;

    public int getServiceId() {
        return serviceId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getAddress() {
        return address;
    }

    public int getCallNum() {
        return callNum;
    }

    public String getTelephone() {
        return telephone;
    }

    public List<BookInnerBean> getBookInnerList() {
        return bookInnerList;
    }

    public void setBookInnerList(List<BookInnerBean> bookInnerList) {
        this.bookInnerList = bookInnerList;
    }

    public boolean getOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
