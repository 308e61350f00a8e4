/*
 * Connects PersonDataActivity's view fields to the views of an inflated layout and routes clicks
 * on twelve of those views to the activity's single onClick method. The constructor looks up each
 * view by resource id and casts it to the field's declared type. It stores the view on the
 * activity, and for clickable views it also keeps a private reference here and attaches a
 * debouncing listener. unbind reverses both steps: it clears the activity's fields and detaches
 * every listener it set, and it may be called only once per binding.
 */
package com.torsano.onebuilding.component.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.component.me.item.UserMsgItem;

public class PersonDataActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are written here; unbind sets it to null, which also marks the bindings
   * as already cleared.
   */
  private PersonDataActivity target;

  /**
   * Each private View field below keeps the view behind one click listener, so unbind can remove
   * that listener after the matching activity field has been nulled.
   */
  private View viewHeadContainer;

  private View viewNickName;

  private View viewIden;

  private View viewAddress;

  private View viewPhonenumber;

  private View viewModfiyPwd;

  private View viewLeftText;

  private View viewMineHouse;

  private View viewMineCars;

  private View viewPayPwd;

  private View viewSex;

  private View viewOccuption;

  /**
   * Must run on the UI thread with source being a root that contains every id below; a missing id
   * makes Butterknife's Utils throw with the field named in the description string, so the layout
   * and these ids must stay in step.
   */
  @UiThread
  public PersonDataActivity_ViewBinding(final PersonDataActivity target, View source) {
    this.target = target;

    View view;
    target.ivUserheader = Utils.findRequiredViewAsType(source, R.id.iv_userheader, "field 'ivUserheader'", ImageView.class);
    // Bound as a plain View without a cast, so any widget type is accepted for this id.
    target.mBackGround = Utils.findRequiredView(source, R.id.tab_order_backgound, "field 'mBackGround'");
    // The one local view is reused for each clickable item: it is looked up, then cast and stored
    // on the activity, then kept in its own field for unbind.
    view = Utils.findRequiredView(source, R.id.ll_head_container, "field 'mLlHeadContainer' and method 'onClick'");
    target.mLlHeadContainer = Utils.castView(view, R.id.ll_head_container, "field 'mLlHeadContainer'", LinearLayout.class);
    viewHeadContainer = view;
    // Every listener forwards to the same target.onClick, so the activity must tell items apart by
    // the clicked view or its id; the debouncing base class drops a click that arrives before the
    // previous click's re-enable has run on the main thread, and that flag is shared by all such
    // listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Uses the captured constructor parameter, so this listener keeps calling the activity
        // until unbind removes it.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.umi_nickname, "field 'mUmiNickName' and method 'onClick'");
    target.mUmiNickName = Utils.castView(view, R.id.umi_nickname, "field 'mUmiNickName'", UserMsgItem.class);
    viewNickName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The id umi_sex is bound to mUmiIden, while mUmiSex further down uses umi_sex1; renaming
    // either id in the layout means updating the matching pair here.
    view = Utils.findRequiredView(source, R.id.umi_sex, "field 'mUmiIden' and method 'onClick'");
    target.mUmiIden = Utils.castView(view, R.id.umi_sex, "field 'mUmiIden'", UserMsgItem.class);
    viewIden = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.umi_address, "field 'mUmiAddress' and method 'onClick'");
    target.mUmiAddress = Utils.castView(view, R.id.umi_address, "field 'mUmiAddress'", UserMsgItem.class);
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.umi_phonenumber, "field 'mUmiPhonenumber' and method 'onClick'");
    target.mUmiPhonenumber = Utils.castView(view, R.id.umi_phonenumber, "field 'mUmiPhonenumber'", UserMsgItem.class);
    viewPhonenumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.umi_modfiy_pwd, "field 'mUmiModfiyPwd' and method 'onClick'");
    target.mUmiModfiyPwd = Utils.castView(view, R.id.umi_modfiy_pwd, "field 'mUmiModfiyPwd'", UserMsgItem.class);
    viewModfiyPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Unlike the other clickable items this one is cast to TextView, so a cast failure here means
    // the layout uses another widget type for tvLeftText.
    view = Utils.findRequiredView(source, R.id.tvLeftText, "field 'mTvLeftText' and method 'onClick'");
    target.mTvLeftText = Utils.castView(view, R.id.tvLeftText, "field 'mTvLeftText'", TextView.class);
    viewLeftText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_house, "field 'mMineHouse' and method 'onClick'");
    target.mMineHouse = Utils.castView(view, R.id.mine_house, "field 'mMineHouse'", UserMsgItem.class);
    viewMineHouse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_cars, "field 'mMineCars' and method 'onClick'");
    target.mMineCars = Utils.castView(view, R.id.mine_cars, "field 'mMineCars'", UserMsgItem.class);
    viewMineCars = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.umi_pay_pwd, "field 'mPayPwd' and method 'onClick'");
    target.mPayPwd = Utils.castView(view, R.id.umi_pay_pwd, "field 'mPayPwd'", UserMsgItem.class);
    viewPayPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.umi_sex1, "field 'mUmiSex' and method 'onClick'");
    target.mUmiSex = Utils.castView(view, R.id.umi_sex1, "field 'mUmiSex'", UserMsgItem.class);
    viewSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.umi_occuption, "field 'mUmiOccuption' and method 'onClick'");
    target.mUmiOccuption = Utils.castView(view, R.id.umi_occuption, "field 'mUmiOccuption'", UserMsgItem.class);
    viewOccuption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Marked CallSuper so an overriding subclass must still call this version; a second call throws
   * IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before this.target is cleared, so the lines below can still reach the
    // activity's fields.
    PersonDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree; any later use of them
    // in the activity will see null.
    target.ivUserheader = null;
    target.mBackGround = null;
    target.mLlHeadContainer = null;
    target.mUmiNickName = null;
    target.mUmiIden = null;
    target.mUmiAddress = null;
    target.mUmiPhonenumber = null;
    target.mUmiModfiyPwd = null;
    target.mTvLeftText = null;
    target.mMineHouse = null;
    target.mMineCars = null;
    target.mPayPwd = null;
    target.mUmiSex = null;
    target.mUmiOccuption = null;

    // Listeners are removed through the views kept in this class, because each listener holds the
    // captured target; each field is then cleared.
    viewHeadContainer.setOnClickListener(null);
    viewHeadContainer = null;
    viewNickName.setOnClickListener(null);
    viewNickName = null;
    viewIden.setOnClickListener(null);
    viewIden = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewPhonenumber.setOnClickListener(null);
    viewPhonenumber = null;
    viewModfiyPwd.setOnClickListener(null);
    viewModfiyPwd = null;
    viewLeftText.setOnClickListener(null);
    viewLeftText = null;
    viewMineHouse.setOnClickListener(null);
    viewMineHouse = null;
    viewMineCars.setOnClickListener(null);
    viewMineCars = null;
    viewPayPwd.setOnClickListener(null);
    viewPayPwd = null;
    viewSex.setOnClickListener(null);
    viewSex = null;
    viewOccuption.setOnClickListener(null);
    viewOccuption = null;
  }
}
