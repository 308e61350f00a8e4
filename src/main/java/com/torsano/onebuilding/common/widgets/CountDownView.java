/*
 * Shows a countdown in whole seconds with an "S" suffix: the ticker decrements remainingSeconds,
 * shows it and reposts itself one second later while it stays above zero, then shows "0S" and
 * calls the optional listener.
 */
package com.torsano.onebuilding.common.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 倒计时的TextView
 */
public class CountDownView extends AppCompatTextView {
    public CountDownView(Context context) {
        super(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int remainingSeconds = 0;
    private CountDownListener listener;

    private final Runnable ticker = new Runnable() {
        public void run() {
            remainingSeconds--;
            // Example: starting from 3, the runs show 2S and 1S, and the third shows 0S and calls
            // onFinish; a start of 0 drops to -1 and stops without notifying.
            if (remainingSeconds > 0){
                setText(remainingSeconds+"S");
                postDelayed(ticker, 1000L);
            }else if (remainingSeconds == 0){
                setText("0S");
                if (listener!=null){
                    listener.onFinish();
                }
            }
        }
    };

    public interface CountDownListener{
        void onFinish();
    }
}
