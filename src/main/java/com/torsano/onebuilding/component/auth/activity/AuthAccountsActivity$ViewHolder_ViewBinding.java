/*
 * Looks up the more popup's two text entries and its content layout in the given view and assigns
 * them to the holder's fields. unbind clears those fields again, and it may run only once per
 * binding.
 */
package com.torsano.onebuilding.component.auth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class AuthAccountsActivity$ViewHolder_ViewBinding implements Unbinder {
  private AuthAccountsActivity.ViewHolder target;

  @UiThread
  public AuthAccountsActivity$ViewHolder_ViewBinding(AuthAccountsActivity.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name goes into that error message.
    target.tvPopAdd = Utils.findRequiredViewAsType(source, R.id.tv_pop_add, "field 'tvPopAdd'", TextView.class);
    target.tvPopAudit = Utils.findRequiredViewAsType(source, R.id.tv_pop_audit, "field 'tvPopAudit'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthAccountsActivity.ViewHolder target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPopAdd = null;
    target.tvPopAudit = null;
    target.llContent = null;
  }
}
