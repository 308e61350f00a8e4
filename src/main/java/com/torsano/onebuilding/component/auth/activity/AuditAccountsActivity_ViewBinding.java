/*
 * Wires AuditAccountsActivity to its layout. The constructor stores six views in the activity's
 * fields. It gives the back, select-all, pass and reject views each a debounced listener that
 * forwards to onClick, which tells them apart by id. unbind clears the fields and listeners, and a
 * second call throws.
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
 * Binds the audit screen's views and routes the back, select-all, pass and reject taps to onClick.
 */
public class AuditAccountsActivity_ViewBinding implements Unbinder {
  private AuditAccountsActivity target;

  private View[] clickViews;

  @UiThread
  public AuditAccountsActivity_ViewBinding(final AuditAccountsActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mPrlvAccounts = Utils.findRequiredViewAsType(source, R.id.prlv_accounts, "field 'mPrlvAccounts'", PullRefreshListView.class);
    target.mTvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'mTvSelectAll'", TextView.class);
    target.mBtnContainer = Utils.findRequiredView(source, R.id.ll_btn_container, "field 'mBtnContainer'");
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    target.mTvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'mTvFlag'", TextView.class);
    // Back and select-all reuse the views just bound to fields. Pass and reject have no field and
    // are looked up only to receive a listener. The array is kept so unbind can detach all four.
    clickViews = new View[] {
        target.mIvBack, target.mTvSelectAll,
        Utils.findRequiredView(source, R.id.tv_pass, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.tv_reject, "method 'onClick'")};
    for (View view : clickViews) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    AuditAccountsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns any later unbind call into the IllegalStateException above.
    this.target = null;

    target.mIvBack = null;
    target.mPrlvAccounts = null;
    target.mTvSelectAll = null;
    target.mBtnContainer = null;
    target.mIvMore = null;
    target.mTvFlag = null;
    // Each anonymous listener holds the activity, so listeners are removed before the array is
    // dropped.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
