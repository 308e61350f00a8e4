/*
 * Data holder for an activity being drafted: basic details, participant limits, main and gathering
 * locations with their codes and names, audit and visibility settings, and a list of journey
 * entries. It extends JsonBean and carries no logic.
 */
package com.torsano.onebuilding.models;

import com.talleno.cbase.http.JsonBean;

import java.util.List;

public class ActivityDraftModel extends JsonBean {

    public int activityId;
    public String activityName;
    public long beginTime;
    public long endTime;
    public String coverImage;
    public int minNumber;
    public int maxNumber;
    public String telephone;
    public int typeId;
    public String lng;
    public String lat;
    public String address;
    public String addressCode;
    public String addressName;
    public long gatherTime;
    public String gatherAddressName;
    public String gatherAddressCode;
    public String gatherAddress;
    public String gatherLng;
    public String gatherLat;
    public int joinIsAudit;
    public int showType;
    public int scopeType;
    public long joinEndTime;
    public List<ActivityDraftInfoBean> journeyModelList;

    /**
     * Journey list entry, pairing an images string with explanatory text under the owning activity
     * id.
     */
    public static class ActivityDraftInfoBean {
        public int activityId;
        public String images;
        public String textExplain;
    }
}
