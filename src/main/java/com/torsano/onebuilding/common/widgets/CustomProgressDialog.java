/*
 * Builds a modal loading dialog around an inflated progress view in the constructor: a message, a
 * looping frame animation and an optional background. Callers show it with show() and reach the
 * underlying Dialog through the public field or getDialog(), for example to dismiss it.
 */
package com.torsano.onebuilding.common.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsano.onebuilding.R;

public class CustomProgressDialog {

    private AnimationDrawable animationDrawable = null;

    public Dialog dialog;

    public CustomProgressDialog(Context context, String content, boolean cancelable, int bodyBackground, @StyleRes int theme) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_progress_custom, null);
        View container = view.findViewById(R.id.ll_progress_custom_container);
        // Zero means no override, so the background declared in the layout stays.
        if (bodyBackground != 0) {
            container.setBackgroundResource(bodyBackground);
        }
        TextView tvMessage = (TextView) view.findViewById(R.id.tv_progress_message);
        // A null or empty message falls back to the msg_wait string.
        tvMessage.setText(TextUtils.isEmpty(content) ?
                context.getResources().getString(R.string.msg_wait) : content);
        ImageView loadingImage = (ImageView) view.findViewById(R.id.progress_view);
        loadingImage.setImageResource(R.drawable.header_refresh);
        animationDrawable = (AnimationDrawable) loadingImage.getDrawable();
        if (animationDrawable != null) {
            // Turning off one-shot makes the frames loop. The animation starts here, before the
            // dialog is shown.
            animationDrawable.setOneShot(false);
            animationDrawable.start();
        }
        // A theme of 0 selects the Dialog style.
        dialog = new Dialog(context, theme == 0 ? R.style.Dialog : theme);
        // This one flag controls both back-key cancelling here and cancelling on a touch outside
        // the dialog below.
        dialog.setCancelable(cancelable);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    public void show() {
        dialog.show();
    }

    public Dialog getDialog() {
        return dialog;
    }
}
