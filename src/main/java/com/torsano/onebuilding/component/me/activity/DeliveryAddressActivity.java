/*
 * Shows the signed-in user's delivery addresses, fetched through addressApi, and lets each be
 * edited or deleted. The addresses list is shared with DeliveryAddressAdapter, which reports row
 * actions by posting to handler a message whose data holds the row index under "position". Editing
 * and adding both start EditorAddressActivity with request code 1. A RESULT_OK return or a
 * successful delete triggers loadAddresses, which refills the shared list in place and notifies
 * the adapter. Injection in onCreate must come before the first load, since loadAddresses uses
 * addressApi.
 */
package com.torsano.onebuilding.component.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.ActionBarActivity;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.OnebuildingApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.component.me.adapter.DeliveryAddressAdapter;
import com.torsano.onebuilding.models.User;
import com.torsano.onebuilding.models.UserAddress;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 收货地址: the user's delivery addresses; each row is edited in EditorAddressActivity or deleted,
 * and the add button opens the editor empty. The list reloads after every change.
 */
public class DeliveryAddressActivity extends CommunityActivity {

    @BindView(R.id.lv_address)
    ListView mLvAddress;
    // set by DeliveryAddressActivityInjector
    OnebuildingApi addressApi;

    /**
     * Owned here but read by the adapter, so it is cleared and refilled rather than replaced; a
     * new list object would leave the adapter showing the old one.
     */
    private List<UserAddress> addresses = new ArrayList<>();
    private DeliveryAddressAdapter adapter;

    /**
     * Runs on the main thread; a message whose what is 1 opens the editor with that row's address,
     * and any other value deletes the address.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            UserAddress address = addresses.get(msg.getData().getInt("position"));
            if (msg.what == 1) {
                Intent intent = new Intent(DeliveryAddressActivity.this, EditorAddressActivity.class);
                intent.putExtra("update_address", address);
                startActivityForResult(intent, 1);
            } else {
                deleteAddress(address);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getAppComponent().inject(this);
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
        // The adapter gets the same list and this handler, so its row buttons reach handleMessage
        // above.
        adapter = new DeliveryAddressAdapter(this, handler, addresses);
        mLvAddress.setAdapter(adapter);
        loadAddresses();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_delivery_address;
    }

    /**
     * Bound to the add button. With no update_address extra the editor opens empty, and the shared
     * request code 1 makes its result reload the list just as an edit does.
     */
    public void onViewClicked(View view) {
        startActivityForResult(new Intent(this, EditorAddressActivity.class), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor, or any other request code, leaves the list untouched.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            loadAddresses();
        }
    }

    private void loadAddresses() {
        addressApi.getUserAddressList(User.getIns(this).getXid(), null, 1, 100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<List<UserAddress>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<UserAddress>> response) {
                        // A null data payload leaves the list empty rather than keeping the old
                        // rows.
                        addresses.clear();
                        if (response.getData() != null) {
                            addresses.addAll(response.getData());
                        }
                        // observeOn(mainThread) puts this callback on the UI thread, which the
                        // adapter notification needs.
                        adapter.notifyDataSetChanged();
                    }
                }, new ErrorSubscriber(this));
    }

    private void deleteAddress(UserAddress address) {
        addressApi.deleteUserAddress(User.getIns(this).getXid(), address.getAddressId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse>(this) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Reloads from the server instead of removing the row locally, so the list
                        // shows the server's state after the delete.
                        loadAddresses();
                    }
                }, new ErrorSubscriber(this));
    }
}
