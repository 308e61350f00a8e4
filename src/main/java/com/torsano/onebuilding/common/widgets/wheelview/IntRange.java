/*
 * Describes a run of consecutive indices by its start and count, with an inclusive end.
 */
package com.torsano.onebuilding.common.widgets.wheelview;

public class IntRange {

    private int start, count;

    public IntRange() {
        this(0, 0);
    }

    public IntRange(int start, int count) {
        this.start = start;
        this.count = count;
    }

    public int getStart() {
        return start;
    }

    /**
     * Inclusive end: start 3, count 4 gives 6; count 0 gives start - 1, so contains matches
     * nothing.
     */
    public int getEnd() {
        return getStart() + getCount() - 1;
    }

    public int getCount() {
        return count;
    }

    public boolean contains(int index) {
        return index >= getStart() && index <= getEnd();
    }

}
