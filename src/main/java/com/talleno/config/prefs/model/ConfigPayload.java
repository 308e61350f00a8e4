package com.talleno.config.prefs.model;

/**
 * The content of a ConfigItem: the service's new host and module path.
 */
public class ConfigPayload {

    /**
     * Together with modulePath, this gives the address the service is redirected to.
     */
    private String host;
    private String modulePath;

    public String getHost() {
        return host;
    }

    public String getModulePath() {
        return modulePath;
    }
}
