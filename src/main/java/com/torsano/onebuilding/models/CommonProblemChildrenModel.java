/*
 * One common question with its type, resolvent text, hot flag and uv count.
 */
package com.torsano.onebuilding.models;

import com.talleno.cbase.http.JsonBean;

public class CommonProblemChildrenModel extends JsonBean {

    public String requestId;
    public String requestName;
    public String requestTypeName;
    public String requestTypeId;

    public String resolvent;
    public int isHot;
    public long uv;
    /**
     * Boxed Integer, so it can be null where the int fields default to 0.
     */
    public Integer cancelPraise;
}
