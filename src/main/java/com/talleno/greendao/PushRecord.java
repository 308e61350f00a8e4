/*
 * Holds one PUSH_RECORD row with a single nullable Long id, assigned on insert.
 */
package com.talleno.greendao;

/**
 * Entity mapped to table "PUSH_RECORD".
 */
public class PushRecord {

    private Long id;

    public PushRecord() {
    }

    public PushRecord(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
