/*
 * Holds one text fragment together with the text appearance style resource that SpanTextBuilder
 * applies to it.
 */
package com.torsano.onebuilding.common.widgets;

public class StyledText {
    /** int style */
    public int textStyle;
    public String text;
    public StyledText(int textStyle, String text) {
        this.textStyle = textStyle;
        this.text = text;
    }

}
