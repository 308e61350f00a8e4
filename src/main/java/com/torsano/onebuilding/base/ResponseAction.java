package com.torsano.onebuilding.base;

import android.content.Context;

/**
 * The result half of subscribe(onNext, onError) for the envelope, as AuthErrorSubscriber.
 */
public abstract class ResponseAction<T> extends AuthErrorSubscriber<T> {

    /**
     * This only forwards the context. All handling comes from AuthErrorSubscriber.
     */
    public ResponseAction(Context context) {
        super(context);
    }
}
