/*
 * A serializable detail record of one complaint: its text, type name, address, submit, accept and
 * finish times, the organization name and reply, images, a status, and praise and review counts.
 * Only reviewcount has a setter, so it is the one value that can change after the object is
 * filled.
 */
package com.torsano.onebuilding.models;

import java.io.Serializable;
import java.util.List;

public class ComplaintInfo implements Serializable {
    private String title;
    private String detail;
    private String address;
    private String complaintTypeName;
    /**
     * All the time values are strings and not epoch numbers, so ordering or comparing them needs
     * parsing first.
     */
    private String submittime;
    private String accepttime;
    private String finishtime;
    private String taskFinishTime;
    private String organizeName;
    private String replyContent;
    /**
     * Images come in two shapes, a list and six separate slots from image1 to image6. Nothing in
     * this class keeps the two in step, so a reader must decide which one to use.
     */
    private List<String> imageList;
    private String image1;
    private String image2;
    private String image3;
    private String image4;
    private String image5;
    private String image6;
    /**
     * status, praisecount and reviewcount are primitives, so they read 0 and not null when the
     * data leaves them out.
     */
    private int status;
    private int praisecount;
    private int reviewcount;

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public String getAddress() {
        return address;
    }

    public String getComplaintTypeName() {
        return complaintTypeName;
    }

    public String getSubmittime() {
        return submittime;
    }

    public String getAccepttime() {
        return accepttime;
    }

    public String getFinishtime() {
        return finishtime;
    }

    public String getTaskFinishTime() {
        return taskFinishTime;
    }

    public String getOrganizeName() {
        return organizeName;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public String getImage1() {
        return image1;
    }

    public String getImage2() {
        return image2;
    }

    public String getImage3() {
        return image3;
    }

    public String getImage4() {
        return image4;
    }

    public String getImage5() {
        return image5;
    }

    public String getImage6() {
        return image6;
    }

    public int getStatus() {
        return status;
    }

    public int getPraisecount() {
        return praisecount;
    }

    public int getReviewcount() {
        return reviewcount;
    }

    /**
     * Overwrites the review count with the given value instead of adding to it.
     */
    public void setReviewcount(int reviewcount) {
        this.reviewcount = reviewcount;
    }
}
