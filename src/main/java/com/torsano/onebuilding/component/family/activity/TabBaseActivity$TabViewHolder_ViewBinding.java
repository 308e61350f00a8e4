/*
 * Binds and releases the three views of a TabBaseActivity.TabViewHolder. The constructor looks up
 * the title text, hint dot and bottom line inside the given tab head view and stores them on the
 * holder. unbind nulls those fields and drops the holder, so it can run only once.
 */
package com.torsano.onebuilding.component.family.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class TabBaseActivity$TabViewHolder_ViewBinding implements Unbinder {
  private TabBaseActivity.TabViewHolder target;

  @UiThread
  public TabBaseActivity$TabViewHolder_ViewBinding(TabBaseActivity.TabViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name if the id is missing or the view
    // has a different type, so the tab head layout must contain all three ids.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mDot = Utils.findRequiredViewAsType(source, R.id.iv_msg_hint, "field 'mDot'", ImageView.class);
    target.mBottomLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'mBottomLine'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabBaseActivity.TabViewHolder target = this.target;
    // Clearing target before the fields makes unbind one-shot: a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mDot = null;
    target.mBottomLine = null;
  }
}
