/*
 * Loads the user's remaining red-packet money and the withdrawal limits once on creation, keeps
 * the response in lotteryInfo, and shows both. The submit button runs applyDeposit, which checks
 * the amount against lotteryInfo and that the account and name are filled, then sends a withdrawal
 * request built from them and the user's xid. On success it shows a toast, opens the list of
 * applications and finishes; the bar action opens that same list at any time. Network calls run on
 * an IO thread and report on the main thread.
 */
package com.torsano.onebuilding.component.lottery.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talleno.cbase.http.BaseResponse;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.WalletApi2;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.LotteryInfo;
import com.torsano.onebuilding.models.request.DrawcashApplyRequest;
import com.torsano.util.CommonUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Withdraws red-packet money to an Alipay account: shows the money left and the limits of one
 * withdrawal, and files the application; the bar's action opens the applications filed.
 */
public class DepositActivity extends CommunityActivity {

    /**
     * Set by injection before super.onCreate, like session.
     */
    WalletApi2 walletApi;
    AppPrefs session;

    private TextView mTvRemain;
    private TextView mTvLimit;
    private EditText mEtAmount;
    private EditText mEtAccount;
    private EditText mEtName;
    /**
     * Null until the remaining money loads; applyDeposit refuses every amount while it is null.
     */
    private LotteryInfo lotteryInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        App.getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        mTvRemain = (TextView) findViewById(R.id.tv_lottery_remain);
        mTvLimit = (TextView) findViewById(R.id.tv_deposit_limit);
        mEtAmount = (EditText) findViewById(R.id.et_lottery_amount);
        mEtAccount = (EditText) findViewById(R.id.et_deposit_account);
        mEtName = (EditText) findViewById(R.id.et_deposit_name);
        findViewById(R.id.btn_lottery_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyDeposit();
            }
        });
        addTextMenu(R.string.lottery_title_deposit_list, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityClearTop(DepositListActivity.class);
            }
        });
        walletApi.getRemainMoney(session.getXid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<LotteryInfo>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<LotteryInfo> response) {
                        lotteryInfo = response.getData();
                        // The limit text takes the minimum first, then the maximum of one
                        // withdrawal.
                        mTvRemain.setText(getString(R.string.lottery_remain_money, lotteryInfo.getRemainMoney()));
                        mTvLimit.setText(getString(R.string.lottery_deposit_limit,
                                lotteryInfo.getDrawcashMinMoney(), lotteryInfo.getDrawcashMaxMoney()));
                    }
                }, new ErrorSubscriber(this));
    }

    @Override
    protected BarStyle getDefaultBarStyle() {
        return BarStyle.DEFAULT;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_deposit;
    }

    private void applyDeposit() {
        double amount;
        try {
            // An empty field and text that is not a number both become 0, which the next check
            // refuses.
            amount = TextUtils.isEmpty(mEtAmount.getText()) ? 0 : Double.parseDouble(mEtAmount.getText().toString());
        } catch (NumberFormatException e) {
            amount = 0;
        }
        // Every condition must hold: the amount is positive, no more than the money left, and
        // within the minimum and maximum; e.g. with 50 left and limits of 10 to 200, 30 passes, 60
        // fails against the remainder and 5 fails against the minimum.
        if (lotteryInfo == null || amount <= 0 || amount > lotteryInfo.getRemainMoney()
                || amount < lotteryInfo.getDrawcashMinMoney() || amount > lotteryInfo.getDrawcashMaxMoney()) {
            CommonUtils.showToast(this, R.string.lottery_msg_amount_invalid);
            return;
        }
        // The amount is checked first, so a bad amount is reported before an empty account or
        // name.
        if (TextUtils.isEmpty(mEtAccount.getText()) || TextUtils.isEmpty(mEtName.getText())) {
            CommonUtils.showToast(this, R.string.lottery_msg_account_empty);
            return;
        }
        // The account and the name are sent as typed, without trimming.
        DrawcashApplyRequest request = new DrawcashApplyRequest(session.getXid(), amount,
                mEtAccount.getText().toString(), mEtName.getText().toString());
        // The request is turned into a map by CommonUtils.toMap before it is sent.
        walletApi.applyDeposit(CommonUtils.toMap(request)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse>(this) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        CommonUtils.showToast(DepositActivity.this, R.string.lottery_msg_deposit_done);
                        // After filing, the user lands on the applications list and this form
                        // closes.
                        startActivityClearTop(DepositListActivity.class);
                        finish();
                    }
                }, new ErrorSubscriber(this));
    }
}
