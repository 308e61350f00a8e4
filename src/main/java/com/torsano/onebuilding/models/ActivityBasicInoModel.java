/*
 * Flat data holder for one activity's basic information: name, time span, sign-up deadline and
 * costs, location and gathering point, order id and number, audit data, and the join, audit and
 * follow fields. It extends JsonBean and has no logic; every field is public and mutable. Times
 * are longs while coordinates are strings, so callers convert coordinates before any numeric use.
 */
package com.torsano.onebuilding.models;

import com.talleno.cbase.http.JsonBean;

public class ActivityBasicInoModel extends JsonBean {

    public int activityId;

    public String activityName;

    public long beginTime;

    public long endTime;

    public String coverImage;

    public long joinEndTime;

    public int needUser;

    public String units;

    public float cost;

    public float joinCost;

    public int status;

    public int imageWidth;

    public int imageHeight;

    public int isJoin = 0;

    /**
     * Starts at -1, outside the documented 0 and 1, so an untouched value differs from both
     * states.
     */
    public int joinStatus = -1;//用户是否是冻结 0:无冻结 1:已冻结

    /**
     * Also starts at -1, so a value never assigned matches neither documented audit state.
     */
    public int joinIsAudit = -1;//用户是否审核 0 待审核 1:已审核

    public int attentionCount;

    public int isAttention = 0;

    public String holdInfo;

    public String lng;

    public String lat;

    public String image;

    public String support;

    public String supportRemark;

    public long gatherTime;

    public String gatherAddress;

    public String gatherLat;

    public String gatherLng;

    public int applyCount;

    public int orderId;

    public String orderNo;

    public int addType;

    public String auditReason;

    public int showCount;

    public String address;

    public long auditTime;

    public String activityCode;

    public boolean myself = false;

    public long timeNow;

    public long createTime;

    public String createUser;

    public String telephone;
}
