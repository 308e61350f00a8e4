/*
 * Details of one parking lock device: ids, MAC code, region codes, the bound user and phone,
 * isBinded, unit, geohash with latitude and longitude, and allowAddSlave. Every field is a string.
 */
package com.torsano.onebuilding.models;

import com.talleno.cbase.http.JsonBean;

public class CarParkLockDeviceBean extends JsonBean {

    public String deviceNumber;
    public String parkinglockId;
    public String macCode;
    public String provinceCode;
    public String cityCode;
    public String townCode;
    public String userId;
    public String phoneNumber;
    public String isBinded;
    public String unitId;
    public String geoHash;
    public String lat;
    public String lng;
    public String allowAddSlave;


}
