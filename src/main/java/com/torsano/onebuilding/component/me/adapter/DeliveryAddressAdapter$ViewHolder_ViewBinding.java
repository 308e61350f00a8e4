/*
 * Binds the seven views of a delivery address row into a DeliveryAddressAdapter.ViewHolder by view
 * ID. unbind releases them. They cover the name, phone, location, front layout, default marker and
 * the edit and delete buttons. unbind may run only once.
 */
package com.torsano.onebuilding.component.me.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class DeliveryAddressAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DeliveryAddressAdapter.ViewHolder target;

    @UiThread
    public DeliveryAddressAdapter$ViewHolder_ViewBinding(DeliveryAddressAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup must find its view. A missing ID or wrong type throws an exception naming
        // the field, so the layout must keep all seven IDs.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'mTvPhone'", TextView.class);
        target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'mTvLocation'", TextView.class);
        target.mFront = Utils.findRequiredViewAsType(source, R.id.front, "field 'mFront'", RelativeLayout.class);
        // mCheck is bound to def_address, so the adapter's default marker is the view with that
        // ID.
        target.mCheck = Utils.findRequiredViewAsType(source, R.id.def_address, "field 'mCheck'", TextView.class);
        target.mEditor = Utils.findRequiredViewAsType(source, R.id.address_editor, "field 'mEditor'", TextView.class);
        target.mDelete = Utils.findRequiredViewAsType(source, R.id.address_delete, "field 'mDelete'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeliveryAddressAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind throw instead of passing
        // unnoticed.
        this.target = null;

        target.mTvName = null;
        target.mTvPhone = null;
        target.mTvLocation = null;
        target.mFront = null;
        target.mCheck = null;
        target.mEditor = null;
        target.mDelete = null;
    }
}
