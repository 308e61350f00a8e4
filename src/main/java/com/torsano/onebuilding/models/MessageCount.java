/*
 * Holds a type string and an int count as public fields that also have getters and setters, so
 * either path can change them.
 */
package com.torsano.onebuilding.models;

public class MessageCount {
    public String typeB;
    public int totalCount;

    public String getTypeB() {
        return typeB;
    }

    public void setTypeB(String typeB) {
        this.typeB = typeB;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
