/*
 * Assigns the activity's expandable list field from its layout and clears it again on unbind. The
 * constructor fails if the id is missing or the view is not an ExpandableListView. unbind works
 * only once; a second call throws because target is already cleared.
 */
package com.torsano.onebuilding.component.family.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class LifePhoneBookActivity_ViewBinding implements Unbinder {
  private LifePhoneBookActivity target;

  @UiThread
  public LifePhoneBookActivity_ViewBinding(LifePhoneBookActivity target, View source) {
    this.target = target;

    target.eLv_parent = Utils.findRequiredViewAsType(source, R.id.eLv_lifePhoneBook, "field 'eLv_parent'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the field be nulled first while the activity's view field is still cleared
    // afterwards.
    LifePhoneBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eLv_parent = null;
  }
}
