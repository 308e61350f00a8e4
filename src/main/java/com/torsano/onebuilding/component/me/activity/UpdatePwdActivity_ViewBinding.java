/*
 * ButterKnife binding for UpdatePwdActivity: the constructor finds the three password fields and
 * the confirm button in the given root view and routes button clicks to target.onClick. It keeps
 * the target and the button view so that unbind can clear the activity's fields and detach the
 * listener.
 */
package com.torsano.onebuilding.component.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class UpdatePwdActivity_ViewBinding implements Unbinder {
    private UpdatePwdActivity target;

    private View updateConfirmView;

    @UiThread
    public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
        this.target = target;

        View view;
        // The findRequiredView calls throw if an id is missing or has the wrong type, so a layout
        // without these views fails at binding time.
        target.mEtOldpwd = Utils.findRequiredViewAsType(source, R.id.etOldpwd, "field 'mEtOldpwd'", EditText.class);
        target.mEtNewPwd = Utils.findRequiredViewAsType(source, R.id.etNewPwd, "field 'mEtNewPwd'", EditText.class);
        target.mEtReNewPwd = Utils.findRequiredViewAsType(source, R.id.etReNewPwd, "field 'mEtReNewPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.update_confirm, "field 'mButton' and method 'onClick'");
        target.mButton = Utils.castView(view, R.id.update_confirm, "field 'mButton'", Button.class);
        updateConfirmView = view;
        // DebouncingOnClickListener drops repeated taps in quick succession, so a double tap does
        // not start two password requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdatePwdActivity target = this.target;
        // A second unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtOldpwd = null;
        target.mEtNewPwd = null;
        target.mEtReNewPwd = null;
        target.mButton = null;

        updateConfirmView.setOnClickListener(null);
        updateConfirmView = null;
    }
}
