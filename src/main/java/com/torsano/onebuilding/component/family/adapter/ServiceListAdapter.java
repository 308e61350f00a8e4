/*
 * Turns a list of service providers into phone book rows, one row per item, with the name,
 * address, phone and call count. Each row's call icon opens the dialer on that provider's number
 * and then reports the call to the server through reportCall, using the API injected at
 * construction. The report's response is not used to change the count shown in the row.
 */
package com.torsano.onebuilding.component.family.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talleno.cbase.http.BaseResponse;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.ServiceApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.PhoneBookBean;
import com.torsano.onebuilding.models.ServiceInfo;

import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 生活服务电话列表：每行一个服务商的名称、地址、电话和拨打次数，点电话图标拨号并上报一次拨打。
 */
public class ServiceListAdapter extends ArrayAdapter<ServiceInfo> {
    @Inject
    ServiceApi serviceApi;
    @Inject
    AppPrefs userSession;

    public ServiceListAdapter(Context context, List<ServiceInfo> services) {
        // ArrayAdapter never inflates the -1 resource, because getView is overridden and inflates
        // its own row layout.
        super(context, -1, services);
        // Injection runs in the constructor, so serviceApi is set before any row can be tapped.
        App.getAppComponent().inject(this);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are; every text, the visibility and the click listener
        // are set again below, so nothing from the previous item stays.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.item_phone_book_child, parent, false);
        final ServiceInfo service = getItem(position);
        ((TextView) view.findViewById(R.id.tv_name_item_phoneBookChild)).setText(service.getMerchantName());
        ((TextView) view.findViewById(R.id.tv_address_item_phoneBookChild)).setText(service.getAddress());
        ((TextView) view.findViewById(R.id.tv_phone_item_phoneBookChild)).setText(service.getTelephone());
        ((TextView) view.findViewById(R.id.tv_callCount_item_phoneBookChild)).setText(String.valueOf(service.getCallNum()));
        // The call count line is hidden when the count is 0 and shown for any other value.
        view.findViewById(R.id.ll_callLayout_item_phoneBoolChild).setVisibility(service.getCallNum() == 0 ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.img_call_item_phoneBookChild).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + service.getTelephone()));
                getContext().startActivity(intent);
                // The report goes out on the tap itself, whether or not the user then calls.
                reportCall(service.getServiceId());
            }
        });
        return view;
    }

    private void reportCall(int serviceId) {
        // Success does nothing, and failures go to ErrorSubscriber; the row keeps its old count
        // either way.
        serviceApi.updateCallNumById(serviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<List<PhoneBookBean>>>(getContext()) {
                    @Override
                    public void onSuccess(BaseResponse<List<PhoneBookBean>> response) {
                    }
                }, new ErrorSubscriber(getContext()));
    }
}
