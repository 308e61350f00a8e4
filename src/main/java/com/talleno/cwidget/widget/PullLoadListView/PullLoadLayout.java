/*
 * Places a header view above a content view and shifts both down by pullDistance, turning a
 * downward drag into pull-to-refresh. dispatchTouchEvent grows pullDistance while the content can
 * pull, damping finger travel more as the distance rises, and moves state between pull,
 * release-to-refresh and refreshing at triggerDistance. On release, or after onRefreshComplete, a
 * java.util.Timer ticks every 5 ms and sends a message to ScrollHandler, which shrinks
 * pullDistance and relayouts until it stops. onLayout binds the first child as header and the
 * second as content on its first pass. startAutoRefresh grows the distance on a background task
 * before starting a refresh.
 */
package com.talleno.cwidget.widget.PullLoadListView;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talleno.cwidget.R;
import com.torsano.util.WeakHandler;

import java.util.Timer;
import java.util.TimerTask;

public class PullLoadLayout extends RelativeLayout {

    /**
     * Holds one of the STATE_ constants, starting at STATE_PULL.
     */
    private int state = 0;

    /**
     * Pixels of header showing, which is also the content's top offset; dragging keeps it between
     * 0 and the measured height.
     */
    public float pullDistance = 0;

    /**
     * 200 only until the first layout replaces it with the space85 dimension.
     */
    private float triggerDistance = 200;

    /**
     * Recomputed on every retract tick; the starting 30 matters only if startAutoRefresh runs
     * before any tick.
     */
    public float pullStep = 30;

    private View header;

    private View content;

    private ImageView ivIcon;

    private TextView tvHint;

    private float lastY;

    private float downY;

    /**
     * Guards child binding to the first onLayout; header, content, ivIcon and tvHint are null
     * until then.
     */
    private boolean laidOut = false;

    /**
     * Set when the user drags during a refresh; while it is set, the retraction does not stop near
     * triggerDistance.
     */
    private boolean triggered = false;

    /**
     * Divisor applied to finger travel: 2 at rest, recomputed on every move.
     */
    private float ratio = 2;

    public static final int STATE_PULL = 0;
    public static final int STATE_PULL_ENABLE = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_DONE = 5;
    private ScrollTimer timer;

    private AnimationDrawable anim;

    /**
     * ACTION_DOWN while a single pointer drags; -1 after a second pointer goes down or up, so the
     * next move only resyncs lastY instead of applying a jump.
     */
    private int actionState;

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    private OnRefreshListener refreshListener;

	private ScrollHandler handler = new ScrollHandler(this);

    public PullLoadLayout(Context context) {
        super(context);
        initScroller(context);
    }

