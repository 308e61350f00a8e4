/*
 * Binds the one pull-refresh list of AuthHousesActivity. The constructor finds lv_houses under
 * source and throws if it is missing or is not a PullRefreshListView. unbind nulls mLvHouses,
 * which the activity's server callbacks check before touching the list, and a second unbind
 * throws.
 */
package com.torsano.onebuilding.component.auth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talleno.cbase.ui.pullrefresh.PullRefreshListView;
import com.torsano.onebuilding.R;

public class AuthHousesActivity_ViewBinding implements Unbinder {
  private AuthHousesActivity target;

  @UiThread
  public AuthHousesActivity_ViewBinding(AuthHousesActivity target, View source) {
    this.target = target;

    target.mLvHouses = Utils.findRequiredViewAsType(source, R.id.lv_houses, "field 'mLvHouses'", PullRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthHousesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvHouses = null;
  }
}
