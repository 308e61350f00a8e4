/*
 * Read-only pair of strings, a page name and its content, both null when unfilled.
 */
package com.torsano.onebuilding.models;

public class SinglePageItem {
    private String singlePageName;
    private String singlePageContent;

    public String getSinglePageName() {
        return singlePageName;
    }

    public String getSinglePageContent() {
        return singlePageContent;
    }
}
