/*
 * Pairs a list of House rooms with a list of Permission rights. Both lists are only read here and
 * stay null until they are filled.
 */
package com.torsano.onebuilding.models;

import com.talleno.greendao.House;
import com.talleno.greendao.Permission;

import java.util.List;

public class AuthData {
    private List<House> rooms;
    private List<Permission> rights;

    public List<House> getRooms() {
        return rooms;
    }

    public List<Permission> getRights() {
        return rights;
    }
}
