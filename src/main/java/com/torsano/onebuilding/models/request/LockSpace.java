/*
 * Extends SignedBaseRequest and adds an int park, a plate string and an int lock. Each is set
 * separately and reads 0 or null otherwise.
 */
package com.torsano.onebuilding.models.request;

import com.torsano.onebuilding.base.SignedBaseRequest;

public class LockSpace extends SignedBaseRequest {
    private int park;
    private String plate;
    private int lock;

    public void setPark(int park) {
        this.park = park;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public void setLock(int lock) {
        this.lock = lock;
    }
}
