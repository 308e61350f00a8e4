/*
 * One user linked to a parking lock device: icon, names, phone number, device and user ids, and a
 * flag, all strings.
 */
package com.torsano.onebuilding.models;

import com.talleno.cbase.http.JsonBean;

public class CarLockUserBean extends JsonBean {

    public String userIcon;
    public String lockUserName;
    public String phoneNumber;
    public String lockName;
    public String deviceId;
    public String userId;
    public String flag;

}
