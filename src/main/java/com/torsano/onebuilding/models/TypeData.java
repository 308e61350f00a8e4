/*
 * Groups a title and an int type with a list of ProductType.ProductTypeInfo entries. The setter
 * stores the caller's list and the getter returns that same list, so later changes a caller makes
 * to it are seen through this object.
 */
package com.torsano.onebuilding.models;

import java.util.List;

public class TypeData {

    private String title;
    private List<ProductType.ProductTypeInfo> infoList;
    private int type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ProductType.ProductTypeInfo> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<ProductType.ProductTypeInfo> infoList) {
        this.infoList = infoList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
