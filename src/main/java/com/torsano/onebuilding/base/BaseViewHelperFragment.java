/*
 * Adds a per-fragment ViewHelper to the lazy-loading base; initView hands a view to it, and
 * getViewHelper returns that same instance.
 */
package com.torsano.onebuilding.base;

import android.view.View;

import com.talleno.cwidget.view.helper.ViewHelper;

public abstract class BaseViewHelperFragment extends BaseLazyFragment implements ViewHelperHolder {

    private ViewHelper viewHelper = new ViewHelper();

    @Override
    public ViewHelper getViewHelper() {
        return viewHelper;
    }

    protected void initView(View view) {
        viewHelper.init(view);
    }
}
