/*
 * When a request comes back unauthorized, shows a toast and a logout dialog, clears the stored
 * user data and opens the logon screen, passing the previous user id as the "lastUserID" extra.
 * The three constructors only forward to ResponseSubscriber. If getContext() returns null, nothing
 * is done at all.
 */
package com.torsano.onebuilding.base;

import android.content.Context;
import android.content.Intent;

import com.talleno.cbase.ui.BaseFragment;
import com.talleno.cbase.http.ResponseSubscriber;
import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.component.account.activity.LogonActivity;
import com.torsano.onebuilding.data.PushNotifier;
import com.torsano.onebuilding.models.User;

public abstract class AuthErrorSubscriber<T> extends ResponseSubscriber<T> {

    public AuthErrorSubscriber(Context context) {
        super(context);
    }

    public AuthErrorSubscriber(Context context, boolean delayShowLoading) {
        super(context, delayShowLoading);
    }

    public AuthErrorSubscriber(BaseFragment fragment) {
        super(fragment);
    }

    @Override
    protected void onUnauthorized() {
        Context context = getContext();
        if (context != null) {
            CommonUtils.showToast(context, R.string.error_user_auth_unavailable);
            // The id is read before User.clearUserMsg runs, so the extra sent to the logon screen
            // holds the value from before clearing.
            String lastUserID = User.getIns(context).getUserId();
            PushNotifier pushNotifier = new PushNotifier(context);
            pushNotifier.showLogoutDialog(CommonUtils.getString(context, R.string.off_notification),
                    CommonUtils.getString(context, R.string.off_message));
            // The false argument is passed through to User.clearUserMsg unchanged; it is the same
            // flag used when clearing on the logout action in CommWebviewActivity.
            User.clearUserMsg(context, false);
            Intent intent= new Intent(getContext(), LogonActivity.class);
            intent.putExtra("lastUserID", lastUserID);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an Activity,
            // and SINGLE_TOP reuses a logon screen already at the top instead of stacking another.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
