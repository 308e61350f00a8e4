/*
 * A flat public-field record of one signed-up activity: its identity and status, a cancel reason,
 * a cover image with int width and height, an order id and a pay number.
 */
package com.torsano.onebuilding.models;

import com.talleno.cbase.http.JsonBean;

public class MySignedActivityModel extends JsonBean {

    public String activityCode;
    public int activityId;
    public String activityName;
    public int activityStatus;
    public String cancelReason;
    public String coverImage;
    public long createTime;
    public int imageHeight;
    public int imageWidth;
    public int orderId;
    public String payNo;
    public int status;
}
