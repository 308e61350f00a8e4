/*
 * Contract for holders that expose a ViewHelper and a resource-release hook.
 */
package com.torsano.onebuilding.base;

import com.talleno.cwidget.view.helper.ViewHelper;

public interface ViewHelperHolder {

    ViewHelper getViewHelper();

    void releaseResources();
}
