/*
 * Lists the user's houses, and lets the user add a house, open a house's accounts page or delete a
 * house. On creation it first shows houses held in HouseStore. It then reloads from the server
 * through AuthManager whenever the pull list asks for a page; both paths clear the houses list and
 * refill it only when mLvHouses.onDataLoaded accepts the result. The adapter is handed
 * HousesMessageHandler, which acts on messages 10 and 11 carrying a House. A confirmed delete
 * sends an ApplyCardRequest and, on an "ok" reply, removes the house, reloads the list and calls
 * ElevatorApi.removeUserLiftRight for that room.
 */
package com.torsano.onebuilding.component.auth.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.ActionBarActivity;
import com.talleno.cbase.ui.pullrefresh.BasePullRefreshList;
import com.talleno.cbase.ui.pullrefresh.PullRefreshListView;
import com.talleno.greendao.House;
import com.torsano.util.CommonUtils;
import com.torsano.util.WeakHandler;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.ElevatorApi;
import com.torsano.onebuilding.api.ApplyCardApi;
import com.torsano.onebuilding.api2.AppModule;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.common.tools.AuthManager;
import com.torsano.onebuilding.common.tools.FeatureFlags;
import com.torsano.onebuilding.common.tools.ProgressDialogHelper;
import com.torsano.onebuilding.common.widgets.EmptyViewConfig;
import com.torsano.onebuilding.component.auth.adapter.AuthHousesListAdapter;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.house.HouseStore;
import com.torsano.onebuilding.models.ApplyCardResponse;
import com.torsano.onebuilding.models.User;
import com.torsano.onebuilding.models.request.ApplyCardRequest;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Action0;
import rx.functions.Func1;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 已认证房屋列表页
 */
public class AuthHousesActivity extends CommunityActivity {

    @BindView(R.id.lv_houses)
    PullRefreshListView mLvHouses;

    /**
     * Backing list shared with the adapter; every load changes this same instance in place and
     * then notifies the adapter, so it must not be replaced.
     */
    List<House> houses = new ArrayList<>();

    private ListView listView;
    AuthHousesListAdapter houseAdapter;

    @Inject
    AppPrefs userInfo;

    @Inject
    HouseStore houseRepository;

    @Inject
    ElevatorApi houseService;

    /**
     * Created directly rather than injected; refreshHouses uses it to fetch houses from the
     * server.
     */
    AuthManager houseLoader = new AuthManager();

    @Inject
    ApplyCardApi apiService;

    /**
     * Created as a field, so it already exists when setupViews passes it to the adapter.
     */
    Handler handler = new HousesMessageHandler(this);

    /**
     * Holds the activity through WeakHandler and reaches it with getOwner(); msg.obj must be a
     * House for both handled codes, and any other what value is ignored.
     */
    private static class HousesMessageHandler extends WeakHandler<AuthHousesActivity> {

        public HousesMessageHandler(AuthHousesActivity object) {
            super(object);
        }

        @Override
        public void onMessage(Message msg) {
            final House house = (House) msg.obj;
            switch (msg.what) {
                // Deletion is offered only for status 5; any other status only shows the
                // forbid-delete toast.
                case 10// 删除已认证房屋
                        :
                    if (house.getStatus() == 5) {
                        getOwner().confirmDelete(house);
                    } else {
                        getOwner().showToast2(getOwner().getString(R.string.auth_msg_forbid_delete));
                    }
                    break;
                case 11:// 点击房屋列表,添加房屋账号
                    // Only type 2 opens the accounts page, with the same extras as a row click, so
                    // AuthAccountsActivity receives a House and a user id either way.
                    if (2 != house.getType()) {
                        CommonUtils.showToast(getOwner(),
                                R.string.auth_msg_only_owner);
                    } else {
                        Intent intent = new Intent(getOwner(), AuthAccountsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("house", house);
                        bundle.putString("userid", User.getIns(getOwner()).getUserId());
                        intent.putExtras(bundle);
                        // Uses requestAccounts so that onActivityResult reloads the list when that
                        // page closes.
                        getOwner().startActivityForResult(intent, getOwner().requestAccounts);
                    }
                    break;
            }
        }
    }

