/*
 * Inherits city, unit and area from MeCountRequest, which reads them at construction, and adds the
 * comma-joined collect ids to cancel.
 */
package com.torsano.onebuilding.models.request;

/**
 * 批量取消商家收藏
 */

public class BatchCancelCollectRequest extends MeCountRequest {

    /**
     * 删除的收藏id ，多个用,分隔
     */
    public String collectIds;

    /**
     * @param collectIds 删除的收藏id ，多个用,分隔
     */
    public BatchCancelCollectRequest(String xid, String collectIds){
        setXid(xid);
        this.collectIds = collectIds;
    }
}
