/*
 * Signed request naming a park, a gate and a plate, each private with a getter and setter. The int
 * ids are 0 and the plate is null until they are set.
 */
package com.torsano.onebuilding.models.request;

import com.torsano.onebuilding.base.SignedBaseRequest;

public class ManualopenGate extends SignedBaseRequest {

    private int park;
    private int gate;
    private String plate;

    public int getPark() {
        return park;
    }

    public void setPark(int park) {
        this.park = park;
    }


    public int getGate() {
        return gate;
    }

    public void setGate(int gate) {
        this.gate = gate;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }
}
