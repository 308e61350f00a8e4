/*
 * Signed recharge request for a plate at a park, with a begin value held as a long and a months
 * count. Each field has a plain getter and setter, and none is checked.
 */
package com.torsano.onebuilding.models.request;

import com.torsano.onebuilding.base.SignedBaseRequest;

public class RechargeCard extends SignedBaseRequest {

    private int park;
    private String plate;
    private long begin;
    private int months;

    public int getPark() {
        return park;
    }

    public void setPark(int park) {
        this.park = park;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public long getBegin() {
        return begin;
    }

    /**
     * No unit for begin is fixed here; the setter stores any long as given.
     */
    public void setBegin(long begin) {
        this.begin = begin;
    }

    public int getMonths() {
        return months;
    }

    public void setMonths(int months) {
        this.months = months;
    }
}
