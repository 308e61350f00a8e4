/*
 * Binds the product icon, name, price and action button of an evaluation row into an
 * EvaluateAdapter.ViewHolder by view ID. unbind releases them. The holder's fields are ready once
 * the constructor returns, and unbind may run only once.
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

public class EvaluateAdapter$ViewHolder_ViewBinding implements Unbinder {
    private EvaluateAdapter.ViewHolder target;

    @UiThread
    public EvaluateAdapter$ViewHolder_ViewBinding(EvaluateAdapter.ViewHolder target, View source) {
        this.target = target;

        // A lookup throws, naming the field, if the ID is missing from the row or the view has
        // another type.
        target.ivGoodsIcon = Utils.findRequiredViewAsType(source, R.id.ivGoodsIcon, "field 'ivGoodsIcon'", ImageView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
        target.tvGoodsPrivce = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrivce, "field 'tvGoodsPrivce'", TextView.class);
        target.btnEnter = Utils.findRequiredViewAsType(source, R.id.btnEnter, "field 'btnEnter'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaluateAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind fail at the check above.
        this.target = null;

        target.ivGoodsIcon = null;
        target.tvGoodsName = null;
        target.tvGoodsPrivce = null;
        target.btnEnter = null;
    }
}
