/*
 * Base for authentication views: attachTo inflates the subclass's layout, adds it to the
 * container, and only then passes the root to initView so the subclass can bind its widgets.
 */
package com.torsano.onebuilding.component.auth.authtype;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseAuthTypeView implements AuthTypeAttachable {

    private View rootView;
    private Context context;

    public BaseAuthTypeView(Context context) {
        this.context = context;
    }

    @Override
    public void attachTo(ViewGroup container) {
        // The container is passed for layout params, but attachToRoot is false, so the addView
        // call below does the one attach.
        rootView = LayoutInflater.from(container.getContext()).inflate(getLayoutId(), container, false);
        container.addView(rootView);
        initView(rootView);
    }

    protected abstract void initView(View container);

    public abstract int getLayoutId();

    public Context getContext() {
        return context;
    }
}
