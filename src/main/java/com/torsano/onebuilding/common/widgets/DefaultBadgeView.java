/*
 * Builds a red oval TextView and, in its constructor, moves the target into a new FrameLayout that
 * takes the target's index and layout params in the old parent. The badge is then laid over the
 * frame's top right corner. setCount stores the count and refreshBadge works out the text and
 * visibility from it, so the badge stays hidden until a positive count arrives.
 */
package com.torsano.onebuilding.common.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A red unread badge on the top right corner of a view: the target is wrapped, in its place, in a
 * frame that also holds the badge. Style 0 shows the count, style 1 only a dot; a count of 0
 * hides it.
 */
public class DefaultBadgeView extends TextView {

    public static final int STYLE_COUNT = 0;
    public static final int STYLE_DOT = 1;

    private final int style;
    private int count;

    public DefaultBadgeView(Context context, View target) {
        this(context, target, STYLE_COUNT);
    }

    public DefaultBadgeView(Context context, View target, int style) {
        super(context);
        this.style = style;
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.RED);
        setBackgroundDrawable(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
        attachTo(target);
    }

    private void attachTo(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        // A target that is not yet in a layout gets no frame, and the badge is then never added to
        // any view.
        if (parent == null) {
            return;
        }
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout frame = new FrameLayout(getContext());
        parent.addView(frame, index, params);
        // Inside the frame, the target keeps its own width and height, while the frame takes over
        // its old params in the parent.
        frame.addView(target, new FrameLayout.LayoutParams(params.width, params.height));
        int size = dp(style == STYLE_DOT ? 8 : 16);
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(
                style == STYLE_DOT ? size : ViewGroup.LayoutParams.WRAP_CONTENT, size,
                Gravity.TOP | Gravity.RIGHT);
        // A count badge grows with its text but is never narrower than it is tall, so a single
        // digit stays round.
        setMinWidth(size);
        frame.addView(this, badgeParams);
    }

    public void setCount(int count) {
        this.count = count;
        refreshBadge();
    }

    public void refreshBadge() {
        if (count > 0) {
            // Counts above 99 show as 99+, and a dot badge shows no text.
            setText(style == STYLE_DOT ? "" : count > 99 ? "99+" : String.valueOf(count));
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    private int dp(int value) {
        // The value is rounded to the nearest pixel: 16 dp at density 2.0 gives 32.5, which
        // truncates to 32.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
