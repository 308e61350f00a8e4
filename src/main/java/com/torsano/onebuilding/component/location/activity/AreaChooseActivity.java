/*
 * Lets the user pick a place by walking a province, city, town and unit hierarchy, by text search,
 * or from the device location, and then either returns the chosen item or, when no "getLevel"
 * extra is given, switches the session to the chosen unit and opens the main screen. Browsing and
 * location results are kept on two stacks, browseStack and locationStack, and locationMode decides
 * which one drives the tabs and the two lists. Each AreaItem caches its loaded children, so
 * loadChildren and resolveLocation fetch each level from areaApi only once. The list adapters and
 * the location helper report back through the shared LocationHandler, whose messages end up in
 * handleItemSelect, selectUnitItem, onLocationReceived or onLocationFailed.
 */
package com.torsano.onebuilding.component.location.activity;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.http.ResponseUtils;
import com.talleno.cbase.ui.ActionBarActivity;
import com.talleno.greendao.FunctionConfig;
import com.talleno.thirdlibs.LocationHelper;
import com.torsano.util.CommonUtils;
import com.torsano.util.WeakHandler;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.NavigationApi;
import com.torsano.onebuilding.api.OnebuildingApi;
import com.torsano.onebuilding.api.RegionApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.common.tools.FunctionManager;
import com.torsano.onebuilding.common.tools.ProgressDialogHelper;
import com.torsano.onebuilding.common.tools.ProvinceLoader;
import com.torsano.onebuilding.common.tools.ThrottledTaskQueue;
import com.torsano.onebuilding.component.location.a.LeftAreaAdapter;
import com.torsano.onebuilding.component.location.a.LivePlaceAdapter;
import com.torsano.onebuilding.component.location.a.RightAreaAdapter;
import com.torsano.onebuilding.component.main.activity.MainActivity;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.data.FunctionPermissions;
import com.torsano.onebuilding.models.CityModel;
import com.torsano.onebuilding.models.NavigationConfig;
import com.torsano.onebuilding.models.ProvinceBean;
import com.torsano.onebuilding.models.TownBean;
import com.torsano.onebuilding.models.Unit;
import com.torsano.onebuilding.models.User;
import com.torsano.onebuilding.models.request.SetConfigRequest;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

public class AreaChooseActivity extends CommunityActivity implements View.OnClickListener {
    @BindView(R.id.rl_container_search)
    RelativeLayout mRlContainerSearch;
    @BindView(R.id.et_areaChoose)
    EditText mEtChooseCity;
    @BindView(R.id.tv_location_lead)
    TextView mTvLocationLead;
    @BindView(R.id.tv_cancelSearch_areaChoose)
    TextView mTvCancelSearch;
    @BindView(R.id.pb_loading)
    ProgressBar mPbLoading;
    @BindView(R.id.rl_error)
    RelativeLayout mRlError;
    @BindView(R.id.rl_search_error)
    RelativeLayout mRlSearchError;
    @BindView(R.id.ll_areaLayout_areaChoose)
    LinearLayout mllAreaLayoutAreaChoose;
    @BindView(R.id.tv_province_areaChoose)
    TextView mTvProvince;
    @BindView(R.id.tv_city_areaChoose)
    TextView mTvCity;
    @BindView(R.id.tv_distinct_areaChoose)
    TextView mTvDistinct;
    @BindView(R.id.lv_left_areaChoose)
    ListView mLvLeft;
    @BindView(R.id.lv_right_areaChoose)
    ListView mLvRight;
    @BindView(R.id.rl_choose_areaChoose)
    RelativeLayout mRlChooseAreaChoose;
    @BindView(R.id.lv_search_areaChoose)
    ListView mLvSearchAreaChoose;
    @BindView(R.id.tv_location_flag)
    TextView mTvLocationFlag;
    @BindView(R.id.iv_close_location)
    ImageView mIvCloseLocation;

    //控制权限
    private final int gpsRequestCode = 1;

    /**
     * Level at which a pick ends the activity, compared against AreaItem.level (0 to 3). It is -1
     * when the "getLevel" extra is missing; that value turns on auto-locating, and a chosen unit
     * then switches the session instead of being returned.
     */
    int chooseLevel;
    // 是否立即定位
    private boolean autoLocate;

    /**
     * Source of province cities, hot cities, towns and units, and of the two name searches.
     */
    @Inject
    RegionApi areaApi;
    /**
     * Loads the navigation and function configuration for a unit in chooseUnit.
     */
    @Inject
    NavigationApi configApi;
    /**
     * Used only when logged in, to send the unit choice alongside the config requests.
     */
    @Inject
    OnebuildingApi saveConfigApi;
    /**
     * Supplies the stored unit id, login state and xid; initViews and chooseUnit read it, so
     * injection must happen before either runs.
     */
    @Inject
    AppPrefs userSession;

    /**
     * True while a request started by startLocationClient is outstanding. onLocationReceived
     * resolves a fix only while this is set, and cancelLocation clears it, so a fix arriving after
     * the dialog is dismissed is cached but not applied.
     */
    private boolean locating = false;

    // 定位相关的变量
    private LocationHelper locationClient;
    /**
     * Last fix received. It is kept so a later tap on the location lead can resolve it again
     * without a new location request.
     */
    private AMapLocation location;
    /**
     * Shared by the location helper and every adapter created here; all their messages are
     * dispatched in LocationHandler.onMessage.
     */
    LocationHandler handler = new LocationHandler(this);
    // 加载相关的变量
    private ThrottledTaskQueue taskRunner = new ThrottledTaskQueue();
    /**
     * The same list instance is handed to each LivePlaceAdapter and is cleared and refilled in
     * place.
     */
    List<AreaItem> searchResults = new ArrayList<>();
    /**
     * Holds at most one region load or unit config request; cancelLoading unsubscribes it before a
     * new one replaces it.
     */
    private Subscription loadSubscription = null;
    /**
     * The chain built by resolveLocation, so cancelLocation and onDestroy can stop it.
     */
    private Subscription locationSubscription = null;

