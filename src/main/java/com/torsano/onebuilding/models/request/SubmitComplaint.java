/*
 * Carries a complaint through setters alone: its place (area, building and room, each by code and
 * name), its title and detail, contact fields, type, display flag and up to six images. With no
 * getters, its values leave the object only by reflection, as in CommonUtils.toMap. There each
 * non-null field becomes one string entry named after the field.
 */
package com.torsano.onebuilding.models.request;

public class SubmitComplaint {
    private String xid;
    private String areaid;
    private String areaname;
    private String buildingCode;
    private String buildingName;
    private String roomCode;
    private String roomName;
    private String title;
    private String detail;
    private String address;
    private String tel;
    private String userName;
    /**
     * A primitive int: a complaint whose type was never set holds 0 and goes out through
     * CommonUtils.toMap as "0", not as a missing entry.
     */
    private int complaintTypeId;
    /**
     * A String, not a boolean, so whatever text the caller sets is sent unchanged; nothing here
     * limits it to two values.
     */
    private String isDisplay;
    /**
     * The six image slots are separate fields; each one left unset stays null and is dropped by
     * CommonUtils.toMap, so a complaint with images only in image1 and image2 sends just those two
     * entries.
     */
    private String image1;
    private String image2;
    private String image3;
    private String image4;
    private String image5;
    private String image6;

    public void setXid(String xid) {
        this.xid = xid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    public void setBuildingCode(String buildingCode) {
        this.buildingCode = buildingCode;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setComplaintTypeId(int complaintTypeId) {
        this.complaintTypeId = complaintTypeId;
    }

    public void setIsDisplay(String isDisplay) {
        this.isDisplay = isDisplay;
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    public void setImage3(String image3) {
        this.image3 = image3;
    }

    public void setImage4(String image4) {
        this.image4 = image4;
    }

    public void setImage5(String image5) {
        this.image5 = image5;
    }

    public void setImage6(String image6) {
        this.image6 = image6;
    }
}
