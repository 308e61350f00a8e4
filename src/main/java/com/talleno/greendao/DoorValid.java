/*
 * Row object for the DOOR_VALID table: a door number, a valid_time and a uid. All three are boxed
 * types, so each field can hold null rather than a default 0.
 */
package com.talleno.greendao;

/**
 * Entity mapped to table "DOOR_VALID".
 */
public class DoorValid {

    private Integer door;
    private Long valid_time;
    private String uid;

    /**
     * Leaves every field null.
     */
    public DoorValid() {
    }

    public DoorValid(Integer door, Long valid_time, String uid) {
        this.door = door;
        this.valid_time = valid_time;
        this.uid = uid;
    }

    public Integer getDoor() {
        return door;
    }

    public void setDoor(Integer door) {
        this.door = door;
    }

    public Long getValid_time() {
        return valid_time;
    }

    public void setValid_time(Long valid_time) {
        this.valid_time = valid_time;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
