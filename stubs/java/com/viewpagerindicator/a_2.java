package com.viewpagerindicator;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the tab adapter of the app's fork of ViewPagerIndicator (README, "stubs/"): the
 * tabs of a CustomTabIndicator.
 */
public interface a_2 {

    int getCount();

    /** Makes the view of a tab. */
    View a(ViewGroup parent);

    /** Shows the tab at position in its view, selected or not. */
    void a(View tab, int position, boolean selected);
}
