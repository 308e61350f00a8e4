package com.torsano.onebuilding.common.widgets;

import android.content.Context;
import android.graphics.Color;

import me.dm7.barcodescanner.core.ViewFinderView;

/**
 * The frame of the code scanner: square, with the app's green border and laser line.
 */
public class CustomViewFinderView extends ViewFinderView {

    public CustomViewFinderView(Context context) {
        super(context);
        // Square frame. Border and laser use the same green, so change both together.
        setSquareViewFinder(true);
        setBorderColor(Color.rgb(0x2B, 0xB6, 0x73));
        setLaserColor(Color.rgb(0x2B, 0xB6, 0x73));
    }
}
