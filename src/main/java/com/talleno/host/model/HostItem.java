/*
 * Plain name and value pair for one host environment: the label shown and the key stored in
 * preferences.
 */
package com.talleno.host.model;

public class HostItem {

    private String name;

    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
