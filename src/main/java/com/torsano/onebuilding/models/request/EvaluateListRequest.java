/*
 * Evaluation list query whose four constructors choose between an object-based lookup (objectId,
 * source, gradeLevel) and a merchant-based one (merchantId). Each lookup comes with or without
 * earnestFlag. Fields a constructor skips stay null, and the paging values are strings, not ints.
 */
package com.torsano.onebuilding.models.request;

public class EvaluateListRequest {
    String objectId;

    String objectType;

    String source;

    String gradeLevel;

    String pageNumber;

    String pageSize;

    String earnestFlag;

    String merchantId;

    public EvaluateListRequest(String objectId, String objectType, String source, String gradeLevel, String pageNumber,
            String pageSize) {
        this.objectId = objectId;
        this.objectType = objectType;
        this.source = source;
        this.gradeLevel = gradeLevel;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }

    public EvaluateListRequest(String objectId, String objectType, String source, String gradeLevel, String pageNumber,
            String pageSize, String earnestFlag) {
        this.objectId = objectId;
        this.objectType = objectType;
        this.source = source;
        this.gradeLevel = gradeLevel;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
        this.earnestFlag = earnestFlag;
    }

    /**
     * Merchant form, which takes objectType first and merchantId second, while the object form
     * above puts objectId before objectType. Every argument is a String, so a swapped order
     * compiles without error.
     */
    public EvaluateListRequest(String objectType, String merchantId, String pageNumber, String pageSize) {
        this.objectType = objectType;
        this.merchantId = merchantId;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }

    public EvaluateListRequest(String objectType, String merchantId, String pageNumber, String pageSize, String earnestFlag) {
        this.objectType = objectType;
        this.merchantId = merchantId;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
        this.earnestFlag = earnestFlag;
    }
}
