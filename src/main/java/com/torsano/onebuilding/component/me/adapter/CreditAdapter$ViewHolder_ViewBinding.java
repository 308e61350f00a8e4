/*
 * Binds the icon, title, time and points views of a credit row into a CreditAdapter.ViewHolder by
 * view ID. unbind releases them. Binding is finished when the constructor returns, and unbind may
 * run only once.
 */
package com.torsano.onebuilding.component.me.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.widgets.MaskedImage;

public class CreditAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CreditAdapter.ViewHolder target;

    @UiThread
    public CreditAdapter$ViewHolder_ViewBinding(CreditAdapter.ViewHolder target, View source) {
        this.target = target;

        // The icon must be a MaskedImage. A missing ID or a view of another type throws with the
        // field name in the message.
        target.mMiIcon = Utils.findRequiredViewAsType(source, R.id.miIcon, "field 'mMiIcon'", MaskedImage.class);
        target.mTvThings = Utils.findRequiredViewAsType(source, R.id.tvThings, "field 'mTvThings'", TextView.class);
        target.mTvBuyTime = Utils.findRequiredViewAsType(source, R.id.tvBuyTime, "field 'mTvBuyTime'", TextView.class);
        target.mTvCreditUse = Utils.findRequiredViewAsType(source, R.id.tvCreditUse, "field 'mTvCreditUse'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreditAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first is what lets the check above reject a repeated unbind.
        this.target = null;

        target.mMiIcon = null;
        target.mTvThings = null;
        target.mTvBuyTime = null;
        target.mTvCreditUse = null;
    }
}
