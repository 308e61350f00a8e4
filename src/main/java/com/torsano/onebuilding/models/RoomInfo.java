/*
 * Read-only room record of building, room code, room name and telephone strings. It is
 * Serializable, so it can be passed whole through Java serialization, and unset fields read null.
 */
package com.torsano.onebuilding.models;

import java.io.Serializable;

public class RoomInfo implements Serializable {
    private String building;
    private String roomCode;
    private String roomName;
    private String telephone;

    public String getBuilding() {
        return building;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getTelephone() {
        return telephone;
    }
}
