/*
 * Write-only paged comment query keyed by objectId and objectType. Its paging field is named
 * pageNumber, not the pageNo used by the other paged requests here, and its ints default to 0.
 */
package com.torsano.onebuilding.models.request;

public class NewsCommentListRequest {
    private String objectId;
    private String objectType;
    private int pageNumber;
    private int pageSize;

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
