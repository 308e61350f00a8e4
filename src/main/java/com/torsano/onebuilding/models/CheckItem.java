/*
 * Holds a single check result code, with 0 and 1 as described below.
 */
package com.torsano.onebuilding.models;

public class CheckItem {
    /**
     * 0，未检查；1，已检查；
     */
    public int result;
}
