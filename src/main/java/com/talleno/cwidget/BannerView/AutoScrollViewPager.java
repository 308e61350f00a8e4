/*
 * Turns the pager to the next page on a timer by posting a Runnable on the view's own message
 * queue, and that Runnable reposts itself each time it runs. startAutoScroll and stopAutoScroll
 * arm and disarm this loop. Touch dispatch pauses it for the length of a gesture and rearms it on
 * lift or cancel, and detaching from the window removes it.
 */
package com.talleno.cwidget.BannerView;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A banner pager that turns to the next page every interval while auto-scrolling, back to the
 * first after the last; a touch pauses it until the finger lifts.
 */
public class AutoScrollViewPager extends ViewPager {

    /**
     * Delay in milliseconds between page turns. It is read again at each post, so a call to
     * setInterval takes effect from the next post.
     */
    private long interval = 3000;
    private boolean autoScroll;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            // With 4 pages and page 3 showing, (3+1)%4 = 0 wraps back to the first page. With no
            // adapter, or with zero or one page, the turn is skipped but the loop keeps running.
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
            }
            postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing the task first keeps repeated starts from queueing a second loop, which would
        // turn pages twice per interval.
        removeCallbacks(scrollTask);
        postDelayed(scrollTask, interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        removeCallbacks(scrollTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoScroll) {
            // Every touch event cancels the pending turn, so a drag never sees the page change
            // under the finger. Only up or cancel reposts it, with a full interval.
            removeCallbacks(scrollTask);
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                postDelayed(scrollTask, interval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the queued task so the loop does not outlive the view; autoScroll is left as it
        // was.
        removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
