/*
 * Turns raw onProgress calls, which arrive on whatever thread reads the body, into messages for a
 * handler bound to the main looper, so the subclass hooks run on the main thread. Each call queues
 * a progress message. The first call on an instance also queues a start message ahead of it, and a
 * call with done set queues a done message after it. Each message carries its own ProgressModel
 * snapshot, since the numbers change between calls.
 */
package com.torsano.onebuilding.common.updateapp.b.a;

import android.os.Handler;
import android.os.Message;

import com.torsano.onebuilding.common.updateapp.b.ProgressListener;
import com.torsano.onebuilding.common.updateapp.b.a.a.ProgressHandler;
import com.torsano.onebuilding.common.updateapp.b.a.b.ProgressModel;

/**
 * 抽象的进度监听类
 */
public abstract class AbstractProgressListener implements ProgressListener {
    /**
     * Set on the first onProgress and never cleared, so an instance sends the start message only
     * once in its lifetime.
     */
    private boolean started = false;
    private final Handler handler;

    public abstract void onStart(long currentBytes, long total, boolean done);

    public AbstractProgressListener() {
        handler = new ListenerHandler(this);
    }

    @Override
    public void onProgress(long currentBytes, long total, boolean done) {
        if (!started) {
            started = true;
            Message msg = Message.obtain();
            msg.obj = new ProgressModel(currentBytes, total, done);
            msg.what = 2;
            handler.sendMessage(msg);

        }

        Message msg = Message.obtain();
        msg.obj = new ProgressModel(currentBytes, total, done);
        msg.what = 1;
        handler.sendMessage(msg);

        if (done) {
            Message msgDone = Message.obtain();
            msgDone.obj = new ProgressModel(currentBytes, total, done);
            msgDone.what = 3;
            handler.sendMessage(msgDone);

        }
    }

    public void onProgressChanged(long currentBytes, long total, boolean done) {

    }

    public void onDone(long currentBytes, long total, boolean done) {

    }

    /**
     * Static, so it holds no implicit reference to an outer instance; the listener is reached only
     * through the weak reference kept by ProgressHandler.
     */
    private static class ListenerHandler extends ProgressHandler {

        public ListenerHandler(AbstractProgressListener abstractProgressListener) {
            super(abstractProgressListener);
        }

        @Override
        public void onStart(AbstractProgressListener listener, long currentBytes, long total, boolean done) {
            if (listener != null) {
                listener.onProgressChanged(currentBytes, total, done);
            }
        }

        @Override
        public void onProgressChanged(AbstractProgressListener listener, long currentBytes, long total, boolean done) {
            if (listener != null) {
                listener.onStart(currentBytes, total, done);
            }
        }

        @Override
        public void onDone(AbstractProgressListener listener, long currentBytes, long total, boolean done) {
            if (listener != null) {
                listener.onDone(currentBytes, total, done);
            }
        }
    }
}
