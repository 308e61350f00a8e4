/*
 * Main-thread dispatcher for progress messages: handleMessage picks the hook by message code,
 * unpacks the ProgressModel carried in the message, and calls the matching abstract method with
 * the listener. The listener is held weakly, so once it has been collected any message still
 * queued is dropped without a call.
 */
package com.torsano.onebuilding.common.updateapp.b.a.a;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.torsano.onebuilding.common.updateapp.b.a.AbstractProgressListener;
import com.torsano.onebuilding.common.updateapp.b.a.b.ProgressModel;

import java.lang.ref.WeakReference;

/**
 * 进度消息Handler
 */
public abstract class ProgressHandler extends Handler {

    public abstract void onProgressChanged(AbstractProgressListener listener, long currentBytes, long total, boolean done);

    public abstract void onStart(AbstractProgressListener listener, long currentBytes, long total, boolean done);

    public abstract void onDone(AbstractProgressListener listener, long currentBytes, long total, boolean done);

    /**
     * Weak so a pending message queue does not keep the listener alive; every case re-reads it and
     * skips when it is null.
     */
    private final WeakReference<AbstractProgressListener> listenerRef;

    public ProgressHandler(AbstractProgressListener listener) {
        // Bound to the main looper whatever thread constructs it, so every hook runs on the main
        // thread.
        super(Looper.getMainLooper());
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1://刷新进度
                AbstractProgressListener listener = listenerRef.get();
                if (listener != null) {
                    ProgressModel progress = (ProgressModel) msg.obj;
                    onProgressChanged(listener, progress.getCurrentBytes(), progress.getContentLength(), progress.isDone());
                }
                break;
            case 2://开始下载
                AbstractProgressListener listener3 = listenerRef.get();
                if (listener3 != null) {
                    ProgressModel progress = (ProgressModel) msg.obj;
                    onStart(listener3, progress.getCurrentBytes(), progress.getContentLength(), progress.isDone());
                }
                break;
            case 3://下载完毕
                AbstractProgressListener listener2 = listenerRef.get();
                if (listener2 != null) {
                    ProgressModel progress = (ProgressModel) msg.obj;
                    onDone(listener2, progress.getCurrentBytes(), progress.getContentLength(), progress.isDone());
                }
                break;
            // Codes other than 1, 2 and 3 fall through to the base Handler behaviour.
            default:
                super.handleMessage(msg);
        }
    }
}
