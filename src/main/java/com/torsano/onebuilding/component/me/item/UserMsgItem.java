/*
 * Compound settings-row view that inflates fragment_me_msg_item into itself and caches its left
 * text and icon, right text, right input field, right icon, triangle and divider. When created
 * from XML, init reads the UserMsgItem styleable attributes by index to set visibility, texts and
 * hint. inputMode decides whether the right side is the read-only TextView or the EditText. The
 * setters and getRightText route to whichever of the two is active.
 */
package com.torsano.onebuilding.component.me.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsano.onebuilding.R;

public class UserMsgItem extends LinearLayout {

    private View rootView;
    private TextView leftText;
    private TextView rightText;
    private ImageView leftIcon;
    private ImageView rightIcon;
    private View divider;
    private EditText rightEdit;
    /**
     * Set only from XML attributes; any non-zero value acts as input mode, and code-created items
     * stay at 0.
     */
    private int inputMode;//0代表文字展示，1代表输入状态
    private ImageView triangle;

    /**
     * Passes null attributes, so init skips every attribute default and the inflated layout's own
     * visibility stands.
     */
    public UserMsgItem(Context context) {
        super(context);
        init(context, null);
    }

    public UserMsgItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public UserMsgItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Called from every constructor; the view lookups below assume the inflated layout contains
     * all seven ids.
     */
    public void init(Context context, AttributeSet attrSet) {
        rootView = LayoutInflater.from(context).inflate(R.layout.fragment_me_msg_item, this, true);
        // Copies the background the LinearLayout constructor read from the attributes onto the
        // inner container; a background set later is not copied.
        rootView.findViewById(R.id.ll_containter).setBackground(getBackground());
        leftText = (TextView) rootView.findViewById(R.id.tvLeftText);
        rightText = (TextView) rootView.findViewById(R.id.tvRightText);
        leftIcon = (ImageView) rootView.findViewById(R.id.ivLeftTextIcon);
        rightIcon = (ImageView) rootView.findViewById(R.id.ivRightTextIcon);
        rightEdit = (EditText) rootView.findViewById(R.id.etInputMsg);
        triangle = (ImageView) rootView.findViewById(R.id.ivTriangle);
        divider = rootView.findViewById(R.id.vDivder);

        //默认显示设置
        if (attrSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrSet, R.styleable.UserMsgItem);
            int left_icon_visible;
            Drawable rightTextIcon;
            String leftTextStr;
            String rightTextStr;
            String hintStr;
            boolean dividerVisible;
            boolean triangleVisible;
            // Indices are positions in the UserMsgItem styleable array: 5 input mode, 6 triangle,
            // 7 left icon, 0 left icon drawable, 1 right icon, 3 left text, 2 right text, 8 hint,
            // 4 divider; triangle, left icon and divider default to shown.
            inputMode = typedArray.getInt(5, 0);
            triangleVisible = typedArray.getBoolean(6, true);
            left_icon_visible = typedArray.getBoolean(7, true) ? VISIBLE : GONE;
            //左侧ICON图片读取但未使用
            typedArray.getDrawable(0);
            rightTextIcon = typedArray.getDrawable(1);
            leftTextStr = typedArray.getString(3);
            rightTextStr = typedArray.getString(2);
            hintStr = typedArray.getString(8);
            dividerVisible = typedArray.getBoolean(4, true);

            // Every attribute is read before recycle because the TypedArray must not be touched
            // afterwards.
            typedArray.recycle();

            //右侧三角
            if (triangleVisible) {
                triangle.setVisibility(VISIBLE);
            } else {
                triangle.setVisibility(GONE);
            }

            //左侧ICON
            setLeftIconVisibility(left_icon_visible);

            // Without a right icon attribute, the icon keeps whatever visibility the layout gives
            // it.
            if (rightTextIcon != null) {
                rightIcon.setVisibility(VISIBLE);
                rightIcon.setImageDrawable(rightTextIcon);
            }

            //展示变量
            if (leftTextStr != null) {
                leftText.setText(leftTextStr);
            }
            // Mode 0 shows rightText and hides rightEdit; any other mode does the reverse. Text
            // and hint go to whichever view is shown.
            if (inputMode == 0) {
                //设置文本展示
                rightEdit.setVisibility(GONE);
                rightText.setVisibility(VISIBLE);
                if (rightTextStr != null) {
                    rightText.setText(rightTextStr);
                }
                if (hintStr != null) {
                    rightText.setHint(hintStr);
                }
            } else {
                //设置文本输入
                rightEdit.setVisibility(VISIBLE);
                rightText.setVisibility(GONE);
                if (rightTextStr != null) {
                    rightEdit.setText(rightTextStr);
                }
                if (hintStr != null) {
                    rightEdit.setHint(hintStr);
                }
            }

            //分界线
            if (dividerVisible) {
                divider.setVisibility(VISIBLE);
            } else {
                divider.setVisibility(GONE);
            }
        }
    }

    /**
     * rightText ICON 设置
     *
     * @param resId
     */
    public void setRightTextIcon(int resId) {
        rightIcon.setVisibility(VISIBLE);
        rightIcon.setImageResource(resId);
    }

    /**
     * 左部文字设置
     *
     * @param leftTextStr
     */
    public void setLeftText(String leftTextStr) {
        leftText.setText(leftTextStr);
    }

    /**
     * 左部 ICON  设置
     *
     * @param resId 资源ID
     */
    public void setLeftIcon(int resId) {
        leftIcon.setImageResource(resId);
    }

    /**
     * Zeroes the left text's left margin whatever visibility is passed; the cast requires the
     * text's parent to be a LinearLayout.
     */
    public void setLeftIconVisibility(int visibility) {
        leftIcon.setVisibility(visibility);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) leftText.getLayoutParams();
        layoutParams.leftMargin = 0;
        leftText.setLayoutParams(layoutParams);
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE, not a boolean.
     */
    public void setTriangleVisible(int triangleVisible) {
        triangle.setVisibility(triangleVisible);
    }

    /**
     * 右部 TEXT  设置
     */
    public void setRightText(String rightTextStr) {
        // Goes to the EditText in input mode, so the hidden view is never updated.
        if (inputMode == 0) {
            rightText.setText(rightTextStr);
        } else {
            rightEdit.setText(rightTextStr);
        }
    }

    /**
     * 设置输入框文字输入类型
     *
     * @param inputType
     */
    public void setInputType(int inputType) {
        // Affects only rightEdit, so it has no visible effect while inputMode is 0.
        rightEdit.setInputType(inputType);
    }

    /**
     * setCurSor Visible
     *
     * @param visible
     */
    public void setCursorVisible(boolean visible) {
        rightEdit.setCursorVisible(visible);
    }

    /**
     * 右部 TEXT 颜色设置
     */
    public void setRightTextColor(int color) {
        if (inputMode == 0) {
            rightText.setTextColor(color);
        } else {
            rightEdit.setTextColor(color);
        }
    }

    /**
     * Always returns the display TextView, even in input mode where it is hidden.
     */
    public TextView getRightTextView() {
        return rightText;
    }

    public String getRightText() {
        // Reads from the active view and trims the result, so "  12 " comes back as "12".
        if (inputMode == 0) {
            return rightText.getText().toString().trim();
        } else {
            return rightEdit.getText().toString().trim();
        }
    }
}
