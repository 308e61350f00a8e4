/*
 * A public-field order record: a business id, an int myBalance, and the integral, name, number,
 * status, real pay amount and total amount as Strings.
 */
package com.torsano.onebuilding.models;

import com.talleno.cbase.http.JsonBean;

public class PayCheckOrderModel extends JsonBean {

    public String businessId;
    public int myBalance;
    public String myIntegral;
    public String orderName;
    public String orderNo;
    public String orderStatus;
    public String realPayAmount;
    public String totalOrderAmount;
}
