/*
 * Quantity stepper made of a minus button, an editable number and a plus button, keeping the value
 * between 1 and maxNum. Typed text is checked in InputWatcher and button taps in
 * ButtonClickListener; both update currentNum and tell the OnNumChangeListener. Going over the
 * maximum shows a toast at most once per 1.5 seconds. The delayed message then makes UpdateHandler
 * rewrite the field with the value clamped by getNum.
 */
package com.torsano.onebuilding.common.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsano.onebuilding.R;
import com.torsano.common.util.ToastUtils;

/**
 * 加减框
 */
public class AddAndSubView extends RelativeLayout {
    private EditText numberEdit;
    private TextView addView, subView;
    /**
     * Upper bound for the value; setMaxNum ignores anything below 1, so the range is never empty.
     */
    private int maxNum = 99999;
    private int currentNum = 1;
    /**
     * Created on the thread that builds the view, so the delayed clamp in showLimitTip runs on
     * that thread's looper.
     */
    private UpdateHandler handler = new UpdateHandler();
    /**
     * Gate that lets only one limit toast through per 1500 ms window.
     */
    private boolean canShowTip = true;
    private String tipText = "亲,已达库存上限啦";
    private Context context;
    private OnNumChangeListener numChangeListener;

    public AddAndSubView(Context context) {
        super(context);
        initView(context);
    }

    public AddAndSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Besides returning the value, rewrites the field with it, which runs InputWatcher again.
     * Example: with maxNum 100, text "120" returns 100 and the field shows "100"; empty text
     * returns 1 and the field shows "1".
     */
    public int getNum() {
        int num;
        String content = numberEdit.getText().toString();
        if (TextUtils.isEmpty(content)) {
            num = 1;
        } else {
            num = Integer.parseInt(content);
            if (num > maxNum) {
                num = maxNum;
            }
        }
        numberEdit.setText(String.valueOf(num));
        return num;
    }

    private void initView(Context context) {
        this.context = context;
        currentNum = 1;
        // Inflating with this view as the root attaches the layout to it and returns this view, so
        // the lookups search its children.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.view_common_digit_edit, this);
        setViewListener(layout);
    }

    public void setMaxNum(int max) {
        if (max >= 1) {
            maxNum = max;
        }
    }

    public int getMaxNums() {
        return maxNum;
    }

    public void setTipText(int tid) {
        tipText = getResources().getString(tid);
    }

    /**
     * 监听数量变动
     */
    public interface OnNumChangeListener {
        void onNumChanged(View view, int num);
    }

    public void setOnNumChangeListener(OnNumChangeListener l) {
        numChangeListener = l;
    }

    /**
     * 添加控制按钮监听
     */
    private void setViewListener(RelativeLayout layout) {
        addView = (TextView) layout.findViewById(R.id.times_add_tv);
        subView = (TextView) layout.findViewById(R.id.times_sub_tv);
        numberEdit = (EditText) layout.findViewById(R.id.times_digit_edit);
        ButtonClickListener listener = new ButtonClickListener();
        addView.setOnClickListener(listener);
        subView.setOnClickListener(listener);
        numberEdit.addTextChangedListener(new InputWatcher());
    }

    /**
     * 显示库存上限提示
     */
    private void showLimitTip() {
        if (canShowTip) {
            canShowTip = false;
            ToastUtils.showToast(context, tipText);
            // After 1500 ms the message makes UpdateHandler clamp the field text to maxNum, and
            // the tip is allowed again.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(1);
                    canShowTip = true;
                }
            }, 1500);
        }
    }

    private void resetNum() {//从默认值开始
        // setText runs InputWatcher again, which takes 1 as the new value.
        numberEdit.setText("1");
    }

    class InputWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String content = s.toString();
            if (!TextUtils.isEmpty(content)) {
                int num = Integer.parseInt(content);
                if (num < 1) {
                    // Returns early so a value below 1 is never stored or reported; resetNum
                    // re-enters this method with 1.
                    resetNum();
                    return;
                } else if (num > maxNum) {
                    // The stored and reported value becomes the maximum, but the text keeps what
                    // was typed until showLimitTip's delayed message rewrites it.
                    num = maxNum;
                    showLimitTip();
                }
                numberEdit.setSelection(numberEdit.getText().toString().length());
                currentNum = num;
                if (numChangeListener != null) {
                    numChangeListener.onNumChanged(AddAndSubView.this, currentNum);
                }
            }
        }
    }

    class ButtonClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // An empty field is restored to 1 and the tapped button is ignored for this tap.
            if (TextUtils.isEmpty(numberEdit.getText().toString())) {
                currentNum = 1;
                numberEdit.setText("1");
            } else if (v.getTag().equals("+")) {
                // Example: with maxNum 5 and value 5, plus gives 6, which is over the limit, so
                // the value steps back to 5 and the tip is shown.
                currentNum += 1;
                if (currentNum < 1) {
                    currentNum -= 1;
                    resetNum();
                } else if (currentNum <= maxNum) {
                    numberEdit.setText(String.valueOf(currentNum));
                    if (numChangeListener != null) {
                        numChangeListener.onNumChanged(AddAndSubView.this, currentNum);
                    }
                } else {
                    currentNum -= 1;
                    showLimitTip();
                }
            } else if (v.getTag().equals("-")) {
                // At 1, minus gives 0, which steps back to 1 and rewrites the field with "1".
                currentNum -= 1;
                if (currentNum < 1) {
                    currentNum += 1;
                    resetNum();
                } else {
                    numberEdit.setText(String.valueOf(currentNum));
                    if (numChangeListener != null) {
                        numChangeListener.onNumChanged(AddAndSubView.this, currentNum);
                    }
                }
            }
        }
    }

    class UpdateHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            numberEdit.setText(String.valueOf(getNum()));
        }
    }
}
