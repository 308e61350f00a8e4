/*
 * Builds styled text for a TextView by joining text fragments into one SpannableString and giving
 * each fragment's character range its own TextAppearanceSpan. The two- and three-fragment helpers
 * wrap buildSpannable. The conditional helper uses buildSpannableWithDecimals, which also sizes
 * the part before the first '.' differently from the rest.
 */
package com.torsano.onebuilding.common.widgets;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SpanTextBuilder {
    /**
     * Ranges follow the list order. For example, "12" with style A and "kg" with style B give A on
     * [0,2) and B on [2,4). Every fragment's text must be non-null, because its length is read.
     */
    public static SpannableString buildSpannable(Context ctx, List<StyledText> texts) {
        String spannableText = "";
        for (StyledText text : texts) {
            spannableText += text.text;
        }
        SpannableString spannableString = new SpannableString(spannableText);
        int start = 0;
        int end = 0;
        for (StyledText text : texts) {
            end = start + text.text.length();
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at a range's edge from taking on that
            // fragment's style.
            spannableString.setSpan(new TextAppearanceSpan(ctx, text.textStyle), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = end;
        }
        return spannableString;
    }

    /**
     * @param view
     *            the textview on which the text displays.
     */
    public static void setStyledTexts(Context ctx, TextView view, String text1, int textStyle1, String text2,
                                      int textStyle2) {
        List<StyledText> texts = new ArrayList<StyledText>();
        texts.add(new StyledText(textStyle1, text1));
        texts.add(new StyledText(textStyle2, text2));

        view.setText(buildSpannable(ctx, texts), TextView.BufferType.SPANNABLE);
    }

    public static void setStyledTextsThree(Context ctx, TextView view, String text1, int textStyle1, String text2,
                                      int textStyle2,String text3, int textStyle3) {
        List<StyledText> texts = new ArrayList<StyledText>();
        texts.add(new StyledText(textStyle1, text1));
        texts.add(new StyledText(textStyle2, text2));
        texts.add(new StyledText(textStyle3, text3));

        view.setText(buildSpannable(ctx, texts), TextView.BufferType.SPANNABLE);
    }

    public static void setStyledTextsConditional(Context ctx, TextView view, String text1, int textStyle1, String text2,
                                                 int textStyle2,String text3, int textStyle3, boolean Conditional) {
        List<StyledText> texts = new ArrayList<StyledText>();
        texts.add(new StyledText(textStyle1, text1));
        texts.add(new StyledText(textStyle2, text2));
        texts.add(new StyledText(textStyle3, text3));
        // When the flag is false, the view keeps whatever text it already had.
        if(Conditional){
            view.setText(buildSpannableWithDecimals(ctx, texts), TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * Adds size spans based on the first '.' in the whole joined string. For "12.50", "12" is
     * 12dip and ".50" is 8dip. Text with no '.' gets only the appearance spans.
     */
    public static SpannableString buildSpannableWithDecimals(Context ctx, List<StyledText> texts) {
        String spannableText = "";
        for (StyledText text : texts) {
            spannableText += text.text;
        }
        SpannableString spannableString = new SpannableString(spannableText);
        int start = 0;
        int end = 0;
        int findIndex;
        for (StyledText text : texts) {
            end = start + text.text.length();
            if(spannableText.contains(".")){
                findIndex = spannableText.indexOf(".");
                // The second argument true makes the sizes density-independent pixels rather than
                // raw pixels.
                spannableString.setSpan(new AbsoluteSizeSpan(12,true), 0, findIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(8,true), findIndex, spannableText.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            spannableString.setSpan(new TextAppearanceSpan(ctx, text.textStyle), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = end;
        }
        return spannableString;
    }
}
