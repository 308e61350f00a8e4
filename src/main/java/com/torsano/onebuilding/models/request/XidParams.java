/*
 * Captures the current user's xid and user id from User at construction, so each instance reflects
 * the user as it was at that moment.
 */
package com.torsano.onebuilding.models.request;

import com.torsano.onebuilding.App;
import com.torsano.onebuilding.models.User;

public class XidParams {

    public String xid;
    public String userId;

    public XidParams() {
        xid = User.getIns(App.getContext2()).getXid();
        userId = User.getIns(App.getContext2()).getUserId();
    }
}
