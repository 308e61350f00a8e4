/*
 * Contract for an authentication view that can place itself inside a given container.
 */
package com.torsano.onebuilding.component.auth.authtype;

import android.view.ViewGroup;

public interface AuthTypeAttachable {
    void attachTo(ViewGroup container);
}
