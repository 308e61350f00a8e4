package com.talleno.config.prefs.model;

/**
 * One item of the server's service config list (config/queryLatestConfigList): which service it
 * redirects, whether it is on (status 0) and applies (mode other than 2), from which app version,
 * and its content, a JSON string read as a ConfigPayload.
 */
public class ConfigItem {

    private String serviceName;
    private int status;
    private int mode;
    private String minVersion;
    /**
     * Holds JSON text, not a parsed object; it is read into a ConfigPayload separately.
     */
    private String content;

    public String getServiceName() {
        return serviceName;
    }

    public int getStatus() {
        return status;
    }

    public int getMode() {
        return mode;
    }

    public String getMinVersion() {
        return minVersion;
    }

    public String getContent() {
        return content;
    }
}
