/*
 * TextView that acts as a divider by default: every constructor gives it full-width, space10-tall
 * layout params and the secondary background colour. setupText turns it into a padded text row
 * instead. Both layout-params objects are static and shared by all instances. Each is created
 * once, from the resources of whichever instance first needs it.
 */
package com.torsano.onebuilding.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsano.onebuilding.R;

public class TextViewDivider extends TextView {
    /**
     * Shared across instances; mutating the params of one view would change every view that uses
     * them.
     */
    private static ViewGroup.LayoutParams dividerParams = null;
    private static ViewGroup.LayoutParams textParams = null;
    public TextViewDivider(Context context) {
        super(context);
        setupDivider();
    }

    public TextViewDivider(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupDivider();
    }

    public TextViewDivider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupDivider();
    }
    public void setupDivider() {
        initDividerParams();
        setLayoutParams(dividerParams);
        this.setBackgroundColor(getResources().getColor(R.color.background_secondary));
    }
    public void setupText() {
        initTextParams();
        // The background colour set by setupDivider stays in place; only the params, padding and
        // text size change.
        setLayoutParams(textParams);
        int space = getResources().getDimensionPixelOffset(R.dimen.space10);
        int fontSize = getResources().getDimensionPixelSize(R.dimen.font_normal);
        setPadding(space, space, space, space);
        // The unit is pixels because getDimensionPixelSize already converted the dimension;
        // passing it as sp would scale it a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
    }
    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
    }
    private void initTextParams() {
        if(textParams == null) {
            textParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
    private void initDividerParams() {
        if(dividerParams == null) {
            dividerParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.space10));
        }
    }
}
