/*
 * Push extras that extend BaseReceiveExtras with a feedback id, read and written through its
 * getter and setter, plus a module field that has no accessor here.
 */
package com.torsano.onebuilding.models;

public class FeedbackMsgReceiveExtras extends BaseReceiveExtras {

    private String suggestionFeedbackId;
    private String module;


    public String getSuggestionFeedbackId() {
        return suggestionFeedbackId;
    }

    public void setSuggestionFeedbackId(String suggestionFeedbackId) {
        this.suggestionFeedbackId = suggestionFeedbackId;
    }
}
