/*
 * Hot-word query with five package-private strings, set by one constructor in the order
 * searchType, pageNumber, pageSize, unitAreaId, moduleType. Because all five are strings, a
 * misordered call still compiles.
 */
package com.torsano.onebuilding.models.request;

/**
 * 热词搜索
 */

public class HotSearchRequest {

    /**
     * (递增》智能排序、智能热度)
     */
    String searchType;

    /**
     *　页码
     */
    String pageNumber;

    /**
     * 页面数
     */
    String pageSize;

    /**
     * 小区ID
     */
    String unitAreaId;


    String moduleType;


    public HotSearchRequest(String searchType, String pageNumber, String pageSize,String unitAreaId,String moduleType) {
        this.searchType = searchType;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
        this.unitAreaId = unitAreaId;
        this.moduleType = moduleType;
    }
}
