/*
 * Adds a public int SignKeyType to BaseRequest, defaulting to zero.
 */
package com.torsano.onebuilding.base;

import com.talleno.cbase.http.BaseRequest;

/**
 * 包含密钥类型
 */
public class SignedBaseRequest extends BaseRequest {

    public int SignKeyType = 0;
}
