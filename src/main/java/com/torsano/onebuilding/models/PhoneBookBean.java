/*
 * Groups a category id and name with a list of ServiceInfo entries, and prints all three through
 * toString.
 */
package com.torsano.onebuilding.models;

import java.util.List;

public class PhoneBookBean {

    private int catogoryId;
    private String categoryName;

    private List<ServiceInfo> serviceInfo;

    @Override
    public String toString() {
        // Produces output such as PhoneBookBean{catogoryId=4, categoryName='Repair',
        // serviceInfo=[...]}, with the list printed by its own toString and a null name shown as
        // 'null'.
        return "PhoneBookBean{" +
                "catogoryId=" + catogoryId +
                ", categoryName='" + categoryName + '\'' +
                ", serviceInfo=" + serviceInfo +
                '}';
    }

    public int getCatogoryId() {
        return catogoryId;
    }

    public void setCatogoryId(int catogoryId) {
        this.catogoryId = catogoryId;
    }

    public List<ServiceInfo> getServiceInfo() {
        return serviceInfo;
    }

    public void setServiceInfo(List<ServiceInfo> serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

}
