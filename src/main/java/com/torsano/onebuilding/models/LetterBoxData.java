/*
 * Wraps a list of greendao LetterBox entries under the name rooms, with a getter and setter; the
 * list stays null until set.
 */
package com.torsano.onebuilding.models;

import com.talleno.greendao.LetterBox;

import java.util.List;

public class LetterBoxData {
    private List<LetterBox> rooms;

    public List<LetterBox> getRooms() {
        return rooms;
    }

    public void setRooms(List<LetterBox> rooms) {
        this.rooms = rooms;
    }
}
