/*
 * Pairs a project type id with a waterfallsdetailid on top of BaseRequest. Both are read and
 * written only through the accessors below and start null.
 */
package com.torsano.onebuilding.models.request;

import com.talleno.cbase.http.BaseRequest;

/**
 * Any fields of BaseRequest are inherited alongside these two.
 */
public class SubmitPraise extends BaseRequest {
    String projectTypeId;
    String waterfallsdetailid;

    public String getProjectTypeId() {
        return projectTypeId;
    }

    public void setProjectTypeId(String projectTypeId) {
        this.projectTypeId = projectTypeId;
    }

    public String getWaterfallsdetailid() {
        return waterfallsdetailid;
    }

    public void setWaterfallsdetailid(String waterfallsdetailid) {
        this.waterfallsdetailid = waterfallsdetailid;
    }
}
