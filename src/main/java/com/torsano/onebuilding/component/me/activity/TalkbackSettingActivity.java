/*
 * Shows one flat list that mixes house rows with the talkback configs of expanded houses; the list
 * is held in items and drawn by CallSettingAdapter. The adapter reports taps through the handler.
 * what 3 expands or collapses a house, what 1 makes a config the first to call, and any other what
 * flips a config's call switch. Each config change is applied to the model first. Then the house's
 * whole config list is sent to the server, and the list is redrawn when that request succeeds.
 */
package com.torsano.onebuilding.component.me.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.ActionBarActivity;
import com.talleno.greendao.House;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.TalkbackApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.component.me.adapter.CallSettingAdapter;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.house.HouseStore;
import com.torsano.onebuilding.models.TalkbackConfig;
import com.torsano.onebuilding.models.request.TalkbackSetRequest;
import com.torsano.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 对讲设置: the user's houses in the current community; expanding one lists who its door calls,
 * where the user picks whom to call first and switches each person's call on or off.
 */
public class TalkbackSettingActivity extends CommunityActivity {

    @BindView(R.id.rv_call_setting)
    RecyclerView mRvCallSetting;
    // set by TalkbackSettingActivityInjector
    HouseStore houseManager;
    AppPrefs accountManager;
    TalkbackApi apiService;

    /**
     * Order matters here: each config sits directly after its house row, and findHouseItem relies
     * on that.
     */
    private List<Object> items = new ArrayList<>();
    private CallSettingAdapter adapter;

    /**
     * The handler is created without a looper argument, so it runs messages on the thread that
     * built the activity, which is the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 3) {
                toggleHouse((HouseItem) msg.obj);
                return;
            }
            TalkbackConfig config = (TalkbackConfig) msg.obj;
            // The message carries only the config, so its house is found by position in items.
            HouseItem houseItem = findHouseItem(config);
            if (msg.what == 1) {
                // Only one person per house is called first.
                for (TalkbackConfig each : houseItem.configs) {
                    each.setIsFirst(each == config ? 1 : 0);
                }
            } else {
                // A value of 1 becomes 0, and any other value becomes 1.
                config.setIsCall(config.getIsCall() == 1 ? 0 : 1);
            }
            saveConfigs(houseItem);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getAppComponent().inject(this);
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
        // Lists only the houses of the account's current unit. They start collapsed, with empty
        // config lists.
        for (House house : houseManager.findHousesByUid(accountManager.getUnitId(), false)) {
            items.add(new HouseItem(house));
        }
        adapter = new CallSettingAdapter(this, handler, items);
        mRvCallSetting.setLayoutManager(new LinearLayoutManager(this));
        mRvCallSetting.setAdapter(adapter);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_talkback_setting;
    }

    /**
     * Walks items, remembering the last house row seen, and stops at config, which gives the house
     * above it. For example, with [H1, c1, H2, c2, c3] and c3, it returns H2.
     */
    private HouseItem findHouseItem(TalkbackConfig config) {
        HouseItem houseItem = null;
        for (Object item : items) {
            if (item instanceof HouseItem) {
                houseItem = (HouseItem) item;
            } else if (item == config) {
                break;
            }
        }
        return houseItem;
    }

    private void toggleHouse(final HouseItem houseItem) {
        if (houseItem.isExpanded()) {
            // Collapsing is local: the configs are removed from items, but no request is made.
            items.removeAll(houseItem.configs);
            houseItem.setExpanded(false);
            adapter.notifyDataSetChanged();
            return;
        }
        House house = houseItem.getHouse();
        apiService.getTalkbackConfigList(accountManager.getXid(), house.getUid(), house.getRid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<List<TalkbackConfig>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<TalkbackConfig>> response) {
                        // Old configs are dropped first, so a house expanded again shows only the
                        // server's current list; null data leaves it empty.
                        houseItem.configs.clear();
                        if (response.getData() != null) {
                            houseItem.configs.addAll(response.getData());
                        }
                        // The configs are inserted right after the house row: expanding H2 in [H1,
                        // H2] with configs c1 and c2 gives [H1, H2, c1, c2].
                        items.addAll(items.indexOf(houseItem) + 1, houseItem.configs);
                        houseItem.setExpanded(true);
                        adapter.notifyDataSetChanged();
                    }
                }, new ErrorSubscriber(this));
    }

    /**
     * Sends the house's full config list as JSON, together with the telephone of the config marked
     * first. If several are marked, the last one wins; if none is marked, null is sent.
     */
    private void saveConfigs(HouseItem houseItem) {
        String first = null;
        for (TalkbackConfig each : houseItem.configs) {
            if (each.getIsFirst() == 1) {
                first = each.getTelephone();
            }
        }
        House house = houseItem.getHouse();
        TalkbackSetRequest request = new TalkbackSetRequest()
                .setXid(accountManager.getXid())
                .setUnitId(house.getUid())
                .setRoomCode(house.getRid())
                .setCallSetList(new Gson().toJson(houseItem.configs))
                .setIsFirst(first);
        apiService.setTalkbackConfig(CommonUtils.toMap(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse>(this) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // The model was already changed before the request, so success only needs
                        // a redraw.
                        adapter.notifyDataSetChanged();
                    }
                }, new ErrorSubscriber(this));
    }

    /**
     * A house row of the list; its call settings follow it while it is expanded.
     */
    public static class HouseItem {
        private House house;
        private boolean expanded;
        /**
         * Filled by toggleHouse and read by the handler and saveConfigs; the outer class reaches
         * this private field directly.
         */
        private List<TalkbackConfig> configs = new ArrayList<>();

        HouseItem(House house) {
            this.house = house;
        }

        public House getHouse() {
            return house;
        }

        public boolean isExpanded() {
            return expanded;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }
    }
}
