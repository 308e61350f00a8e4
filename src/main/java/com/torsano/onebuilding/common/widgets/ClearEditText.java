/*
 * Keeps a clear button in the right compound-drawable slot only while the field has focus and
 * holds text. The button is worked out again on every text change and every focus change, and a
 * touch released over it empties the field. The hint shown is the length hint unless that hint has
 * been switched off.
 */
package com.torsano.onebuilding.common.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.torsano.onebuilding.R;

/**
 * An input with a clear button at its right while it holds text and has the focus; the length
 * hint names what is typed (the phone number, the code) while the field is empty.
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable clearDrawable;
    private CharSequence lengthHint;
    private boolean lengthHintVisible = true;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        clearDrawable = getResources().getDrawable(R.mipmap.ic_edit_clear);
        // The button is a square sized from the text: a 40 px text size gives 1.2 × 40 = 48 px.
        int size = (int) (getTextSize() * 1.2f);
        clearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        updateClearButton();
    }

    public void setLengthHint(CharSequence hint) {
        this.lengthHint = hint;
        // While the length hint is switched off, setHint(null) removes any hint.
        setHint(lengthHintVisible ? hint : null);
    }

    public void setLengthHintVisible(boolean visible) {
        this.lengthHintVisible = visible;
        // If no length hint has been set yet, switching it on or off leaves the current hint
        // alone.
        if (lengthHint != null) {
            setHint(visible ? lengthHint : null);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearButton();
    }

    private void updateClearButton() {
        Drawable[] drawables = getCompoundDrawables();
        boolean show = hasFocus() && length() > 0;
        // The left, top and bottom drawables are passed back unchanged, so only the right slot
        // changes.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    /**
     * A touch released on the clear button empties the field.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The button's area is the strip at the right edge, inside the right padding and as wide
        // as the drawable: with width 400, padding 20 and a 48 px button, touches at x of 332 or
        // more count.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
