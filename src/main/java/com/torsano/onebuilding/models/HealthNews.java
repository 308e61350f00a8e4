/*
 * A serializable news item with an id, title, summary and content, a long creation time, and a
 * single resourceIds string.
 */
package com.torsano.onebuilding.models;

import java.io.Serializable;

public class HealthNews implements Serializable {
    private String newsId;
    private String title;
    private String summary;
    private String content;
    private long createTime;
    /**
     * resourceIds is held as one String, so if it carries several values the caller has to split
     * them.
     */
    private String resourceIds;

    public String getNewsId() {
        return newsId;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getResourceIds() {
        return resourceIds;
    }
}
