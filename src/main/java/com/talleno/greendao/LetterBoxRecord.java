/*
 * Holds one LETTER_BOX_RECORD row, whose only column is a nullable Long id that the database sets
 * on insert.
 */
package com.talleno.greendao;

/**
 * Entity mapped to table "LETTER_BOX_RECORD".
 */
public class LetterBoxRecord {

    private Long id;

    public LetterBoxRecord() {
    }

    public LetterBoxRecord(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
