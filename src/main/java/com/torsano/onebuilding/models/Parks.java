/*
 * Wraps a list of ParkInfo entries.
 */
package com.torsano.onebuilding.models;

import com.talleno.cbase.http.JsonBean;

import java.util.List;

public class Parks extends JsonBean {
    private List<ParkInfo> parks;

    /**
     * Prints as Parks{parks=...} using the list's own toString, or as Parks{parks=null} when the
     * list is unset.
     */
    @Override
    public String toString() {
        return "Parks{" +
                "parks=" + parks +
                '}';
    }

    public List<ParkInfo> getParks() {
        return parks;
    }

    public void setParks(List<ParkInfo> parks) {
        this.parks = parks;
    }
}
