package com.torsano.onebuilding.common.tools;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs only the last of tasks enqueued in quick succession (typing in a search field), once no
 * new one has come for a short while; a task hands its result back through deliver, and only the
 * result of the last task started reaches onResult, on the main thread.
 */
public class ThrottledTaskQueue {

    /**
     * The quiet time after the last enqueue before its task runs.
     */
    private static final long DELAY_MILLIS = 300;

    /**
     * Main looper: runPending and every result run on the main thread, so doWork starts there too.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Task pending;
    private Task started;
    private boolean paused;

    private final Runnable runPending = new Runnable() {
        @Override
        public void run() {
            // A paused queue keeps its pending task, and setPaused(false) posts it again.
            if (paused || pending == null) {
                return;
            }
            // Marks this task as the newest started one before it runs, so results from older
            // tasks still in flight are dropped.
            started = pending;
            pending = null;
            started.doWork();
        }
    };

    public void enqueue(Task task) {
        task.queue = this;
        // A newer task replaces the pending one, which then never runs.
        pending = task;
        // The timer restarts on every enqueue: with keys typed 200 ms apart the run keeps moving
        // back and comes 300 ms after the last key.
        handler.removeCallbacks(runPending);
        handler.postDelayed(runPending, DELAY_MILLIS);
    }

    /**
     * While paused, an enqueued task waits; resuming runs it after the usual delay.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
        // Resuming waits the full delay again, even if part of it had passed before the pause.
        if (!paused && pending != null) {
            handler.removeCallbacks(runPending);
            handler.postDelayed(runPending, DELAY_MILLIS);
        }
    }

    /**
     * The post lets deliver be called from any thread; started is compared on the main thread,
     * where runPending writes it.
     */
    private void finish(final Task task, final Object result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A result from a task overtaken by a newer started one is dropped.
                if (task == started) {
                    task.onResult(result);
                }
            }
        });
    }

    /**
     * The queue is set by enqueue, so deliver needs the task to have been enqueued first; the
     * latest enqueue decides which queue it uses.
     */
    public abstract static class Task<T> {

        private ThrottledTaskQueue queue;

        public abstract void doWork();

        public abstract void onResult(T result);

        public void deliver(T result) {
            queue.finish(this, result);
        }

        /**
         * deliverResult, postResult and showResults only forward to deliver.
         */
        public void deliverResult(T result) {
            deliver(result);
        }

        public void postResult(T result) {
            deliver(result);
        }

        public void showResults(T result) {
            deliver(result);
        }
    }
}
