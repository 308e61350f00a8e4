package com.torsano.onebuilding.common.tools.camerascan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/**
 * Darkens the preview around a frame in the shape of an ID card, where the card is to be held:
 * type 1 for the portrait side, 2 for the emblem side, 0 for no frame.
 */
public class MaskView extends View {

    /**
     * Height over width of an ID-1 card, 54 x 85.6 mm, about 0.631.
     */
    private static final float CARD_RATIO = 54f / 85.6f;

    private int maskType;
    private final Rect frame = new Rect();
    private final Paint maskPaint = new Paint();
    private final Paint borderPaint = new Paint();

    public MaskView(Context context) {
        super(context);
        maskPaint.setColor(Color.argb(160, 0, 0, 0));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4);
    }

    public void setMaskType(int maskType) {
        this.maskType = maskType;
        invalidate();
    }

    /**
     * The frame in this view's coordinates; the whole view when there is no frame.
     */
    public Rect getFrameRect() {
        int width = getWidth();
        int height = getHeight();
        // Every non-zero type gets the same frame.
        if (maskType == 0) {
            frame.set(0, 0, width, height);
        } else {
            // Example: a 1080 px wide view gives a 972 px frame, 613 px high, with left at 54.
            int frameWidth = (int) (width * 0.9f);
            int frameHeight = (int) (frameWidth * CARD_RATIO);
            int left = (width - frameWidth) / 2;
            int top = (height - frameHeight) / 2;
            frame.set(left, top, left + frameWidth, top + frameHeight);
        }
        // Returns a copy, so callers cannot change the rect kept for drawing.
        return new Rect(frame);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (maskType == 0) {
            return;
        }
        // Four bands that do not overlap, so the frame stays clear and no area is darkened twice.
        Rect rect = getFrameRect();
        canvas.drawRect(0, 0, getWidth(), rect.top, maskPaint);
        canvas.drawRect(0, rect.bottom, getWidth(), getHeight(), maskPaint);
        canvas.drawRect(0, rect.top, rect.left, rect.bottom, maskPaint);
        canvas.drawRect(rect.right, rect.top, getWidth(), rect.bottom, maskPaint);
        canvas.drawRect(rect, borderPaint);
    }
}
