/*
 * Carries one home-page news or announcement card in private fields, with a getter and setter for
 * each and a toString listing every field. It does not extend JsonBean. No method combines or
 * checks fields, so announcementId and unitHeadlineId are independent: both, one or neither may be
 * set.
 */
package com.torsano.onebuilding.models;

public class HomeNewsBean {
    private String title;
    /**
     * publishTime is a long and reads 0 until set; the class does no formatting of it.
     */
    private long publishTime;
    private String cardPic;
    private String cardSource;
    private String announcementId;
    private String unitHeadlineId;
    private String announcementDetail;
    /**
     * Both announcement counts are plain ints defaulting to 0, and neither setter rejects negative
     * values.
     */
    private int announcementReviewCount;
    private int announcementReadCount;

    /**
     * Prints fields in declaration order. publishTime is wrapped in quotes like the String fields
     * even though it is a long, so an unset one shows as publishTime='0'. The two counts are
     * printed without quotes, and the whole announcementDetail text is included.
     */
    @Override
    public String toString() {
        return "HomeNewsBean{" +
                "title='" + title + '\'' +
                ", publishTime='" + publishTime + '\'' +
                ", cardPic='" + cardPic + '\'' +
                ", cardSource='" + cardSource + '\'' +
                ", announcementId='" + announcementId + '\'' +
                ", unitHeadlineId='" + unitHeadlineId + '\'' +
                ", announcementDetail='" + announcementDetail + '\'' +
                ", announcementReviewCount=" + announcementReviewCount +
                ", announcementReadCount=" + announcementReadCount +
                '}';
    }

    public String getAnnouncementDetail() {
        return announcementDetail;
    }

    public void setAnnouncementDetail(String announcementDetail) {
        this.announcementDetail = announcementDetail;
    }

    public int getAnnouncementReviewCount() {
        return announcementReviewCount;
    }

    public void setAnnouncementReviewCount(int announcementReviewCount) {
        this.announcementReviewCount = announcementReviewCount;
    }

    public int getAnnouncementReadCount() {
        return announcementReadCount;
    }

    public void setAnnouncementReadCount(int announcementReadCount) {
        this.announcementReadCount = announcementReadCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public String getCardPic() {
        return cardPic;
    }

    public void setCardPic(String cardPic) {
        this.cardPic = cardPic;
    }

    public String getCardSource() {
        return cardSource;
    }

    public void setCardSource(String cardSource) {
        this.cardSource = cardSource;
    }

    public String getAnnouncementId() {
        return announcementId;
    }

    public void setAnnouncementId(String announcementId) {
        this.announcementId = announcementId;
    }

    public String getUnitHeadlineId() {
        return unitHeadlineId;
    }

    public void setUnitHeadlineId(String unitHeadlineId) {
        this.unitHeadlineId = unitHeadlineId;
    }
}
