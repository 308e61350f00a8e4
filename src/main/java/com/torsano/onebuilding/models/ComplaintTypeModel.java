/*
 * Pairs an integer type id with its remark text, both read-only.
 */
package com.torsano.onebuilding.models;

public class ComplaintTypeModel {
    private int typeId;
    private String remark;

    public int getTypeId() {
        return typeId;
    }

    public String getRemark() {
        return remark;
    }
}
