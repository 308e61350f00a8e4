/*
 * Connects BaseInfoActivity to its layout with ButterKnife. The constructor looks up five
 * UserMsgItem rows and one FrameLayout in the given root view and stores them in the activity's
 * fields. A click on any of the five rows goes to the activity's single onViewClicked(View)
 * handler. unbind() nulls those fields and detaches the listeners; it may run only once, and a
 * second call throws.
 */
package com.torsano.onebuilding.component.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.component.me.item.UserMsgItem;

public class BaseInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); null afterwards marks the binding as cleared.
   */
  private BaseInfoActivity target;

  /**
   * Each view* field keeps a clickable row so unbind() can still remove its listener after the
   * activity's own field has been nulled.
   */
  private View viewUmiIdName;

  private View viewUmiIdSex;

  private View viewUmiIdNation;

  private View viewUmiIdOrigin;

  private View viewUsiIdentityNo;

  @UiThread
  public BaseInfoActivity_ViewBinding(final BaseInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field and method names if the layout lacks this id,
    // so a missing row stops binding here instead of leaving a null field behind.
    view = Utils.findRequiredView(source, R.id.umi_id_name, "field 'mUmiIdName' and method 'onViewClicked'");
    target.mUmiIdName = Utils.castView(view, R.id.umi_id_name, "field 'mUmiIdName'", UserMsgItem.class);
    viewUmiIdName = view;
    // All five rows share onViewClicked, which must tell them apart by the id of the clicked view
    // passed in as p0. The debouncing listener filters out rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.umi_id_sex, "field 'mUmiIdSex' and method 'onViewClicked'");
    target.mUmiIdSex = Utils.castView(view, R.id.umi_id_sex, "field 'mUmiIdSex'", UserMsgItem.class);
    viewUmiIdSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.umi_id_nation, "field 'mUmiIdNation' and method 'onViewClicked'");
    target.mUmiIdNation = Utils.castView(view, R.id.umi_id_nation, "field 'mUmiIdNation'", UserMsgItem.class);
    viewUmiIdNation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.umi_id_origin, "field 'mUmiIdOrigin' and method 'onViewClicked'");
    target.mUmiIdOrigin = Utils.castView(view, R.id.umi_id_origin, "field 'mUmiIdOrigin'", UserMsgItem.class);
    viewUmiIdOrigin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.usi_identity_no, "field 'mUsiIdentityNo' and method 'onViewClicked'");
    target.mUsiIdentityNo = Utils.castView(view, R.id.usi_identity_no, "field 'mUsiIdentityNo'", UserMsgItem.class);
    viewUsiIdentityNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The background frame is bound as a field only and gets no click listener, so unbind() has no
    // listener to detach for it.
    target.mBackGround = Utils.findRequiredViewAsType(source, R.id.tab_order_backgound, "field 'mBackGround'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseInfoActivity target = this.target;
    // target is set to null on the first call, so a second unbind() throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUmiIdName = null;
    target.mUmiIdSex = null;
    target.mUmiIdNation = null;
    target.mUmiIdOrigin = null;
    target.mUsiIdentityNo = null;
    target.mBackGround = null;

    // Listeners are removed through the stored views, because the activity fields that pointed at
    // the same rows were already nulled above.
    viewUmiIdName.setOnClickListener(null);
    viewUmiIdName = null;
    viewUmiIdSex.setOnClickListener(null);
    viewUmiIdSex = null;
    viewUmiIdNation.setOnClickListener(null);
    viewUmiIdNation = null;
    viewUmiIdOrigin.setOnClickListener(null);
    viewUmiIdOrigin = null;
    viewUsiIdentityNo.setOnClickListener(null);
    viewUsiIdentityNo = null;
  }
}
