/*
 * Header view for ultra-ptr's frame: a centred ImageView showing the header_refresh drawable,
 * padded top and bottom by space10. The frame's UI callbacks start the drawable's frame animation
 * when a refresh begins and stop it on completion or reset. Each position change passes the
 * header's current Y offset to the listener set through setOnScrollListener, if there is one.
 */
package com.talleno.cwidget.ultra_ptr.header;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talleno.cwidget.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * The pull-to-refresh header: the refresh animation, running while a refresh is under way, and a
 * listener told how far the header is pulled.
 */
public class PullRefreshHeader extends FrameLayout implements PtrUIHandler {

    /**
     * Told the header's offset each time the pull moves it.
     */
    public interface a_2 {
        void onScroll(int offsetY);
    }

    private final ImageView imageView;
    /**
     * Null until set; onUIPositionChange then skips the call.
     */
    private a_2 scrollListener;

    public PullRefreshHeader(Context context) {
        super(context);
        int padding = getResources().getDimensionPixelSize(R.dimen.space10);
        setPadding(0, padding, 0, padding);
        imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.header_refresh);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setOnScrollListener(a_2 listener) {
        this.scrollListener = listener;
    }

    private void animate(boolean run) {
        // The cast requires header_refresh to be an AnimationDrawable; any other drawable throws
        // ClassCastException here, on the first reset, begin or complete.
        AnimationDrawable animation = (AnimationDrawable) imageView.getDrawable();
        if (run) {
            animation.start();
        } else {
            animation.stop();
        }
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        animate(false);
    }

    /**
     * Nothing is done when a pull starts; the animation waits for onUIRefreshBegin.
     */
    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        animate(true);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        animate(false);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        if (scrollListener != null) {
            scrollListener.onScroll(indicator.getCurrentPosY());
        }
    }
}
