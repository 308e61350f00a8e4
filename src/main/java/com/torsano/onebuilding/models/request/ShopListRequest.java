/*
 * Carries the filters for listing shops (category, advert and unit-area ids, paging, coordinates
 * and filtrateType) through plain getters and setters. Every field starts null and stays null
 * until its setter is called. Nothing here converts or checks a value, so page number and size
 * hold whatever text the caller sets.
 */
package com.torsano.onebuilding.models.request;

public class ShopListRequest {
    String categoryId;
    String advertId;
    String unitAreaId;
    String pageNumber;
    String pageSize;
    /**
     * Coordinates are strings too, so their format and range are whatever the caller supplies.
     */
    String lng;
    String lat;
    /**
     * No fixed set of values is enforced here; any string, including null, is accepted.
     */
    String filtrateType;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getAdvertId() {
        return advertId;
    }

    public void setAdvertId(String advertId) {
        this.advertId = advertId;
    }

    public String getUnitAreaId() {
        return unitAreaId;
    }

    public void setUnitAreaId(String unitAreaId) {
        this.unitAreaId = unitAreaId;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getFiltrateType() {
        return filtrateType;
    }

    public void setFiltrateType(String filtrateType) {
        this.filtrateType = filtrateType;
    }
}
