package com.torsano.util;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A Handler that holds its owner weakly; messages that arrive after the owner is gone are dropped.
 * Subclasses override one of the message methods.
 */
public class WeakHandler<T> extends Handler {

    private final WeakReference<T> owner;

    public WeakHandler(T owner) {
        this.owner = new WeakReference<>(owner);
    }

    public T getOwner() {
        return owner.get();
    }

    public T getTarget() {
        return owner.get();
    }

    @Override
    public void handleMessage(Message msg) {
        // Once the owner is collected, the message is dropped before reaching any hook.
        if (owner.get() != null) {
            onMessage(msg);
        }
    }

    public void onMessage(Message msg) {
        handleOwnerMessage(msg);
    }

    public void handleOwnerMessage(Message msg) {
        onHandleMessage(msg);
    }

    /**
     * Ignores all messages by default; the three methods chain, so overriding just one of them
     * receives each message.
     */
    public void onHandleMessage(Message msg) {
    }
}
