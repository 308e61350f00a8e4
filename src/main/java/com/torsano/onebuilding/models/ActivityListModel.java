/*
 * Row of an activity list: ids and code, time span and sign-up deadline, status, location, scope
 * type and follow count and flag. myself stays false until set.
 */
package com.torsano.onebuilding.models;

import com.talleno.cbase.http.JsonBean;

public class ActivityListModel extends JsonBean {

    public int activityId;
    public String activityName;
    public long beginTime;
    public long endTime;
    public String coverImage;
    public long joinEndTime;
    public int status;
    public String lat;
    public String lng;
    public int scopeType;
    public String address;
    public int isAttention;
    public int attentionCount;
    public long timeNow;
    public String activityCode;
    public boolean myself = false;
}
