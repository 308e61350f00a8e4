package com.torsano.onebuilding.models;

import com.talleno.cbase.http.JsonBean;

/**
 * code : success
 * msg :
 * data : {"dictValue":"0","dictName":"体育竞技"}
 */
public class ActivityTypeModel extends JsonBean {

    /**
     * dictValue : 0
     * dictName : 体育竞技
     */

    public String dictValue;
    public String dictName;
}
