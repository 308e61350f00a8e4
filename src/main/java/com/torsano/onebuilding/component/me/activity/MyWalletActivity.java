/*
 * Shows the signed-in user's wallet: the balance, a coupon count and points, with rows that lead
 * to the coupon, payment and income screens. onCreate sends users with no stored user id to the
 * logon screen and closes. Otherwise it shows zero placeholders, then asks the wallet service for
 * the balance. The reply fills the balance and points and caches them in User together with the
 * points percentage. A loading dialog covers the request and is dismissed in onComplete. A
 * RESULT_OK reply for request code 101 reloads the balance.
 */
package com.torsano.onebuilding.component.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.ActionBarActivity;
import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.WalletApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.common.tools.ProgressDialogHelper;
import com.torsano.onebuilding.component.account.activity.LogonActivity;
import com.torsano.onebuilding.models.User;
import com.torsano.onebuilding.models.WalletInfo;
import com.torsano.onebuilding.models.request.BaseParams;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyWalletActivity extends CommunityActivity {

    @BindView(R.id.tvMoney)
    TextView mTvMoney;
    @BindView(R.id.llMoneyContainer)
    LinearLayout mLlMoneyContainer;
    @BindView(R.id.tvCoupon)
    TextView mTvCoupon;
    @BindView(R.id.llCouponContainer)
    LinearLayout mLlCouponContainer;
    @BindView(R.id.tvCredict)
    TextView mTvCredict;
    @BindView(R.id.llCreditContainer)
    LinearLayout mLlCreditContainer;
    @BindView(R.id.llPaymentsContainer)
    LinearLayout mLlPaymentsContainer;
    @BindView(R.id.llIncomeContainer)
    LinearLayout mLlIncomeContainer;
    @BindView(R.id.llHelpContainer)
    LinearLayout mLlHelpContainer;


    /**
     * Holds 101, the value onActivityResult checks as a literal. The parameter of the same name
     * shadows this field inside that method.
     */
    final int requestCode = 101;

    @Inject
    WalletApi walletApi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills walletApi before loadWalletInfo can use it.
        App.getAppComponent().inject(this);

        applyBarStyle();
        // An empty or null stored user id counts as signed out.
        boolean isLogin = !TextUtils.isEmpty(User.getIns(this).getUserId());
        if (!isLogin) {
            startActivityClearTop(LogonActivity.class);
            // Finishes right after starting logon, so nothing loads and the wallet is not left
            // behind the logon screen.
            finish();
        } else {
            //先显示默认值
            resetBalanceViews();

            //服务端返回更新
            loadWalletInfo();
        }
    }

    private void applyBarStyle() {
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
        addTextMenu(R.string.me_recharge_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_wallet;
    }

    private void resetBalanceViews() {
        // Placeholders: 0f for the money format and 0 for coupons. loadWalletInfo later replaces
        // money and points but never the coupon text.
        mTvMoney.setText(getString(R.string.me_wallet_format_money, 0f));
        mTvCoupon.setText(getString(R.string.me_wallet_format_coupon, 0));
        mTvCredict.setText("0");
    }

    @OnClick({R.id.llCouponContainer, R.id.llPaymentsContainer, R.id.llIncomeContainer,
            R.id.llHelpContainer, R.id.llMoneyContainer, R.id.llCreditContainer})
    public void onClick(View v) {
        // Each handled row opens its screen through startActivityClearTop.
        switch (v.getId()) {
            case R.id.llCouponContainer:
                startActivityClearTop(MyCouponActivity.class);
                break;
            case R.id.llPaymentsContainer:
                startActivityClearTop(PaymentActivity.class);
                break;
            case R.id.llIncomeContainer:
                startActivityClearTop(IncomeActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            // Reloads only for request code 101 with RESULT_OK; other results keep the values
            // already shown.
            if (requestCode == 101) {

                //更新目前的用户余额
                loadWalletInfo();
            }
        }
    }

    private void loadWalletInfo() {
        // The loading dialog shown here is dismissed in onComplete below.
        ProgressDialogHelper.showLoading(this);
        // Sends the stored user id and xid.
        BaseParams params = new BaseParams(User.getIns(this).getUserId(), User.getIns(this).getXid());

        walletApi.getAccountBalance(CommonUtils.toMap(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<WalletInfo>>(this) {

                    @Override
                    public void onSuccess(BaseResponse data) {
                        // onSuccess receives a raw BaseResponse, so the data is cast to WalletInfo
                        // for each field.
                        long rankPoints = ((WalletInfo) data.getData()).getRankPoints();
                        double userMoney = ((WalletInfo) data.getData()).getUserMoney();


                        mTvMoney.setText(getString(R.string.me_wallet_format_money, userMoney));
                        mTvCredict.setText("" + rankPoints);

                        //缓存账号余额与信息
                        User.getIns(MyWalletActivity.this).saveUserBalance(MyWalletActivity.this, userMoney, rankPoints, ((WalletInfo) data.getData()).pointsPerecent);
                    }

                    @Override
                    public void onComplete(BaseResponse<WalletInfo> assetResponse) {
                        // Runs after the request finishes, so the loading dialog opened in
                        // loadWalletInfo closes here.
                        super.onComplete(assetResponse);
                        ProgressDialogHelper.dismissLoading();
                    }
                }, new ErrorSubscriber(this));

    }

}
