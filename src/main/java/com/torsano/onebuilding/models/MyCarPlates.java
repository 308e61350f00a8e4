/*
 * Holds a list of MyCarPlate entries in one field, read and replaced whole through the getter and
 * setter.
 */
package com.torsano.onebuilding.models;

import com.talleno.cbase.http.JsonBean;

import java.util.List;

public class MyCarPlates extends JsonBean {
    private List<MyCarPlate> plates;

    public List<MyCarPlate> getPlates() {
        return plates;
    }

    public void setPlates(List<MyCarPlate> plates) {
        this.plates = plates;
    }
}
