package com.torsano.onebuilding.house;

/**
 * 推送数据缓存
 */
public interface PushRecordStore {
}
