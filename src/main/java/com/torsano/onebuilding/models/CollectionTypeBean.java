/*
 * Holds one object type code, its type name and an integer collect count, all read-only.
 */
package com.torsano.onebuilding.models;

public class CollectionTypeBean {
    private String objectType;
    private String objectTypeName;
    private int collectCount;

    public String getObjectType() {
        return objectType;
    }

    public String getObjectTypeName() {
        return objectTypeName;
    }

    public int getCollectCount() {
        return collectCount;
    }
}
