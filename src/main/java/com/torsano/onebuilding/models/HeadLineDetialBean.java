/*
 * Keeps one headline's titles, source, category, image, keywords, content, status name and
 * counters in private fields, with a getter and setter for each and a toString that prints them
 * all. Unlike most model classes beside it, it does not extend JsonBean. No method validates
 * fields or links them to one another, so values set separately can disagree with each other.
 */
package com.torsano.onebuilding.models;

public class HeadLineDetialBean {
    private int headlineId;
    private String mainTitle;
    private String subTitle;
    private String source;
    private String headlineCategory;
    private String headlineImage;
    private String headlineKeywords;
    /**
     * auditTime is kept as a long, unlike the int counters, and reads 0 when never set.
     */
    private long auditTime;
    private String headlineContent;
    /**
     * The four counters are plain ints with no bound enforced by any setter, so a negative value
     * is stored as given; each reads 0 until set.
     */
    private int readCount;
    private int praiseCount;
    private int trampleCount;
    private int commentCount;
    /**
     * headlineCategoryName and sourceName sit beside headlineCategory and source but are stored
     * separately; the class never fills one from the other, and statusName has no paired code
     * field here.
     */
    private String headlineCategoryName;
    private String sourceName;
    private String statusName;

    /**
     * Builds one line in declaration order. String fields are wrapped in single quotes and numbers
     * are not, so an unset title prints as mainTitle='null' and an unset counter as readCount=0.
     * headlineContent is printed whole, so a long body makes the result just as long.
     */
    @Override
    public String toString() {
        return "HeadLineDetialBean{" +
                "headlineId=" + headlineId +
                ", mainTitle='" + mainTitle + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", source='" + source + '\'' +
                ", headlineCategory='" + headlineCategory + '\'' +
                ", headlineImage='" + headlineImage + '\'' +
                ", headlineKeywords='" + headlineKeywords + '\'' +
                ", auditTime=" + auditTime +
                ", headlineContent='" + headlineContent + '\'' +
                ", readCount=" + readCount +
                ", praiseCount=" + praiseCount +
                ", trampleCount=" + trampleCount +
                ", commentCount=" + commentCount +
                ", headlineCategoryName='" + headlineCategoryName + '\'' +
                ", sourceName='" + sourceName + '\'' +
                ", statusName='" + statusName + '\'' +
                '}';
    }

    public int getHeadlineId() {
        return headlineId;
    }

    public void setHeadlineId(int headlineId) {
        this.headlineId = headlineId;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getHeadlineCategory() {
        return headlineCategory;
    }

    public void setHeadlineCategory(String headlineCategory) {
        this.headlineCategory = headlineCategory;
    }

    public String getHeadlineImage() {
        return headlineImage;
    }

    public void setHeadlineImage(String headlineImage) {
        this.headlineImage = headlineImage;
    }

    public String getHeadlineKeywords() {
        return headlineKeywords;
    }

    public void setHeadlineKeywords(String headlineKeywords) {
        this.headlineKeywords = headlineKeywords;
    }

    public long getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(long auditTime) {
        this.auditTime = auditTime;
    }

    public String getHeadlineContent() {
        return headlineContent;
    }

    public void setHeadlineContent(String headlineContent) {
        this.headlineContent = headlineContent;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getTrampleCount() {
        return trampleCount;
    }

    public void setTrampleCount(int trampleCount) {
        this.trampleCount = trampleCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getHeadlineCategoryName() {
        return headlineCategoryName;
    }

    public void setHeadlineCategoryName(String headlineCategoryName) {
        this.headlineCategoryName = headlineCategoryName;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }
}
