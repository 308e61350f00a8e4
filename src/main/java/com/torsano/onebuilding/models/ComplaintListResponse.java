/*
 * One complaint row with an id, title, detail, address, a submit time stored as a string, six
 * image fields, and two status integers named status and newStatus. All fields are read-only.
 */
package com.torsano.onebuilding.models;

public class ComplaintListResponse {
    private int id;
    private String title;
    private String detail;
    private String address;
    private String submittime;
    /**
     * Images sit in six fixed slots, so one row holds at most six of them, and any slot that is
     * not filled stays null.
     */
    private String image1;
    private String image2;
    private String image3;
    private String image4;
    private String image5;
    private String image6;
    private int status;
    /**
     * newStatus is kept separate from status. Both default to 0, so a value of 0 cannot tell an
     * unset field from a real one.
     */
    private int newStatus;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public String getAddress() {
        return address;
    }

    public String getSubmittime() {
        return submittime;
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

    public int getNewStatus() {
        return newStatus;
    }
}
