/*
 * Holds the values for fetching one merchant's details: a merchant id, page number and page size
 * as strings, plus an optional user id and longitude/latitude. The four constructors cover each
 * combination of these, and any field a constructor doesn't take stays null.
 */
package com.torsano.onebuilding.models.request;

public class ShopDetailRequest {

    String merchantId;
    String pageNumber;
    String pageSize;
    /**
     * Only lng and lat are public, so a caller can set coordinates after using a constructor that
     * omits them.
     */
    public String lng;
    public String lat;
    String userId;

    public ShopDetailRequest(String merchantId, String pageNumber, String pageSize, String lng, String lat) {
        this.merchantId = merchantId;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
        this.lng = lng;
        this.lat = lat;
    }

    public ShopDetailRequest(String merchantId, String pageNumber, String pageSize) {
        this.merchantId = merchantId;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }

    public ShopDetailRequest(String merchantId, String pageNumber, String pageSize, String userId) {
        this.merchantId = merchantId;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
        this.userId = userId;
    }

    public ShopDetailRequest(String merchantId, String pageNumber, String pageSize, String userId, String lng, String lat) {
        this.merchantId = merchantId;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
        this.userId = userId;
        this.lng = lng;
        this.lat = lat;
    }
}
