/*
 * Update record: an int versionCode, content text and a download URL. forceUpgrade is kept as a
 * String, so callers must compare it as text, not as a boolean.
 */
package com.torsano.onebuilding.models;

public class UpdateBean {
    private int versionCode;
    private String content;
    private String downLoadUrl;
    private String forceUpgrade;

    public int getVersionCode() {
        return versionCode;
    }

    public String getContent() {
        return content;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public String getForceUpgrade() {
        return forceUpgrade;
    }
}
