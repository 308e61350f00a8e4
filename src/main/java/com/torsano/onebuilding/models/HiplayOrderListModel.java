/*
 * Public-field holder extending JsonBean whose ten fields each repeat a HiplayOrderDetailModel
 * field with the same name and type.
 */
package com.torsano.onebuilding.models;

import com.talleno.cbase.http.JsonBean;

public class HiplayOrderListModel extends JsonBean {

    public int orderId;
    public String orderStatus;
    public String coverImage;
    public String activityCode;
    public int buyCount;
    public String units;
    public long createTime;
    public String joinCost;
    public String activityName;
    public String totalAmount;
}
