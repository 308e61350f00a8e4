package com.torsano.onebuilding.common;

import android.content.Context;

/**
 * The error half of subscribe(onNext, onError), as ErrorSubscriber.
 */
public class ErrorAction extends ErrorSubscriber {

    /**
     * This adds nothing and offers only the Context constructor.
     */
    public ErrorAction(Context context) {
        super(context);
    }
}
