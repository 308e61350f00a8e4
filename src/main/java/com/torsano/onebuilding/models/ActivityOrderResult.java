/*
 * Result of placing an activity order: status text, detail message and the order's id and number.
 */
package com.torsano.onebuilding.models;

import com.talleno.cbase.http.JsonBean;

public class ActivityOrderResult extends JsonBean{
    public String status;
    public int orderId;
    public String detail;
    public String orderNo;
}
