/*
 * Holds one public int resultCount, which is 0 until assigned.
 */
package com.torsano.onebuilding.models;

public class ResCount {
    public int resultCount;
}
