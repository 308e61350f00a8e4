/*
 * Pairs two int positions, both set by the only constructor and changeable through setters. No
 * method requires firPos to be less than or equal to lasPos.
 */
package com.torsano.onebuilding.models;

public class LiftLocation {

    private int firPos;
    private int lasPos;

    public LiftLocation(int firPos, int lasPos) {
        this.firPos = firPos;
        this.lasPos = lasPos;
    }

    public int getFirPos() {
        return firPos;
    }

    public void setFirPos(int firPos) {
        this.firPos = firPos;
    }

    public int getLasPos() {
        return lasPos;
    }

    public void setLasPos(int lasPos) {
        this.lasPos = lasPos;
    }
}
