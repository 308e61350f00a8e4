/*
 * Holds a list of RentBillInfo charges; the setter stores and the getter returns that same list
 * reference.
 */
package com.torsano.onebuilding.models;

import java.util.List;

public class CarBillResponse {
    private List<RentBillInfo> charges;

    public List<RentBillInfo> getCharges() {
        return charges;
    }

    public void setCharges(List<RentBillInfo> charges) {
        this.charges = charges;
    }
}
