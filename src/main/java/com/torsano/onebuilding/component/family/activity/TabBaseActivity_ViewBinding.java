/*
 * Looks up TabBaseActivity's tab container and ViewPager in the given source view and stores them
 * on the activity. unbind nulls both fields and forgets the activity, so a second unbind throws.
 */
package com.torsano.onebuilding.component.family.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class TabBaseActivity_ViewBinding implements Unbinder {
  private TabBaseActivity target;

  @UiThread
  public TabBaseActivity_ViewBinding(TabBaseActivity target, View source) {
    this.target = target;

    // A missing id or wrong view type throws with the quoted field name, so activity_tabbase must
    // contain both ids.
    target.mLlTabContainer = Utils.findRequiredViewAsType(source, R.id.ll_tab_container, "field 'mLlTabContainer'", LinearLayout.class);
    target.mVpPagers = Utils.findRequiredViewAsType(source, R.id.vp_tab_content, "field 'mVpPagers'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabBaseActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlTabContainer = null;
    target.mVpPagers = null;
  }
}
