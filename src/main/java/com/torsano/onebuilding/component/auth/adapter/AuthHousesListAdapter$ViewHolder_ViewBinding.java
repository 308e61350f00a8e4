/*
 * Fills an AuthHousesListAdapter.ViewHolder for ButterKnife. The constructor finds the address
 * text, the status text, the divider and the content container in one house row by ID. unbind
 * nulls them again and clears its own reference.
 */
package com.torsano.onebuilding.component.auth.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class AuthHousesListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AuthHousesListAdapter.ViewHolder target;

  @UiThread
  public AuthHousesListAdapter$ViewHolder_ViewBinding(AuthHousesListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the ID is absent, so the item_auth_house row
    // must contain all four IDs.
    target.mTvHouseAddress = Utils.findRequiredViewAsType(source, R.id.tv_house_address, "field 'mTvHouseAddress'", TextView.class);
    target.mTvHouseStatus = Utils.findRequiredViewAsType(source, R.id.tv_house_status, "field 'mTvHouseStatus'", TextView.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.mRlContent = Utils.findRequiredView(source, R.id.rl_content, "field 'mRlContent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthHousesListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHouseAddress = null;
    target.mTvHouseStatus = null;
    target.vLine = null;
    target.mRlContent = null;
  }
}
