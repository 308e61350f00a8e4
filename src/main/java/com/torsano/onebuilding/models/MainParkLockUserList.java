/*
 * Public fields pairing a remark name and a parking lock id with a list of ChildParkLockUser
 * entries.
 */
package com.torsano.onebuilding.models;

import java.util.List;

public class MainParkLockUserList {
    public String remarkName;
    public String parkinglockId;
    public List<ChildParkLockUser> slaveList;
}
