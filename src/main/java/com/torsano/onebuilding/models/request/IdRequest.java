/*
 * Carries a single int id, fixed at construction, with no setter or getter.
 */
package com.torsano.onebuilding.models.request;

public class IdRequest {
    private int id;

    public IdRequest(int id) {
        this.id = id;
    }
}
