/*
 * Holds an upload token and a domain string, both read-only.
 */
package com.torsano.onebuilding.models;

public class QiNiuResponse {
    private String uploadToken;
    private String domain;

    public String getUploadToken() {
        return uploadToken;
    }

    public String getDomain() {
        return domain;
    }
}
