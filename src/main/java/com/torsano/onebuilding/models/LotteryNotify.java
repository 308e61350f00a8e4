/*
 * A serializable notice with a message title and content plus two ids, one for the lottery and one
 * for the lottery result. All four fields are read-only strings.
 */
package com.torsano.onebuilding.models;

import java.io.Serializable;

public class LotteryNotify implements Serializable {
    private String msgTitle;
    private String msgContent;
    private String lotteryId;
    private String lotteryResultId;

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getLotteryId() {
        return lotteryId;
    }

    public String getLotteryResultId() {
        return lotteryResultId;
    }
}
