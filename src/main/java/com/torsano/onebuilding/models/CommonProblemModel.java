/*
 * Groups common questions under one request type id and name.
 */
package com.torsano.onebuilding.models;

import com.talleno.cbase.http.JsonBean;

import java.util.List;

public class CommonProblemModel extends JsonBean {
    public String requestTypeId;
    public String requestTypeName;

    public List<CommonProblemChildrenModel> list;
}
