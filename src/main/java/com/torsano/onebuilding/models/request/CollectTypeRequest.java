/*
 * Adds a collect type to the city, unit and area that MeCountRequest reads at construction; xid
 * goes through setXid.
 */
package com.torsano.onebuilding.models.request;

/**
 * 我的收藏列表
 */

public class CollectTypeRequest  extends MeCountRequest {

    /**
     * 1, 商家，  2， 服务，  3， 专辑）
     */
    public int collectType;


    public CollectTypeRequest(int collectType, String xid) {
        this.collectType = collectType;
        setXid(xid);
    }
}
