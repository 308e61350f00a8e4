package com.torsano.threading;

import android.util.Log;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * A task that the full pool cannot take is dropped, with a log line.
 */
public class RejectedTaskHandler implements RejectedExecutionHandler {

    @Override
    public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
        // The task is neither run nor retried, and the caller gets no exception, unlike the pool's
        // default abort policy.
        Log.w("ThreadPoolManager", "task rejected: " + runnable);
    }
}
