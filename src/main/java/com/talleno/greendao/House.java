/*
 * Row object for the HOUSE table, with one field per column. HouseDao.readEntity fills it from a
 * cursor, and bindValues reads it when saving. Every field is a boxed type, so a NULL column stays
 * null instead of becoming 0. Serializable lets a whole House be put into an Intent or Bundle.
 */
package com.talleno.greendao;

import java.io.Serializable;

/**
 * Entity mapped to table "HOUSE".
 */
public class House implements Serializable {

    /**
     * Primary key. It is null before an insert; HouseDao then leaves it unbound so SQLite's
     * AUTOINCREMENT picks it, and updateKeyAfterInsert writes it back.
     */
    private Long id;
    private String uid;
    private String rid;
    private String bid;
    private String name;
    private String address;
    private String unit_name;
    private String building_name;
    private String room_name;
    /**
     * Stored in INTEGER columns; HouseDao binds them with bindLong and reads them with getInt.
     */
    private Integer status;
    private Integer type;

    /**
     * Leaves every field null; HouseDao's second readEntity fills such an object through the
     * setters.
     */
    public House() {
    }

    /**
     * The argument order matches column order 0 to 10, which HouseDao.readEntity relies on.
     */
    public House(Long id, String uid, String rid, String bid, String name, String address, String unit_name, String building_name, String room_name, Integer status, Integer type) {
        this.id = id;
        this.uid = uid;
        this.rid = rid;
        this.bid = bid;
        this.name = name;
        this.address = address;
        this.unit_name = unit_name;
        this.building_name = building_name;
        this.room_name = room_name;
        this.status = status;
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public String getBuilding_name() {
        return building_name;
    }

    public void setBuilding_name(String building_name) {
        this.building_name = building_name;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