    /**
     * Request codes that onActivityResult uses to tell which child screen has returned.
     */
    private final int requestAddHouse = 101;
    private final int requestAccounts = 102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because userInfo on the next line is only set by inject.
        App.getAppComponent().inject(this);
        if (!userInfo.isLoggedIn()) {
            // A logged-out user is sent to logon and this screen closes without setupViews, so
            // none of the list wiring runs.
            navigateToLogon();
            finish();
        } else {
            setupViews();
        }
    }

    private void setupViews() {
        setupActionBar();
        listView = mLvHouses.getListView();
        // The adapter gets the houses list itself, so later clear and addAll calls show up after
        // notifyDataSetChanged.
        houseAdapter = new AuthHousesListAdapter(houses, this, handler);
        listView.setAdapter(houseAdapter);

        mLvHouses.setPullRefreshListener(new BasePullRefreshList.PullRefreshListener() {
            @Override
            public void onLoadPage(int p, int s) {
                refreshHouses();
            }
        });
        // Fills the list from HouseStore first, so stored houses can appear before the server
        // answers.
        applyBarStyle();

        // 设置无房屋的提示
        mLvHouses.setStateBuilder(2,
                new EmptyViewConfig(R.string.auth_hint_no_houses,
                        R.mipmap.flag_empty_house, R.string.auth_btn_to_auth,
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Button in the empty-list view; it starts the same address picker
                                // as the action-bar button, under requestAddHouse.
                                startActivityForResult(new Intent(
                                        AuthHousesActivity.this,
                                        AuthSelectAddrActivity.class),
                                        requestAddHouse);
                            }
                        }));

        mLvHouses.autoRefresh();
        listView.setSelector(R.drawable.selector_white_bg);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position outside houses throws here; the catch prints the error and the click
                // then does nothing.
                try {
                    House choosedHouse = houses.get(position);
                    // houses still being audited show a hint instead of the accounts page
                    if (choosedHouse.getStatus() == 1
                            || choosedHouse.getStatus() == 3) {
                        showToastResource3(R.string.company_auditing_hint_while_click);
                    } else {
                        Intent intent = new Intent(AuthHousesActivity.this,
                                AuthAccountsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("house", choosedHouse);
                        bundle.putString("userid", User.getIns(AuthHousesActivity.this).getUserId());
                        intent.putExtras(bundle);
                        startActivityForResult(intent, requestAccounts);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void setupActionBar() {
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
        // Action-bar add button; the picker's result comes back under requestAddHouse and triggers
        // a reload only on RESULT_OK.
        addImageMenu(R.mipmap.iv_rentpark_add, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(AuthHousesActivity.this,
                        AuthSelectAddrActivity.class), requestAddHouse);
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_auth_houses;
    }

    /**
     * Only the positive button reaches deleteHouse; cancel just closes the dialog.
     */
    void confirmDelete(final House house) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.auth_msg_delete_house)
                .setPositiveButton(R.string.name_confirm,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                                // do delete
                                deleteHouse(house);
                            }
                        })
                .setNegativeButton(R.string.name_cancel,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
    }

    /**
     * Reads findHouses(true) from HouseStore on an io thread, then switches to the main thread
     * before changing the list and adapter, which must only be touched on the UI thread; errors go
     * to ErrorSubscriber.
     */
    void applyBarStyle() {
        // 如果房屋数据已经加载，则直接库更新房屋信息
        Observable.just(userInfo)
                .subscribeOn(Schedulers.io())
                .map(new Func1<AppPrefs, List<House>>() {
                    @Override
                    public List<House> call(AppPrefs info) {
                        return queryHouses(info);
                    }

                    public List<House> queryHouses(AppPrefs info) {
                        return houseRepository.findHouses(true);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<House>>() {
                    @Override
                    public void call(List<House> houses) {
                        showHouses(houses);
                    }

                    public void showHouses(List<House> authedHouses) {
                        if (houses == null)
                            return;
                        houses.clear();
                        // Because the list is cleared first, a result that onDataLoaded rejects
                        // leaves the list empty rather than stale.
                        if (mLvHouses.onDataLoaded(authedHouses)) {
                            houses.addAll(authedHouses);
                        }
                        houseAdapter.notifyDataSetChanged();
                    }
                }, new ErrorSubscriber<List<House>>(AuthHousesActivity.this));
    }

    void refreshHouses() {
        // Both callbacks return early once mLvHouses is null, which the view binding's unbind
        // sets, so a reply arriving after that does not touch cleared views.
        houseLoader.authorizeHouse(this, new AuthManager.AuthCallback() {
            @Override
            public void onRooms(List<House> authedHouses) {
                if (mLvHouses == null)
                    return;

                houses.clear();
                if (mLvHouses.onDataLoaded(authedHouses)) {
                    houses.addAll(authedHouses);
                }

                houseAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errorMessage) {
                if (mLvHouses == null)
                    return;

                // With houses already shown, a failure keeps them and only ends the refresh; with
                // none shown, the list switches to its network-error state.
                if (!houses.isEmpty()) {
                    // 提示用户刷新失败
                    showToastResource(R.string.msg_service_error);
                    mLvHouses.refreshComplete();
                } else {
                    mLvHouses.showNetworkError();
                }
            }
        });
    }

    void deleteHouse(final House house) {
        // The request identifies the house by its uid, bid and rid, along with the data store's
        // xid and the user's phone; the other fields are fixed values.
        ApplyCardRequest request = new ApplyCardRequest();
        request.setTown("hello");
        request.setXid(AppModule.provideDataStore(this).getXid());
        request.setCity("");
        request.setUnit(house.getUid());
        request.setBuilding(house.getBid());
        request.setRoom(house.getRid());
        request.setTelephone(User.getIns(this).getTel());
        request.setName("");
        request.setId_type("0");
        request.setId_code("");
        request.setBusiness(0);
        // The loading dialog is shown before the call and dismissed by the Action0 passed last to
        // subscribe.
        ProgressDialogHelper.showLoading(this);
        apiService.getApplyCard(CommonUtils.toJson(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<ApplyCardResponse>(this) {
                    @Override
                    public void onSuccess(ApplyCardResponse response) {
                        // Only a non-null response whose desc is exactly "ok" counts as success;
                        // anything else shows the failure toast and leaves the list as it was.
                        if (response != null && "ok".equals(response.getDesc())) {
                            FeatureFlags.setEnabled(true);
                            // The house is removed locally at once, so its row disappears before
                            // autoRefresh reloads the server copy.
                            houses.remove(house);
                            houseAdapter.notifyDataSetChanged();
                            showToast2(getString(R.string.auth_delete_house_successed));
                            //删除房屋后再刷新一遍列表
                            mLvHouses.autoRefresh();
                            // 解绑房屋
                            unbindHouse(house);
                        } else {
                            showToast2(getString(R.string.auth_delete_house_failed));
                        }
                    }
                }, new ErrorSubscriber(this), new Action0() {
                    @Override
                    public void call() {
                        ProgressDialogHelper.dismissLoading();
                    }
                });
    }

    private void unbindHouse(House house) {
        // The result is ignored: the success, error and completion handlers here are all empty.
        houseService.removeUserLiftRight(userInfo.getXid(), User.getIns(this).getUserId(), house.getRid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse>(this) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                    }

                    @Override
                    public void onError(BaseResponse response) {
                    }
                }, new ErrorSubscriber(this), new Action0() {
                    @Override
                    public void call() {
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Adding a house reloads only if the picker returned RESULT_OK, while returning from the
        // accounts page always resets the page index and reloads, whatever the result code.
        if (requestCode == requestAddHouse) {
            if (resultCode == RESULT_OK) {
                mLvHouses.autoRefresh();
            }
        } else if (requestCode == requestAccounts) {
            mLvHouses.resetPageIndex();
            refreshHouses();
        }
    }
}
