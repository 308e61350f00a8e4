/*
 * Serializable record for one town, holding city and town codes, a town name and an int
 * openModule, plus province code and name and city name. All state is set and read through
 * accessors with no checks. The three province and city setters return this for chaining, while
 * the others return void. toString reports only part of the state.
 */
package com.torsano.onebuilding.models;

import java.io.Serializable;

/**
 * 城镇街道实体类
 */
public class TownBean implements Serializable{

    private String cityCode;
    private String townCode;
    private String townName;
    private int openModule;

    private String provinceCode;
    private String provinceName;
    private String cityName;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getTownCode() {
        return townCode;
    }

    public void setTownCode(String townCode) {
        this.townCode = townCode;
    }

    public int getOpenModule() {
        return openModule;
    }

    public void setOpenModule(int openModule) {
        this.openModule = openModule;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    /**
     * Unlike the void setters above, this setter and the two below return this, so a call such as
     * setProvinceCode(a).setProvinceName(b).setCityName(c) works only across these three.
     */
    public TownBean setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;

        return this;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public TownBean setProvinceName(String provinceName) {
        this.provinceName = provinceName;

        return this;
    }

    public String getCityName() {
        return cityName;
    }

    public TownBean setCityName(String cityName) {
        this.cityName = cityName;

        return this;
    }

    /**
     * Prints cityCode, townCode, townName and openModule only, leaving out the province and
     * city-name fields; codes "11" and "1101", name "X" and module 2 give TownBean{cityCode='11',
     * townCode='1101', townName='X', openModule=2}.
     */
    @Override
    public String toString() {
        return "TownBean{" +
                "cityCode='" + cityCode + '\'' +
                ", townCode='" + townCode + '\'' +
                ", townName='" + townName + '\'' +
                ", openModule=" + openModule +
                '}';
    }
}
