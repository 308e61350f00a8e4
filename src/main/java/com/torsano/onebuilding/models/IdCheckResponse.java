/*
 * Holds a status string and a native place string, both read-only and null until filled.
 */
package com.torsano.onebuilding.models;

public class IdCheckResponse {
    private String status;
    private String nativePlace;

    public String getStatus() {
        return status;
    }

    public String getNativePlace() {
        return nativePlace;
    }
}
