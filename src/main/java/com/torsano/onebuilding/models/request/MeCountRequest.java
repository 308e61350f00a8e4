package com.torsano.onebuilding.models.request;

import com.torsano.onebuilding.App;

/**
 * The city (that of the current unit) and the unit are read when the object is built.
 */
public class MeCountRequest {

    /**
     * 城市编码
     */
    public String cityCode = com.torsano.onebuilding.api2.AppModule.provideDataStore(App.getContext2()).getUnit().getCityCode();

    public String unitId = com.torsano.onebuilding.api2.AppModule.provideDataStore(App.getContext2()).getUnitId();

    /**
     * areaId and unitId both take the same unit id.
     */
    public String areaId = com.torsano.onebuilding.api2.AppModule.provideDataStore(App.getContext2()).getUnitId();

    public String getXid() {
        return xid;
    }

    public void setXid(String xid) {
        this.xid = xid;
    }

    /**
     * 用户id
     */

    public String xid;

}
