package com.torsano.onebuilding.house;

/**
 * Ithink 设备数据存储
 */
public interface IthinkDevicesStore {
}
