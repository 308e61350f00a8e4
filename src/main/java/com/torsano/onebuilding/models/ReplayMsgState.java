/*
 * Holds one public String status, which is null until assigned.
 */
package com.torsano.onebuilding.models;

public class ReplayMsgState {
    public String status;
}
