/*
 * One feedback entry holding a user id, the text, and a creation time stored as a long number.
 */
package com.torsano.onebuilding.models;

public class FeedBackItem {
    private String userId;
    private String content;
    private long createTime;

    public String getUserId() {
        return userId;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }
}
