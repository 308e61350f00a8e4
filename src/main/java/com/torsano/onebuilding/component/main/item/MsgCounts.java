package com.torsano.onebuilding.component.main.item;

import com.torsano.onebuilding.common.tools.MessageObserver;

/**
 * One row of the "me" list or grid: resource ids of its icon (homeCount), title (repairCount),
 * tip or count prefix (noticeCount) and count suffix (activityCount), and the badge whose count
 * it shows (payCount, read through receiver).
 */
public class MsgCounts {
    /**
     * These are public and unchecked; unset ones stay 0, and an unset receiver stays null.
     */
    public int homeCount;
    public int repairCount;
    public int noticeCount;
    public int activityCount;
    public int payCount;
    public MessageObserver.MsgCountReceiver receiver;
}
