/*
 * Holds the letter box record DAO passed to its constructor, as the backing for the letter box
 * record store interface.
 */
package com.torsano.onebuilding.store.impl;

import com.talleno.greendao.LetterBoxRecordDao;
import com.torsano.onebuilding.house.LetterBoxRecordStore;

/**
 *邮箱缓存
 */
public class LetterBoxRecordStoreImpl implements LetterBoxRecordStore {

    private LetterBoxRecordDao letterBoxRecordDao;

    public LetterBoxRecordStoreImpl(LetterBoxRecordDao letterBoxRecordDao) {
        this.letterBoxRecordDao = letterBoxRecordDao;
    }
}
