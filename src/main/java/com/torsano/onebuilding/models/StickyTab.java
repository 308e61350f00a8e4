/*
 * Pairs a tab title with a ViewHelperHolder. Both fields are public and can be reassigned after
 * construction.
 */
package com.torsano.onebuilding.models;

import com.torsano.onebuilding.base.ViewHelperHolder;

public class StickyTab {
    public String title;
    public ViewHelperHolder fragment;

    public StickyTab(String title, ViewHelperHolder fragment) {
        this.title = title;
        this.fragment = fragment;
    }
}