    public PullLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller(context);
    }

    public PullLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScroller(context);
    }

	private static final class ScrollHandler extends WeakHandler<PullLoadLayout> {

		public ScrollHandler(PullLoadLayout t) {
			super(t);
		}

		@Override
		public void onHandleMessage(Message msg) {
			PullLoadLayout t = getOwner();
			// pullStep = 8 + 5·tan(π/2·pullDistance/height); with height 1000 and distance 500,
			// tan(π/4) = 1 gives 13 px per tick, near 8 close to zero and growing steeply toward
			// full height.
			t.pullStep = (float) (8 + 5 * Math.tan(Math.PI / 2 / t.getMeasuredHeight() * t.pullDistance));
			// During a refresh that has not been dragged, reaching the trigger resets the distance
			// to triggerDistance and cancels the timer. The subtraction below still runs on this
			// tick, so the header settles one pullStep under the trigger.
			if (!t.triggered && t.state == STATE_REFRESHING && t.pullDistance <= t.triggerDistance) {
				t.pullDistance = t.triggerDistance;
				t.timer.cancel();
			}
			if (t.pullDistance > 0) t.pullDistance -= t.pullStep;
			// An overshoot below zero is clamped, the icon animation stops, and the state returns
			// to pull unless a refresh is still running.
			if (t.pullDistance < 0) {
				t.pullDistance = 0;
				// fixed header-view refresh icon continues animation
				t.stopLoadingAnim();
				if (t.state != STATE_REFRESHING) t.setState(STATE_PULL);
				t.timer.cancel();
				t.requestLayout();
			}
			t.requestLayout();
			// An exact zero also stops the ticks, as when a tick arrives with nothing left to
			// retract.
			if (t.pullDistance == 0) t.timer.cancel();
		}
	}

    /**
     * anim is null before the first layout, hence the guard; startLoadingAnim below has the same
     * guard.
     */
    private void stopLoadingAnim() {
        if (anim != null && anim.isRunning()) {
            anim.stop();
        }
    }

    private void startLoadingAnim() {
        if (anim != null && !anim.isRunning()) {
            anim.start();
        }
    }

    private void initScroller(Context context) {
        timer = new ScrollTimer(handler);
    }

    /**
     * The first tick is immediate, and any pending task is replaced rather than doubled.
     */
    private void startTimer() {
        timer.schedule(5);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the retraction if the view is re-attached while still pulled down.
        if (pullDistance > 0) startTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the Timer thread; schedule() creates a new one when needed.
        timer.release();
    }

    /**
     * Result 0 shows the finished text and any other value the failure text; tvHint must already
     * be bound by a layout. If the header is still showing, retraction waits 200 ms so the hint
     * can be read.
     */
    public void onRefreshComplete(int result) {
        switch (result) {
            case 0:
                tvHint.setText(R.string.refresh_over);
                break;
            case 1:
            default:
                tvHint.setText(R.string.refresh_fail);
                break;
        }
        if (pullDistance > 0) {
            new Handler() {
                public void handleMessage(Message msg) {
                    setState(STATE_DONE);
                    startTimer();
                }
            }.sendEmptyMessageDelayed(0, 200);
        } else {
            setState(STATE_DONE);
            startTimer();
        }
    }

    /**
     * Ignored until the first layout binds tvHint, so state changes before then are dropped.
     * STATE_DONE keeps whatever text onRefreshComplete set.
     */
    private void setState(int state) {
        if (tvHint == null) return;
        this.state = state;
        switch (this.state) {
            case STATE_PULL:
                tvHint.setText(R.string.pull_down_load);
                stopLoadingAnim();
                break;
            case STATE_PULL_ENABLE:
                tvHint.setText(R.string.refresh_release);
                break;
            case STATE_REFRESHING:
                tvHint.setText(R.string.refresh_loading);
                startLoadingAnim();
                break;
            case STATE_DONE:
                stopLoadingAnim();
                break;
        }
    }

    /**
     * Cleared when an upward drag pushes the distance below zero; the next move with nothing
     * pulled takes the else branch and sets it back, so it only blocks that one move.
     */
    private boolean canDrag = true;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                lastY = downY;
                // Stops any retraction so the finger can catch the header mid-way.
                timer.cancel();
                actionState = MotionEvent.ACTION_DOWN;
                canDrag = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                actionState = -1;
                break;
            case MotionEvent.ACTION_UP:
                // A release past the trigger clears triggered, so a running refresh can again
                // settle near the trigger.
                if (pullDistance > triggerDistance) {
                    triggered = false;
                }
                // Releasing while release-to-refresh is showing starts the refresh and notifies
                // the listener; the timer then retracts the header.
                if (state == STATE_PULL_ENABLE) {
                    setState(STATE_REFRESHING);
                    if (refreshListener != null) refreshListener.onRefresh(this);
                }
                startTimer();
                break;
            case MotionEvent.ACTION_MOVE:
                if (actionState == MotionEvent.ACTION_DOWN) {
                    // In the list, finger pull down it is too fast to touch from start
                    if (pullDistance > 0 || ((PullableChild)content).canPull() && canDrag) {
                        // E.g. 60 px of finger travel at ratio 2 adds 30 px.
                        pullDistance += (event.getY() - lastY) / ratio;
                        if (pullDistance < 0) {
                            pullDistance = 0;
                            canDrag = false;
                        }
                        if (pullDistance > getMeasuredHeight()) {
                            pullDistance = getMeasuredHeight();
                        }
                        if (state == STATE_REFRESHING) {
                            triggered = true;
                        }
                    } else {
                        canDrag = true;
                    }
                } else {
                    actionState = MotionEvent.ACTION_DOWN;
                }
                lastY = event.getY();
                // ratio = 2 + 2·tan(π/2·d/h); at half the height it is 4, so the same 60 px then
                // adds only 15.
                ratio = (float) (2 + 2 * Math.tan(Math.PI / 2 / getMeasuredHeight() * pullDistance));
                if (pullDistance > 0) {
                    requestLayout();
                }
                if (pullDistance > 0) {

                    // Falling back under the trigger returns to pull from release-to-refresh or
                    // done; reaching it from pull enables release. A running refresh is left
                    // alone.
                    if (pullDistance <= triggerDistance
                            && (state == STATE_PULL_ENABLE || state == STATE_DONE)) {
                        setState(STATE_PULL);
                    }
                    if (pullDistance >= triggerDistance && state == STATE_PULL) {
                        setState(STATE_PULL_ENABLE);
                    }
                }
                // fix the event dispatched to ListView cause the list item click event
                if (pullDistance > 8) {
                    // Past 8 px the children get a cancel instead of the move, so releasing the
                    // pull does not click a list item.
                    event.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            default:
                break;
        }
        // Every event still goes to the children, and true is always returned so the gesture keeps
        // arriving here.
        super.dispatchTouchEvent(event);
        return true;
    }

    public void startAutoRefresh() {
        // Sleeps 20 ms between steps.
        new RefreshTask().execute(20);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The header must hold ivIcon and tvHint views, and the header_refresh drawable must be an
        // AnimationDrawable for the cast.
        if (!laidOut) {
            header = getChildAt(0);
            content = getChildAt(1);
            laidOut = true;
            ivIcon = (ImageView) header.findViewById(R.id.ivIcon);
            tvHint = (TextView) header.findViewById(R.id.tvHint);
            triggerDistance = getResources().getDimensionPixelOffset(R.dimen.space85);
            ivIcon.setImageResource(R.drawable.header_refresh);
            anim = (AnimationDrawable) ivIcon.getDrawable();
        }
        // The header's bottom sits at pullDistance, so at 0 it lies wholly above the top edge and
        // is hidden.
        header.layout(0, (int) pullDistance - header.getMeasuredHeight(),
                header.getMeasuredWidth(), (int) pullDistance);
        content.layout(0, (int) pullDistance, content.getMeasuredWidth(),
                (int) pullDistance + content.getMeasuredHeight());
    }

    public interface OnRefreshListener {
        public void onRefresh(PullLoadLayout pullLoadLayout);
    }

    public interface PullableChild {

        public boolean canPull();
    }

    /**
     * Keeps at most one tick task on a lazily created Timer; each tick only sends an empty message
     * to the handler.
     */
    class ScrollTimer {

        private TimerTickTask task;
        private java.util.Timer timer;
        private Handler handler;

        public ScrollTimer(Handler handler) {
            this.handler = handler;
        }

        public void schedule(long period) {
            if (task != null) {
                // Cancels the old task so ticks from two tasks never interleave.
                task.cancel();
                task = null;
            }
            if (timer == null) {
                timer = new Timer();
            }
            task = new TimerTickTask(handler);
            timer.schedule(task, 0, period);
        }

        public void release() {
            cancel();
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }

        public void cancel() {
            if (task != null) {
                task.cancel();
                task = null;
            }
        }

        class TimerTickTask extends TimerTask {

            private Handler handler;

            public TimerTickTask(Handler handler) {
                this.handler = handler;
            }

            @Override
            public void run() {
                // Runs on the Timer thread and only sends a message; all changes to the layout
                // happen in the handler.
                handler.obtainMessage().sendToTarget();
            }
        }
    }

    private class RefreshTask extends AsyncTask<Integer, Float, String> {

        /**
         * pullDistance is advanced on the background thread, while the layout is requested from
         * onProgressUpdate.
         */
        @Override
        protected String doInBackground(Integer... params) {
            return animatePull(params);
        }

        @Override
        protected void onPostExecute(String s) {
            finishRefresh(s);
        }

        @Override
        protected void onProgressUpdate(Float... values) {
            updateProgress(values);
        }

        protected String animatePull(Integer... params) {
            // E.g. a trigger of 255 and a step of 30 takes 9 steps, ending at 270 after about 180
            // ms.
            while (pullDistance < 1 * triggerDistance) {
                pullDistance += pullStep;
                publishProgress(pullDistance);
                try {
                    Thread.sleep(params[0]);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        protected void finishRefresh(String result) {
            // Starts the refresh, notifies the listener and lets the timer settle the header.
            setState(STATE_REFRESHING);
            if (refreshListener != null) refreshListener.onRefresh(PullLoadLayout.this);
            startTimer();
        }

        protected void updateProgress(Float... values) {
            // Switches the hint to release-to-refresh once the distance passes the trigger.
            if (pullDistance > triggerDistance) {
                setState(STATE_PULL_ENABLE);
            }
            PullLoadLayout.this.requestLayout();
        }
    }
}
