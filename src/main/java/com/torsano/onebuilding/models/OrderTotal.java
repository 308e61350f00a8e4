/*
 * Holds three order counts, for not paid, in process and history, each as a String. Because they
 * are kept as text, comparing or summing them needs parsing first, and each is null until its
 * setter runs.
 */
package com.torsano.onebuilding.models;

public class OrderTotal {

    private String notPayOrderNum;
    private String processOrderNum;
    private String historyOrderNum;

    public String getNotPayOrderNum() {
        return notPayOrderNum;
    }

    public void setNotPayOrderNum(String notPayOrderNum) {
        this.notPayOrderNum = notPayOrderNum;
    }

    public String getProcessOrderNum() {
        return processOrderNum;
    }

    public void setProcessOrderNum(String processOrderNum) {
        this.processOrderNum = processOrderNum;
    }

    public String getHistoryOrderNum() {
        return historyOrderNum;
    }

    public void setHistoryOrderNum(String historyOrderNum) {
        this.historyOrderNum = historyOrderNum;
    }
}
