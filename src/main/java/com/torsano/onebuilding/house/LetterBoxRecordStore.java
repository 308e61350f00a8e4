package com.torsano.onebuilding.house;

/**
 * 信箱数据缓存
 */
public interface LetterBoxRecordStore {
}
