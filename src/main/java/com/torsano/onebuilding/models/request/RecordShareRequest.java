/*
 * Holds a share id and a flag in private fields that only the constructor sets, with no accessors.
 */
package com.torsano.onebuilding.models.request;

public class RecordShareRequest {

    /**
     * 分享id
     */
    private String shareId;

    /**
     * android       android
     */
    private String flag;


    public RecordShareRequest(String shareId, String flag) {
        this.shareId = shareId;
        this.flag = flag;
    }
}
