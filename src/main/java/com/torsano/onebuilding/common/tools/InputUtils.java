/*
 * Keeps text fields free of unwanted characters and opens the soft keyboard on demand.
 * addInvalidCharWatcher attaches a watcher whose onTextChanged passes each edit to
 * replaceInvalidChars. replaceInvalidChars checks only the newly inserted run with
 * containsInvalidChar and, on a hit, shows a toast and rewrites the field without that run.
 * containsInvalidChar uses isValidChar for its character ranges and rejects two further code
 * points of its own.
 */
package com.torsano.onebuilding.common.tools;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.torsano.onebuilding.R;
import com.torsano.util.CommonUtils;

public class InputUtils {

    /**
     * Focuses the field and opens the keyboard on it once the window can take input focus.
     */
    public static void showKeyboard(final EditText editText, Context context) {
        final InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        editText.requestFocus();
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(editText, 0);
            }
        }, 100);
    }

    public static void addInvalidCharWatcher(final EditText editText, final Context context) {
        editText.addTextChangedListener(new TextWatcher() {
            // Checked before each edit is inspected; it is set after a rewrite and cleared again
            // at the end of the same call, so every later edit is still checked.
            private boolean ignoreChange = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(
                    CharSequence s, int start, int before, int count) {
                // The setText inside replaceInvalidChars re-enters this method before the flag is
                // set, with the whole rewritten text as the inserted run from start 0, so that
                // text is checked once more.
                if (!ignoreChange && replaceInvalidChars(context, editText, s, start, before, count)) {
                    ignoreChange = true;
                }
                ignoreChange=false;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public static boolean replaceInvalidChars(Context context, EditText editText, CharSequence source, int start, int before, int count) {
        boolean success = false;
        // Deletions arrive with count 0 and are never checked; only inserted or replacing text is.
        if (count >= 1) {
            // source param is the watched string.
            //     start param is the starting position of the inserted/replaced
            //     string in the editText control, i.e. you cannot assume start will be 0.
            //     count is the number of characters being inserted/replaced.
            if (containsInvalidChar(source.subSequence(start, start + count).toString())) {
                CommonUtils.showToast(context,(CharSequence) context.getResources().getString(R.string.msg_error_char));
                // The whole inserted run is dropped, not just its bad characters: pasting "hi"
                // followed by a rejected character at start 3 into "abc" gives back "abc".
                String replacement = source.subSequence(0, start).toString() +
                        source.subSequence(start + count, source.length());
                // setText replaces the whole content, so the cursor is then placed at the end of
                // the text, not back at the insertion point.
                editText.setText(replacement);
                CharSequence text = editText.getText();
                if (text instanceof Spannable) {
                    Spannable spanText = (Spannable) text;
                    Selection.setSelection(spanText, text.length());
                }
                success = true;
            }
        }
        return success;
    }

    /**
     * Returns true at the first character that isValidChar rejects or that equals one of the two
     * code points below; an empty string gives false.
     */
    public static boolean containsInvalidChar(String str) {
        int strLen = str.length();
        for (int i = 0; i < strLen; i++) {
            char c = str.charAt(i);
            if (!isValidChar(c)) {
                return true;
            }
            // Both code points lie inside isValidChar's accepted range, so they have to be
            // rejected separately.
            if (c == '\u2764' || c == '\u263A') {
                return true;
            }

        }
        return false;
    }

    /**
     * Accepts NUL, tab, line feed, carriage return, 0x20 to 0xD7FF and 0xE000 to 0xFFFD. Other
     * control characters, surrogate halves 0xD800 to 0xDFFF, 0xFFFE and 0xFFFF fail. Java stores
     * any character outside the Basic Multilingual Plane as a surrogate pair, so such a character
     * makes containsInvalidChar return true.
     */
    private static boolean isValidChar(char c) {
        return (c == 0x0) || (c == 0x9) || (c == 0xA) || (c == 0xD)
                || ((c >= 0x20) && (c <= 0xD7FF))
                || ((c >= 0xE000) && (c <= 0xFFFD))
                || ((c >= 0x10000) && (c <= 0x10FFFF));

    }
}
