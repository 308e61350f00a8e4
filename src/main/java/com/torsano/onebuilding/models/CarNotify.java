/*
 * Wraps one message string, which is exposed read-only.
 */
package com.torsano.onebuilding.models;

public class CarNotify {
    private String message;

    public String getMessage() {
        return message;
    }
}
