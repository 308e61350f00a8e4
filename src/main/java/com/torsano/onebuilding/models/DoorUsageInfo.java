/*
 * Serializable holder of one user's door access data: user level, unit id and door code, with
 * getters and setters and no logic.
 */
package com.torsano.onebuilding.models;

import java.io.Serializable;

public class DoorUsageInfo implements Serializable {
    private int user_level;
    private String unit_id;
    /**
     * An int, so leading zeros are not kept: a code written as 0123 is stored and read back as
     * 123.
     */
    private int door_code;

    public int getUser_level() {
        return user_level;
    }

    public void setUser_level(int user_level) {
        this.user_level = user_level;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public int getDoor_code() {
        return door_code;
    }

    public void setDoor_code(int door_code) {
        this.door_code = door_code;
    }
}
