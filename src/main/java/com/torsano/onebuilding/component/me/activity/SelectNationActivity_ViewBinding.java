/*
 * Binds SelectNationActivity's search field and its two ListViews by id from the given root view,
 * with no click listeners; unbind clears those three fields and throws IllegalStateException if
 * called twice.
 */
package com.torsano.onebuilding.component.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class SelectNationActivity_ViewBinding implements Unbinder {
  private SelectNationActivity target;

  @UiThread
  public SelectNationActivity_ViewBinding(SelectNationActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated type, so all three
    // ids must exist in the layout.
    target.mTxtSearchKey = Utils.findRequiredViewAsType(source, R.id.txtSearchKey, "field 'mTxtSearchKey'", EditText.class);
    target.mLvSelectList = Utils.findRequiredViewAsType(source, R.id.lv_select_list, "field 'mLvSelectList'", ListView.class);
    target.mLvSearchResult = Utils.findRequiredViewAsType(source, R.id.lv_search_result, "field 'mLvSearchResult'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectNationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtSearchKey = null;
    target.mLvSelectList = null;
    target.mLvSearchResult = null;
  }
}
