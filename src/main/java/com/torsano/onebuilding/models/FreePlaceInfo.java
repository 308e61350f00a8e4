/*
 * Carries one integer free value, which reads 0 when unset.
 */
package com.torsano.onebuilding.models;

import java.util.List;

public class FreePlaceInfo {
    private int free;

    public int getFree() {
        return free;
    }
}
