/*
 * Countdown display with month, day, hour, minute and second fields. setCountDown stores an end
 * instant and a clock offset, then run() recomputes the remaining time from the clock on every
 * tick. Each tick updates the fields and reposts itself every second while any unit is left, and
 * calls OnTimeOverListener when the split reaches all zeros. setDownTimes, setDayTimes and
 * setTimes instead show fixed values from an int array. timeType picks the initial field set, but
 * run() shows or hides the day and second fields again depending on the days left.
 */
package com.torsano.onebuilding.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsano.onebuilding.R;

public class TimeView extends RelativeLayout implements Runnable {
    private long endTime;
    private long targetTime;
    /**
     * Difference between the targetTime clock and the local clock at setCountDown. If targetTime
     * is 1,000,500 while local time is 1,000,000, the offset is 500, and local now + 500
     * approximates now on the targetTime clock.
     */
    private long offsetMillis;
    private long remainingMillis;
    private TextView monthTimeText;
    private TextView dayText;
    private TextView hourText;
    private TextView minuteText;
    private TextView secondText;

    private TextView monthText;
    private TextView dayLabelText;
    private TextView mileText;
    private int timeType;
    private OnTimeOverListener timeOverListener;
    private int[] times;
    private long seconds;
    private long minutes;
    private long hours;
    private long days;

    public TimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public TimeView(Context context) {
        super(context);
        initViews(context);
    }
    private void initViews(Context context) {
         inflate(context, R.layout.time_layout, this);
        monthTimeText = (TextView) findViewById(R.id.timedown_month);
        monthText = (TextView) findViewById(R.id.tv_month);
        dayLabelText = (TextView) findViewById(R.id.tv_day);
        dayText = (TextView) findViewById(R.id.timedown_day);
        hourText = (TextView) findViewById(R.id.timedown_hour);
        minuteText = (TextView) findViewById(R.id.timedown_min);
        secondText = (TextView) findViewById(R.id.timedown_second);
        mileText = (TextView) findViewById(R.id.tv_mile);
    }
    /**
     * time is the end instant and must be on the same clock as targetTime. type 1 shows seconds
     * without days, 2 days without seconds, and 3 both; any other value leaves visibility
     * unchanged.
     */
    public void setCountDown(long time, final int type, long targetTime) {
        monthTimeText.setVisibility(GONE);
        monthText.setVisibility(GONE);
        this.targetTime = targetTime;
        this.offsetMillis = targetTime - System.currentTimeMillis();
        this.timeType = type;
        if(timeType == 1) {
            secondText.setVisibility(VISIBLE);
            mileText.setVisibility(VISIBLE);
            dayText.setVisibility(GONE);
            dayLabelText.setVisibility(GONE);
        } else if(timeType == 2) {
            secondText.setVisibility(GONE);
            mileText.setVisibility(GONE);
            dayText.setVisibility(VISIBLE);
            dayLabelText.setVisibility(VISIBLE);
        } else if(timeType == 3) {
            secondText.setVisibility(VISIBLE);
            mileText.setVisibility(VISIBLE);
            dayText.setVisibility(VISIBLE);
            dayLabelText.setVisibility(VISIBLE);
        }
        this.endTime = time;
        // These show whatever days, hours, minutes and seconds were left from earlier calls; run()
        // below replaces them if time remains.
        dayText.setText(days + "");
        hourText.setText(hours + "");
        minuteText.setText(minutes + "");
        secondText.setText(seconds + "");
        // If the end instant has already passed, remainingMillis is not positive. run() then
        // changes nothing and the listener is not called.
        remainingMillis =  endTime - (System.currentTimeMillis() + offsetMillis);
        // The first tick runs synchronously; later ticks are posted on this view.
        run();
    }

    /**
     * times must hold at least four entries: days, hours, minutes, seconds. This neither starts
     * nor stops a countdown, so a running tick chain will overwrite these texts.
     */
    public void setDownTimes(int[] times) {
        secondText.setVisibility(VISIBLE);
        mileText.setVisibility(VISIBLE);
        monthTimeText.setVisibility(GONE);
        monthText.setVisibility(GONE);
        dayText.setVisibility(GONE);
        dayLabelText.setVisibility(GONE);
        this.times = times;
        days = times[0];
        hours = times[1];
        minutes = times[2];
        seconds = times[3];

        dayText.setText(times[0] + "");
        hourText.setText(times[1] + "");
        minuteText.setText(times[2] + "");
        secondText.setText(times[3] + "");
    }

