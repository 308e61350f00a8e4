package com.talleno.greendao;

import java.io.Serializable;
import java.util.List;

/**
 * A visitor pass: the door password of one unit's door for a visit day. Kept in the app's
 * key-value store (AppPrefs.saveVisitorPass), not in a table.
 */
public class VisitorInfo implements Serializable {

    /**
     * Every field is a reference type with no default, so each getter may return null for a value
     * that was never set.
     */
    private String unitId;
    private Integer machineNo;
    private String address;
    private String pwd;
    private List<String> pwdList;
    private Long date;
    private Integer activeTime;

    public String getUnitId() {
        return unitId;
    }

    public Integer getMachineNo() {
        return machineNo;
    }

    public String getAddress() {
        return address;
    }

    public String getPwd() {
        return pwd;
    }

    public List<String> getPwdList() {
        return pwdList;
    }

    public Long getDate() {
        return date;
    }

    public Integer getActiveTime() {
        return activeTime;
    }
}
