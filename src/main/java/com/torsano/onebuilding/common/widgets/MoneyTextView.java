/*
 * Restyles the view's current text as an amount, so that whole-number parts are large and
 * fractional parts are small, with sizes in dip. formatMoneyText must be called after the text is
 * set. It finds the first '.', an optional '~' range separator and an optional second '.', then
 * sets AbsoluteSizeSpans over the ranges between them. It also treats a trailing "元" or ")" as a
 * unit, which keeps the default size. Text without a '.' is left as it is.
 */
package com.torsano.onebuilding.common.widgets;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 格式化文本
 * 如：
 * 5.09元     五元整数字体大，九分角 字体变小
 */

public class MoneyTextView extends TextView {

    /**
     * 整数显示字体大小
     */
    private int integerTextSize = 14;

    /**
     * 单位显示字体大小
     */
    private int unitTextSize = 10;
    /**
     * 是否有小数点
     */
    private boolean hasDecimalPoint;

    /**
     * 小数点位置
     */
    private int decimalPointIndex;


    public MoneyTextView(Context context) {
        super(context);
    }

    public MoneyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoneyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置文字显示大小
     *
     * @param integerTextSize 整数大小
     * @param unitTextSize    单位大小
     */
    public void setTextSizes(int integerTextSize, int unitTextSize) {
        // Only stored. Existing spans keep their sizes until formatMoneyText runs again.
        this.integerTextSize = integerTextSize;
        this.unitTextSize = unitTextSize;
    }


    /**
     * For "5.09元", the dot is at 1 and there is no '~', so the final branch applies: the integer
     * size covers "5", the unit size covers ".09", and "元" keeps the view's default size.
     */
    public void formatMoneyText() {
        String money = this.getText().toString();
        hasDecimalPoint = money.toString().contains(".");
        String unit;

        if (hasDecimalPoint) { //有小数点

            decimalPointIndex = money.toString().indexOf(".");
            SpannableStringBuilder builder = new SpannableStringBuilder(money);

            // 整数字 改变大小
            builder.setSpan(new AbsoluteSizeSpan(integerTextSize, true), 0, decimalPointIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            //查找第二个.
            int secondDotIndex = this.findSecondDotIndex(money);
            // tildeIndex is -1 when no range separator is present, which sends the text to one of
            // the single-value branches below.
            int tildeIndex = money.indexOf("~");

            // 最终要显示的单位计量
            unit = String.valueOf(money.charAt(money.length() - 1));
            // For text of two characters or fewer this stays empty, so the "元)" check further down
            // cannot match.
            String secondLastChar = "";
            if (money.length() > 2) {
                secondLastChar = String.valueOf(money.charAt(money.length() - 2));
            }

            // Both a second dot and a '~' are needed here. Two dots without a '~' are handled by
            // the final branch.
            if (secondDotIndex != -1 && tildeIndex != -1) { // 出现两个 .   并且有波浪线

                // For "12.5~13.8元", the dot is at 2, the '~' at 4 and the second dot at 7: the
                // unit size covers ".5", and the next span covers "~13".
                builder.setSpan(new AbsoluteSizeSpan(unitTextSize, true), decimalPointIndex, tildeIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第一个.  到 波浪号之间
                builder.setSpan(new AbsoluteSizeSpan(integerTextSize, true), tildeIndex, secondDotIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //波浪号之后到第二个. 之间

                // 判断单位
                if (unit.equals("元") || unit.equals(")")) { // 单位是 元  或者是非常规计量方式
                    // The trailing unit character is left out, so in the example the unit size
                    // covers only ".8".
                    builder.setSpan(new AbsoluteSizeSpan(unitTextSize, true), secondDotIndex, money.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    builder.setSpan(new AbsoluteSizeSpan(unitTextSize, true), secondDotIndex, money.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //第二个.  无单位
                }

            } else if (tildeIndex != -1 && tildeIndex > decimalPointIndex) { // 不出现两个.  只有一个 波浪号
                // For "5.5~6元", the unit size covers ".5", and everything from '~' to the end,
                // including the unit, gets the integer size.
                builder.setSpan(new AbsoluteSizeSpan(unitTextSize, true), decimalPointIndex, tildeIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //.后面的数字 改变大小
                builder.setSpan(new AbsoluteSizeSpan(integerTextSize, true), tildeIndex, money.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (tildeIndex != -1 && tildeIndex < decimalPointIndex) { // 不出现两个.  只有一个 波浪号
                // For "5~6.5元", the dot is at 3 and the '~' at 1: the integer size covers "~6",
                // and the unit size runs from the dot to the end, including "元".
                builder.setSpan(new AbsoluteSizeSpan(integerTextSize, true), tildeIndex, decimalPointIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new AbsoluteSizeSpan(unitTextSize, true), decimalPointIndex, money.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //.后面的数字 改变大小
            } else {  // 只有一个 . 和 一个单位
                // For text ending in "元)", the unit size covers only the digits after the dot and
                // stops before those last two characters. The rest keeps the default size, and the
                // method returns early.
                if (unit.equals(")") && secondLastChar.equals("元")) { // 特殊计量单位
                    builder.setSpan(new AbsoluteSizeSpan(unitTextSize, true), decimalPointIndex, money.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //.后面的数字 改变大小
                    this.setText(builder);
                    return;
                }

                // A trailing "元" or ")" is kept out of the small span. Any other last character is
                // treated as a digit and included.
                if (unit.equals("元") || unit.equals(")")) {
                    builder.setSpan(new AbsoluteSizeSpan(unitTextSize, true), decimalPointIndex, money.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //.后面的数字 改变大小
                } else {
                    builder.setSpan(new AbsoluteSizeSpan(unitTextSize, true), decimalPointIndex, money.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //.后面的数字 改变大小
                }
            }

            // Replaces the view's text with the styled copy.
            this.setText(builder);
        }
    }


    /**
     * 计算第二个小数点的位置
     *
     * @param text 要查找的文本
     * @return 第二个小数点的位置，没有则返回 -1
     */
    public int findSecondDotIndex(String text) {

        // mark counts the dots seen so far. The scan stops as soon as it reaches two, so "1.2.3"
        // returns 3.
        int mark = 0;

        for (int i = 0; i < text.length(); i++) {
            String findStr = String.valueOf(text.charAt(i));
            if (findStr.equals(".")) {
                mark += 1;
            }
            if (mark == 2) {
                return i;
            }
        }
        // Text with fewer than two dots, including empty text, gives -1.
        return -1;
    }
}
