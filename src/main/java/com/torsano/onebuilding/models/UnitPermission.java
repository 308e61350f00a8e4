/*
 * Carries two raw strings, functions and defaultModule, with getters and setters only; nothing
 * here parses or checks them, so any meaning is applied by callers.
 */
package com.torsano.onebuilding.models;

public class UnitPermission {

    private String functions;
    private String defaultModule;

    public String getFunctions() {
        return functions;
    }

    public String getDefaultModule() {

        return defaultModule;
    }

    public void setFunctions(String functions) {
        this.functions = functions;
    }

    public void setDefaultModule(String defaultModule) {
        this.defaultModule = defaultModule;
    }
}
