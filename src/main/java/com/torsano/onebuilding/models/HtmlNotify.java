/*
 * Wraps one URL; setUrl returns the same instance, so setting and passing it fit in one
 * expression.
 */
package com.torsano.onebuilding.models;

public class HtmlNotify {
    private String url;

    public String getUrl() {
        return url;
    }

    public HtmlNotify setUrl(String url) {
        this.url = url;
        return this;
    }
}
