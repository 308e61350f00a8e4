/*
 * Write-only body for posting an evaluation: xid, unit, merchant, order and order-item ids, the
 * object id and type, content, grade and imgs. Every field is a String, so a grade of 5 goes in as
 * "5" and all images share the single imgs string. Fields left unset stay null.
 */
package com.torsano.onebuilding.models.request;

public class PublishEvaluateRequest {
    private String xid;
    private String unitId;
    private String merchantId;
    private String orderId;
    private String orderItemId;
    private String objectId;
    private String objectType;
    private String content;
    private String grade;
    private String imgs;

    public void setXid(String xid) {
        this.xid = xid;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderItemId(String orderItemId) {
        this.orderItemId = orderItemId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }
}
