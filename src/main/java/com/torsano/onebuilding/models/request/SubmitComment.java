/*
 * Holds the fields of a comment submission, filled through setters; only some fields (content, the
 * user's name, the three sendto fields, the project type and waterfallsdetailid) can also be read
 * back. Gson reads private fields directly. So when the object goes through CommonUtils.toMap,
 * each String field that was set becomes one entry under its field name. Each String field left
 * unset stays null and is dropped there, so it is not sent at all.
 */
package com.torsano.onebuilding.models.request;

public class SubmitComment {
    private String xid;
    private String unitId;
    private String unitName;
    private String roomCode;
    private String roomName;
    private String waterfallsdetailid;
    private String projectTypeId;
    private String content;
    private String userName;
    private String userImage;
    private String sendtouserid;
    private String sendtoUserName;
    private String sendtoUserImage;
    /**
     * As a primitive int, parentId can never be null: left unset it holds 0, and CommonUtils.toMap
     * sends it as "0" instead of leaving it out, so a top-level comment and a reply to id 0 look
     * the same.
     */
    private int parentId;

    public void setXid(String xid) {
        this.xid = xid;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getWaterfallsdetailid() {
        return waterfallsdetailid;
    }

    public void setWaterfallsdetailid(String waterfallsdetailid) {
        this.waterfallsdetailid = waterfallsdetailid;
    }

    public String getProjectTypeId() {
        return projectTypeId;
    }

    public void setProjectTypeId(String projectTypeId) {
        this.projectTypeId = projectTypeId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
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

    public String getSendtoUserImage() {
        return sendtoUserImage;
    }

    public void setSendtoUserImage(String sendtoUserImage) {
        this.sendtoUserImage = sendtoUserImage;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }
}