    /**
     * Same array layout as setDownTimes, but shows the day fields and hides the second fields.
     */
    public void setDayTimes(int[] times) {
        secondText.setVisibility(GONE);
        mileText.setVisibility(GONE);
        monthTimeText.setVisibility(GONE);
        monthText.setVisibility(GONE);
        dayText.setVisibility(VISIBLE);
        dayLabelText.setVisibility(VISIBLE);
        this.times = times;
        days = times[0];
        hours = times[1];
        minutes = times[2];
        seconds = times[3];
        dayText.setText(times[0] + "");
        hourText.setText(times[1] + "");
        minuteText.setText(times[2] + "");
        secondText.setText(times[3] + "");
    }

    /**
     * Here times is read as month, day, hour, minute. Each value is zero-padded to two digits (3
     * becomes "03", 12 stays "12"), and the field backgrounds are set to colour 0, which is
     * transparent.
     */
    public void setTimes(int[] times) {
        monthTimeText.setVisibility(VISIBLE);
        monthText.setVisibility(VISIBLE);
        secondText.setVisibility(GONE);
        mileText.setVisibility(GONE);
        dayLabelText.setText("日");
        this.times = times;
        monthTimeText.setText(times[0] < 10 ? "0" + times[0] : times[0] + "");
        monthTimeText.setBackgroundColor(0);
        dayText.setText(times[1] < 10 ? "0" + times[1] : times[1] + "");
        dayText.setBackgroundColor(0);
        hourText.setText(times[2] < 10 ? "0" + times[2] : times[2] + "");
        hourText.setBackgroundColor(0);
        minuteText.setText(times[3] < 10 ? "0" + times[3] : times[3] + "");
        minuteText.setBackgroundColor(0);
    }
    private void updateRemaining() {
        remainingMillis = endTime - (System.currentTimeMillis() + offsetMillis);
        // Splits the remaining time into units. For 90,061,000 ms: days = 1 (86,400,000), hours =
        // 3,661,000 / 3,600,000 = 1, minutes = 61,000 / 60,000 = 1, seconds = 1,000 / 1,000 = 1.
        // Division truncates, so anything under 1,000 ms, including a small negative value,
        // becomes all zeros.
        days = remainingMillis / (24 * 60 * 60 * 1000);
        hours = (remainingMillis - days * 24 * 60 * 60 * 1000) / (60 * 60 * 1000);
        minutes = (remainingMillis - days * 24 * 60 * 60 * 1000 - hours * 60 * 60 * 1000) / (60 * 1000);
        seconds = (remainingMillis - days * 24 * 60 * 60 * 1000 - hours * 60 * 60 * 1000 - minutes * 60 * 1000) / 1000;
        // Fires on the tick where all units are zero. run() stops reposting on that same tick, so
        // it fires once per countdown unless setCountDown is called again.
        if(days == 0
                && hours == 0
                && minutes == 0
                && seconds == 0
                && timeOverListener != null) {
            timeOverListener.onTimeOver();
        }

    }

    @Override
    public void run() {
        // Drops any pending tick so calling run() or setCountDown again does not start a second
        // chain.
        this.removeCallbacks(this);

        // Tests the value from the previous tick or from setCountDown, so a tick recomputes only
        // if time was left then.
        if(remainingMillis > 0) {
            updateRemaining();
            String dayStr = days < 10 ? ("0" + days) : ("" + days);
            String hoursStr = hours < 10 ? ("0" + hours) : ("" + hours);
            String minutesStr = minutes < 10 ? ("0" + minutes) : ("" + minutes);
            String secondsStr = seconds < 10 ? ("0" + seconds) : ("" + seconds);

            // With less than a day left, the day fields are hidden and the seconds shown, whatever
            // timeType chose.
            if (days <= 0) {
                dayText.setText("00");
                dayLabelText.setVisibility(GONE);
                dayText.setVisibility(GONE);
                mileText.setVisibility(VISIBLE);
                secondText.setVisibility(VISIBLE);
            } else {
                dayLabelText.setVisibility(VISIBLE);
                dayText.setVisibility(VISIBLE);
                dayText.setText(dayStr);
            }
            if(hours <= 0) {
                hourText.setText("00");

            } else {
                hourText.setText(hoursStr);
            }
            if(minutes <= 0) {
                minuteText.setText("00");
            } else {
                minuteText.setText(minutesStr);
            }
            if(seconds <= 0) {
                secondText.setText("00");
            } else {
                secondText.setText(secondsStr);
            }

            // Each tick reads the clock afresh, so a late post does not build up error; the chain
            // ends once every unit is zero.
            if(days > 0 || hours > 0 || minutes > 0 || seconds > 0) {
                this.postDelayed(this, 1000);
            }
        }
    }
    public void setTimeOverListener(OnTimeOverListener listener) {
        this.timeOverListener = listener;
    }
    public interface OnTimeOverListener {
        public void onTimeOver();
    }
}
