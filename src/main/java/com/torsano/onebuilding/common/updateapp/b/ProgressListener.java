/*
 * Receives bytes read so far, total length, and an end-of-stream flag.
 */
package com.torsano.onebuilding.common.updateapp.b;

/**
 * 下载进度监听
 */
public interface ProgressListener {
    void onProgress(long currentBytes, long total, boolean done);
}
