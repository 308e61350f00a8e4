/*
 * Three order counts, not paid, in progress and finished, parsed as a JsonBean with plain getters
 * and setters.
 */
package com.torsano.onebuilding.models;

import com.talleno.cbase.http.JsonBean;

public class CrowdStasticsModel extends JsonBean {

    /**
     * Each count starts at 0, so a value missing from the data reads as zero instead of an
     * undefined state.
     */
    int  notPayCount = 0;
    int processCount = 0;
    int  finishCount = 0;


    public int getNotPayCount() {
        return notPayCount;
    }

    public void setNotPayCount(int notPayCount) {
        this.notPayCount = notPayCount;
    }

    public int getProcessCount() {
        return processCount;
    }

    public void setProcessCount(int processCount) {
        this.processCount = processCount;
    }

    public int getFinishCount() {
        return finishCount;
    }

    public void setFinishCount(int finishCount) {
        this.finishCount = finishCount;
    }
}
