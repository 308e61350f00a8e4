package com.torsano.onebuilding.common.widgets.dynamiclayout;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The content of a DynamicLayout: its items are placed by their margins from the top left, so
 * that items of different sizes stagger in rows.
 */
public class StraggeLayout extends RelativeLayout {

    public StraggeLayout(Context context) {
        // Only this code constructor exists, so the layout cannot be inflated from XML.
        super(context);
    }
}
