/*
 * Holds one RSSI_LIMIT row: an auto-assigned id, a text unitId and three nullable Integers,
 * doorNo, bluetoothRssi and wifiRssi. The five-argument constructor takes them in table column
 * order, which RssiLimitDao relies on when it builds an entity from a cursor.
 */
package com.talleno.greendao;

/**
 * Entity mapped to table "RSSI_LIMIT".
 */
public class RssiLimit {

    private Long id;
    private String unitId;
    /**
     * Integer fields stay null when their column is NULL, so callers must check them before
     * unboxing to int.
     */
    private Integer doorNo;
    private Integer bluetoothRssi;
    private Integer wifiRssi;

    public RssiLimit() {
    }

    public RssiLimit(Long id, String unitId, Integer doorNo, Integer bluetoothRssi, Integer wifiRssi) {
        this.id = id;
        this.unitId = unitId;
        this.doorNo = doorNo;
        this.bluetoothRssi = bluetoothRssi;
        this.wifiRssi = wifiRssi;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public Integer getDoorNo() {
        return doorNo;
    }

    public void setDoorNo(Integer doorNo) {
        this.doorNo = doorNo;
    }

    public Integer getBluetoothRssi() {
        return bluetoothRssi;
    }

    public void setBluetoothRssi(Integer bluetoothRssi) {
        this.bluetoothRssi = bluetoothRssi;
    }

    public Integer getWifiRssi() {
        return wifiRssi;
    }

    public void setWifiRssi(Integer wifiRssi) {
        this.wifiRssi = wifiRssi;
    }
}
