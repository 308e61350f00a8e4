/*
 * Holds a single public url string, with no accessors.
 */
package com.torsano.onebuilding.models;

public class LifePayItem {
    public String url;
}
