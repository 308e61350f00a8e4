/*
 * Shows a dialog pinned to the bottom of the screen with two icon buttons and a text button that
 * closes it; the caller supplies the icons' click listeners. create applies the DefaultDialog
 * style and the chained setters store the listeners. onCreate runs when the dialog is first shown
 * and wires the listeners to the views, so the setters must be called before the first show.
 */
package com.torsano.onebuilding.common.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsano.onebuilding.R;

public class ActionDialog extends Dialog {

    /**
     * These are held until onCreate hands them to the icons; a null leaves that icon with no click
     * listener.
     */
    private View.OnClickListener cancelListener, shareListener;

    public static ActionDialog create(Context context) {
        return new ActionDialog(context, R.style.DefaultDialog);
    }

    public ActionDialog setCancelListener(View.OnClickListener listener) {
        cancelListener = listener;
        return this;
    }

    public ActionDialog setShareListener(View.OnClickListener listener) {
        shareListener = listener;
        return this;
    }

    private ActionDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_collect);
        ImageView cancelCollect = (ImageView) findViewById(R.id.cancelCollect);
        ImageView shareCollect = (ImageView) findViewById(R.id.shareCollect);
        TextView cancel = (TextView) findViewById(R.id.cancel);
        View contentCollect = findViewById(R.id.selectionsContainer);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // These listeners do not close the dialog. Only the cancel text calls dismiss, so a
        // supplied listener must dismiss the dialog itself if the dialog should close.
        cancelCollect.setOnClickListener(cancelListener);
        shareCollect.setOnClickListener(shareListener);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int w = wm.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentCollect.setLayoutParams(params);
        getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }
}
