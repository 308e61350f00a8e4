/*
 * Builds a full-width, content-height popup from the property layout with three action buttons
 * that share one caller-supplied click listener and a close icon that dismisses it. Being
 * focusable and having a translucent black background drawable, it takes input while shown.
 */
package com.torsano.onebuilding.component.main.property;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torsano.onebuilding.R;

public class PropertyPopup extends PopupWindow {

    private final String logTag = "PropertyPopup";
    private View contentView;

    /**
     * Public so the caller's shared listener can tell which button was clicked by comparing the
     * view it receives.
     */
    public TextView releaseButton;
    public TextView repairButton;
    public TextView complaintButton;

    public PropertyPopup(Activity context, View.OnClickListener listener) {
        super(context);
        Log.i(logTag, "PropertyPopup 方法已被调用");
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popup_home_fragment_property, null);
        releaseButton = (TextView) contentView.findViewById(R.id.btn_releasescript);
        repairButton = (TextView) contentView.findViewById(R.id.btn_repair);
        complaintButton = (TextView) contentView.findViewById(R.id.btn_complaint);
        contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(logTag, "取消项目");
                dismiss();
            }
        });
        releaseButton.setOnClickListener(listener);
        repairButton.setOnClickListener(listener);
        complaintButton.setOnClickListener(listener);

        // Width, height and the background drawable are set on the window itself, because the
        // content is inflated with no parent layout params.
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.DefaultPopup);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }
}
