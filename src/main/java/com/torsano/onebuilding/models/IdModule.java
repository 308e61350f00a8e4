/*
 * Wraps one integer id, which reads 0 when unset.
 */
package com.torsano.onebuilding.models;

public class IdModule {
    private int id;

    public int getId() {
        return id;
    }
}
