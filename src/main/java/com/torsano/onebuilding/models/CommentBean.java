/*
 * Holds one comment: its int id, the id, name and image of the first user, the text and creation
 * date, and a second set of sendto id, name and image fields. id and userid have only getters, so
 * they keep their first value, while the other fields can be replaced in place.
 */
package com.torsano.onebuilding.models;

public class CommentBean {
    private int id;
    private String userid;
    private String userName;
    private String userImage;
    private String content;
    /**
     * createDate is a string and not a timestamp, so any sorting or formatting depends on its text
     * form.
     */
    private String createDate;
    /**
     * The sendto fields form a second user identity, separate from userid, userName and userImage.
     * Each group has its own setters, so updating one group leaves the other unchanged.
     */
    private String sendtouserid;
    private String sendtoUserName;
    private String sendtoUserImage;
    private String projectTypeId;
    private String waterfallsdetailid;

    public int getId() {
        return id;
    }

    public String getUserid() {
        return userid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getSendtouserid() {
        return sendtouserid;
    }

    public void setSendtouserid(String sendtouserid) {
        this.sendtouserid = sendtouserid;
    }

    public String getSendtoUserName() {
        return sendtoUserName;
    }

    public void setSendtoUserName(String sendtoUserName) {
        this.sendtoUserName = sendtoUserName;
    }

    public void setSendtoUserImage(String sendtoUserImage) {
        this.sendtoUserImage = sendtoUserImage;
    }

    public void setProjectTypeId(String projectTypeId) {
        this.projectTypeId = projectTypeId;
    }

    public void setWaterfallsdetailid(String waterfallsdetailid) {
        this.waterfallsdetailid = waterfallsdetailid;
    }
}
