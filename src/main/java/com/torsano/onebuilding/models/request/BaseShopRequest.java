/*
 * Reads areaId, cityCode and unitId from the app's data store while the object is built, so areaId
 * and unitId always hold the same value.
 */
package com.torsano.onebuilding.models.request;

import com.torsano.onebuilding.App;

public class BaseShopRequest
{
    /**
     * Each field makes its own store lookup at construction, so a unit chosen later is not
     * reflected in an existing object.
     */
    public String areaId = com.torsano.onebuilding.api2.AppModule.provideDataStore(App.getContext2()).getUnitId();
    /**
     * The city of the current unit.
     */
    public String cityCode = com.torsano.onebuilding.api2.AppModule.provideDataStore(App.getContext2()).getUnit().getCityCode();
    public String unitId = com.torsano.onebuilding.api2.AppModule.provideDataStore(App.getContext2()).getUnitId();
}
