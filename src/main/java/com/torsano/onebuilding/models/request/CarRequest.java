/*
 * Signed request carrying one int park id through a getter and setter; park is 0 until it is set.
 */
package com.torsano.onebuilding.models.request;

import com.torsano.onebuilding.base.SignedBaseRequest;

public class CarRequest extends SignedBaseRequest {
    private int park;
    public int getPark() {
        return park;
    }

    public void setPark(int park) {
        this.park = park;
    }

}
