/*
 * Public-field holder for an order status string and an int join status.
 */
package com.torsano.onebuilding.models;

import com.talleno.cbase.http.JsonBean;

public class HiplayOrderPayResultModel extends JsonBean {

    public String orderStatus;
    public int joinStatus;
}
