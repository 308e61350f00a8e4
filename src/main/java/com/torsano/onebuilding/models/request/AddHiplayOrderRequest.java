/*
 * Order payload built on BaseRequest that the caller fills field by field. Counts and ids are
 * ints, while amounts, prices, status, type and the isTest flag are all strings.
 */
package com.torsano.onebuilding.models.request;

import com.talleno.cbase.http.BaseRequest;

public class AddHiplayOrderRequest extends BaseRequest {

    public int buyCount;

    public String isTest;

    public String orderName;

    public String orderStatus;

    public String orderType;

    public String payType;

    public String remark;

    public String totalAmount;

    public int unitId;

    public String unitPrice;

    public int hiplayActivityId;

    public String xid;
}
