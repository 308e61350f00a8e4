/*
 * Passes xid to the BaseRequest constructor and keeps the record list as a single package-private
 * string.
 */
package com.torsano.onebuilding.models.request;

import com.talleno.cbase.http.BaseRequest;

/**
 * 保存抄表记录请求
 */

public class RecordListRequest extends BaseRequest {

    String recordListStr;

    public RecordListRequest(String xid, String recordListStr) {
        super(xid);
        this.recordListStr = recordListStr;
    }
}
