/*
 * One headline list entry: an id, a main title, a source name, an audit time and a list of image
 * strings.
 */
package com.torsano.onebuilding.models;

import java.util.List;

public class HeadLineListBean {
    private int headlineId;
    private String mainTitle;
    private String sourceName;
    /**
     * auditTime is a boxed Long, so it can be null, and unboxing it without a check throws a
     * NullPointerException.
     */
    private Long auditTime;
    private List<String> headlineImages;

    public int getHeadlineId() {
        return headlineId;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public String getSourceName() {
        return sourceName;
    }

    public Long getAuditTime() {
        return auditTime;
    }

    public List<String> getHeadlineImages() {
        return headlineImages;
    }
}
