/*
 * Result of cancelling an activity, carrying a detail message and a status string.
 */
package com.torsano.onebuilding.models;

import com.talleno.cbase.http.JsonBean;

public class CacelActivityResultModel extends JsonBean{

    /**
     * detail : 操作成功
     * status : 1
     */

    public String detail;
    public String status;
}
