/*
 * Reads the stored "xid" string, with an empty string as default.
 */
package com.talleno.commondatas.user;

import com.talleno.commondatas.store.PrefsFacade;

public class UserSession {
    public static String getXid() {
        return (String) PrefsFacade.get("xid", "");
    }
}
