/*
 * Holds an error report against one merchant: an error type and content, plus the reporting user's
 * id and name. All of these are fixed by the single constructor, and the class has no getters or
 * setters.
 */
package com.torsano.onebuilding.models.request;

public class ShopModifyRequest {

    String merchantId;
    String errorType;
    String errorContent;
    String userId;
    String userName;

    public ShopModifyRequest(String merchantId, String errorType, String errorContent, String userId, String userName) {
        this.merchantId = merchantId;
        this.errorType = errorType;
        this.errorContent = errorContent;
        this.userId = userId;
        this.userName = userName;
    }
}
