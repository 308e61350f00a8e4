/*
 * Binds SelectBuildingActivity's two pull-refresh lists and its search box to their views by id,
 * and unbind sets those fields back to null.
 */
package com.torsano.onebuilding.component.auth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talleno.cbase.ui.pullrefresh.PullRefreshListView;
import com.torsano.onebuilding.R;

public class SelectBuildingActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a repeated unbind throws IllegalStateException.
   */
  private SelectBuildingActivity target;

  @UiThread
  public SelectBuildingActivity_ViewBinding(SelectBuildingActivity target, View source) {
    this.target = target;

    target.mPrlvSelectList = Utils.findRequiredViewAsType(source, R.id.prlv_select_list, "field 'mPrlvSelectList'", PullRefreshListView.class);
    target.mTxtSearchKey = Utils.findRequiredViewAsType(source, R.id.txtSearchKey, "field 'mTxtSearchKey'", EditText.class);
    target.mLvSearchResult = Utils.findRequiredViewAsType(source, R.id.lv_search_result, "field 'mLvSearchResult'", PullRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectBuildingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the activity's load handlers see null lists, and their null checks skip
    // the update.
    target.mPrlvSelectList = null;
    target.mTxtSearchKey = null;
    target.mLvSearchResult = null;
  }
}
