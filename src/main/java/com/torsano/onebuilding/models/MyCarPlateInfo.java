/*
 * Holds a car plate string and an integer status, both read-only.
 */
package com.torsano.onebuilding.models;

public class MyCarPlateInfo {
    private String plate;
    private int status;

    public String getPlate() {
        return plate;
    }

    public int getStatus() {
        return status;
    }
}
