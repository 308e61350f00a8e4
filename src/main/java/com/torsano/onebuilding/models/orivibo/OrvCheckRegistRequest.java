/*
 * Carries one email address, set by the constructor, for a registration check.
 */
package com.torsano.onebuilding.models.orivibo;

public class OrvCheckRegistRequest {

    public String email;

    public OrvCheckRegistRequest(String email) {
        this.email = email;
    }
}
