/*
 * Read-only name and value string pair for one property; both are null when unfilled.
 */
package com.torsano.onebuilding.models;

public class SkuProperty {
    private String propertyName;
    private String propertyValue;

    public String getPropertyName() {
        return propertyName;
    }

    public String getPropertyValue() {
        return propertyValue;
    }
}
