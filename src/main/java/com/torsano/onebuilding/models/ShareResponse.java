/*
 * Read-only share payload of six strings: id, type, title, content, a share URL and an image URL.
 * With no setters, each stays null unless reflection fills it.
 */
package com.torsano.onebuilding.models;

public class ShareResponse {
    private String shareId;
    private String shareType;
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    private String imgUrl;

    public String getShareId() {
        return shareId;
    }

    public String getShareType() {
        return shareType;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
