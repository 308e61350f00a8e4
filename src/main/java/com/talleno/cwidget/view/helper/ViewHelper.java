package com.talleno.cwidget.view.helper;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells a pull-to-refresh container which view of a page scrolls, so it refreshes only from that
 * view's top. A page with tabs keeps one helper per tab and hands on the current one.
 */
public class ViewHelper {

    private View scrollableView;
    /**
     * Starts empty, so getChildHelper returns null until setHelpers is called.
     */
    private List<ViewHelper> helpers = new ArrayList<>();
    private int currentIndex;
    private TopChecker topChecker;

    public void setScrollableView(View view) {
        this.scrollableView = view;
    }

    public void attachContentView(View view) {
        setScrollableView(view);
    }

    public void init(View view) {
        setScrollableView(view);
    }

    public View getScrollableView() {
        return scrollableView;
    }

    public void setHelpers(List<ViewHelper> helpers) {
        // Kept by reference, so later changes to the caller's list show here. Must not be null, as
        // getChildHelper calls size on it.
        this.helpers = helpers;
    }

    public void setCurrentIndex(int index) {
        this.currentIndex = index;
    }

    /**
     * The current tab's helper, or null.
     */
    public ViewHelper getChildHelper() {
        // Range-checked, so an index set before the helpers, or past their end, gives null rather
        // than an exception.
        return currentIndex >= 0 && currentIndex < helpers.size() ? helpers.get(currentIndex) : null;
    }

    public void setTopChecker(TopChecker topChecker) {
        this.topChecker = topChecker;
    }

    /**
     * Whether a pull may refresh here at all: true unless the top checker says the page is not at
     * its top.
     */
    public boolean isActive() {
        // With no checker set, a pull is always allowed.
        return topChecker == null || topChecker.isAtTop();
    }

    public interface TopChecker {
        boolean isAtTop();
    }
}
