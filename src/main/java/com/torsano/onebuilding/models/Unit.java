/*
 * Unit record extending JsonBean, holding an id, a name, province and city codes, a city name,
 * coordinates and a link, all as strings.
 */
package com.torsano.onebuilding.models;

import com.talleno.cbase.http.JsonBean;

public class Unit extends JsonBean {
    private String unitId;
    private String name;
    private String provinceCode;
    private String cityCode;
    private String cityName;
    /**
     * lat and lng are strings, so callers parse them before any arithmetic. Parsing null or empty
     * text throws.
     */
    private String lat;
    private String lng;
    private String linkUrl;

    public String getUnitId() {
        return unitId;
    }

    public String getName() {
        return name;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
