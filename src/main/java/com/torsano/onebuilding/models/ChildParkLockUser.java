/*
 * User attached to a parking lock: id, flag, phone number and image.
 */
package com.torsano.onebuilding.models;

public class ChildParkLockUser{

    public String userId;
    public String flag;
    public String phoneNumber;
    public String image;
}
