/*
 * Push extras that add a notification type and an advert id on top of BaseReceiveExtras.
 */
package com.torsano.onebuilding.models;

public class FamilyPushBean extends BaseReceiveExtras {

    /**
     * The type is a String, so compare it as text, for example "1".equals(getNotify_type()), not
     * as a number.
     */
    String notify_type;// "1" Advert 广告推送  "0" Trace 访客
    String advId;

    public String getNotify_type() {
        return notify_type;
    }

    public void setNotify_type(String notify_type) {
        this.notify_type = notify_type;
    }

    public String getAdvId() {
        return advId;
    }

    public void setAdvId(String advId) {
        this.advId = advId;
    }
}
