/*
 * A serializable record that names one city and its province, each as a code plus a name. The
 * fields are read-only and default to null.
 */
package com.torsano.onebuilding.models;

import java.io.Serializable;

public class CityModel implements Serializable {
    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }
}
