/*
 * A signed request that adds one integer unit field to SignedBaseRequest; the field is set through
 * setUnit.
 */
package com.torsano.onebuilding.models;

import com.torsano.onebuilding.base.SignedBaseRequest;

public class GetPark extends SignedBaseRequest {
    private int unit;

    public void setUnit(int unit) {
        this.unit = unit;
    }
}
