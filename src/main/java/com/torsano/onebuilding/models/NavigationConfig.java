/*
 * Describes one navigation entry: area id, name, sort number, two image strings for before and
 * after a click, and int flags for the default part and for open, each with a plain getter and
 * setter.
 */
package com.torsano.onebuilding.models;

import com.talleno.cbase.http.JsonBean;

public class NavigationConfig extends JsonBean {

    private String areaId;
    private int navigationId;
    private String name;
    private int sortNum;
    /**
     * Kept as an int rather than a boolean, so callers compare it to a number.
     */
    private int isDefaultPart;
    private String clickBeforeImg;
    private String clickAfterImg;
    private int isOpen;

    /**
     * Leaves every field at its default: null strings and 0 ints.
     */
    public NavigationConfig() {
    }

    /**
     * Sets only navigationId, so areaId, name and both image strings stay null and the int fields
     * stay 0 until they are set.
     */
    public NavigationConfig(int navigationId) {

        this.navigationId = navigationId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public int getNavigationId() {
        return navigationId;
    }

    public void setNavigationId(int navigationId) {
        this.navigationId = navigationId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public int getIsDefaultPart() {
        return isDefaultPart;
    }

    public void setIsDefaultPart(int isDefaultPart) {
        this.isDefaultPart = isDefaultPart;
    }

    public String getClickBeforeImg() {
        return clickBeforeImg;
    }

    public void setClickBeforeImg(String clickBeforeImg) {
        this.clickBeforeImg = clickBeforeImg;
    }

    public String getClickAfterImg() {
        return clickAfterImg;
    }

    public void setClickAfterImg(String clickAfterImg) {
        this.clickAfterImg = clickAfterImg;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }
}
