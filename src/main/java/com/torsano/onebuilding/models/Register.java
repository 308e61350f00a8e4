/*
 * Wraps one did string, which is read-only and null until set.
 */
package com.torsano.onebuilding.models;

public class Register {
    private String did;

    public String getDid() {
        return did;
    }
}
