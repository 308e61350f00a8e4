/*
 * Shows a user's asset summary: red-packet statistics, coupon counts per card type and the wallet
 * balance, and routes taps to related screens. onCreate injects the dependencies. Each onStart
 * fires four requests on the io scheduler, and their results come back on the main thread. Each
 * success callback stores the data in fields and calls a show method, which turns the numbers into
 * lists of CampsuleBean entries for an AsertView. The statistics result fills redCash before
 * showRedCash, showCardPage and showMyCash read it, and the card result fills cashCard, saleCard
 * and feelCard before their show methods run.
 */
package com.torsano.onebuilding.component.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.ActionBarActivity;
import com.talleno.config.AppConfig;
import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.UserCouponApi;
import com.torsano.onebuilding.api.WalletApi;
import com.torsano.onebuilding.api.CouponApi;
import com.torsano.onebuilding.base.CommWebviewActivity;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.base.ResponseAction;
import com.torsano.onebuilding.common.ErrorAction;
import com.torsano.onebuilding.common.tools.ProgressDialogHelper;
import com.torsano.onebuilding.common.widgets.AsertView;
import com.torsano.onebuilding.common.widgets.MoneyTextView;
import com.torsano.onebuilding.common.widgets.wheelview.CampsuleBean;
import com.torsano.onebuilding.component.lottery.activity.DepositActivity;
import com.torsano.onebuilding.component.lottery.activity.LotteryDetailActivity;
import com.torsano.onebuilding.component.lottery.activity.TransferWalletActivity;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.CardItem;
import com.torsano.onebuilding.models.CountInfo;
import com.torsano.onebuilding.models.RedCashItem;
import com.torsano.onebuilding.models.User;
import com.torsano.onebuilding.models.WalletInfo;
import com.torsano.onebuilding.models.WebviewEntity;
import com.torsano.onebuilding.models.request.BaseParams;

