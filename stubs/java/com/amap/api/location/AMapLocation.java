package com.amap.api.location;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.core.AMapLocException;

/**
 * Stand-in for the old AMap location SDK's location (README, "stubs/"): a fix from Android's
 * LocationManager with its address. AMap's cloud answered the address with the fix; here it is
 * what the location's provider gives in the fix's extras ("province", "city", "district",
 * "cityCode", "adCode"). A fix without them has no address, as a fix that could not be resolved.
 */
public class AMapLocation extends Location {

    private final String province;
    private final String city;
    private final String district;
    private final String cityCode;
    private final String adCode;

    public AMapLocation(Location fix) {
        super(fix);
        Bundle address = fix.getExtras() != null ? fix.getExtras() : new Bundle();
        province = address.getString("province");
        city = address.getString("city");
        district = address.getString("district");
        cityCode = address.getString("cityCode");
        adCode = address.getString("adCode");
    }

    /** A location made here always holds a fix: error code 0. */
    public AMapLocException getAMapException() {
        return new AMapLocException(0, "success");
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }
}
