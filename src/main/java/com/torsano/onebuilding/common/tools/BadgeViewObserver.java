/*
 * Shows an unread count on a view held weakly by MessageObserver.WeakObserver: a DefaultBadgeView
 * displays the number, and any other view is made visible when the count is positive and hidden
 * otherwise.
 */
package com.torsano.onebuilding.common.tools;

import android.content.Context;
import android.view.View;

import com.torsano.onebuilding.common.widgets.DefaultBadgeView;

public class BadgeViewObserver extends MessageObserver.WeakObserver<View> {
    public BadgeViewObserver(View target) {
        super(target);
    }

    @Override
    protected void onMessage(Context context, int count, View target) {
        if(target instanceof DefaultBadgeView){
            ((DefaultBadgeView) target).setCount(count);
        } else {
            // A zero or negative count hides the view with GONE, so it also gives up its layout
            // space.
            if(count > 0){
                target.setVisibility(View.VISIBLE);
            } else {
                target.setVisibility(View.GONE);
            }
        }
    }
}
