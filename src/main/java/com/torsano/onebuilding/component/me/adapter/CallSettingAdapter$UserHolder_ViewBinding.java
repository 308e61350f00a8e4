/*
 * Binds the four text views of a user row into a CallSettingAdapter.UserHolder by view ID. unbind
 * releases them again. Binding happens in the constructor, so the holder's fields are usable as
 * soon as it returns. Calling unbind a second time throws.
 */
package com.torsano.onebuilding.component.me.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class CallSettingAdapter$UserHolder_ViewBinding implements Unbinder {
    private CallSettingAdapter.UserHolder target;

    @UiThread
    public CallSettingAdapter$UserHolder_ViewBinding(CallSettingAdapter.UserHolder target, View source) {
        this.target = target;

        // Each lookup must succeed; a missing ID or a view of another type raises an exception
        // that names the field.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvUserType = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'mTvUserType'", TextView.class);
        target.mTvSetPhone = Utils.findRequiredViewAsType(source, R.id.tv_set_phone, "field 'mTvSetPhone'", TextView.class);
        target.mTvSetMulite = Utils.findRequiredViewAsType(source, R.id.tv_set_mulite, "field 'mTvSetMulite'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CallSettingAdapter.UserHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes the already-cleared check above catch any repeated call.
        this.target = null;

        target.mTvName = null;
        target.mTvUserType = null;
        target.mTvSetPhone = null;
        target.mTvSetMulite = null;
    }
}
