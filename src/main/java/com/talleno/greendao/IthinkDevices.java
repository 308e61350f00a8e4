/*
 * Holds one ITHINK_DEVICES row, whose only column is a nullable Long id that stays null until the
 * database assigns one.
 */
package com.talleno.greendao;

/**
 * Entity mapped to table "ITHINK_DEVICES".
 */
public class IthinkDevices {

    private Long id;

    public IthinkDevices() {
    }

    public IthinkDevices(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
