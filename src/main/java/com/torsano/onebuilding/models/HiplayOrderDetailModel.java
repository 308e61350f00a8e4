/*
 * Exposes an order's details as public fields with no accessors, extending JsonBean; the amount
 * and cost fields are Strings, while the three time fields are longs.
 */
package com.torsano.onebuilding.models;

import com.talleno.cbase.http.JsonBean;

public class HiplayOrderDetailModel extends JsonBean {

    public int orderId;
    public String orderNo;
    public String totalAmount;
    public String orderStatus;
    public int joinStatus;
    public String coverImage;
    public String activityCode;
    public String hiplayActivityId;
    public int buyCount;
    public String units;
    public long createTime;
    public String joinCost;
    public String activityName;
    public long timeNow;
    public long payTime;
}
