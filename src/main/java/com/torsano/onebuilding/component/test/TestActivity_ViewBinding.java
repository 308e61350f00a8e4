/*
 * Binds TestActivity's mListView to the view with id listView inside the given source view, and
 * clears the field again on unbind. unbind nulls its target first, so a second call throws
 * IllegalStateException.
 */
package com.torsano.onebuilding.component.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class TestActivity_ViewBinding implements Unbinder {

    private TestActivity target;

    @UiThread
    public TestActivity_ViewBinding(TestActivity target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType fails when the id is missing or the view is not a
        // ListView, rather than leaving the field null.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TestActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mListView = null;
    }
}
