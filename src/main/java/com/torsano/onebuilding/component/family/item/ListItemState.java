/*
 * Mutable holder that pairs an item's text with a checked flag; the text starts null and the flag
 * false until the setters run.
 */
package com.torsano.onebuilding.component.family.item;

public class ListItemState {
    private String text;
    private boolean checked;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
