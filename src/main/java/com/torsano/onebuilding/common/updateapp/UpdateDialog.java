/*
 * A dialog that shows update notes with an update button and a cancel button, passing each tap to
 * a listener the caller sets. The views are found in onCreate, so setContent and
 * setCancelVisibility work only after the dialog has been created, for example after show();
 * before that the view fields are null. Listeners are read at tap time, so they may be set at any
 * point, and a tap with no listener set does nothing. Neither button dismisses the dialog; the
 * listener must do so.
 */
package com.torsano.onebuilding.common.updateapp;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsano.onebuilding.R;

/**
 * 打开软件提示更新的对话框
 */
public class UpdateDialog extends Dialog implements View.OnClickListener{
    //更新内容文本框
    private TextView contentText;
    //更新按钮
    private TextView updateButton;
    //取消按钮
    private TextView cancelButton;

    RelativeLayout rootLayout;

    private OnUpdateClickListener updateListener;//更新按钮监听
    private OnCancelClickListener cancelListener;//取消按钮监听

    Context context;

    /**
     * theme is a style resource passed through to Dialog.
     */
    public UpdateDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must supply tv_update_conten, tv_update and tv_cancel as TextViews and
        // rl_update as a RelativeLayout, or the casts below fail.
        setContentView(R.layout.update_dialog);

        //得到控件
        contentText = (TextView) findViewById(R.id.tv_update_conten);
        updateButton = (TextView) findViewById(R.id.tv_update);
        cancelButton = (TextView) findViewById(R.id.tv_cancel);

        rootLayout = (RelativeLayout) findViewById(R.id.rl_update);

        // Both buttons share this one handler; onClick tells them apart by view id.
        cancelButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);

    }

    /**
     * 设置取消按钮的可见性，主要用于强制更新
     * @param visibility 可见性
     */
    public void setCancelVisibility(int visibility) {
        // Takes View.VISIBLE, View.INVISIBLE or View.GONE; hiding it leaves update as the only
        // button.
        cancelButton.setVisibility(visibility);
    }

    /**
     * 设置更新内容
     * @param content 更新内容
     */
    public void setContent(String content) {
        contentText.setText(content);
    }

    /**
     * 设置取消按钮的监听
     * @param listener 取消按钮监听
     */
    public void setCancelListener(OnCancelClickListener listener) {
        cancelListener = listener;
    }

    /**
     * 设置更新按钮的监听
     * @param listener 更新按钮监听
     */
    public void setUpdateListener(OnUpdateClickListener listener) {
        updateListener = listener;
    }


    public interface OnCancelClickListener {
        void onCancel();
    }

    public interface OnUpdateClickListener {
        void onUpdate();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.tv_cancel:
                // Each listener is optional, so a tap without one is ignored.
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                break;
            case R.id.tv_update:
                if (updateListener != null) {
                    updateListener.onUpdate();
                }
                break;

            default:
                break;
        }
    }
}
