/*
 * Process-wide singleton that owns a bounded thread pool and a background HandlerThread with a
 * Handler on its looper. Work passed to execute runs on the pool.
 */
package com.torsano.threading;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {
    /**
     * volatile makes double-checked locking in getInstance publish a fully constructed object to
     * other threads.
     */
    private static volatile ThreadPoolManager instance;
    private ThreadPoolExecutor executor;
    HandlerThread handlerThread;
    Handler handler;

    /**
     * Double-checked locking: the unsynchronised check skips the lock once the instance exists,
     * and the second check stops two threads that both saw null from each creating one.
     */
    public static ThreadPoolManager getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        return instance;
    }

    private ThreadPoolManager() {
        int cores = Runtime.getRuntime().availableProcessors();
        // With 4 cores this gives 5 core threads and a maximum of 9, and extra threads end after
        // 60 s idle. New threads beyond the core are made only when the 50-slot queue is full, and
        // tasks arriving beyond that go to RejectedTaskHandler.
        executor = new ThreadPoolExecutor(cores + 1, cores * 2 + 1,
                60l, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(50),
                new NamedThreadFactory("ThreadPoolManager"),new RejectedTaskHandler());
        //在这里类似初始化一个Handler
        handlerThread = new HandlerThread("ThreadPoolManager");
        // The thread must be started before getLooper, which waits for the looper and returns null
        // if the thread is not alive.
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        // If no looper was obtained, handler stays null and the thread is told to quit.
        if (looper != null) {
            handler = new Handler(looper);
        } else {
            handlerThread.quit();
        }
    }

    /**
     * Any Throwable raised while submitting is caught and discarded, so the caller gets no signal
     * that a task was not accepted.
     */
    public void execute(Runnable runnable) {
        try {
            executor.execute(runnable);
        } catch (Throwable e) {
        }

    }

}
