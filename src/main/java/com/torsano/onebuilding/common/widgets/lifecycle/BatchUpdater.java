/*
 * Collects items scheduled for update or removal in sets and turns them into tasks on an
 * UpdateQueue when flush is called. The update task is posted before the removal task, and the
 * queue runs tasks in posting order, so new data is applied before removed items are detached.
 * Each task ends by calling notifyAdapter.
 */
package com.torsano.onebuilding.common.widgets.lifecycle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 收集需要更新的item,并能批量更新
 */
public class BatchUpdater implements UpdateScheduler {
    private UpdateQueue queue = new UpdateQueue();
    private MultiTypeAdapter registry;
    /**
     * Sets collapse repeated schedules of the same item into one update per flush.
     */
    private Set<BaseItem> pendingUpdates = new HashSet<>();
    private Set<BaseItem> pendingRemovals = new HashSet<>();

    public BatchUpdater(MultiTypeAdapter registry) {
        this.registry = registry;
    }

    @Override
    public void scheduleUpdate(BaseItem item) {
        pendingUpdates.add(item);
    }

    @Override
    public void scheduleRemoval(BaseItem item) {
        // A removed item is dropped from the pending updates so its staged data is not applied.
        pendingUpdates.remove(item);
        pendingRemovals.add(item);
    }

    @Override
    public void flush() {

        // firstly update the data of item
        if (pendingUpdates.size() > 0) {
            List<PositionedItem> positionedData = buildChanges(pendingUpdates);
            // The sets are cleared right away, because the posted task holds its own list and new
            // schedules can build up for the next flush.
            pendingUpdates.clear();
            applyPendingData(positionedData);
        }

        // then remove the scheduled items.
        if (pendingRemovals.size() > 0) {
            List<PositionedItem> positionedData = buildChanges(pendingRemovals);
            pendingRemovals.clear();
            // Detaching happens later, when the queue runs the task, not during flush.
            applyBindings(positionedData);
        }
    }

    private List<PositionedItem> buildChanges(Set<BaseItem> items) {
        List<PositionedItem> positionedData = new ArrayList<>();
        for (BaseItem item : items) {
            int pos = registry.positionOf(item);
            positionedData.add(new PositionedItem(pos, item));
        }
        return positionedData;
    }

    private void applyBindings(final List<PositionedItem> items) {
        queue.post(new UpdateQueue.UpdateTask() {
            @Override
            public void execute() {
                for (PositionedItem change : items) {
                    BaseItem item = change.item;
                    item.countItems(item.getData());
                    registry.positionOf(item);

                    registry.detachItem(item);
                }

                registry.notifyAdapter();
            }
        });
    }

    private void applyPendingData(final List<PositionedItem> items) {
        queue.post(new UpdateQueue.UpdateTask() {
            @Override
            public void execute() {
                for (PositionedItem change : items) {
                    BaseItem item = change.item;
                    // Copies the staged data in. If an item had nothing staged, its data becomes
                    // null.
                    item.setData((item).getPendingData());
                }

                registry.notifyAdapter();
            }
        });
    }

    /**
     * Stores an item's row offset at the time flush was called.
     */
    private static class PositionedItem implements Comparable {
        int position;
        BaseItem item;

        public PositionedItem(int position, BaseItem item) {
            this.position = position;
            this.item = item;
        }

        public int comparePosition(PositionedItem another) {
            return this.position - another.position;
        }

        @Override
        public int compareTo(Object another) {
            return this.comparePosition((PositionedItem) another);
        }

    }
}
