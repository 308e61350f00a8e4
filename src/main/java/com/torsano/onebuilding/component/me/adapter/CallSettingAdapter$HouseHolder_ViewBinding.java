/*
 * Binds a house row's name text and arrow image into a CallSettingAdapter.HouseHolder by view ID.
 * unbind then drops those references. It may run only once per binding.
 */
package com.torsano.onebuilding.component.me.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class CallSettingAdapter$HouseHolder_ViewBinding implements Unbinder {
    private CallSettingAdapter.HouseHolder target;

    @UiThread
    public CallSettingAdapter$HouseHolder_ViewBinding(CallSettingAdapter.HouseHolder target, View source) {
        this.target = target;

        // A lookup fails with an exception naming the field if the ID is missing from the source
        // view or the view has another type.
        target.mTvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'mTvHouseName'", TextView.class);
        target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CallSettingAdapter.HouseHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling the fields makes a second unbind throw rather than
        // silently repeat.
        this.target = null;

        target.mTvHouseName = null;
        target.mIvArrow = null;
    }
}
