package com.torsano.onebuilding.base;

import com.talleno.cbase.http.ErrorResponse;

/**
 * The parking server's envelope: {"errcode": 22000, "errmsg": "...", "data": ...}; errcode 22000
 * is success, as for ErrorResponse.
 */
public class ApiResponse<T> extends ErrorResponse {

    private T data;

    /**
     * The status and message go to ErrorResponse. The response is kept as the payload that getData
     * returns.
     */
    public ApiResponse(int status, String message, T response) {
        super(status, message);
        this.data = response;
    }

    public T getData() {
        return data;
    }
}
