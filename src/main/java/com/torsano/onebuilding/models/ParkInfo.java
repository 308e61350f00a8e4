/*
 * Holds one integer park value, which reads 0 when unset.
 */
package com.torsano.onebuilding.models;

public class ParkInfo {
    private int park;

    public int getPark() {
        return park;
    }
}
