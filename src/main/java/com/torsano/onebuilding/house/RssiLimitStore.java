package com.torsano.onebuilding.house;

import com.talleno.greendao.RssiLimit;

import java.util.List;

/**
 * RSSI极限数据
 */
public interface RssiLimitStore {

    /**
     * 保存所有极限数据
     */
    public void replaceAll(List<RssiLimit> rssiLimits);
}
