/*
 * Draws a vertical list of adapter texts around currentItem, with two lines framing the middle
 * row, and turns touch drags into item changes. onMeasure sizes the view to visibleItems rows of a
 * fixed 44dp height. onDraw paints the rows around currentItem, shifted by the running dragOffset.
 * onTouchEvent adds up that offset and, each time it passes half a row, steps currentItem through
 * setCurrentItem, which clamps the index and notifies the listeners. setCurrentItem does nothing
 * while there is no adapter or it is empty, and setViewAdapter resets to item 0, so set the
 * current item after the adapter.
 */
package com.torsano.onebuilding.common.widgets.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.torsano.onebuilding.component.common.adapter.StringWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of texts: the item between the two center lines is the current one, and
 * dragging the wheel turns it item by item.
 */
public class WheelView extends View {

    private StringWheelAdapter adapter;
    private int visibleItems = 5;
    private int currentItem;
    /**
     * Row height in pixels, 44dp converted once with the display density. Measuring, drawing and
     * the half-row drag threshold all use it; at density 2 it is 88 px.
     */
    private final int itemHeight;
    /**
     * Pixels the rows are shifted while a finger is down. onTouchEvent keeps it near half a row
     * either way, except at the ends, and resets it to 0 when the touch ends.
     */
    private float dragOffset;
    private float lastY;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final List<OnWheelChangeListener> changingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44,
                getResources().getDisplayMetrics());
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(2);
    }

    public void setViewAdapter(StringWheelAdapter adapter) {
        this.adapter = adapter;
        // currentItem is set directly rather than through setCurrentItem, so listeners are not
        // told of this reset to the first item.
        currentItem = 0;
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int visibleItems) {
        this.visibleItems = visibleItems;
        requestLayout();
    }

    public void setCenterLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Listeners hear of the change when the index differs from the current one.
     */
    public void setCurrentItem(int index) {
        if (count() == 0) {
            return;
        }
        // Out-of-range indexes are clamped: with 10 items a request for 12 selects 9, and -3
        // selects 0.
        index = Math.max(0, Math.min(index, count() - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // Iterating over a copy lets a listener add or clear listeners inside its callback
            // without a ConcurrentModificationException.
            for (OnWheelChangeListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, index);
            }
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangeListener listener) {
        changingListeners.add(listener);
    }

    public void clearChangingListeners() {
        changingListeners.clear();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred height is visibleItems rows, 5 × 44dp = 220dp by default, then fitted to
        // the parent's constraint by resolveSize.
        int height = resolveSize(itemHeight * visibleItems, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getHeight() / 2f;
        // Ascent is negative, so half of ascent plus descent is the distance from the baseline to
        // the text's middle; subtracting it centres each label on its row.
        float textCenter = (textPaint.descent() + textPaint.ascent()) / 2;
        // One row more than half the visible count is drawn on each side, so rows shifted by a
        // drag stay filled at the edges; with 5 visible items i runs from -3 to 3.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= count()) {
                continue;
            }
            textPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            float y = center + i * itemHeight + dragOffset - textCenter;
            canvas.drawText(String.valueOf(adapter.getItemText(index)), getWidth() / 2f, y, textPaint);
        }
        canvas.drawLine(0, center - itemHeight / 2f, getWidth(), center - itemHeight / 2f, linePaint);
        canvas.drawLine(0, center + itemHeight / 2f, getWidth(), center + itemHeight / 2f, linePaint);
    }

    /**
     * Dragging down by half an item shows the item before, up the item after.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops parents such as scrolling containers from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                // Each time the offset passes half a row, the previous item becomes current and a
                // full row is taken back: a 60 px drag with 88 px rows selects the previous item
                // and leaves -28 px. At the first or last item the offset simply keeps growing.
                while (dragOffset > itemHeight / 2f && currentItem > 0) {
                    dragOffset -= itemHeight;
                    setCurrentItem(currentItem - 1);
                }
                while (dragOffset < -itemHeight / 2f && currentItem < count() - 1) {
                    dragOffset += itemHeight;
                    setCurrentItem(currentItem + 1);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
