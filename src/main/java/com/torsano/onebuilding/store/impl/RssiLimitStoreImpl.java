/*
 * Replaces the cached RSSI limit rows with a fresh list: the table is emptied first and the new
 * rows are written in a single greenDAO transaction.
 */
package com.torsano.onebuilding.store.impl;

import com.talleno.greendao.RssiLimit;
import com.talleno.greendao.RssiLimitDao;
import com.torsano.onebuilding.house.RssiLimitStore;

import java.util.List;

/**
 * RSSI局限
 */
public class RssiLimitStoreImpl implements RssiLimitStore {

    RssiLimitDao rssiLimitDao;
    public RssiLimitStoreImpl(RssiLimitDao rssiLimitDao) {
        this.rssiLimitDao = rssiLimitDao;
    }

    @Override
    public void replaceAll(final List<RssiLimit> rssiLimits) {
        // Runs before the null and empty check, so such input clears the table.
        rssiLimitDao.deleteAll();
        if(rssiLimits!=null&&!rssiLimits.isEmpty()){
            // insertOrReplace lets a duplicate key in the list overwrite the earlier row instead
            // of failing.
            rssiLimitDao.getSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < rssiLimits.size(); i++) {
                        RssiLimit rssiLimit = rssiLimits.get(i);
                        rssiLimitDao.insertOrReplace(rssiLimit);
                    }
                }
            });
        }
    }
}
