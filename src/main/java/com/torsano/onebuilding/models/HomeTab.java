/*
 * Holds one basic id and its name as strings, both read-only.
 */
package com.torsano.onebuilding.models;

public class HomeTab {
    private String basicId;
    private String basicName;

    public String getBasicId() {
        return basicId;
    }

    public String getBasicName() {
        return basicName;
    }
}
