/*
 * Transfers red-packet money into the wallet. onCreate loads the remaining amount. The submit
 * button parses the typed amount, checks it against that amount, sends the transfer, and then
 * reloads the remainder. remainMoney is the shared state: it is written by loadRemainMoney and
 * read by transfer as the upper limit.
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
import com.torsano.util.CommonUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Moves red-packet money into the wallet: shows the money left and transfers the amount typed.
 */
public class TransferWalletActivity extends CommunityActivity {

    WalletApi2 walletApi;
    AppPrefs session;

    private TextView mTvRemain;
    private EditText mEtAmount;
    /**
     * Stays 0 until loadRemainMoney succeeds, so every transfer is rejected before the amount has
     * loaded.
     */
    private double remainMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection happens before super.onCreate, so the API and prefs exist when loadRemainMoney
        // runs below.
        App.getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        mTvRemain = (TextView) findViewById(R.id.tv_lottery_remain);
        mEtAmount = (EditText) findViewById(R.id.et_lottery_amount);
        findViewById(R.id.btn_lottery_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transfer();
            }
        });
        loadRemainMoney();
    }

    @Override
    protected BarStyle getDefaultBarStyle() {
        return BarStyle.DEFAULT;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_transfer_wallet;
    }

    private void loadRemainMoney() {
        walletApi.getRemainMoney(session.getXid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<LotteryInfo>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<LotteryInfo> response) {
                        // Stores the value for the check in transfer as well as displaying it.
                        remainMoney = response.getData().getRemainMoney();
                        mTvRemain.setText(getString(R.string.lottery_remain_money, remainMoney));
                    }
                }, new ErrorSubscriber(this));
    }

    private void transfer() {
        double amount;
        try {
            // Empty input counts as 0.
            amount = TextUtils.isEmpty(mEtAmount.getText()) ? 0 : Double.parseDouble(mEtAmount.getText().toString());
        } catch (NumberFormatException e) {
            // Text that is not a number also becomes 0, so both cases fall into the invalid-amount
            // toast below.
            amount = 0;
        }
        // With 50 remaining, 50 passes and 50.01 fails, as do 0 and negative amounts.
        if (amount <= 0 || amount > remainMoney) {
            CommonUtils.showToast(this, R.string.lottery_msg_amount_invalid);
            return;
        }
        walletApi.transferWallet(session.getXid(), amount).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse>(this) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        CommonUtils.showToast(TransferWalletActivity.this, R.string.lottery_msg_transfer_done);
                        // Clears the field so the same amount is not submitted twice by accident.
                        mEtAmount.setText("");
                        // Refreshes both the displayed remainder and the limit used by the next
                        // transfer.
                        loadRemainMoney();
                    }
                }, new ErrorSubscriber(this));
    }
}
