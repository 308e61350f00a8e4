/*
 * Lets a seller type a coupon code by hand instead of scanning it. seller_yes calls applyBarStyle,
 * which rejects empty input and otherwise shows a loading dialog and sends the code to
 * CouponApi.validateCoupon. The submitting flag lets only the first success after each onStart
 * show its toast and open the seller record web page. seller_change swaps back to
 * SellerCodeActivity, and the action bar carries a text menu that opens the same record page.
 */
package com.torsano.onebuilding.component.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.ActionBarActivity;
import com.talleno.config.AppConfig;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.CouponApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.CommWebviewActivity;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.common.tools.ProgressDialogHelper;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.WebviewEntity;

import javax.inject.Inject;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class SellerInputActivity extends CommunityActivity {

    /**
     * These four fields are assigned, and later cleared, by SellerInputActivity_ViewBinding.
     */
    @BindView(R.id.seller_et)
    EditText mSellerEt;
    @BindView(R.id.seller_change)
    TextView mSellerChange;
    @BindView(R.id.seller_yes)
    TextView mSellerYes;
    @BindView(R.id.seller_input_container)
    RelativeLayout mContainer;


     @Inject
    AppPrefs userSession;

    @Inject
    CouponApi sellerApi;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate has to run first, because the actionBar, titleView, backIcon and
        // actionText fields styled below come from the base class.
        super.onCreate(savedInstanceState);
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
        setActionBarLineVisible(View.GONE);
        actionBar.setBackgroundResource(R.color.font_black);
        titleView.setTextColor(getResources().getColor(R.color.font_white));
        App.getAppComponent().inject(this);
        backIcon.setImageResource(R.mipmap.ic_return_white);
        addTextMenu(R.string.seller_record, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSellerRecord();
            }
        });
        actionText.setTextColor(getResources().getColor(R.color.font_white));
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.seller_input;
    }


    /**
     * Both ids reach this method through the debounced listeners set up in
     * SellerInputActivity_ViewBinding.
     */
    @OnClick({R.id.seller_change, R.id.seller_yes})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.seller_change:
                Intent intent = new Intent(this, SellerCodeActivity.class);
                startActivity(intent);
                // Finishing makes this screen and the scanner replace each other instead of
                // stacking.
                finish();
                break;
            case R.id.seller_yes:
                applyBarStyle();
                break;
        }
    }


    /**
     * Despite its name, this method submits the typed code. The text is not trimmed, so input made
     * only of spaces passes the isEmpty check.
     */
    private void applyBarStyle() {
        String expressNo = mSellerEt.getText().toString();
        if (TextUtils.isEmpty(expressNo)) {
            showToastResource3(R.string.seller_tips);
        } else {
            // The loading dialog is dismissed later in onComplete or in showError.
            ProgressDialogHelper.showLoading(this);
            // The third argument is 2 here, where the scanner screen passes 1.
            sellerApi.validateCoupon(userSession.getXid(), expressNo, 2)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AuthErrorSubscriber<BaseResponse<String>>(this) {
                        @Override
                        public void onSuccess(BaseResponse<String> base) {
                            // Only the first success since the last onStart shows the toast and
                            // opens the record page. Returning from that page runs onStart, which
                            // clears the flag.
                            if(!submitting){
                                submitting = true;
                                showToast2(base.getDesc());
                                openSellerRecord();
                            }

                        }

                        @Override
                        public void onError(BaseResponse<String> model) {
                            super.onError(model);
                        }

                        @Override
                        public void onComplete(BaseResponse<String> model) {
                            super.onComplete(model);
                            ProgressDialogHelper.dismissLoading();
                        }
                    }, new ErrorSubscriber(this) {
                        @Override
                        public void showError(Throwable model) {
                            super.showError(model);
                            model.printStackTrace();
                            // The transport-error path also has to dismiss the dialog, because
                            // onComplete is not part of this subscriber.
                            ProgressDialogHelper.dismissLoading();
                        }
                    });
        }
    }

    private boolean submitting = false;

    @Override
    protected void onStart(){
        super.onStart();
        // Resetting on every start lets a new code be submitted after the user comes back from the
        // record page.
        submitting = false;
    }

    private void openSellerRecord() {
        WebviewEntity entity = new WebviewEntity();
        entity.setTitle(getString(R.string.seller_record_title));
        entity.setUrl(AppConfig.getAdActivityUrl() + "scanCodeList.html?xid=" + userSession.getXid());
        Intent i = new Intent(SellerInputActivity.this, CommWebviewActivity.class);
        i.putExtra("comm_key", entity);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

}
