/*
 * Result of an order cancellation that carries only a status string.
 */
package com.torsano.onebuilding.models;

import com.talleno.cbase.http.JsonBean;

public class CacelHiplayOrderModel extends JsonBean{

    /**
     * status : success
     */
    public String status;
}
