/*
 * Holds one LETTER_BOX row: an auto-assigned Long id, seven nullable text fields and a nullable
 * Integer status, plus a viewType that exists only in memory. The nine-argument constructor takes
 * its values in table column order, which is the order LetterBoxDao reads them, and deepClone
 * reuses it to copy a box.
 */
package com.talleno.greendao;

/**
 * Entity mapped to table "LETTER_BOX".
 */
public class LetterBox {

    /**
     * Null until the row is inserted; the DAO then sets it to the SQLite row id.
     */
    private Long id;
    private String uid;
    private String bid;
    private String rid;
    private String machineNo;
    private String unit_name;
    private String building_name;
    private String room_name;
    /**
     * Integer rather than int, so a NULL STATUS column stays null instead of becoming 0.
     */
    private Integer status;

    /** Row kind in the grouped list (0 box, 1 and 2 group headers); not a table column. */
    private int viewType;

    public LetterBox() {
    }

    /**
     * Argument order must match column order, ID through STATUS; viewType is not an argument and
     * starts at 0.
     */
    public LetterBox(Long id, String uid, String bid, String rid, String machineNo, String unit_name, String building_name, String room_name, Integer status) {
        this.id = id;
        this.uid = uid;
        this.bid = bid;
        this.rid = rid;
        this.machineNo = machineNo;
        this.unit_name = unit_name;
        this.building_name = building_name;
        this.room_name = room_name;
        this.status = status;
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

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getMachineNo() {
        return machineNo;
    }

    public void setMachineNo(String machineNo) {
        this.machineNo = machineNo;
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

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /** A copy of this box with all its fields; changing the copy leaves this box as it is. */
    public LetterBox deepClone() {
        LetterBox box = new LetterBox(id, uid, bid, rid, machineNo, unit_name, building_name, room_name, status);
        // Set separately because the constructor does not take viewType; without this line the
        // copy's viewType would be 0.
        box.setViewType(viewType);
        return box;
    }
}
