/*
 * Holds a room code string and an int show value, both with plain accessors; show is 0 and
 * roomCode is null until set.
 */
package com.torsano.onebuilding.models;

public class PropertyInfoNotify {
    private String roomCode;
    private int show;

    public String getRoomCode() {
        return roomCode;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }
}
