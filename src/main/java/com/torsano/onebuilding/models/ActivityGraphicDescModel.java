/*
 * Wraps an activity's picture-and-text description as a list of detail entries plus a timeNow
 * value; each entry keeps images, text and an imagesWH string.
 */
package com.torsano.onebuilding.models;

import com.talleno.cbase.http.JsonBean;

import java.util.List;

/**
 * 活动图文说明
 */
public class ActivityGraphicDescModel extends JsonBean {

    public long timeNow;

    public List<DetailBean> detail;

    public static class DetailBean {
        public int activityId;
        public String images;
        public String textExplain;
        public String imagesWH;

    }
}
