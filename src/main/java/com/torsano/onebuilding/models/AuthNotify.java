/*
 * Holds a title, some content text and an integer show value, all read-only through getters.
 */
package com.torsano.onebuilding.models;

public class AuthNotify {
    private String title;
    private String content;
    private int show;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getShow() {
        return show;
    }
}
