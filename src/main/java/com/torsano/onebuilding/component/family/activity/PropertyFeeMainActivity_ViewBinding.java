/*
 * Connects PropertyFeeMainActivity to its layout: the constructor finds nine views in source,
 * stores each in a field of the activity, and gives the bank container, the other-payment
 * container and the commit button debounced click listeners. All three listeners call the same
 * target.onClick, which has to tell them apart by the view it receives. unbind clears the target
 * once, nulls every field and removes the listeners. Calling it a second time throws.
 */
package com.torsano.onebuilding.component.family.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.talleno.cbase.ui.pullrefresh.PullRefreshListView;
import com.torsano.onebuilding.R;

/**
 * Binds the views of PropertyFeeMainActivity and routes its clicks, as ButterKnife's generated binding does.
 */
public class PropertyFeeMainActivity_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind; a null value means the bindings were already cleared.
   */
  private PropertyFeeMainActivity target;

  /**
   * Same view as mBankContainer, looked up again and kept only so unbind can remove its listener.
   */
  private View view_family_wy_bank_container;

  private View view_family_wy_other_container;

  private View view_bt_properry_commit;

  @UiThread
  public PropertyFeeMainActivity_ViewBinding(final PropertyFeeMainActivity target, View source) {
    this.target = target;

    // Every lookup is required; the description string names the field in the error raised when
    // the ID is absent or has another type.
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.rl_mainLayout_propertyFee, "field 'mMainLayout'", RelativeLayout.class);
    target.mRlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'mRlError'", RelativeLayout.class);
    target.mPrlvList = Utils.findRequiredViewAsType(source, R.id.lv_property_main, "field 'mPrlvList'", PullRefreshListView.class);
    // The commit control is bound as a FrameLayout, and its label is a separate TextView in
    // mSubmitTv.
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.bt_properry_commit, "field 'mSubmit'", FrameLayout.class);
    target.mSubmitTv = Utils.findRequiredViewAsType(source, R.id.bt_properry_commit_tv, "field 'mSubmitTv'", TextView.class);
    target.mBankContainer = Utils.findRequiredViewAsType(source, R.id.family_wy_bank_container, "field 'mBankContainer'", FrameLayout.class);
    target.mFamilyWyBankTv = Utils.findRequiredViewAsType(source, R.id.family_wy_bank_tv, "field 'mFamilyWyBankTv'", TextView.class);
    target.mOtherContainer = Utils.findRequiredViewAsType(source, R.id.family_wy_other_container, "field 'mOtherContainer'", FrameLayout.class);
    target.mFamilyWyOther = Utils.findRequiredViewAsType(source, R.id.family_wy_other_tv, "field 'mFamilyWyOther'", TextView.class);
    // Listeners go on the containers, not on the text views inside them, so a tap anywhere in a
    // container reaches onClick.
    view_family_wy_bank_container = Utils.findRequiredView(source, R.id.family_wy_bank_container, "method 'onClick'");
    view_family_wy_bank_container.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view_family_wy_other_container = Utils.findRequiredView(source, R.id.family_wy_other_container, "method 'onClick'");
    view_family_wy_other_container.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same view as mSubmit; taps on it go through the shared onClick as well.
    view_bt_properry_commit = Utils.findRequiredView(source, R.id.bt_properry_commit, "method 'onClick'");
    view_bt_properry_commit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertyFeeMainActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding stops referring to the activity.
    this.target = null;

    target.mMainLayout = null;
    target.mRlError = null;
    target.mPrlvList = null;
    target.mSubmit = null;
    target.mSubmitTv = null;
    target.mBankContainer = null;
    target.mFamilyWyBankTv = null;
    target.mOtherContainer = null;
    target.mFamilyWyOther = null;
    // Each listener is removed before its reference is dropped, so the views no longer reach the
    // unbound activity.
    view_family_wy_bank_container.setOnClickListener(null);
    view_family_wy_bank_container = null;
    view_family_wy_other_container.setOnClickListener(null);
    view_family_wy_other_container = null;
    view_bt_properry_commit.setOnClickListener(null);
    view_bt_properry_commit = null;
  }
}
