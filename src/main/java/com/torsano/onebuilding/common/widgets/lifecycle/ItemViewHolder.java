/*
 * View holder base used by MultiTypeAdapter. Its onRecycled hook is called by the recycler
 * listener that attachTo installs.
 */
package com.torsano.onebuilding.common.widgets.lifecycle;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * ViewHodler 可重写 onRecycled
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Set to the same view as RecyclerView.ViewHolder's own itemView.
     */
    public View itemView;
    public String tag;

    public ItemViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    public void onRecycled() {

    }

    @Override
    public String toString() {
        // Adds tag to the default description for debugging output.
        return "flag:" + tag + "  " + super.toString();
    }

}
