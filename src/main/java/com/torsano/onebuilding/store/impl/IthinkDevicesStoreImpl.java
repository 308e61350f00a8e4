/*
 * Holds the Ithink devices DAO passed to its constructor, as the backing for the Ithink device
 * store interface.
 */
package com.torsano.onebuilding.store.impl;

import com.talleno.greendao.IthinkDevicesDao;
import com.torsano.onebuilding.house.IthinkDevicesStore;

/**
 * Ithink 设备数据存储
 */
public class IthinkDevicesStoreImpl implements IthinkDevicesStore {

    private IthinkDevicesDao ithinkDevicesDao;

    public IthinkDevicesStoreImpl(IthinkDevicesDao ithinkDevicesDao) {
        this.ithinkDevicesDao = ithinkDevicesDao;
    }
}
