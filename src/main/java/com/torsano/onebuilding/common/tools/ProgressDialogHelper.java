package com.torsano.onebuilding.common.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.torsano.onebuilding.common.widgets.CustomProgressDialog;

/**
 * Shows one progress dialog at a time over the calling screen, and hides it again.
 */
public class ProgressDialogHelper {

    /**
     * At most one dialog is held; each new showLoading replaces the one before it.
     */
    private static Dialog dialog;

    public static void showLoading(Context context) {
        showLoading(context, null);
    }

    public static void showLoading(Context context, String message) {
        showLoading(context, message, true);
    }

    public static void showLoading(Context context, String message, boolean cancelable) {
        showLoading(context, message, cancelable, null);
    }

    /**
     * Only an activity that is not finishing can show a dialog; for any other context nothing is
     * shown. An empty message shows the default wait text.
     */
    public static void showLoading(Context context, String message, boolean cancelable,
                                   DialogInterface.OnDismissListener onDismissListener) {
        // Any earlier dialog is hidden first, even when the context cannot show a new one.
        dismissLoading();
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        CustomProgressDialog progressDialog = new CustomProgressDialog(context, message, cancelable, 0, 0);
        dialog = progressDialog.getDialog();
        // The listener also runs when dismissLoading hides the dialog, not only when the user
        // cancels it.
        dialog.setOnDismissListener(onDismissListener);
        progressDialog.show();
    }

    public static void dismissLoading() {
        if (dialog != null) {
            Dialog showing = dialog;
            // Cleared before dismissing, so a dismiss listener that calls back into this class
            // finds nothing left to dismiss.
            dialog = null;
            // A dialog already closed by the user is only forgotten.
            if (showing.isShowing()) {
                showing.dismiss();
            }
        }
    }

    public static void dismiss() {
        dismissLoading();
    }
}
