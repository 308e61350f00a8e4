/*
 * An ApiResponse carrying one UnitElement; the constructor passes status, message and payload
 * straight to the parent.
 */
package com.torsano.onebuilding.models;

import com.torsano.onebuilding.base.ApiResponse;

public class GetElementResponse extends ApiResponse<UnitElement> {
    public GetElementResponse(int status, String message, UnitElement response) {
        super(status, message, response);
    }
}
