/*
 * One notice entry: an id, title and content, a long begin time, an integer notice type with a
 * text form of it, and read and review counts.
 */
package com.torsano.onebuilding.models;

public class NewsBean {
    private int id;
    private String title;
    private String content;
    private long noticeBeginTime;
    private int noticeType;
    private String nTypeStr;
    private int readCount;
    private int reviewcount;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getNoticeBeginTime() {
        return noticeBeginTime;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public String getnTypeStr() {
        return nTypeStr;
    }

    public int getReadCount() {
        return readCount;
    }

    /**
     * readCount and reviewcount are the only fields with setters, so the two counts can be updated
     * in place while the other fields keep their first values.
     */
    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getReviewcount() {
        return reviewcount;
    }

    public void setReviewcount(int reviewcount) {
        this.reviewcount = reviewcount;
    }
}
