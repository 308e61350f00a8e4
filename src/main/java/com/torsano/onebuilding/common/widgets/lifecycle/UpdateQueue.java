/*
 * Runs posted update tasks one at a time, first in first out, on the Handler of the thread that
 * created the queue. Each run is delayed so that runs are about 200 ms apart.
 */
package com.torsano.onebuilding.common.widgets.lifecycle;

import android.os.Handler;

import java.util.LinkedList;

public class UpdateQueue {

    private LinkedList<UpdateTask> tasks = new LinkedList<UpdateTask>();
    private Handler handler = new Handler();
    // 最后冲刷的时间
    private long lastPostTime = 0;

    /**
     * post一个任务, 将会延时执行.
     * @param task
     */
    public void post(UpdateTask task) {
        tasks.add(task);
        scheduleNext();
    }

    /**
     * 最后时间与最新时间对比,从而确定延时
     */
    private void scheduleNext() {
        long now = System.currentTimeMillis();
        long duration = now - lastPostTime;
        if (duration > 200) {
            duration = 0;
        }
        lastPostTime = now;
        // For example, a first post with no recent post gets a delay of 1×200 = 200. A second post
        // 50 ms later, with the first still queued, gets 2×200−50 = 350, so it runs about 200 ms
        // after the first.
        int delay = tasks.size() * 200 - (int) (duration);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each run takes the oldest task, not necessarily the one that scheduled this
                // Runnable.
                UpdateTask task = tasks.remove(0);
                task.execute();
            }
        }, delay);
    }

    public interface UpdateTask {
        /**
         * execute a update task later.
         */
        void execute();
    }

}