import java.util.ArrayList;
import java.util.List;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class MyAsertsActivity extends CommunityActivity {

    @BindView(R.id.cash_in_container)
    FrameLayout mCashInContainer;
    @BindView(R.id.cash_out_container)
    FrameLayout mCashOutContainer;
    @BindView(R.id.wallet_container)
    RelativeLayout mWalletContainer;
    @BindView(R.id.give_cash_container)
    TextView mGiveCashContainer;
    @BindView(R.id.get_cash_container)
    TextView mGetCashContainer;
    @BindView(R.id.in_cash_container)
    TextView mInCashContainer;
    @BindView(R.id.sale_container)
    RelativeLayout mSaleContainer;
    @BindView(R.id.mine_gride_img)
    ImageView mMineGrideImg;
    @BindView(R.id.mine_gride_title)
    TextView mMineGrideTitle;
    /**
     * Bound to asert_less; loadWallet writes the wallet balance here.
     */
    @BindView(R.id.asert_less)
    MoneyTextView mMineGrideTip;
    @BindView(R.id.asert_more)
    ImageView mAsertMore;
    @BindView(R.id.my_cash_title)
    TextView mMyCashTitle;
    @BindView(R.id.my_cash_tip)
    MoneyTextView mMyCashTip;
    @BindView(R.id.asert_my_cash)
    ImageView mAsertMyCash;
    @BindView(R.id.my_sale_title)
    TextView mMySaleTitle;
    /**
     * Badge for the count of red packets not yet received; it is hidden when that count is below
     * 1.
     */
    @BindView(R.id.rest_count)
    TextView mRestCount;
    @BindView(R.id.asert_my_sale)
    ImageView mAsertMySale;
    @BindView(R.id.card_page_av)
    AsertView mCardPage;
    @BindView(R.id.cash_page_av)
    AsertView mCashPage;
    @BindView(R.id.cash_card_av)
    AsertView mCashCard;
    @BindView(R.id.sale_card_av)
    AsertView mSaleCard;
    @BindView(R.id.feel_card_av)
    AsertView mFeelCard;

    /**
     * sessionManager and the service fields are not assigned anywhere in this class; they are
     * first used in onStart, after the inject call in onCreate.
     */
    AppPrefs sessionManager;
    CouponApi redCashService;
    UserCouponApi cardService;
    /**
     * Latest red-packet statistics. It is set only in the statistics success callback and read by
     * showRedCash, showCardPage and showMyCash.
     */
    private RedCashItem redCash;
    private List<CardItem> cardItems;
    /**
     * One card per coupon type, kept across reloads; see loadCards.
     */
    private CardItem cashCard, saleCard, feelCard;
    WalletApi walletService;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_asert;
    }


    /**
     * Runs every time the activity comes back to the foreground, so returning from any screen
     * opened in onClick fetches the statistics, cards and wallet balance again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        applyBarStyle();
        loadCards();
        loadWallet();
    }

    /**
     * Injection must come before onStart, where the services and sessionManager are first used.
     * The bar style is set here once, not on each start.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getAppComponent().inject(this);
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
    }

    /**
     * A single handler serves seven ids; only these ids reach the switch, which is why it has no
     * default branch.
     */
    @OnClick({R.id.cash_in_container, R.id.cash_out_container, R.id.wallet_container, R.id.give_cash_container, R.id.get_cash_container, R.id.in_cash_container, R.id.sale_container})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cash_in_container:
                startActivityClearTop(IncomeActivity.class);
                break;
            case R.id.cash_out_container:
                startActivityClearTop(PaymentActivity.class);
                break;
            case R.id.wallet_container:
                // Uses a plain startActivity with list_type set to 1, instead of
                // startActivityClearTop, so LotteryDetailActivity receives that extra.
                Intent intent = new Intent(this, LotteryDetailActivity.class);
                intent.putExtra("list_type",1);
                startActivity(intent);
                break;
            case R.id.give_cash_container:
                // Opens the send-packet web page with the session xid appended; see openWebPage.
                openWebPage(getString(R.string.give_cash), "sendPacket.html?xid=");
                break;
            case R.id.get_cash_container:
                startActivityClearTop(DepositActivity.class);
                break;
            case R.id.in_cash_container:
                startActivityClearTop(TransferWalletActivity.class);
                break;
            case R.id.sale_container:
                startActivityClearTop(MyCouponActivity.class);
                break;
        }
    }

    /**
     * Starts two independent requests. They may complete in either order, since each one updates
     * separate views.
     */
    private void applyBarStyle() {

        // subscribeOn(io) keeps the network call off the UI thread, and observeOn(mainThread) lets
        // the callbacks touch views directly.
        redCashService.getRedDetailStatistics(sessionManager.getXid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseAction<BaseResponse<RedCashItem>>(this) {
            @Override
            public void onSuccess(BaseResponse<RedCashItem> redCashRet) {
                // redCash must be assigned before the three show calls, all of which read it.
                redCash = redCashRet.getData();
                showRedCash();
                showCardPage();
                showMyCash();
            }

            @Override
            public void onError(BaseResponse<RedCashItem> redCashRet) {
                super.onError(redCashRet);
            }
        }, new ErrorAction(this) {
            @Override
            public void showError(Throwable e) {
                super.showError(e);
                e.printStackTrace();
            }
        });
        // The ErrorAction for this request overrides showError without calling super.showError and
        // only prints the stack trace, unlike the other handlers here.
        redCashService.getNotReceiveRedCount(sessionManager.getXid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseAction<BaseResponse<CountInfo>>(this) {
            @Override
            public void onSuccess(BaseResponse<CountInfo> redCashRet) {
                CountInfo countInfo = redCashRet.getData();
                int totalCount = countInfo.getTotalCount();
                // Example: a total of 0 hides the badge and returns; a total of 3 shows the text 3
                // and makes the badge visible.
                if (totalCount < 1) {
                    mRestCount.setVisibility(View.GONE);
                    return;
                }
                // Concatenating with an empty string turns the int into its decimal text.
                mRestCount.setText("" + totalCount);
                mRestCount.setVisibility(View.VISIBLE);
            }
        }, new ErrorAction(this) {
            @Override
            public void showError(Throwable e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Fetches per-type coupon statistics and fills the three type cards from them.
     */
    private void loadCards() {
        cardService.getUserStatisticalCoupons(sessionManager.getXid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseAction<BaseResponse<List<CardItem>>>(this) {
            @Override
            public void onSuccess(BaseResponse<List<CardItem>> response) {
                cardItems = response.getData();
                // A null list throws here. A type absent from the response leaves that card field
                // null, or holding the value from a previous load, and the matching show method
                // below skips a card that is still null.
                for (CardItem item : cardItems) {
                    // Type 1 maps to the cash card, 2 to the sale card and 4 to the feel card.
                    // Other types are ignored, and if one type appears twice the later item wins.
                    if (item.couponsType == 1) {
                        cashCard = item;
                    } else if (item.couponsType == 2) {
                        saleCard = item;
                    } else if (item.couponsType == 4) {
                        feelCard = item;
                    }
                }
                // All three show calls run even when the list had none of a type, because each
                // returns early on a null card.
                showCashCard();
                showSaleCard();
                showFeelCard();
            }

            @Override
            public void onError(BaseResponse<List<CardItem>> response) {
                super.onError(response);
            }
        }, new ErrorAction(this) {
            @Override
            public void showError(Throwable e) {
                super.showError(e);
                e.printStackTrace();
            }
        });
    }

    private void loadWallet() {
        // The loading dialog is shown before the request and dismissed in the handler's
        // onComplete.
        ProgressDialogHelper.showLoading(this);
        // Builds the request parameters from the stored user id and xid, and the call sends them
        // encoded by CommonUtils.encodeParams.
        BaseParams baseParams = new BaseParams(User.getIns(this).getUserId(), User.getIns(this).getXid());
        walletService.getAccountBalance(CommonUtils.encodeParams(baseParams)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseAction<BaseResponse<WalletInfo>>(this) {
            @Override
            public void onSuccess(BaseResponse<WalletInfo> response) {
                WalletInfo walletInfo = response.getData();
                // The balance is inserted into the me_wallet_format_money string resource, and
                // formatMoneyText then reformats the widget's text.
                mMineGrideTip.setText(getString(R.string.me_wallet_format_money, walletInfo.getUserMoney()));
                mMineGrideTip.formatMoneyText();
            }

            @Override
            public void onComplete(BaseResponse<WalletInfo> response) {
                super.onComplete(response);
                ProgressDialogHelper.dismissLoading();
            }
        }, new ErrorAction(this));

    }


    /**
     * Each type-card method builds two entries, total received and still usable, each with a
     * label, a count and the count unit. For example, sumCount 5 and noUserCount 2 give entries
     * showing 5 and 2.
     */
    private void showFeelCard() {
        if (feelCard == null) {
            return;
        }
        List<CampsuleBean> items = new ArrayList<CampsuleBean>();
        items.add(new CampsuleBean(getString(R.string.have_get), "" + feelCard.sumCount, getString(R.string.asert_count)));
        items.add(new CampsuleBean(getString(R.string.can_use), "" + feelCard.noUserCount, getString(R.string.asert_count)));
        mFeelCard.setGrideDatas(items);
        mFeelCard.setTab(R.mipmap.card_page, getString(R.string.feel_card));

    }

    private void showSaleCard() {
        if (saleCard == null) {
            return;
        }
        List<CampsuleBean> items = new ArrayList<CampsuleBean>();
        items.add(new CampsuleBean(getString(R.string.have_get), "" + saleCard.sumCount, getString(R.string.asert_count)));
        items.add(new CampsuleBean(getString(R.string.can_use), "" + saleCard.noUserCount, getString(R.string.asert_count)));
        mSaleCard.setGrideDatas(items);
        mSaleCard.setTab(R.mipmap.card_page, getString(R.string.sale_card));
    }

    private void showCashCard() {
        if (cashCard == null) {
            return;
        }
        List<CampsuleBean> items = new ArrayList<CampsuleBean>();
        items.add(new CampsuleBean(getString(R.string.have_get), "" + cashCard.sumCount, getString(R.string.asert_count)));
        items.add(new CampsuleBean(getString(R.string.can_use), "" + cashCard.noUserCount, getString(R.string.asert_count)));
        mCashCard.setGrideDatas(items);
        mCashCard.setTab(R.mipmap.card_page, getString(R.string.cash_card));
    }

    /**
     * Three entries, all read from redCash: received, not received and usable coupon counts.
     */
    private void showCardPage() {
        List<CampsuleBean> items = new ArrayList<CampsuleBean>();
        items.add(new CampsuleBean(getString(R.string.have_get), "" + redCash.receiveCouponCount, getString(R.string.asert_count)));
        items.add(new CampsuleBean(getString(R.string.not_get), "" + redCash.noReceiveCouponCount, getString(R.string.asert_count)));
        items.add(new CampsuleBean(getString(R.string.can_use), "" + redCash.usableCouponCount, getString(R.string.asert_count)));
        mCardPage.setGrideDatas(items);
        mCardPage.setTab(R.mipmap.card_page, getString(R.string.card_page));
    }

    private void showRedCash() {
        List<CampsuleBean> items = new ArrayList<CampsuleBean>();
        // The total amount gets the U+00A5 currency-sign prefix and no unit text, unlike the count
        // entries that follow.
        items.add(new CampsuleBean(getString(R.string.all_get), "\u00a5" + redCash.sumMoney, ""));
        items.add(new CampsuleBean(getString(R.string.have_get), "" + redCash.receiveMoneyCount, getString(R.string.asert_count)));
        items.add(new CampsuleBean(getString(R.string.best_hand), "" + redCash.receiveBestCount, getString(R.string.asert_count)));
        items.add(new CampsuleBean(getString(R.string.not_get), "" + redCash.noReceiveMoneyCount, getString(R.string.asert_count)));
        mCashPage.setGrideDatas(items);
        mCashPage.setTab(R.mipmap.red_cash, getString(R.string.red_cash));
    }

    private void showMyCash() {
        // Shows the usable amount with the same currency-sign prefix, then formatMoneyText
        // reformats it.
        mMyCashTip.setText("\u00a5" + redCash.usableMoney);
        mMyCashTip.formatMoneyText();
    }

    /**
     * The final URL is the ad activity base URL, then actionUrl, then the xid; for the send-packet
     * tap that is the base followed by sendPacket.html?xid= and the xid.
     */
    private void openWebPage(String title, String actionUrl) {
        WebviewEntity webviewEntity = new WebviewEntity();
        webviewEntity.setTitle(title);
        webviewEntity.setUrl(AppConfig.getAdActivityUrl() + actionUrl + sessionManager.getXid());
        Intent intent = new Intent(this, CommWebviewActivity.class);
        // The entity travels under the key comm_key, so the web activity must read it under that
        // same key.
        intent.putExtra("comm_key", webviewEntity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
