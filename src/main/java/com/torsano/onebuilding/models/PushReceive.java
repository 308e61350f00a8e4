/*
 * Holds a Data object with a user id and a request id, which callers fill in through setters.
 */
package com.torsano.onebuilding.models;

public class PushReceive {
    /** One receipt of the data report: {"data":{"userId":...,"reqId":...}}. */
    private Data data = new Data();

    /**
     * data is created together with the instance and is never reassigned, so this getter never
     * returns null and callers can set values on it directly.
     */
    public Data getData() {
        return data;
    }

    public static class Data {
        private String userId;
        private String reqId;

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setReqId(String reqId) {
            this.reqId = reqId;
        }
    }
}
