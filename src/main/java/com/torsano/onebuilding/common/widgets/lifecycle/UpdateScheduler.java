/*
 * The scheduling contract MultiTypeAdapter uses to queue item updates and removals and to apply
 * them on flush. BatchUpdater implements it.
 */
package com.torsano.onebuilding.common.widgets.lifecycle;

interface UpdateScheduler {
    void scheduleUpdate(BaseItem item);
    void scheduleRemoval(BaseItem item);
    void flush();
}
