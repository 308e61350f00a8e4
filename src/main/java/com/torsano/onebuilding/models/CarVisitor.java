/*
 * Holds a car plate, an integer state and the visit date. The date is kept as a string rather than
 * a timestamp.
 */
package com.torsano.onebuilding.models;

public class CarVisitor {
    private String plate;
    private int state;
    private String visitorDateString;

    public String getPlate() {
        return plate;
    }

    public int getState() {
        return state;
    }

    public String getVisitorDateString() {
        return visitorDateString;
    }
}