    // 当前的Activity模式
    private boolean locationMode = false;
    /**
     * Path from the root to the current item: index 0 holds a level 0 item, index 1 a city, index
     * 2 a town. The top item's children fill the right list and its siblings fill the left list.
     */
    private Stack<AreaItem> browseStack = new Stack<>();
    /**
     * Filled by resolveLocation with up to three items (province, city, town) in that order; it
     * survives leaving location mode so startLocating can reuse it.
     */
    private Stack<AreaItem> locationStack = new Stack<>();
    // 适配器们
    private LeftAreaAdapter leftAdapter;
    /**
     * Kept so chooseUnit can refresh it or clear its selection when the config request is
     * cancelled.
     */
    private RightAreaAdapter rightAdapter;
    // 省份数据
    private List<AreaItem> rootAreas = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before initViews, which reads userSession to decide whether the back icon
        // is shown.
        App.getAppComponent().inject(this);
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
        chooseLevel = getIntent().getIntExtra("getLevel", -1);
        // With no level requested the screen is in unit-switching use and tries to locate the
        // device at once.
        if (chooseLevel == -1) {
            autoLocate = true;
        }
        initViews();
        // Province loading and the permission request both run asynchronously after this point.
        loadProvinces();
        requestLocation();
    }

    /**
     * Does nothing unless autoLocate is set, so the location lead tap has no effect when a
     * "getLevel" extra was given. When permission is denied, a toast is shown and no location is
     * attempted.
     */
    private void requestLocation() {
        if (autoLocate) {
            mTvLocationLead.setVisibility(View.VISIBLE);
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions
                    .request(new String[]{"android.permission.ACCESS_COARSE_LOCATION"})
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            if (aBoolean) {
                                startLocating();
                            } else {
                                CommonUtils.showToast(AreaChooseActivity.this, R.string.atzone_hint_need_permission);
                            }

                        }
                    });
        }
    }

    /**
     * Three paths: a cached fix with a full three-level locationStack just switches back to
     * location mode; a cached fix with a shorter stack is resolved again behind a cancellable
     * loading dialog; with no fix, the location client starts if GPS is on, otherwise a dialog
     * offers the system location settings.
     */
    private void startLocating() {
        if (location != null) {
            Log.i("haha", "location " + location.getProvince() + "  " + location.getCity() + "  " + location.getDistrict() + "  " + location.getCityCode() + "  " + location.getAdCode());
            if (locationStack.size() >= 3) {
                locationMode = true;
                refreshAreaView();
            } else {
                ProgressDialogHelper.showLoading(this, null, true, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        cancelLocation();
                    }
                });
                // Unlike startLocationClient this does not set locating, because the fix is passed
                // straight to resolveLocation rather than waited for through onLocationReceived.
                resolveLocation(location);
            }
        } else {
            if (CommonUtils.isGpsEnabled(this)) {
                startLocationClient();
            } else {
                new AlertDialog.Builder(this).setMessage(R.string.atzone_hint_need_gps).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                            // Request code 1 equals gpsRequestCode, so onActivityResult restarts
                            // the client when the user comes back. The catch covers devices where
                            // no activity handles this settings action, which makes
                            // startActivityForResult throw.
                            startActivityForResult(intent, 1);
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
                }).show();
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the user returns with GPS still off, nothing further happens and the dialog is not
        // shown again.
        if (requestCode == gpsRequestCode) {
            if (CommonUtils.isGpsEnabled(this)) {
                startLocationClient();
            }
        }
    }

    /**
     * The locating guard stops a second LocationHelper from being created while one request is in
     * flight. Dismissing the dialog stops the helper and clears locating.
     */
    private void startLocationClient() {
        if (!locating) {
            // 显示Loading对话框
            ProgressDialogHelper.showLoading(this, null, true, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (locationClient != null) {
                        locationClient.stopLocation();
                    }
                    cancelLocation();
                }
            });

            locating = true;
            locationClient = new LocationHelper(this, handler);
            locationClient.requestLocation(5);
        }
    }

    /**
     * Reached from LocationHandler only after the fix has a province and a city. The fix is always
     * stored, but it is resolved only if the request was not cancelled in the meantime.
     */
    private void onLocationReceived(AMapLocation location) {
        // success
        mTvLocationLead.setVisibility(View.VISIBLE);
        this.location = location;
        if (locating) {
            resolveLocation(this.location);
        }
    }

    /**
     * Matches the fix level by level on an io thread: province among rootAreas, then city among
     * that province's cities, then town among that city's towns, loading any missing child list on
     * the way. Each matched item is pushed onto locationStack. A null from a failed province or
     * city match is dropped by the filter, so onNext never runs, but completion still dismisses
     * the dialog and the view stays unchanged.
     */
    private void resolveLocation(final AMapLocation location) {
        // The filter drops a lookup that failed to match (null) and passes a found area.
        Func1<AreaItem, Boolean> isNullFilter = new Func1<AreaItem, Boolean>() {
            @Override
            public Boolean call(AreaItem item) {
                return item != null;
            }
        };
        // 重置地址搜索栈
        locationStack.clear();
        // 查找流程
        locationSubscription = Observable.just(location)
                .subscribeOn(Schedulers.io())
                .delay(100, TimeUnit.MILLISECONDS)
                .map(new Func1<AMapLocation, AreaItem>() {
                    @Override
                    public AreaItem call(AMapLocation location) {
                        // 查找是否存在省份
                        AreaItem provinceItem = null;
                        // The first match in list order wins. For example, a fix province
                        // "Zhejiang Province" matches a server name "Zhejiang" because the first
                        // contains the second.
                        for (AreaItem item : rootAreas) {
                            if (matchesName(location.getProvince(), item.name)) {
                                locationStack.push(item);
                                provinceItem = item;
                                break;
                            }
                        }
                        return provinceItem;
                    }
                })
                .filter(isNullFilter)
                .flatMap(new Func1<AreaItem, Observable<BaseResponse<List<AreaItem>>>>() {
                    @Override
                    public Observable<BaseResponse<List<AreaItem>>> call(final AreaItem item) {
                        // Children cached from earlier browsing are wrapped with
                        // ResponseUtils.success so both branches give the flatMap the same
                        // response type.
                        if (item.children == null) {
                            return loadCities(item);

                        } else {
                            return Observable.just(ResponseUtils.success(item.children));
                        }
                    }
                })
                .map(new Func1<BaseResponse<List<AreaItem>>, AreaItem>() {
                    @Override
                    public AreaItem call(BaseResponse<List<AreaItem>> response) {
                        AreaItem cityItem = null;
                        // Matching uses the same two-way containment as the province step, and
                        // only the first matching city is pushed.
                        for (AreaItem item : response.getData()) {
                            if (matchesName(location.getCity(), item.name)) {
                                locationStack.push(item);
                                cityItem = item;
                                break;
                            }
                        }

                        return cityItem;
                    }
                })
                .filter(isNullFilter)
                .flatMap(new Func1<AreaItem, Observable<BaseResponse<List<AreaItem>>>>() {
                    @Override
                    public Observable<BaseResponse<List<AreaItem>>> call(final AreaItem item) {
                        if (item.children == null) {
                            return loadTowns(item);
                        } else {
                            return Observable.just(ResponseUtils.success(item.children));
                        }
                    }
                })
                .map(new Func1<BaseResponse<List<AreaItem>>, AreaItem>() {
                    @Override
                    public AreaItem call(BaseResponse<List<AreaItem>> response) {
                        AreaItem targetItem = null;
                        for (AreaItem item : response.getData()) {
                            // 按区名匹配镇街，也比较去掉最后一个字后的名称
                            if (matchesName(location.getDistrict(), item.name)
                                    || matchesName(location.getDistrict().substring(0, location.getDistrict().length() - 1),
                                    item.name.substring(0, item.name.length() - 1))) {
                                targetItem = item;
                                break;
                            }
                        }

                        // Falling back to the first town means that, once the towns are fetched,
                        // the chain always ends with a full three-item locationStack.
                        if (targetItem == null) {
                            targetItem = response.getData().get(0); // 没有匹配时使用第一个
                        }
                        locationStack.push(targetItem);

                        return targetItem;
                    }
                })
                .filter(isNullFilter)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AreaItem>() {
                    @Override
                    public void call(AreaItem item) {
                        // If chooseLevel equals the level of a located item, the activity finishes
                        // with it at once. With chooseLevel -1 nothing can match, so the located
                        // path is always shown in location mode after any browse load is
                        // cancelled.
                        if (!selectMatchingLevel()) {
                            cancelLoading();
                            locationMode = true;
                            refreshAreaView();
                        }
                    }
                }, new ErrorSubscriber(this) {
                    @Override
                    public void showError(Throwable throwable) {
                        throwable.printStackTrace();
                        onLocationFailed();
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        ProgressDialogHelper.dismissLoading();
                    }
                });
    }

    private void onLocationFailed() {
        ProgressDialogHelper.dismissLoading();
        showToastResource(R.string.atzone_hint_location_failed);
    }

    /**
     * Two-way containment lets a name with or without a suffix match, e.g. "Hangzhou" against
     * "Hangzhou City".
     */
    private boolean matchesName(String locaName, String serverName) {
        return locaName.contains(serverName) || serverName.contains(locaName);
    }

    /**
     * Stack iterates from bottom to top, so the province is checked first. The levels on
     * locationStack are all different, so at most one item can match.
     */
    private boolean selectMatchingLevel() {
        boolean result = false;
        for (AreaItem item : locationStack) {
            // 根据选择的等级选择正确的元素
            if (item.level == chooseLevel) {
                finishWithArea(item);
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Switches the flag label, marker icon, close button and lead visibility, then redraws the
     * tabs and both lists from whichever stack is active.
     */
    private void refreshAreaView() {
        if (locationMode) {
            mTvLocationLead.setVisibility(View.GONE);
            mTvLocationFlag.setText(R.string.atzone_name_location_flag);
            mTvLocationFlag.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.location_marker), null, null, null);
            mIvCloseLocation.setVisibility(View.VISIBLE);
            updateTabs(locationStack);
            showLevelList(locationStack);
        } else {
            mTvLocationLead.setVisibility(View.VISIBLE);
            mTvLocationFlag.setText("");
            mTvLocationFlag.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            mIvCloseLocation.setVisibility(View.GONE);
            updateTabs(browseStack);
            showLevelList(browseStack);
        }
    }

    /**
     * rl_error retries the load for the current top item. rl_search_error re-enters search mode
     * and searches the trimmed text again. Clearing the text lets the TextWatcher leave search
     * mode.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_error:
                loadChildren();
                break;
            case R.id.rl_search_error:
                mTvCancelSearch.setVisibility(View.VISIBLE);
                setSearchMode(true);
                search(mEtChooseCity.getText().toString().trim());
                break;
            case R.id.tv_cancelSearch_areaChoose:
                mEtChooseCity.setText("");
                break;
            case R.id.iv_close_location:
                resetToBrowse();
                break;
            case R.id.tv_location_lead:
                requestLocation();
                break;
        }
    }

    // 更新Tab栏(省>市>区)
    private void updateTabs(final Stack<AreaItem> addressStack) {
        // The three tabs show stack indices 0, 1 and 2, so a unit level never appears as a tab.
        // Every tab after the first is cut to three characters plus "...", e.g. "Shenzhen" becomes
        // "She...".
        TextView[] tabs = new TextView[]{mTvProvince, mTvCity, mTvDistinct};

        for (int i = 0; i < tabs.length; i++) {
            if (i < addressStack.size()) {
                AreaItem area = addressStack.get(i);
                String tabText = area.name;
                if (i != 0 && tabText.length() > 3) {
                    tabText = tabText.substring(0, 3) + "...";
                }
                tabs[i].setText((i == 0 ? "" : " > ") + tabText);
                // The tag carries the AreaItem so the click listener knows which level to return
                // to; empty tabs get a null tag and ignore clicks.
                tabs[i].setTag(area);
            } else {
                tabs[i].setText("");
                tabs[i].setTag(null);
            }

            // 点击Tab回到对应的层级
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 重置定位模式
                    if (locationMode) {
                        // Tapping a tab in location mode first copies the located path into
                        // browseStack and leaves location mode, so the navigation that follows
                        // works on the browse stack.
                        browseStack.clear();
                        browseStack.addAll(locationStack);
                        locationMode = false;
                        refreshAreaView();
                    }

                    if (v.getTag() != null) {
                        AreaItem item = (AreaItem) v.getTag();
                        // Identity comparison on data; tapping the tab of the current deepest
                        // level does nothing.
                        if (addressStack.peek().data != item) {
                            selectArea(item);
                        }
                    }
                }
            });
        }
    }

    /**
     * Pops browseStack until the top holds the same data object as the target, then redraws from
     * there. Items copied from locationStack are the same objects, so identity still matches after
     * the copy in updateTabs.
     */
    private void selectArea(AreaItem item) {
        while (!browseStack.isEmpty()) {
            if (browseStack.peek().data == item.data) {
                cancelLoading();
                updateTabs(browseStack);
                showLevelList(browseStack);
                break;
            } else {
                browseStack.pop();
            }
        }
    }

    private void showLevelList(Stack<AreaItem> addressStack) {
        // The left list shows the siblings of the top item: rootAreas at level 0, otherwise the
        // children of the item just below it on the stack.
        AreaItem here = addressStack.peek();

        // 显示左边列表，所以显示的是上一层
        List<AreaItem> levelList = null;
        if (here.level == 0) { // 顶层无parent
            levelList = rootAreas;
        } else {
            levelList = addressStack.get(addressStack.size() - 2).children;
        }

        // 查找当前项在列表中的位置
        int position = -1;
        // Found by reference; position stays -1 if the item is not in the list.
        for (int i = 0; i < levelList.size(); i++) {
            if (levelList.get(i) == here) {
                position = i;
                break;
            }
        }

        showLeftList(position, levelList);
        loadChildren();
    }

    /**
     * Reached through message 998 with the list position in arg1. Four cases: a unit item goes to
     * selectUnitItem; an item at chooseLevel finishes; an item one level below the top (a
     * right-list pick) is pushed and its parent's children move to the left list; an item at the
     * top's own level (a left-list sibling) replaces the top. Example: top is a city at level 1
     * and a level 2 town is picked, so the town is pushed and the city's towns move to the left
     * list.
     */
    private void handleItemSelect(AreaItem item, int levelPos) {
        Stack<AreaItem> addressStack = browseStack;
        if (locationMode) {
            addressStack = locationStack;
        }

        if (!addressStack.isEmpty()) {
            AreaItem parent = addressStack.peek();
            if (item.level == AreaItem.LEVEL_OF_UNIT) {
                selectUnitItem(item);
            } else if (item.level == chooseLevel) {
                finishWithArea(item);
            } else if (parent.level != item.level) {
                // 更新搜索栈和Tab栏
                pushAndUpdate(addressStack, item);
                // 显示左边的列表
                showLeftList(levelPos, parent.children);
                // 加载右边小区/城市
                loadChildren();
            } else {
                // Replacing rather than pushing keeps exactly one item per level on the stack.
                addressStack.pop();
                pushAndUpdate(addressStack, item);
                leftAdapter.notifyDataSetChanged();
                loadChildren();
            }
        }
    }

    /**
     * Also reached through message 999. Only in unit-switching use (chooseLevel -1) does a unit
     * change the session; otherwise it is returned like any other level.
     */
    private void selectUnitItem(AreaItem item) {
        if (chooseLevel == -1) {
            chooseUnit((Unit) item.data);
        } else {
            finishWithArea(item);
        }
    }

    private void finishWithArea(AreaItem item) {
        // A town can lack its province name, for example when it comes from the name search; in
        // that case the province is filled from the CityModel on top of browseStack before the
        // result is returned.
        if (item.level == 2) {
            TownBean town = (TownBean) item.data;
            if (town.getProvinceName() == null) {
                CityModel city = (CityModel) browseStack.peek().data;
                town.setProvinceName(city.getProvinceName());
                town.setProvinceCode(city.getProvinceCode());
            }
        }

        Intent intent = new Intent();
        // The caller receives the item's data object (a ProvinceBean, CityModel, TownBean or Unit)
        // under "areaData".
        intent.putExtra("areaData", item.data);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Cancels any previous load, then fills the right list for the top of the active stack: cached
     * children are shown directly; otherwise cities, towns or units are fetched for levels 0, 1
     * and 2. Level 3 has no operation, so nothing is loaded and the loading state is not changed.
     */
    private void loadChildren() {
        cancelLoading();

        AreaItem current;
        if (locationMode) {
            current = locationStack.peek();
        } else {
            current = browseStack.peek();
        }

        if (current.children != null) {
            // 已经有了就不再加载
            showRightList(current.children);
        } else {
            Observable<BaseResponse<List<AreaItem>>> operation = null;
            switch (current.level) {
                case 0:
                    operation = loadCities(current);
                    break;

                case 1:
                    operation = loadTowns(current);
                    break;

                case 2:
                    operation = loadUnits(current);
                    break;
            }

            if (operation != null) {
                setLoading(true);

                // Success fills the right list through applyBarStyle, and any failure shows the
                // retry panel.
                loadSubscription = operation.subscribe(applyBarStyle(), newErrorSubscriber());
            }
        }
    }

    /**
     * The finally clears the field even if unsubscribe throws, so later calls never reuse an ended
     * subscription.
     */
    private void cancelLoading() {
        if (loadSubscription != null) {
            try {
                loadSubscription.unsubscribe();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                loadSubscription = null;
            }
        }
    }

    /**
     * Clearing locating first means a fix that arrives afterwards is only cached, not resolved.
     */
    private void cancelLocation() {
        locating = false;
        if (locationSubscription != null) {
            try {
                locationSubscription.unsubscribe();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                locationSubscription = null;
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_area_choose;
    }

    private void initViews() {
        // 设置查询框
        String tip = chooseLevel == 2 ? getString(R.string.atzone_hint_choose_origin) : getString(R.string.atzone_hint_choose_city);
        CommonUtils.setSearchHint(mEtChooseCity, this, tip, R.mipmap.ic_search, getResources().getDimension(R.dimen.font_sub_normal));
        initSearchWatcher();
        mTvCancelSearch.setOnClickListener(this);
        // 添加错误重试的方法
        mRlError.setOnClickListener(this);
        mRlSearchError.setOnClickListener(this);
        mIvCloseLocation.setOnClickListener(this);
        mTvLocationLead.setOnClickListener(this);

        //设置是否需要搜索框
        if (chooseLevel == -1 || chooseLevel == 3 || chooseLevel == 2) {
        } else {
            mRlContainerSearch.setVisibility(View.GONE);
        }

        String title = getIntent().getStringExtra("setTitle");
        if (!TextUtils.isEmpty(title)) {
            setTitleText(title);
        }

        //如果有小区编号，那么就显示返回按钮，否者，则隐藏
        if (TextUtils.isEmpty(userSession.getUnitId())) {
            getBackIcon().setVisibility(View.GONE);
        } else {
            getBackIcon().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the province list on a new thread and prepends a hot-cities item with null data and a
     * null code; the null code is what makes loadCities ask for hot cities. On the main thread it
     * stores rootAreas, pushes the hot-cities item as the first browse entry, shows the left list
     * and the spinner, then loads hot cities into the right list. The chain is held in
     * loadSubscription, so a tap that triggers loadChildren cancels it.
     */
    private void loadProvinces() {

        // 初始化省份
        loadSubscription = Observable.just(0)
                .subscribeOn(Schedulers.newThread())
                .map(new Func1<Integer, List<AreaItem>>() {
                    @Override
                    public List<AreaItem> call(Integer integer) {
                        List<ProvinceBean> provinceBeans = ProvinceLoader.getProvinces(AreaChooseActivity.this);

                        List<AreaItem> result = new ArrayList<>();
                        for (ProvinceBean province : provinceBeans) {
                            result.add(new AreaItem(AreaItem.LEVEL_OF_PROVINCE, province,
                                    province.getProvinceName(), province.getProvinceCode()));
                        }

                        // 在顶部加入"热门城市"
                        result.add(0, new AreaItem(AreaItem.LEVEL_OF_PROVINCE, null,
                                getString(R.string.atzone_name_hot_city), null));

                        return result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<List<AreaItem>>() {
                    @Override
                    public void call(List<AreaItem> areaItems) {
                        rootAreas = areaItems;

                        // 初始化省数据到Tab上，这里的第一个省其实是热门城市
                        AreaItem firstProvince = areaItems.get(0);
                        pushAndUpdate(browseStack, firstProvince);
                        showLeftList(0, rootAreas);

                        // 显示加载中
                        setLoading(true);
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<List<AreaItem>, Observable<BaseResponse<List<AreaItem>>>>() {
                    @Override
                    public Observable<BaseResponse<List<AreaItem>>> call(List<AreaItem> areaItems) {
                        // The top of browseStack is the hot-cities item pushed just before, so
                        // this fetches the hot city list.
                        return loadCities(browseStack.peek());
                    }
                })
                .subscribe(applyBarStyle(), newErrorSubscriber());
    }

    /**
     * Runs the base error handling first, then swaps the right list for the retry panel.
     */
    public ErrorSubscriber newErrorSubscriber() {
        return new ErrorSubscriber(this) {
            @Override
            public void showError(Throwable throwable) {
                super.showError(throwable);
                showLoadError();
            }
        };
    }

    /**
     * Builds the subscriber used for every region list load: a successful response fills the right
     * list, and a server-side error runs the base handling and then shows the retry panel.
     */
    public AuthErrorSubscriber<BaseResponse<List<AreaItem>>> applyBarStyle() {
        return new AuthErrorSubscriber<BaseResponse<List<AreaItem>>>(this) {
            @Override
            public void onSuccess(BaseResponse<List<AreaItem>> response) {
                showRightList(response.getData());
            }

            @Override
            public void onError(BaseResponse<List<AreaItem>> response) {
                super.onError(response);
                showLoadError();
            }
        };
    }

    public void showLoadError() {
        mRlError.setVisibility(View.VISIBLE);
        mPbLoading.setVisibility(View.GONE);
        mLvRight.setVisibility(View.GONE);
    }

    /**
     * A new adapter is built on each call. The empty-units toast checks browseStack's top even in
     * location mode, so it only appears when the browse path ends at a town.
     */
    private void showRightList(List<AreaItem> items) {
        setLoading(false);
        rightAdapter = new RightAreaAdapter(AreaChooseActivity.this, items, handler);
        mLvRight.setAdapter(rightAdapter);

        if ((items == null || items.isEmpty()) && browseStack.peek().level == AreaItem.LEVEL_OF_TOWN) {
            showToastResource(R.string.atzone_hint_empty_unit);
        }
    }

    /**
     * The scroll is posted 50 ms later through the handler, so it runs after this call returns and
     * the new adapter is in place.
     */
    private void showLeftList(final int position, List<AreaItem> data) {
        leftAdapter = new LeftAreaAdapter(this, data, handler, position);
        mLvLeft.setAdapter(leftAdapter);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mLvLeft.smoothScrollToPosition(position);
            }
        }, 50);
    }

    /**
     * 重置到浏览模式.
     */
    private void resetToBrowse() {
        // locationStack is left intact, so a later location request can switch back to it without
        // locating again.
        locationMode = false;
        refreshAreaView();
    }

    @Override
    public void onBackPressed() {
        // Back first clears a search, then leaves location mode, then moves up one browse level,
        // and only at the root falls through to the default behaviour.
        if (!TextUtils.isEmpty(mEtChooseCity.getText())) {
            mEtChooseCity.setText("");
        } else if (locationMode) {
            // 重置到浏览状态
            resetToBrowse();
        } else if (browseStack.size() > 1) {
            // 返回上层
            selectArea(browseStack.get(browseStack.size() - 2));
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The error panel is hidden in both states, so any new load or result clears an earlier
     * failure.
     */
    private void setLoading(boolean loading) {
        if (loading) {
            mPbLoading.setVisibility(View.VISIBLE);
            mLvRight.setVisibility(View.GONE);
            mRlError.setVisibility(View.GONE);
        } else {
            mPbLoading.setVisibility(View.GONE);
            mLvRight.setVisibility(View.VISIBLE);
            mRlError.setVisibility(View.GONE);
        }
    }


    /**
     * A null code means the hot-cities item; any other code is treated as a province. The
     * converted list is cached on the item while still on the io thread, before delivery on the
     * main thread, so both loadChildren and resolveLocation reuse it afterwards.
     */
    public Observable<BaseResponse<List<AreaItem>>> loadCities(final AreaItem item) {
        return Observable.just(item)
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<AreaItem, Observable<BaseResponse<List<CityModel>>>>() {
                    @Override
                    public Observable<BaseResponse<List<CityModel>>> call(AreaItem areaItem) {

                        if (item.code == null) { // 热门城市
                            return areaApi.getHotCities();
                        } else { // 某个省的城市
                            return areaApi.getCitiesByProvince(item.code);
                        }
                    }
                })
                .map(new Func1<BaseResponse<List<CityModel>>, BaseResponse<List<AreaItem>>>() {
                    @Override
                    public BaseResponse<List<AreaItem>> call(BaseResponse<List<CityModel>> response) {
                        BaseResponse<List<AreaItem>> areaResult = ResponseUtils.mapList(response, new ResponseUtils.Converter2<CityModel, AreaItem>() {
                            @Override
                            public AreaItem convert(CityModel city) {
                                return new AreaItem(AreaItem.LEVEL_OF_CITY, city, city.getCityName(), city.getCityCode());
                            }
                        });

                        item.children = areaResult.getData();

                        return areaResult;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Every push goes through here so the tabs always reflect the stack's new depth.
     */
    private void pushAndUpdate(final Stack<AreaItem> addressStack, AreaItem item) {
        addressStack.push(item);
        updateTabs(addressStack);
    }

    // 改变搜索模式
    private void initSearchWatcher() {
        mEtChooseCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text clears the results, leaves search mode and hides the cancel button
                // and retry panel. Any other text enters search mode and enqueues a search for the
                // trimmed query on each change.
                String query = s.toString().trim();
                if (TextUtils.isEmpty(query)) {
                    searchResults.clear();
                    if (mLvSearchAreaChoose.getAdapter() != null) {
                        ((BaseAdapter) mLvSearchAreaChoose.getAdapter()).notifyDataSetChanged();
                    }
                    setSearchMode(false);
                    mTvCancelSearch.setVisibility(View.GONE);
                    mRlError.setVisibility(View.GONE);
                } else {
                    // The left adapter is created only after provinces load. Typing before that
                    // skips the refresh.
                    if (leftAdapter != null) {
                        leftAdapter.notifyDataSetChanged();
                    }
                    mTvCancelSearch.setVisibility(View.VISIBLE);
                    setSearchMode(true);
                    search(query);
                }
            }
        });
    }

    /**
     * Search mode and browse mode are exclusive: one shows the search list, the other the tabs and
     * the two area lists. The search error panel is hidden on every switch.
     */
    private void setSearchMode(boolean set) {
        if (set) {
            mLvSearchAreaChoose.setVisibility(View.VISIBLE);
            mRlChooseAreaChoose.setVisibility(View.GONE);
            mllAreaLayoutAreaChoose.setVisibility(View.GONE);
            mRlSearchError.setVisibility(View.GONE);
        } else {
            mLvSearchAreaChoose.setVisibility(View.GONE);
            mRlChooseAreaChoose.setVisibility(View.VISIBLE);
            mllAreaLayoutAreaChoose.setVisibility(View.VISIBLE);
            mRlSearchError.setVisibility(View.GONE);
        }
    }

    /**
     * With chooseLevel 2 towns are searched by name and mapped as level 2 items; every other level
     * searches units. A successful response is handed to deliver, and onResult shows it.
     */
    private void search(final String name) {
        taskRunner.enqueue(new ThrottledTaskQueue.Task<List<AreaItem>>() {
            @Override
            public void doWork() {
                Observable<BaseResponse<List<AreaItem>>> operation = null;
                if (chooseLevel == 2) {
                    operation = areaApi.getUnitsByName(name, 1, 10000).map(townMapper());
                } else {
                    operation = areaApi.queryUnits("", name, 1, 10000).map(unitMapper());
                }
                operation.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AuthErrorSubscriber<BaseResponse<List<AreaItem>>>(AreaChooseActivity.this) {
                            @Override
                            public void onSuccess(BaseResponse<List<AreaItem>> listBaseResponse) {
                                deliver(listBaseResponse.getData());
                            }

                            @Override
                            public void onError(BaseResponse<List<AreaItem>> listBaseResponse) {
                                super.onError(listBaseResponse);
                                // The error panel appears only while the box still has text, so
                                // clearing the search during a request does not leave a stale
                                // error behind.
                                if (!TextUtils.isEmpty(mEtChooseCity.getText().toString())) {
                                    mRlSearchError.setVisibility(View.VISIBLE);
                                }
                            }
                        }, new ErrorSubscriber(AreaChooseActivity.this) {
                            @Override
                            public void showError(Throwable throwable) {
                                throwable.printStackTrace();
                                if (!TextUtils.isEmpty(mEtChooseCity.getText().toString())) {
                                    mRlSearchError.setVisibility(View.VISIBLE);
                                }
                            }
                        });
            }

            @Override
            public void onResult(List<AreaItem> result) {
                List<AreaItem> items;
                // A null result is shown as an empty list rather than keeping the previous
                // results.
                if (null == result) {
                    items = new ArrayList<>();
                } else {
                    items = result;
                }
                searchResults.clear();
                searchResults.addAll(items);
                mLvSearchAreaChoose.setAdapter(new LivePlaceAdapter(AreaChooseActivity.this, searchResults, handler));
            }
        });
    }

    /**
     * 选择对应的Unit，设置当前的用户
     */
    private void chooseUnit(final Unit target) {
        // The same unit skips reloading the config and goes straight to the main screen; with no
        // stored unit yet (first start) getUnitId() is null and the config is loaded.
        if (target.getUnitId().equals(userSession.getUnitId())) {
            //当前小区没有改变，直接进入主页
            startMainActivity();
        } else {
            // In the remaining branch the unit differs from the stored one, so its configuration
            // is fetched behind a cancellable dialog. Dismissing the dialog while the request is
            // still pending cancels it and clears the right list's selection; once finished,
            // loadSubscription is null and dismissal does nothing.
            if (rightAdapter != null) {
                rightAdapter.notifyDataSetChanged();
            }

            ProgressDialogHelper.showLoading(this, null, true, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (loadSubscription != null) {
                        cancelLoading();
                        if (rightAdapter != null) {
                            rightAdapter.clearSelection();
                        }
                    }
                }
            });

            Observable<BaseResponse<Object[]>> observable;
            // zip waits for every request and fails as a whole if any one fails. The logged-in
            // branch adds the request recording the choice, whose result is ignored; both branches
            // merge only the navigation and function responses.
            if (userSession.isLoggedIn()) {
                SetConfigRequest request = new SetConfigRequest();
                request.setXid(userSession.getXid());
                request.setDid(User.getIns(this).getDid());
                request.setType("0");
                request.setUnitId(target.getUnitId());
                request.setValue("0");

                observable = Observable.zip(
                        configApi.getNavigationConfig(target.getUnitId()),
                        configApi.getFunctionConfig(target.getUnitId(), userSession.getXid()),
                        saveConfigApi.setUserActivityConfig(CommonUtils.toJson(request)),
                        new Func3<BaseResponse<List<NavigationConfig>>, BaseResponse<List<FunctionConfig>>, BaseResponse<Object>, BaseResponse<Object[]>>() {
                            @Override
                            public BaseResponse<Object[]> call(BaseResponse<List<NavigationConfig>> navResponses, BaseResponse<List<FunctionConfig>> funcResponses, BaseResponse<Object> objectBaseResponse) {
                                return ResponseUtils.merge(navResponses, funcResponses);
                            }
                        });

            } else {
                observable = Observable.zip(
                        configApi.getNavigationConfig(target.getUnitId()),
                        configApi.getFunctionConfig(target.getUnitId(), userSession.getXid()), new Func2<BaseResponse<List<NavigationConfig>>, BaseResponse<List<FunctionConfig>>, BaseResponse<Object[]>>() {
                            @Override
                            public BaseResponse<Object[]> call(BaseResponse<List<NavigationConfig>> navResponses, BaseResponse<List<FunctionConfig>> funcResponses) {
                                return ResponseUtils.merge(navResponses, funcResponses);
                            }
                        });
            }
            // doOnNext runs on the io thread before the main-thread success callback, so the unit
            // and both config lists are stored before the main screen opens. Index 0 of the merged
            // data holds the navigation list and index 1 the function list, in the order they were
            // passed to merge.
            loadSubscription = observable
                    .subscribeOn(Schedulers.io())
                    .doOnNext(new Action1<BaseResponse<Object[]>>() {
                        @Override
                        public void call(BaseResponse<Object[]> response) {
                            // Nothing is stored for an unsuccessful merged response; the
                            // subscriber's onError shows its description instead.
                            if (response.isSuccess()) {
                                userSession.setUnit(target);// 设置用户相关的小区信息

                                List<NavigationConfig> navs = (List<NavigationConfig>) response.getData()[0];
                                List<FunctionConfig> functions = (List<FunctionConfig>) response.getData()[1];

                                FunctionManager functionManager = new FunctionManager();
                                functionManager.saveFunctionConfigs(functions);
                                FunctionPermissions.saveNavigation(AreaChooseActivity.this, navs);
                                FunctionPermissions.saveFunctions(AreaChooseActivity.this, functions);
                            }
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AuthErrorSubscriber<BaseResponse<Object[]>>(this) {
                        @Override
                        public void onSuccess(BaseResponse<Object[]> voidBaseResponse) {
                            try {
                                // Notifications are cleared before switching units; a failure here
                                // is only logged and does not stop the switch.
                                NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                                mNotificationManager.cancelAll();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            startMainActivity();
                        }

                        @Override
                        public void onError(BaseResponse<Object[]> objectBaseResponse) {
                            showToast(objectBaseResponse.getDesc());
                        }

                        @Override
                        public void onComplete(BaseResponse<Object[]> response) {
                            ProgressDialogHelper.dismissLoading();
                            // Clearing the subscription here means a later dismissal of the dialog
                            // does not cancel or clear anything.
                            loadSubscription = null;
                        }
                    }, new ErrorSubscriber(this) {
                        @Override
                        public void showError(Throwable throwable) {
                            super.showError(throwable);
                            ProgressDialogHelper.dismissLoading();
                            loadSubscription = null;
                        }
                    });
        }
    }

    /**
     * If the main screen is not open, it starts in a new, cleared task; if it is open, the
     * activities above it are removed and the existing instance is reused.
     */
    private void startMainActivity() {
        //进入主页
        Intent intent = new Intent(this, MainActivity.class);
        intent.setPackage(getPackageName());
        if (!App.get(this).isActivityOpen(MainActivity.class)) {
            //当窗口不存在时，使用 FLAG_ACTIVITY_SINGLE_TOP
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            //当窗口已存在时，使用 FLAG_ACTIVITY_CLEAR_TOP
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        startActivity(intent);
    }

    /**
     * Caches the towns on the city item on the io thread, so a later visit to the same city skips
     * the request.
     */
    private Observable<BaseResponse<List<AreaItem>>> loadTowns(final AreaItem item) {
        return areaApi.getTownsByCity(item.code)
                .subscribeOn(Schedulers.io())
                .map(townMapper())
                .doOnNext(new Action1<BaseResponse<List<AreaItem>>>() {
                    @Override
                    public void call(BaseResponse<List<AreaItem>> areaRep) {
                        item.children = areaRep.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Turns a town response into level 2 items named by town name and keyed by town code.
     */
    final Func1<BaseResponse<List<TownBean>>, BaseResponse<List<AreaItem>>> townMapper() {
        return new Func1<BaseResponse<List<TownBean>>, BaseResponse<List<AreaItem>>>() {
            @Override
            public BaseResponse<List<AreaItem>> call(BaseResponse<List<TownBean>> response) {
                return ResponseUtils.mapList(response, new ResponseUtils.Converter2<TownBean, AreaItem>() {
                    @Override
                    public AreaItem convert(TownBean townBean) {
                        return new AreaItem(AreaItem.LEVEL_OF_TOWN, townBean, townBean.getTownName(), townBean.getTownCode());
                    }
                });
            }
        };
    }

    /**
     * Caches the units on the town item in the same way as loadTowns.
     */
    private Observable<BaseResponse<List<AreaItem>>> loadUnits(final AreaItem item) {
        return areaApi.getUnitsByTown(item.code)
                .subscribeOn(Schedulers.io())
                .map(unitMapper())
                .doOnNext(new Action1<BaseResponse<List<AreaItem>>>() {
                    @Override
                    public void call(BaseResponse<List<AreaItem>> response) {
                        item.children = response.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Turns a unit response into level 3 items whose code is the unit id.
     */
    final Func1<BaseResponse<List<Unit>>, BaseResponse<List<AreaItem>>> unitMapper() {
        return new Func1<BaseResponse<List<Unit>>, BaseResponse<List<AreaItem>>>() {
            @Override
            public BaseResponse<List<AreaItem>> call(BaseResponse<List<Unit>> response) {
                return ResponseUtils.mapList(response, new ResponseUtils.Converter2<Unit, AreaItem>() {
                    @Override
                    public AreaItem convert(Unit unit) {
                        return new AreaItem(AreaItem.LEVEL_OF_UNIT, unit, unit.getName(), unit.getUnitId());
                    }
                });
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any pending region or config load and any location resolution.
        cancelLoading();
        cancelLocation();
    }

    // 地址项
    public static class AreaItem {
        // 省/市/镇街/小区
        public static final int LEVEL_OF_PROVINCE = 0;
        /**
         * The levels are also the stack depths: an item of level n sits at index n of browseStack
         * or locationStack.
         */
        public static final int LEVEL_OF_CITY = 1;
        public static final int LEVEL_OF_TOWN = 2;
        public static final int LEVEL_OF_UNIT = 3;

        public int level; // 层级:Province:0;City:1;Town:2;Unit:3
        /**
         * Holds a ProvinceBean, CityModel, TownBean or Unit according to level; the hot-cities
         * item holds null.
         */
        public Serializable data; // 数据
        public String name; // 显示的数据
        /**
         * Null for the hot-cities item, which loadCities takes as the request for the hot city
         * list.
         */
        public String code; // Code

        /**
         * Null until the level below is loaded; once set, loadChildren and resolveLocation reuse
         * it instead of fetching.
         */
        public List<AreaItem> children; // 孩子节点

        /**
         * The type argument is stored as the level.
         */
        public AreaItem(int type, Serializable data, String name, String code) {
            this.level = type;
            this.data = data;
            this.name = name;
            this.code = code;
        }
    }

    /**
     * Routes messages from the adapters and the location helper back to the activity: 998 is an
     * area pick with its position in arg1, 999 is a unit pick, 1 is a location result, and 2 and 3
     * are location failures.
     */
    static class LocationHandler extends WeakHandler<AreaChooseActivity> {

        public LocationHandler(AreaChooseActivity target) {
            super(target);
        }

        @Override
        public void onMessage(Message msg) {
            AreaChooseActivity activity = getTarget();
            switch (msg.what) {
                case 998: // 选择了地区
                    AreaItem selectedRegion = (AreaItem) msg.obj;
                    activity.handleItemSelect(selectedRegion, msg.arg1);
                    break;
                case 999: // 选择了小区
                    AreaItem selectedUnit = (AreaItem) msg.obj;
                    getTarget().selectUnitItem(selectedUnit);
                    break;
                case 1: // 定位成功
                    // 定位到结果控制不要执行
                    if (!activity.isActivityDestroyed()) {
                        AMapLocation location = (AMapLocation) msg.obj;
                        // A fix without a province or city is treated as a failure, because
                        // resolveLocation matches on both names.
                        if (location == null || location.getProvince() == null || location.getCity() == null) {
                            getTarget().onLocationFailed();
                            getTarget().cancelLocation();
                        } else {
                            activity.onLocationReceived(location);
                        }
                    }
                    break;
                case 2:
                case 3: // 定位失败
                    // Failure also clears locating, so a later tap can start a new request.
                    getTarget().onLocationFailed();
                    getTarget().cancelLocation();
                    break;
            }
        }
    }

}
