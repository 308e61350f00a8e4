/*
 * Packages one change to a user attribute: type and pid choose what to change and text is the new
 * content. userId and xid are taken from the current User.
 */
package com.torsano.onebuilding.models.request;

import com.torsano.onebuilding.App;
import com.torsano.onebuilding.models.User;

public class UserConfigParams {

    /**
     * The field initializer runs before the constructor body, so App.getContext2() must already be
     * usable whenever an instance is created.
     */
    private String userId = User.getIns(App.getContext2()).getUserId();
    private String xid;
    /**
     * 修改属性类型.
     */
    private int type;
    /**
     * 修改内容
     */
    private String text;
    /**
     * 修改属性.
     */
    private int pid;

    public UserConfigParams(int type, String text, int pid) {
        this.pid = pid;
        this.type = type;
        this.text = text;
        // The xid is read once at construction; a later change to the user's xid is not picked up
        // unless setXid is called.
        setXid(User.getIns(App.getContext2()).getXid());
    }

    public String getXid() {
        return xid;
    }

    public void setXid(String xid) {
        this.xid = xid;
    }
}
