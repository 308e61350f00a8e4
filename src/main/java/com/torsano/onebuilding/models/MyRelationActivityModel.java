/*
 * Pairs an overall int status with a list of activity entries, each of which carries its own
 * separate status.
 */
package com.torsano.onebuilding.models;

import com.talleno.cbase.http.JsonBean;

import java.util.List;

public class MyRelationActivityModel extends JsonBean {
    public List<MyActivityOtherStatusResult> activityList;
    public int status;

    /**
     * Static, so entries can be built without an enclosing model instance.
     */
    public static class MyActivityOtherStatusResult {
        public String activityCode;
        public int activityId;
        public String activityName;
        public String auditReason;
        public String coverImage;
        public long createTime;
        public int status;
    }

}
