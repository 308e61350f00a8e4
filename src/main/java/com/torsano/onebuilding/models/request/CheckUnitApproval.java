/*
 * Request carrying a unit string and an xid, which is set through the inherited setter; vapi
 * starts as "r1" but is public and can be changed.
 */
package com.torsano.onebuilding.models.request;

import com.talleno.cbase.http.BaseRequest;

public class CheckUnitApproval extends BaseRequest {

    public String unit;

    public String vapi = "r1";

    public CheckUnitApproval(String unit,String xid){
        this.unit =  unit;
        this.setXid(xid);
    }
}
