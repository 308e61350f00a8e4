/*
 * Holds one notice: title, note, content and creator texts, a create date and begin and end times
 * as longs, int values for display, review, type, push and counts, a list of image strings, and a
 * String nTypeStr. toString prints every field in declaration order, and the remaining methods are
 * plain accessors with no checks.
 */
package com.torsano.onebuilding.models;

import java.util.List;

public class NewNoticeBean {
    private int id;
    private String title;
    private String note;
    private String content;
    private String createuser;
    private long createDate;
    private int isDisplay;
    private int isOpenReview;
    private int noticeType;
    /**
     * isPublish is a String, unlike the other is-prefixed fields, which are ints.
     */
    private String isPublish;
    private int isPush;
    private int readCount;
    /**
     * noticeBeginTime and noticeEndTime are independent longs, and nothing here checks that the
     * begin comes before the end.
     */
    private long noticeBeginTime;
    private long noticeEndTime;
    /**
     * reviewcount and praisecount use a lowercase c, and their accessors follow that spelling.
     */
    private int reviewcount;
    private int praisecount;
    /**
     * The list is stored as given, and the getter returns that same list object, so changes a
     * caller makes to it show up here.
     */
    private List<String> imageList;
    private String nTypeStr;

    @Override
    public String toString() {
        // Builds the text by concatenation, with string fields in single quotes and numbers
        // printed bare. For example, id 3, title Hi and note null give NewNoticeBean{id=3,
        // title='Hi', note='null', ... The imageList field prints through List.toString, such as
        // [a, b], or as null when it is unset.
        return "NewNoticeBean{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", note='" + note + '\'' +
                ", content='" + content + '\'' +
                ", createuser='" + createuser + '\'' +
                ", createDate=" + createDate +
                ", isDisplay=" + isDisplay +
                ", isOpenReview=" + isOpenReview +
                ", noticeType=" + noticeType +
                ", isPublish='" + isPublish + '\'' +
                ", isPush=" + isPush +
                ", readCount=" + readCount +
                ", noticeBeginTime=" + noticeBeginTime +
                ", noticeEndTime=" + noticeEndTime +
                ", reviewcount=" + reviewcount +
                ", praisecount=" + praisecount +
                ", imageList=" + imageList +
                ", nTypeStr='" + nTypeStr + '\'' +
                '}';
    }

    /**
     * The accessors keep the lowercase n after get and set, so the method names are getnTypeStr
     * and setnTypeStr.
     */
    public String getnTypeStr() {
        return nTypeStr;
    }

    public void setnTypeStr(String nTypeStr) {
        this.nTypeStr = nTypeStr;
    }

    public int getIsOpenReview() {
        return isOpenReview;
    }

    public void setIsOpenReview(int isOpenReview) {
        this.isOpenReview = isOpenReview;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateuser() {
        return createuser;
    }

    public void setCreateuser(String createuser) {
        this.createuser = createuser;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public int getIsDisplay() {
        return isDisplay;
    }

    public void setIsDisplay(int isDisplay) {
        this.isDisplay = isDisplay;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public String getIsPublish() {
        return isPublish;
    }

    public void setIsPublish(String isPublish) {
        this.isPublish = isPublish;
    }

    public int getIsPush() {
        return isPush;
    }

    public void setIsPush(int isPush) {
        this.isPush = isPush;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public long getNoticeBeginTime() {
        return noticeBeginTime;
    }

    public void setNoticeBeginTime(long noticeBeginTime) {
        this.noticeBeginTime = noticeBeginTime;
    }

    public long getNoticeEndTime() {
        return noticeEndTime;
    }

    public void setNoticeEndTime(long noticeEndTime) {
        this.noticeEndTime = noticeEndTime;
    }

    public int getReviewcount() {
        return reviewcount;
    }

    public void setReviewcount(int reviewcount) {
        this.reviewcount = reviewcount;
    }

    public int getPraisecount() {
        return praisecount;
    }

    public void setPraisecount(int praisecount) {
        this.praisecount = praisecount;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

}
