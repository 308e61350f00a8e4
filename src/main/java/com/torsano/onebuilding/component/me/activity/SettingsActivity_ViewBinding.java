/*
 * Connects SettingsActivity to its layout. The constructor fills nine of the activity's view
 * fields by id, and unbind clears the same nine fields and the link to the activity. No listeners
 * are set here, so unbind only has fields to reset.
 */
package com.torsano.onebuilding.component.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of the wrong class throws at bind time, and
    // the message names the field.
    target.mTvHostEnviroment = Utils.findRequiredViewAsType(source, R.id.tv_host_enviroment, "field 'mTvHostEnviroment'", TextView.class);
    target.mLlHostEnviroment = Utils.findRequiredViewAsType(source, R.id.ll_host_enviroment, "field 'mLlHostEnviroment'", LinearLayout.class);
    target.mTvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'mTvCache'", TextView.class);
    target.mLlCleanCache = Utils.findRequiredViewAsType(source, R.id.ll_clean_cache, "field 'mLlCleanCache'", LinearLayout.class);
    target.mTvVersionNumber = Utils.findRequiredViewAsType(source, R.id.tv_version_number, "field 'mTvVersionNumber'", TextView.class);
    target.mLlCheckUpdate = Utils.findRequiredViewAsType(source, R.id.ll_check_update, "field 'mLlCheckUpdate'", LinearLayout.class);
    target.mTvLoginOut = Utils.findRequiredViewAsType(source, R.id.tv_login_out, "field 'mTvLoginOut'", TextView.class);
    target.mTvChgPwd = Utils.findRequiredViewAsType(source, R.id.tv_chg_pwd, "field 'mTvChgPwd'", TextView.class);
    target.mAboutUs = Utils.findRequiredViewAsType(source, R.id.about_us, "field 'mAboutUs'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // Guards against a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are set to null so that the activity holds no views once it is unbound.
    target.mTvHostEnviroment = null;
    target.mLlHostEnviroment = null;
    target.mTvCache = null;
    target.mLlCleanCache = null;
    target.mTvVersionNumber = null;
    target.mLlCheckUpdate = null;
    target.mTvLoginOut = null;
    target.mTvChgPwd = null;
    target.mAboutUs = null;
  }
}
