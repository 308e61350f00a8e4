/*
 * Signed paged query holding park, pos and pageSize. Each is an int that stays 0 until its setter
 * runs, and no setter checks its value.
 */
package com.torsano.onebuilding.models.request;

import com.torsano.onebuilding.base.SignedBaseRequest;

public class RentBillRequest extends SignedBaseRequest {

    private int park;
    private int pos;
    private int pageSize;
    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }


    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public int getPark() {
        return park;
    }

    public void setPark(int park) {
        this.park = park;
    }


}
