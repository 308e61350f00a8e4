/*
 * Makes a GridView exactly two rows tall when the adapter holds more than five items, and tall
 * enough for all its rows otherwise.
 */
package com.torsano.onebuilding.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.GridView;

import com.torsano.onebuilding.R;

public class CustomEleGridView extends GridView {

    public CustomEleGridView(Context context) {
        super(context);
    }

    public CustomEleGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEleGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An adapter must be set before the first measure pass.
        int count = getAdapter().getCount();
        WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // Row height is estimated from the screen width: for a 1080 px screen and a space64 of 128
        // px, (1080 - 128) / 5 = 190.
        int itemWidth = (width-getResources().getDimensionPixelOffset(R.dimen.space64))/5;
        // With more than five items the height is exactly two estimated rows plus one space10 gap.
        // Otherwise AT_MOST with a huge size lets the grid measure every row.
        if (count > 5)
            super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(itemWidth * 2 + getResources().getDimensionPixelOffset(R.dimen.space10),
                        MeasureSpec.EXACTLY));
        else
            super.onMeasure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                            MeasureSpec.AT_MOST));

    }
}
