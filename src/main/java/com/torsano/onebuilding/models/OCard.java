/*
 * Holds a single int park value, which is 0 until setPark runs.
 */
package com.torsano.onebuilding.models;

import com.talleno.cbase.http.JsonBean;

public class OCard extends JsonBean {
    private int park;

    public int getPark() {
        return park;
    }

    public void setPark(int park) {
        this.park = park;
    }
}
