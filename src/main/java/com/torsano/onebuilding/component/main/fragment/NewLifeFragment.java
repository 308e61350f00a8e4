/*
 * Builds the life home page as a set of view-pager tabs, each a MainModule whose fragment is
 * chosen by a function-permission id. On the first initPagers or onStart, buildModules removes old
 * fragments and adds up to four candidate tabs. addModule drops any tab that has no config or is
 * hidden, and swaps in NoPermissionFragment when a tab is shown but not open. selectByPermission
 * lets a caller jump to the tab with a given id; an id set in pendingPermissionId before the views
 * exist is applied once in onViewsReady.
 */
package com.torsano.onebuilding.component.main.fragment;

import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talleno.cbase.ui.BaseFragment;
import com.talleno.greendao.FunctionConfig;
import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.AdvertApi;
import com.torsano.onebuilding.base.BaseStickyPagersFragment;
import com.torsano.onebuilding.common.tools.FunctionManager;
import com.torsano.onebuilding.component.life.goods.LivingHomeTabFragment;
import com.torsano.onebuilding.component.life.goods.LocalShoppingTabFragment;
import com.torsano.onebuilding.component.life.goods.ShoppingTabFragment;
import com.torsano.onebuilding.component.life.goods.SpecialSaleTabFragment;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.Function;
import com.torsano.onebuilding.models.MainModule;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 新生活首页
 */

public class NewLifeFragment extends BaseStickyPagersFragment {
    /**
     * Tab modules in display order; the list instance is kept and refilled, never replaced.
     */
    private List<MainModule> modules = new ArrayList<>();

    /**
     * Last tab picked by selectByPermission; it keeps its value when no id matches.
     */
    private int currentPosition;
    private String userId;
    @Inject
    AdvertApi dataRepository;
    @Inject
    AppPrefs userSession;
    FunctionManager functionManager = new FunctionManager();
    private Handler handler = new Handler();
    /**
     * Stays true until the first loadModules call, so the modules are built at most once per
     * fragment instance.
     */
    private boolean needsInit = true;

    /**
     * -1 means no pending tab; any value of 0 or more is applied and cleared in onViewsReady.
     */
    public short pendingPermissionId = -1;

    public NewLifeFragment() {
        // Injection in the constructor makes userSession ready before onStart reads it.
        App.getAppComponent().inject(this);
    }

    @Override
    protected void initPagers() {
        // Modules are set first, then the tl_tabs layout in the home view is tied to the view
        // pager.
        loadModules();
        setupPullRefresh();
    }

    private void setupPullRefresh() {
        TabLayout tabLayout = (TabLayout) getHomeView().findViewById(R.id.tl_tabs);
        tabLayout.setupWithViewPager(getViewPager());
    }

    private void loadModules() {
        // Only the first call builds the modules; later calls pass the same list to setModules
        // again.
        if (needsInit) {
            needsInit = false;
            buildModules();
        }
        setModules(modules);
    }

    @Override
    public View createHeader(LayoutInflater inflater, ViewGroup container) {
        // No separate header or tab view is supplied; the tabs come from tl_tabs inside the home
        // view.
        return null;
    }

    @Override
    public View createTabsView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected View createHomeView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.view_life_indicator, container, false);
        RelativeLayout rlRoot = (RelativeLayout) root;
        //添加适配刘海屏、沉浸式的代码
        if (CommonUtils.isStatusBarImmersive()) {
            rlRoot.setPadding(0,
                    CommonUtils.getStatusBarHeight(getResources()),
                    0, 0);
        }

        root.findViewById(R.id.iv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        return root;
    }

    static class LifeToolHolder {
        @BindView(R.id.tv_life_search)
        TextView mTvLifeSearch;
        @BindView(R.id.rl_home_location)
        RelativeLayout mRlHomeLocation;
        @BindView(R.id.v_divider)
        View mVDivider;
    }


    @Override
    public void onRefresh() {
        // 模拟刷新
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshPullLayout();
            }
        }, 2000);
    }

    @Override
    public void onStart() {
        super.onStart();
        String curtUserId = userSession.getUnitId();
        // userId takes the session's unit id whenever it differs; a null unit id with a null
        // userId leaves it null.
        if (userId == null || !userId.equals(curtUserId)) {
            userId = curtUserId;
        }
        // Covers onStart running before initPagers, which would otherwise leave the modules
        // unbuilt.
        if (needsInit) {
            loadModules();
        }
    }

    @Override
    public void onViewsReady() {
        if (pendingPermissionId >= 0) {
            selectByPermission(pendingPermissionId);
            // Reset so a later onViewsReady does not select the same tab again.
            pendingPermissionId = -1;
        }
    }


    public BaseFragment selectByPermission(final short pid) {
        // An empty module list returns null, so callers must handle a missing fragment.
        if (modules == null || modules.size() == 0) {
            return null;
        }
        // The first module with a matching id wins. For example, if only the modules for 2008,
        // 2006 and 2001 passed addModule, pid 2001 sets currentPosition to 2; with no match, the
        // previous position's fragment is returned.
        for (int i = 0; i < modules.size(); i++) {
            if (modules.get(i).getPermissionId() == pid) {
                currentPosition = i;
                // The page switch is delayed 50 ms, and the null check skips it if the view pager
                // is not there by then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getViewPager() != null) {
                            getViewPager().setCurrentItem(currentPosition, false);
                        }
                    }
                }, 50);
                break;
            }
        }
        return modules.get(currentPosition).getFragment();
    }

    private void buildModules() {
        // Old tab fragments are removed in one committed transaction before the list is cleared;
        // on the first build the transaction is empty.
        FragmentTransaction trans = getFragmentManager().beginTransaction();
        //清理已有的fragment
        for (MainModule oldModule : modules) {
            trans.remove(oldModule.getFragment());
        }
        trans.commit();

        modules.clear();

        // Candidates are tried in this fixed order, so the tab order is this order minus any
        // module addModule drops.
        addModule(new MainModule(R.mipmap.local_select, null, new LivingHomeTabFragment()),
                (short) 2008, R.mipmap.flag_empty_goods);
        addModule(new MainModule(R.mipmap.aroud_sale, null, new ShoppingTabFragment()),
                (short) 2006, R.mipmap.flag_empty_sale);
        addModule(new MainModule(R.mipmap.local_select, null, new LocalShoppingTabFragment()),
                (short) 2001, R.mipmap.flag_empty_goods);
        addModule(new MainModule(R.mipmap.local_sale, null, new SpecialSaleTabFragment()),
                (short) 2007, R.mipmap.flag_empty_goods);
    }

    private void addModule(MainModule module, short pid, int emptyFlagRes) {
        module.setPermissionId(pid);
        // A module is added only when a function with a config exists and its isShow is 1. If
        // isOpen is not 1, for example 0, the tab still appears with its title and image URL, but
        // its fragment becomes the no-permission page with the given empty image.
        Function function = functionManager.getFunctionById(pid);
        FunctionConfig config = function == null
                ? null : function.getNetConfig();
        if (function != null && config.getIsShow() == 1) {
            if (config.getIsOpen() != 1) {
                module.setFragment(NoPermissionFragment.newInstance(
                        emptyFlagRes,
                        R.string.msg_perssion_limit
                ));
            }
            module.setTitle(config.getFunctionName());
            module.setDrawableUrl(config.getDefaultImg());
            modules.add(module);
        }
    }
}
