/*
 * Holds the push record DAO passed to its constructor, as the backing for the push record store
 * interface.
 */
package com.torsano.onebuilding.store.impl;

import com.talleno.greendao.PushRecordDao;
import com.torsano.onebuilding.house.PushRecordStore;

/**
 * 推送数据的缓存
 */
public class PushRecordStoreImpl implements PushRecordStore {

    private PushRecordDao pushRecordDao;

    public PushRecordStoreImpl(PushRecordDao pushRecordDao) {
        this.pushRecordDao = pushRecordDao;
    }
}
