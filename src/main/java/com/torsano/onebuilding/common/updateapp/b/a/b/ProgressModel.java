/*
 * Immutable snapshot of one progress report: bytes read, total length and the done flag. All three
 * are set once in the constructor and read back by ProgressHandler when a queued message is
 * handled; toString prints them.
 */
package com.torsano.onebuilding.common.updateapp.b.a.b;

import java.io.Serializable;

/**
 * 描述进度的模型包装类
 */
public class ProgressModel implements Serializable {
    private long currentBytes;
    private long contentLength;
    private boolean done;

    public ProgressModel(long currentBytes, long contentLength, boolean done) {
        this.currentBytes = currentBytes;
        this.contentLength = contentLength;
        this.done = done;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    public long getContentLength() {
        return contentLength;
    }

    public boolean isDone() {
        return done;
    }

    @Override
    public String toString() {
        return "ProgressModel{" +
                "currentBytes=" + currentBytes +
                ", contentLength=" + contentLength +
                ", done=" + done +
                '}';
    }
}
