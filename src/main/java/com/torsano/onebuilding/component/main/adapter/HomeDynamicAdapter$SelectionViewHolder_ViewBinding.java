/*
 * Fills the four view fields of a HomeDynamicAdapter selection row from the row's layout, and sets
 * them to null on unbind so the holder no longer refers to the views.
 */
package com.torsano.onebuilding.component.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class HomeDynamicAdapter$SelectionViewHolder_ViewBinding implements Unbinder {
    private HomeDynamicAdapter.SelectionViewHolder holder;

    @UiThread
    public HomeDynamicAdapter$SelectionViewHolder_ViewBinding(HomeDynamicAdapter.SelectionViewHolder holder, View source) {
        this.holder = holder;
        // These are required lookups: a missing id or a view of the wrong class throws at bind
        // time instead of leaving a null field.
        holder.mIvFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'mIvFlag'", ImageView.class);
        holder.mIvSelection = Utils.findRequiredViewAsType(source, R.id.iv_selection, "field 'mIvSelection'", ImageView.class);
        holder.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        holder.mLlSelectionContainer = Utils.findRequiredViewAsType(source, R.id.ll_selection_container, "field 'mLlSelectionContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeDynamicAdapter.SelectionViewHolder holder = this.holder;
        // A second unbind finds the holder field already cleared and throws, so each binding can
        // be released only once.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        holder.mIvFlag = null;
        holder.mIvSelection = null;
        holder.mTvTitle = null;
        holder.mLlSelectionContainer = null;
    }
}
