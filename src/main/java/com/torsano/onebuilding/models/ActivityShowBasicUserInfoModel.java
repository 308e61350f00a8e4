/*
 * Carries an activity's show summary: a total count, a timeNow value and a list of show entries,
 * each with title, image and default image, user name, read count and image count.
 */
package com.torsano.onebuilding.models;

import com.talleno.cbase.http.JsonBean;

import java.util.List;

public class ActivityShowBasicUserInfoModel extends JsonBean {

    public int showCount;
    public long timeNow;
    public List<ActivityShowInfoBean> activityShowInfo;

    public static class ActivityShowInfoBean {
        public int showId;
        public String title;
        public String image;
        public long createTime;
        public String userName;
        public int readCount;
        public int imageCount;
        public String defaultImage;
    }
}
