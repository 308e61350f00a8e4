/*
 * Signed request for a page of visitor cars in one unit. pageNumber and pageSize are public ints
 * with no accessors and stay 0 until they are assigned.
 */
package com.torsano.onebuilding.models.request;

import com.torsano.onebuilding.base.SignedBaseRequest;

public class VisitorCarListRequest extends SignedBaseRequest {

    public String unitId;
    public int pageNumber;
    public int pageSize;

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }
}
