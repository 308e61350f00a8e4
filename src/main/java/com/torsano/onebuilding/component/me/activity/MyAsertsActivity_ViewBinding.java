/*
 * Binds MyAsertsActivity to its layout in two stages. First it looks up and stores every view:
 * seven container views that also take clicks, plus image, text, money-text and AsertView fields
 * that only display. Only then does it attach a debounced listener to each container, all calling
 * the activity's single onClick, which receives the clicked view. unbind nulls every field,
 * removes the seven listeners and throws if called again. It runs on the UI thread after the
 * layout is inflated.
 */
package com.torsano.onebuilding.component.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.torsano.onebuilding.common.widgets.AsertView;
import com.torsano.onebuilding.common.widgets.MoneyTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class MyAsertsActivity_ViewBinding implements Unbinder {
  private MyAsertsActivity target;

  /**
   * The seven view fields keep the clickable containers, so unbind can still remove their
   * listeners after the activity's fields are nulled.
   */
  private View viewCashInContainer;

  private View viewCashOutContainer;

  private View viewWalletContainer;

  private View viewGiveCashContainer;

  private View viewGetCashContainer;

  private View viewInCashContainer;

  private View viewSaleContainer;

  @UiThread
  public MyAsertsActivity_ViewBinding(final MyAsertsActivity target, View source) {
    this.target = target;

    View view;
    // Each container is fetched as a plain View for the listener and cast for the field; a missing
    // id or a view of the wrong type throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.cash_in_container, "field 'mCashInContainer' and method 'onClick'");
    target.mCashInContainer = Utils.castView(view, R.id.cash_in_container, "field 'mCashInContainer'", FrameLayout.class);
    viewCashInContainer = view;
    view = Utils.findRequiredView(source, R.id.cash_out_container, "field 'mCashOutContainer' and method 'onClick'");
    target.mCashOutContainer = Utils.castView(view, R.id.cash_out_container, "field 'mCashOutContainer'", FrameLayout.class);
    viewCashOutContainer = view;
    view = Utils.findRequiredView(source, R.id.wallet_container, "field 'mWalletContainer' and method 'onClick'");
    target.mWalletContainer = Utils.castView(view, R.id.wallet_container, "field 'mWalletContainer'", RelativeLayout.class);
    viewWalletContainer = view;
    view = Utils.findRequiredView(source, R.id.give_cash_container, "field 'mGiveCashContainer' and method 'onClick'");
    // These three containers are TextViews, unlike the layout containers above, so the layout must
    // declare them as text views or the cast throws.
    target.mGiveCashContainer = Utils.castView(view, R.id.give_cash_container, "field 'mGiveCashContainer'", TextView.class);
    viewGiveCashContainer = view;
    view = Utils.findRequiredView(source, R.id.get_cash_container, "field 'mGetCashContainer' and method 'onClick'");
    target.mGetCashContainer = Utils.castView(view, R.id.get_cash_container, "field 'mGetCashContainer'", TextView.class);
    viewGetCashContainer = view;
    view = Utils.findRequiredView(source, R.id.in_cash_container, "field 'mInCashContainer' and method 'onClick'");
    target.mInCashContainer = Utils.castView(view, R.id.in_cash_container, "field 'mInCashContainer'", TextView.class);
    viewInCashContainer = view;
    view = Utils.findRequiredView(source, R.id.sale_container, "field 'mSaleContainer' and method 'onClick'");
    target.mSaleContainer = Utils.castView(view, R.id.sale_container, "field 'mSaleContainer'", RelativeLayout.class);
    viewSaleContainer = view;
    // From here on the fields only display data and get no listener.
    target.mMineGrideImg = Utils.findRequiredViewAsType(source, R.id.mine_gride_img, "field 'mMineGrideImg'", ImageView.class);
    target.mMineGrideTitle = Utils.findRequiredViewAsType(source, R.id.mine_gride_title, "field 'mMineGrideTitle'", TextView.class);
    // The field mMineGrideTip is bound to the view with id asert_less, so its name and its id do
    // not match.
    target.mMineGrideTip = Utils.findRequiredViewAsType(source, R.id.asert_less, "field 'mMineGrideTip'", MoneyTextView.class);
    target.mAsertMore = Utils.findRequiredViewAsType(source, R.id.asert_more, "field 'mAsertMore'", ImageView.class);
    target.mMyCashTitle = Utils.findRequiredViewAsType(source, R.id.my_cash_title, "field 'mMyCashTitle'", TextView.class);
    target.mMyCashTip = Utils.findRequiredViewAsType(source, R.id.my_cash_tip, "field 'mMyCashTip'", MoneyTextView.class);
    target.mAsertMyCash = Utils.findRequiredViewAsType(source, R.id.asert_my_cash, "field 'mAsertMyCash'", ImageView.class);
    target.mMySaleTitle = Utils.findRequiredViewAsType(source, R.id.my_sale_title, "field 'mMySaleTitle'", TextView.class);
    target.mRestCount = Utils.findRequiredViewAsType(source, R.id.rest_count, "field 'mRestCount'", TextView.class);
    target.mAsertMySale = Utils.findRequiredViewAsType(source, R.id.asert_my_sale, "field 'mAsertMySale'", ImageView.class);
    // The five AsertView fields are bound to the ids that end in _av.
    target.mCardPage = Utils.findRequiredViewAsType(source, R.id.card_page_av, "field 'mCardPage'", AsertView.class);
    target.mCashPage = Utils.findRequiredViewAsType(source, R.id.cash_page_av, "field 'mCashPage'", AsertView.class);
    target.mCashCard = Utils.findRequiredViewAsType(source, R.id.cash_card_av, "field 'mCashCard'", AsertView.class);
    target.mSaleCard = Utils.findRequiredViewAsType(source, R.id.sale_card_av, "field 'mSaleCard'", AsertView.class);
    target.mFeelCard = Utils.findRequiredViewAsType(source, R.id.feel_card_av, "field 'mFeelCard'", AsertView.class);
    // Listeners are attached only after every lookup, so if any required view is missing the
    // constructor throws before any listener is set.
    viewCashInContainer.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same onClick, and the activity tells them apart by the view
        // passed in.
        target.onClick(p0);
      }
    });
    viewCashOutContainer.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewWalletContainer.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewGiveCashContainer.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewGetCashContainer.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewInCashContainer.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewSaleContainer.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAsertsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a repeated call hits the check above.
    this.target = null;

    target.mCashInContainer = null;
    target.mCashOutContainer = null;
    target.mWalletContainer = null;
    target.mGiveCashContainer = null;
    target.mGetCashContainer = null;
    target.mInCashContainer = null;
    target.mSaleContainer = null;
    target.mMineGrideImg = null;
    target.mMineGrideTitle = null;
    target.mMineGrideTip = null;
    target.mAsertMore = null;
    target.mMyCashTitle = null;
    target.mMyCashTip = null;
    target.mAsertMyCash = null;
    target.mMySaleTitle = null;
    target.mRestCount = null;
    target.mAsertMySale = null;
    target.mCardPage = null;
    target.mCashPage = null;
    target.mCashCard = null;
    target.mSaleCard = null;
    target.mFeelCard = null;

    // Cleared through the binding's own view references, since the activity's fields were just
    // nulled.
    viewCashInContainer.setOnClickListener(null);
    viewCashInContainer = null;
    viewCashOutContainer.setOnClickListener(null);
    viewCashOutContainer = null;
    viewWalletContainer.setOnClickListener(null);
    viewWalletContainer = null;
    viewGiveCashContainer.setOnClickListener(null);
    viewGiveCashContainer = null;
    viewGetCashContainer.setOnClickListener(null);
    viewGetCashContainer = null;
    viewInCashContainer.setOnClickListener(null);
    viewInCashContainer = null;
    viewSaleContainer.setOnClickListener(null);
    viewSaleContainer = null;
  }
}
