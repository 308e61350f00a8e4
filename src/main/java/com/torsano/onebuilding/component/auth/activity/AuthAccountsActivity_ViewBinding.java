/*
 * Binds seven views of AuthAccountsActivity to its fields and gives back, more, reject and pass
 * each their own debounced listener that calls a separate handler. The four clickable views are
 * also kept in this class's own fields, so unbind can still detach their listeners after clearing
 * the activity's references. unbind sets target to null first, so a second call fails with
 * IllegalStateException instead of clearing twice.
 */
package com.torsano.onebuilding.component.auth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.talleno.cbase.ui.pullrefresh.PullRefreshListView;
import com.torsano.onebuilding.R;

/**
 * Binds the views of AuthAccountsActivity and routes its clicks, as ButterKnife's generated binding does.
 */
public class AuthAccountsActivity_ViewBinding implements Unbinder {
  private AuthAccountsActivity target;

  private View view_iv_back;

  private View view_iv_more;

  private View view_tv_reject;

  private View view_tv_pass;

  @UiThread
  public AuthAccountsActivity_ViewBinding(final AuthAccountsActivity target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent from the source view, so each id listed here
    // must exist in the layout.
    target.mBtnContainer = Utils.findRequiredView(source, R.id.ll_btn_container, "field 'mBtnContainer'");
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mPrlvAccounts = Utils.findRequiredViewAsType(source, R.id.prlv_accounts, "field 'mPrlvAccounts'", PullRefreshListView.class);
    target.mTvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'mTvFlag'", TextView.class);
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    target.mTvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'mTvSelectAll'", TextView.class);
    target.mVLine = Utils.findRequiredView(source, R.id.v_line, "field 'mVLine'");
    // iv_back is looked up again instead of reusing mIvBack; both lookups return the same view
    // from source, one for the field and one for the click handler.
    view_iv_back = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackBtnClick'");
    view_iv_back.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackBtnClick();
      }
    });
    // iv_more is also found a second time, for the same reason as iv_back above.
    view_iv_more = Utils.findRequiredView(source, R.id.iv_more, "method 'onMoreBtnClick'");
    view_iv_more.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreBtnClick();
      }
    });
    view_tv_reject = Utils.findRequiredView(source, R.id.tv_reject, "method 'onRejectBtnClick'");
    view_tv_reject.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRejectBtnClick();
      }
    });
    view_tv_pass = Utils.findRequiredView(source, R.id.tv_pass, "method 'onPassBtnClick'");
    view_tv_pass.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPassBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthAccountsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnContainer = null;
    target.mIvBack = null;
    target.mPrlvAccounts = null;
    target.mTvFlag = null;
    target.mIvMore = null;
    target.mTvSelectAll = null;
    target.mVLine = null;
    // Detaching each listener releases the anonymous class that holds the activity; only then is
    // the reference dropped.
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_iv_more.setOnClickListener(null);
    view_iv_more = null;
    view_tv_reject.setOnClickListener(null);
    view_tv_reject = null;
    view_tv_pass.setOnClickListener(null);
    view_tv_pass = null;
  }
}
