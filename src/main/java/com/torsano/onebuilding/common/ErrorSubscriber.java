package com.torsano.onebuilding.common;

import android.app.Activity;
import android.content.Context;

import com.talleno.cbase.ui.BaseFragment;
import com.torsano.onebuilding.R;
import com.torsano.util.CommonUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;

import rx.functions.Action1;

/**
 * The error half of subscribe(onNext, onError): shows the failure of a call to the user as a
 * toast, unless the screen that made the call is already gone.
 */
public class ErrorSubscriber<T> implements Action1<Throwable> {

    private WeakReference<Context> contextRef;
    private WeakReference<BaseFragment> fragmentRef;

    public ErrorSubscriber(Context context) {
        contextRef = new WeakReference<>(context);
    }

    public ErrorSubscriber(BaseFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void call(Throwable throwable) {
        // Exactly one of the two references is set, by whichever constructor ran. A null context
        // or fragment passed in is treated as a screen already gone, so nothing is shown.
        if (contextRef != null) {
            Context context = contextRef.get();
            if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
                return;
            }
        } else {
            BaseFragment fragment = fragmentRef.get();
            if (fragment == null || fragment.isViewDestroyed()) {
                return;
            }
        }
        onError(throwable);
    }

    /**
     * Override this to handle an error another way. By the time it runs, call has already checked
     * that the screen is still there.
     */
    public void onError(Throwable throwable) {
        showError(throwable);
    }

    public void showError(Throwable throwable) {
        Context context = getContext();
        if (context != null) {
            CommonUtils.showToast(context, getErrorMessage(throwable));
        }
    }

    /**
     * A failed connection (no network, host unreachable, timeout) is told apart from any other
     * failure.
     */
    public String getErrorMessage(Throwable throwable) {
        Context context = getContext();
        if (context == null) {
            return "";
        }
        return context.getString(throwable instanceof IOException
                ? R.string.error_network_unavailable : R.string.msg_service_error);
    }

    /**
     * Through a fragment, this is the fragment's activity. It is null once the fragment has been
     * collected.
     */
    protected Context getContext() {
        if (contextRef != null) {
            return contextRef.get();
        }
        BaseFragment fragment = fragmentRef.get();
        return fragment != null ? fragment.getActivity() : null;
    }
}
