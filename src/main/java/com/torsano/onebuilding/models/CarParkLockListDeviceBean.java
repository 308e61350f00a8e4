/*
 * List row for a parking lock: id, remark name, unit, battery, flag and xid.
 */
package com.torsano.onebuilding.models;

import com.talleno.cbase.http.JsonBean;

public class CarParkLockListDeviceBean extends JsonBean {

    public String parkinglockId;
    public String remarkName;
    public String unit_id;
    public int battery;
    /**
     * Starts as an empty string rather than null.
     */
    public String flag = "";
    public String xid;
}
