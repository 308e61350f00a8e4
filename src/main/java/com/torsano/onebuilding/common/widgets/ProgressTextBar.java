/*
 * Draws a percentage label such as "45%" on top of the progress bar. setProgress records the value
 * and builds the label before passing the value to the bar. onDraw draws the bar, then places the
 * label near the middle of the filled part, or centres it in red while progress is below 30. The
 * label text exists only once setProgress has been called.
 */
package com.torsano.onebuilding.common.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.torsano.onebuilding.R;

public class ProgressTextBar extends ProgressBar {

    Paint paint;
    String text;
    private int progress = 0;


    public ProgressTextBar(Context context) {
        super(context);
        init();
    }

    public ProgressTextBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgressTextBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public synchronized void setProgress(int progress) {
        // The label and the stored progress are updated before the bar itself, so the next draw
        // uses the new text.
        setText(progress);
        super.setProgress(progress);

    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {


        super.onDraw(canvas);
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        // This assumes a maximum of 100: with width 400 and progress 50, the filled part ends at
        // 200, and the label is centred around 100.
        int x = (int) (getWidth() * ((double) getProgress() * 0.01) / 2) - rect.centerX();
        // The check reads the value stored by setProgress, not getProgress().
        if (progress < 30) { // 进度小于 30 时文字居中并变红色
            x = getWidth() / 2 - rect.centerX();
            paint.setColor(getResources().getColor(R.color.font_red));
        }else {
            paint.setColor(getResources().getColor(R.color.font_white));
        }
        // Text bounds are relative to the baseline, so centerY is negative. With height 40 and
        // centerY -6, the baseline is at 26 and the text sits visually centred.
        int y = getHeight() / 2 - rect.centerY();
        canvas.drawText(text, x, y, paint);
    }

    /**
     * The starting colour is white. onDraw sets red or white again on every frame.
     */
    private void init() {
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.font_white));
        paint.setTextSize(getResources().getDimension(R.dimen.font_sub_small));
    }

    private void setText(int progress) {
        this.progress = progress;
        this.text = String.valueOf(progress) + "%";
    }
}
