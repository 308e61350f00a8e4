/*
 * Supplies MultiStateView with a loading state view: the fragment_no_permission layout with a
 * looping frame animation, a loading text and an optional top padding on the image. The animation
 * starts in onViewCreated and stops in onDestroyView.
 */
package com.torsano.onebuilding.common.widgets;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.DimenRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talleno.cwidget.widget.MultiStateView;
import com.torsano.onebuilding.R;

public class SpaceItemDecoration extends MultiStateView.StateViewBuilder {

    /**
     * A value of -1 marks the setting as unset; onViewCreated applies only values above zero.
     */
    private int topPaddingRes = -1;
    private int topPadding = -1;
    private AnimationDrawable animationDrawable;

    public SpaceItemDecoration(@DimenRes int paddingDimen) {
        topPaddingRes = paddingDimen;
    }

    public SpaceItemDecoration(Context context, int topPadding) {
        this.topPadding = topPadding;
    }

    public SpaceItemDecoration() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_no_permission;
    }

    @Override
    public void onViewCreated(View view) {
        ImageView ivFlag = (ImageView) view.findViewById(R.id.iv_flag);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_show_content);

        Context context = view.getContext();
        // A dimension resource takes priority over a raw pixel value; with neither, the layout's
        // padding stays. Example: new SpaceItemDecoration(context, 48) gives a 48 px top padding.
        if (topPaddingRes > 0) {
            ivFlag.setPadding(0, context.getResources().getDimensionPixelOffset(topPaddingRes), 0, 0);
        } else if (topPadding > 0) {
            ivFlag.setPadding(0, topPadding, 0, 0);
        }

        ivFlag.setImageResource(R.drawable.header_refresh);
        animationDrawable = (AnimationDrawable) ivFlag.getDrawable();
        if (animationDrawable != null) {
            animationDrawable.setOneShot(false);
            animationDrawable.start();
        }
        tvContent.setText(R.string.cube_views_load_more_loading);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping and dropping the drawable ends the loop and lets the next onViewCreated start a
        // fresh one.
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }
    }
}
