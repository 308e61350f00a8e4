/*
 * Contact screen. onCreate asks for the customer-service entries of the unit in the prefs and
 * shows the hotline and service hours of the first entry. A tap passes whatever the phone text
 * view holds to the dialer.
 */
package com.torsano.onebuilding.component.me.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.ActionBarActivity;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.OnebuildingApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.CustomerService;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 联系我们: the customer service hotline of the current community; tapping it opens the dialer.
 */
public class ContactUsActivity extends CommunityActivity {

    @BindView(R.id.tv_contact_phone)
    TextView mTvContactPhone;
    @BindView(R.id.tv_contact_time)
    TextView mTvContactTime;
    // set by ContactUsActivityInjector
    AppPrefs messageManager;
    /**
     * Its getTelCustomerService call returns the hotline entries for a unit id.
     */
    OnebuildingApi customerServiceApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen before the two fields are used in the request below.
        App.getAppComponent().inject(this);
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
        // The lookup is keyed by the stored unit id, so the shown hotline follows the current
        // community.
        customerServiceApi.getTelCustomerService(messageManager.getUnitId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<List<CustomerService>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<CustomerService>> response) {
                        // Only the first entry is shown. A null or empty list leaves both texts as
                        // the layout set them.
                        if (response.getData() != null && !response.getData().isEmpty()) {
                            CustomerService service = response.getData().get(0);
                            mTvContactPhone.setText(service.getCustomerHotline());
                            mTvContactTime.setText(service.getServiceTimeDesc());
                        }
                    }
                }, new ErrorSubscriber(this));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_contact_us;
    }

    public void onViewClicked(View view) {
        // The number is read back from the view, so it is the hotline once the request has filled
        // it.
        String phone = mTvContactPhone.getText().toString();
        // An empty number does nothing.
        if (!TextUtils.isEmpty(phone)) {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still has to
            // place the call.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        }
    }
}
