/*
 * Hosts the app's main screen: a bottom tab indicator over a frame that shows one fragment per
 * navigation module (home, discovery/service, user center), plus a React Native instance whose
 * root views are tracked and unmounted together. onCreate injects dependencies, builds the tabs,
 * registers broadcast and permission listeners, and asks for permissions; onStart applies any
 * deferred rebuild and reports the device once. Pages are chosen by string keys ("home", "living",
 * "me", "social") that map to navigation ids, either from intent extras or by direct calls when
 * the caller is already this activity. Listener callbacks compare the stored unit id with the
 * session to decide whether to refresh in place or rebuild on the next start.
 */
package com.torsano.onebuilding.component.main.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.BaseFragment;
import com.talleno.cnetwork.retrofit.converter.CnetworkConverterFactory;
import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.CouponApi;
import com.torsano.onebuilding.api.MessageApi;
import com.torsano.onebuilding.api.OnebuildingApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.BaseLazyFragment;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.common.tools.AppUtils;
import com.torsano.onebuilding.common.tools.FunctionManager;
import com.torsano.onebuilding.common.tools.MessageObserver;
import com.torsano.onebuilding.common.tools.page.PageFlag;
import com.torsano.onebuilding.common.updateapp.UpdateManager;
import com.torsano.onebuilding.component.main.adapter.MainViewPagerAdapter;
import com.torsano.onebuilding.component.main.fragment.FamilyFragment;
import com.torsano.onebuilding.component.main.fragment.HomeFragment;
import com.torsano.onebuilding.component.main.fragment.MineFragment;
import com.torsano.onebuilding.component.main.fragment.ServiceFragment;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.data.FunctionPermissions;
import com.torsano.onebuilding.data.PushNotifier;
import com.torsano.onebuilding.models.MainModule;
import com.torsano.onebuilding.models.NavigationConfig;
import com.squareup.okhttp.OkHttpClient;
import com.viewpagerindicator.CustomTabIndicator;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MainActivity extends CommunityActivity {

    /**
     * Static handle to the support fragment manager, assigned in setupTabs and used by selectTab
     * to commit tab transactions.
     */
    public static FragmentManager fragmentManager;
    @Inject
    OkHttpClient httpClient;
    @Inject
    OnebuildingApi dataService;
    @Inject
    CouponApi couponApi;
    @Inject
    AppPrefs userSession;
    @Inject
    MessageApi serviceHelper;
    @Inject
    CnetworkConverterFactory requestHandler;
    @Inject
    PushNotifier doorNotifier;
    /**
     * Filled by loadModules from FunctionPermissions.getOpenNavigations; the module list itself is
     * built from navigationIds.
     */
    private List<NavigationConfig> navigationConfigs; //导航配置数据
    private MainViewPagerAdapter pagerAdapter;
    private String currentUserId;
    private UpdateManager updateChecker;
    @BindView(R.id.cti_tabs)
    CustomTabIndicator mCtiTabs;
    @BindView(R.id.rl_main)
    RelativeLayout mRlMain;
    @BindView(R.id.fl_pager)
    FrameLayout mFlPager;
    /**
     * Starts true and is not changed in this class, so onBackPressed shows the exit dialog
     * whenever it runs.
     */
    private boolean exitOnBack = true;
    /**
     * Shared request code for both the main and the overlay permission requests.
     */
    public final int permissionRequestCode = 9999;
    /**
     * Tab order comes from this array: index 0 is home (1000), 1 is discovery (2000), 2 is user
     * center (4000); 3000 has no entry, so a "social" request matches no module.
     */
    private final int[] navigationIds = new int[]{1000, 2000, 4000};
    /**
     * Index of the tab shown when no page is requested; setupTabs clamps any value outside [0,
     * modules.size()) to 0.
     */
    private int defaultPageIndex = -1;
    private List<MainModule> modules = new ArrayList<>();
    /**
     * Index of the tab whose fragment is in the frame; -1 means none yet, which makes the next
     * selectTab skip animations and the current-fragment check.
     */
    private int selectedIndex = -1;
    /**
     * Set when a rebuild is needed while the activity can't rebuild now; onStart clears it and
     * calls setupTabs.
     */
    private boolean pendingRefresh = false;
    /**
     * Every ReactRootView started by this activity, so clearReactViews and onDestroy can unmount
     * them all.
     */
    private List<ReactRootView> reactRootViews = new ArrayList<>();
    ReactInstanceManager reactInstanceManager;

    /**
     * Reacts to session data changes: while the unit id matches the one captured in onStart, it
     * walks the modules in place; when the unit changed, it only marks a rebuild for the next
     * onStart.
     */
    private FunctionPermissions.PermissionListener userChangeListener = new FunctionPermissions.PermissionListener() {
        @Override
        public void onChanged() {
            // currentUserId is set in onStart, so this comparison relies on onStart having run
            // before the listener fires.
            if (currentUserId.equals(userSession.getUnitId())) {
                if (!pendingRefresh) {
                    for (MainModule module : modules) {
                        BaseFragment fragment = module.getFragment();
                        if (fragment != null) {
                            if (fragment instanceof ServiceFragment) {
                            }
                        }
                        if (fragment instanceof HomeFragment) {
                        }
                    }
                }
            } else {
                pendingRefresh = true;
            }
        }
    };

    /**
     * When function configuration changes for the same unit, family fragments reload their items;
     * for a different unit nothing happens here.
     */
    private FunctionManager.OnFunctionConfigChangedListener refreshListener = new FunctionManager.OnFunctionConfigChangedListener() {
        @Override
        public void onConfigChanged(FunctionManager functionManager) {
            if (currentUserId.equals(userSession.getUnitId())) {
                for (MainModule module : modules) {
                    BaseFragment fragment = module.getFragment();
                    if (fragment instanceof HomeFragment) {
                    }
                    if (fragment != null) {
                        if (fragment instanceof FamilyFragment) {
                            ((FamilyFragment) fragment).reloadItems();
                        }
                    }
                }
            }
        }
    };

    /**
     * Opens a page with permission -1, the same default that onNewIntent and setupTabs use when no
     * permission extra is present.
     */
    public static void launch(Context context, String page) {
        launchWithPermission(context, page, (short) -1);
    }

    /**
     * Inside MainActivity the page is opened directly without a new intent; elsewhere an intent
     * with CLEAR_TOP carries "Page" and "permission", read back by onNewIntent or setupTabs.
     */
    public static void launchWithPermission(Context context, String page, short permission) {
        if (context instanceof MainActivity) {
            if (page != null) {
                ((MainActivity) context).openPage(page, permission, null);
            }
        } else {
            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (page != null) {
                intent.putExtra("Page", page);
            }
            intent.putExtra("permission", permission);
            context.startActivity(intent);
        }
    }

    /**
     * Same routing as launchWithPermission, but a new intent uses NEW_TASK and copies every extra
     * from the bundle so the target fragment can receive them as arguments.
     */
    public static void launchWithBundle(Context context, String page, short permission, Bundle bundle) {
        if (context instanceof MainActivity) {
            if (page != null) {
                ((MainActivity) context).openPage(page, permission, bundle);
            }
        } else {
            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (page != null) {
                intent.putExtra("Page", page);
            }
            intent.putExtra("permission", permission);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must precede setupTabs and the listeners, since they read userSession and
        // other injected fields.
        App.getAppComponent().inject(this);
        setupTabs();
        registerMsgObserver();
        applyBarStyle();
        requestStoragePermissions();
        // This root view is created after setupTabs, so it is added to the list on top of any view
        // setupTabs made; at first setupTabs skips its own because the manager is still null.
        reactInstanceManager = ((ReactApplication)getApplication()).getReactNativeHost().getReactInstanceManager();
        ReactRootView reactRootView = new ReactRootView(this);
        addReactRootView(reactRootView);
        // Mounts the React component registered as "empty" with no initial props.
        reactRootView.startReactApplication(reactInstanceManager, "empty", null);
    }

    /**
     * Reports the device once: only while the stored version is "0" and an xid exists; success
     * stores "1.1.1", so later starts skip the request.
     */
    private void reportAppVersion() {
        if ("0".equals(userSession.getVersion())) {
            String xid = userSession.getXid();
            if (!TextUtils.isEmpty(xid)) {
                // The request runs on the IO scheduler and delivers its result on the main thread;
                // errors are only printed.
                dataService.updateUserDevice(xid).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new AuthErrorSubscriber<BaseResponse>(this) {
                    @Override
                    public void onSuccess(BaseResponse model) {
                        userSession.setVersion("1.1.1");
                    }

                    @Override
                    public void onComplete(BaseResponse o) {

                    }
                }, new ErrorSubscriber(MainActivity.this) {
                    @Override
                    public void showError(Throwable e) {
                        e.printStackTrace();
                    }
                });
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // findLivingIndex returns -2, so this forced switch to the "living" page with permission
        // 2005 happens only if that method returns 0 or more.
        if (findLivingIndex() > -1) {
            launchWithPermission(this, "living", (short) 2005);
        }
        // Captures the unit id that both listeners compare against to tell a same-unit refresh
        // from a unit switch.
        currentUserId = userSession.getUnitId();
        // Applies a rebuild that was deferred while the activity was not resumed or the unit
        // changed.
        if (pendingRefresh) {
            pendingRefresh = false;
            setupTabs();
        }
        registerMsgReceivers();
        reportAppVersion();
    }

    // 小于0表示不强制切换页面
    private int findLivingIndex() {
        // Returns -2 unconditionally, so selectTab keeps the index it was given.
        return -2;
    }

    /**
     * Requests the main permissions only when some are missing, then always goes on to check the
     * overlay permissions.
     */
    private void requestStoragePermissions() {
        if (!CommonUtils.hasPermissions(this,
                AppUtils.getMainPermissions(),
                AppUtils.getNoPermissions())) {
            CommonUtils.requestPermissions(this,
                    permissionRequestCode,
                    AppUtils.getMainPermissions(),
                    AppUtils.getNoPermissions()
            );
        }
        requestCameraPermission();
    }

    private void requestCameraPermission() {
        if (!CommonUtils.hasPermissions(this,
                AppUtils.getOverlayPermissions())) {
            CommonUtils.requestPermissions(this,
                    permissionRequestCode,
                    AppUtils.getOverlayPermissions()
            );
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (CommonUtils.hasPermissions(this, AppUtils.getMainPermissions())) {
        }
    }


    /**
     * Registers the three listeners that onDestroy later removes; each add here has a matching
     * remove there.
     */
    protected void applyBarStyle() {
        FunctionManager.addListener(refreshListener);
        FunctionPermissions.addPermissionListener(pageRefreshListener);
        FunctionPermissions.addDataChangeListener(userChangeListener);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Replaces the stored intent so later getIntent calls in setupTabs see the newest extras.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        String action = intent.getAction();
        Bundle bundle = intent.getExtras();
        // Any non-empty action ends handling here: the door-service notification selects home
        // (1000) with its extras, and other actions are ignored, even if a "Page" extra is
        // present.
        if (!TextUtils.isEmpty(action)) {
            if ("com.torsano.onebuilding.action.DOORSERVICE_NOTIFY_CLICK".equals(action)) {
                selectModule(1000, (short) -1, bundle);
            }
            return;
        }
        String page = intent.getStringExtra("Page");
        short permission = intent.getShortExtra("permission", (short) -1);
        if (page != null) {
            openPage(page, permission, bundle);
        }
    }

    /**
     * Badge broadcasts are sent only when no xid is stored in the session.
     */
    private void registerMsgReceivers() {
        if (TextUtils.isEmpty(userSession.getXid())) {
            registerBadgeActions();
        }
    }

    /**
     * Fires these broadcasts so registered receivers, including msgCountReceiver, recompute and
     * dispatch their counts.
     */
    public void registerBadgeActions() {
        MessageObserver.sendBroadcasts(this,
                R.string.bc_red_door,
                R.string.bc_home,
                R.string.bc_red_all,
                R.string.bc_usercenter,
                R.string.bc_msgcenter_msg_count,
                R.string.bc_feedback_msg_count,
                R.string.bc_information_msg_count,
                R.string.bc_auth_house_count,
                R.string.bc_life);
    }

    /**
     * Maps page keys to navigation ids; unknown keys do nothing. Example: "me" selects 4000, which
     * is index 2 in the current tab order.
     */
    private void openPage(String page, short permission, Bundle bundle) {
        switch (page) {
            case "home":
                selectModule(1000, permission, bundle);
                break;
            case "social":
                selectModule(3000, permission, bundle);
                break;
            case "me":
                selectModule(4000, permission, bundle);
                break;
            case "living":
                selectModule(2000, permission, bundle);
                break;
        }
    }

    /**
     * Finds the module whose navigation id matches and switches to its tab; ids with no module,
     * such as 3000 here, leave the screen unchanged.
     */
    public void selectModule(int navigationId, short permission, Bundle bundle) {
        if (modules != null) {
            // 获取选中的module
            for (int i = 0; i < modules.size(); i++) {
                MainModule module = modules.get(i);
                if (module.getNavigationId() == navigationId) {
                    BaseFragment fragment = module.getFragment();
                    if (fragment instanceof ServiceFragment) {
                    }
                    if (selectedIndex != i) {
                        // When moving to a different tab, a bundle with gotoMsg 1 and isOpenMsg
                        // false (its default when absent) opens the smart message screen for its
                        // room and unit instead of switching tabs.
                        if (bundle != null && !bundle.getBoolean("isOpenMsg") && bundle.getInt("gotoMsg", -1) == 1) {
                            doorNotifier.openSmartMsg(this, bundle.getString("roomCode"), bundle.getString("unitId"));
                        } else {
                            selectTab(i, bundle);
                        }
                    } else {
                        // Reselecting the current tab still runs selectTab so a new bundle can
                        // reach a fragment not yet added.
                        selectTab(i, bundle);
                    }
                }
            }
        }
    }


    /**
     * Rebuilds the whole tab set: unmounts React views, restarts an "empty" root view, recreates
     * modules and adapter, rewires the indicator, then shows the requested or default page.
     */
    private void setupTabs() {
        // Returns early while the frame is not bound, since there is no container for fragments
        // yet.
        if (mFlPager == null) {
            return;
        }
        clearReactViews();
        if(reactInstanceManager != null) {
            ReactRootView reactRootView = new ReactRootView(this);
            addReactRootView(reactRootView);
            reactRootView.startReactApplication(reactInstanceManager, "empty", null);
        }
        loadModules();
        fragmentManager = getSupportFragmentManager();
        pagerAdapter = new MainViewPagerAdapter(this, fragmentManager, modules);
        if (defaultPageIndex < 0 || defaultPageIndex >= modules.size()) {
            defaultPageIndex = 0;
        }
        mCtiTabs.setTabAdapter(pagerAdapter);
        // Tab taps ignore the current tab and switch only while the activity is resumed, so no
        // transaction is committed after the state is saved.
        mCtiTabs.setOnTabSelectedListener(new CustomTabIndicator.a_2() {
            @Override
            public void a(int index, View v) {
                if (index == selectedIndex) {
                    return;
                }
                if (isResumed()) {
                    selectTab(index, null);
                }
            }
        });
        // Reset so the first selection after a rebuild has no outgoing fragment or slide
        // animation.
        selectedIndex = -1;
        // 如果intent有回调之前的页面，需要做定向跳转
        if (getIntent() != null && getIntent().getStringExtra("Page") != null) {
            Intent intent = getIntent();
            setIntent(intent);
            Bundle bundle = intent.getExtras();
            String page = intent.getStringExtra("Page");
            short permission = intent.getShortExtra("permission", (short) -1);
            if (page != null) {
                openPage(page, permission, bundle);
            }
        } else {
            selectTab(defaultPageIndex, null);
        }
    }

    /**
     * Swaps the frame's fragment to the tab at index, keeping the indicator in step with what is
     * shown.
     */
    private void selectTab(int index, Bundle bundle) {
        // With no modules there is no fragment to show, so nothing changes.
        if (pagerAdapter.getCount() == 0) {
            return;
        }
        int livingIndex = findLivingIndex();
        if (livingIndex > -1) {
            index = livingIndex;
        }
        Fragment newFragment = pagerAdapter.getItem(index);//返回对应position的fragment
        // Arguments are set only on a fragment not yet added, since a fragment already attached
        // can't take new arguments.
        if (bundle != null && !newFragment.isAdded()) {
            newFragment.setArguments(bundle);
        }
        Fragment curFragment = null;
        // The current fragment is looked up only for an index inside the adapter; with -1 it stays
        // null and counts as added below.
        if (selectedIndex >= 0 && selectedIndex < pagerAdapter.getCount()) {
            curFragment = pagerAdapter.getItem(selectedIndex);
        }
        boolean curRemoving = newFragment.isRemoving();
        boolean curAdded = curFragment != null ? curFragment.isAdded() : true;
        // If the target is being removed or the current fragment is not attached, the switch is
        // abandoned and the indicator is moved back to the tab still shown.
        if (curRemoving || !curAdded) {
            if (mCtiTabs.getCurSelectedIndex() != selectedIndex) {
                mCtiTabs.setCurrentItem(selectedIndex);
            }
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Lazy fragments are told they are visible before the transaction so they can load on
        // display.
        if (newFragment instanceof BaseLazyFragment) {
            ((BaseLazyFragment) newFragment).setUserVisible(true);
        }
        // The slide direction follows the index change: from tab 2 to tab 0 the new page pushes in
        // from the left and the old one leaves to the right; from 0 to 2 it is the reverse; the
        // same index gets no animation.
        if (selectedIndex >= 0) {
            if (selectedIndex > index) {
                transaction.setCustomAnimations(
                        R.anim.page_push_left_in,
                        R.anim.page_push_right_out
                );
            } else if (selectedIndex < index) {
                transaction.setCustomAnimations(
                        R.anim.page_push_right_in,
                        R.anim.page_push_left_out
                );
            }
        }
        transaction.replace(R.id.fl_pager, newFragment).commit();
        // Updated only after the commit, so it never names a tab whose transaction was skipped.
        selectedIndex = index;

        mCtiTabs.setCurrentItem(index);//选中
    }

    /**
     * Rebuilds modules in navigationIds order; a module whose config has isDefaultPart 1 becomes
     * the default tab, at the position it will take in the list.
     */
    private void loadModules() {
        modules.clear();
        navigationConfigs = FunctionPermissions.getOpenNavigations(this);
        for (int id : navigationIds) {
            NavigationConfig config = new NavigationConfig();
            config.setNavigationId(id);
            if (id == config.getNavigationId()) {
                MainModule module = createModule(config);
                if (module != null && config.getIsDefaultPart() == 1) {
                    defaultPageIndex = modules.size();
                }
                modules.add(module);
            }
        }
    }

    /**
     * Builds the tab module for one navigation id with its icons, broadcast action, title, page
     * flag and fragment; unknown ids yield null.
     */
    private MainModule createModule(NavigationConfig config) {
        MainModule module = null;

        switch (config.getNavigationId()) {
            case 1000:
                module = new MainModule(config.getNavigationId());
                module.setDrawableRes(R.mipmap.ic_main_home);

                module.setDrawableResSelected(R.mipmap.ic_main_home_selected);

                module.setAction(R.string.bc_home);
                module.setTitle(getString(R.string.main_name_home));
                module.setPageFlag(PageFlag.PAGE_MANAGER);
                HomeFragment fragment = new HomeFragment();
                fragment.setMsgCountReceiver(msgCountReceiver);
                module.setFragment(fragment);
                break;
            case 2000:
                module = new MainModule(config.getNavigationId());
                module.setPageFlag(PageFlag.PAGE_LIFE);
                module.setDrawableRes(R.mipmap.ic_main_discovery);
                module.setDrawableResSelected(R.mipmap.ic_main_discovery_selected);
                module.setAction(R.string.bc_activity);
                module.setTitle(getString(R.string.main_name_discovery));
                new ServiceFragment();
                module.setFragment(ServiceFragment.newInstance());
                break;
            // This case builds a module with no fragment set.
            case 3000:
                module = new MainModule(config.getNavigationId());
                module.setDrawableRes(R.mipmap.ic_main_life);
                module.setDrawableResSelected(R.mipmap.ic_main_life_selected);
                module.setAction(R.string.bc_life);
                module.setTitle(getString(R.string.main_name_living));
                module.setPageFlag(PageFlag.PAGE_SOFICE);
                break;
            case 4000:
                module = new MainModule(config.getNavigationId());
                module.setPageFlag(PageFlag.PAGE_MY);
                module.setDrawableRes(R.mipmap.ic_main_usercenter);
                module.setDrawableResSelected(R.mipmap.ic_main_usercenter_pressed);
                module.setAction(R.string.bc_usercenter);
                module.setTitle(getString(R.string.main_name_usercenter));
                MineFragment mineFragment = new MineFragment();
                mineFragment.onMsgCountReceived(msgCountReceiver);
                module.setFragment(mineFragment);
                break;
        }
        // Every built module shares msgCountReceiver and takes remote icon URLs from the config,
        // both before and after clicking.
        if (module != null) {
            module.setMsgCountReceiver(msgCountReceiver);
            module.setDrawableUrl(config.getClickBeforeImg());
            module.setDrawableUrlSelected(config.getClickAfterImg());
        }
        return module;
    }

    /**
     * Subscribes msgCountReceiver to these broadcast actions for the life of the activity;
     * onDestroy unregisters it.
     */
    private void registerMsgObserver() {
        MessageObserver.registerActions(this, msgCountReceiver,
                R.string.bc_activity,
                R.string.bc_home,
                R.string.bc_life,
                R.string.bc_usercenter,
                R.string.bc_lottery_tree,
                R.string.bc_red_all,
                R.string.bc_red_door,
                R.string.bc_msgcenter_msg_count,
                R.string.bc_feedback_msg_count,
                R.string.bc_information_msg_count,
                R.string.bc_auth_house_count);
    }



    /**
     * Turns each badge broadcast into a count read from the session and sends it on with
     * dispatchCount under the matching action.
     */
    private MessageObserver.MsgCountReceiver msgCountReceiver = new MessageObserver.MsgCountReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action.equals(context.getString(R.string.bc_red_door))) {
                dispatchCount(context, R.string.bc_red_door, getCount(context, R.string.bc_red_door));
            }
            else if (action.equals(getString(R.string.bc_red_all))) {
                dispatchCount(context, R.string.bc_red_all, userSession.getCountInfo().getTotalCount());
            } else if (action.equals(getString(R.string.bc_home))) {
                dispatchCount(context, R.string.bc_home, getCount(context, R.string.bc_home));
            } else if (action.equals(getString(R.string.bc_usercenter))) {
                dispatchCount(context, R.string.bc_usercenter, getCount(context, R.string.bc_usercenter));
            } else if (action.equals(getString(R.string.bc_lottery_tree))) {
                refreshMsgCounts();
            } else if (action.equals(getString(R.string.bc_feedback_msg_count))) {
                dispatchCount(context, R.string.bc_feedback_msg_count, getCount(context, R.string.bc_feedback_msg_count));
            } else if (action.equals(getString(R.string.bc_msgcenter_msg_count))) {
                dispatchCount(context, R.string.bc_msgcenter_msg_count, getCount(context, R.string.bc_msgcenter_msg_count));
            } else if (action.equals(getString(R.string.bc_information_msg_count))) {
                dispatchCount(context, R.string.bc_information_msg_count, getCount(context, R.string.bc_information_msg_count));
            } else if (action.equals(getString(R.string.bc_auth_house_count))) {
                // The house-certification count is dispatched twice, under the plain and the
                // family action, so both listeners get the same number.
                int count = getCount(context, R.string.bc_auth_house_count);
                dispatchCount(context, R.string.bc_auth_house_count, count);
                dispatchCount(context, R.string.bc_auth_house_count_family, count);
            } else if (action.equals(getString(R.string.bc_life))) {
                dispatchCount(context, R.string.bc_life ,getCount(context, R.string.bc_life));
            }
        }

        // Maps a broadcast resource id to its badge count; ids not listed fall through to the base
        // receiver.
        @Override
        public int getCount(Context context, int resId) {

            switch (resId) {
                case R.string.bc_red_door:
                    return userSession.getCountInfo().getDoorCount();
                case R.string.bc_home:
                    // Home badge adds door and house-certification counts; for example 3 door and
                    // 2 certification gives 5.
                    return userSession.getCountInfo().getDoorCount() + userSession.getCountInfo().getHousCertificationNum();
                case R.string.bc_usercenter:
                    return userSession.getMessageCount("0") + userSession.getCountInfo().getTotalCount() + userSession.getCountInfo().getTotalCount();
                case R.string.bc_red_all:
                    return userSession.getCountInfo().getTotalCount();
                case R.string.bc_msgcenter_msg_count:
                    return userSession.getMessageCount("0");
                case R.string.bc_information_msg_count:
                    return userSession.getCountInfo().getResultCount();
                case R.string.bc_feedback_msg_count:
                    return userSession.getMessageCount("5");
                case R.string.bc_auth_house_count:
                case R.string.bc_auth_house_count_family:
                    return userSession.getCountInfo().getHousCertificationNum();
            }
            return super.getCount(context, resId);
        }
    };

    /**
     * Starts the update check once the activity is created; onDestroy unregisters the checker's
     * receiver, so onPostCreate must have run before it.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        updateChecker = new UpdateManager(this);
        updateChecker.checkUpdate(this, new UpdateManager.UpdateCallback() {
            @Override
            public void onResult(int type) {
            }
        }, false);
    }

    /**
     * Permission changes rebuild the tabs at once while resumed; otherwise the rebuild waits for
     * the next onStart.
     */
    private FunctionPermissions.PermissionListener pageRefreshListener =
            new FunctionPermissions.PermissionListener() {
                @Override
                public void onChanged() {
                    if (isResumed()) {
                        setupTabs();
                    } else {
                        pendingRefresh = true;
                    }
                }
            };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        updateChecker.unregisterReceiver();
        MessageObserver.unregister(this, msgCountReceiver);
        FunctionManager.removeListener(refreshListener);
        FunctionPermissions.removePermissionListener(pageRefreshListener);
        FunctionPermissions.removeDataChangeListener(userChangeListener);
        AppUtils.clearCachedFiles();
        pagerAdapter.getItem(selectedIndex);
        // React root views are unmounted before the manager is told the host is gone and then
        // destroyed.
        clearReactViews();
        if (reactInstanceManager != null) {
            reactInstanceManager.onHostDestroy(this);
            reactInstanceManager.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        // Reads the React manager again from the application instead of using the field.
        ReactInstanceManager reactInstanceManager = ((ReactApplication) getApplication()).getReactNativeHost().getReactInstanceManager();
        // The exit dialog's OK button finishes the activity and cancel only dismisses; when
        // neither condition holds, the back press goes to React Native.
        if (exitOnBack || reactInstanceManager == null) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.exit_dialog_msg)
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            MainActivity.this.finish();
                        }
                    })
                    .show();
            return;
        }
        reactInstanceManager.onBackPressed();
    }

    private void refreshMsgCounts() {
        for (MainModule module : modules) {
            BaseFragment fragment = module.getFragment();
            if (fragment instanceof HomeFragment) {
            }
        }
    }

    /**
     * Tracks a root view so clearReactViews can unmount it later; callers start the view
     * themselves.
     */
    public void addReactRootView(ReactRootView view) {
        reactRootViews.add(view);
    }

    public void clearReactViews() {
        for(MainModule module : modules) {
            module.getFragment();
        }
        // Each root view is released before the list is cleared; the manager stays usable.
        for(ReactRootView view : reactRootViews) {
            view.unmountReactApplication();
        }
        reactRootViews.clear();
    }
}
