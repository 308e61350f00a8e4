/*
 * Lists the visitor passes available for opening a door and opens OpenDoorActivity for a tapped
 * pass that is not expired. onCreate injects the session and repository fields, then wires the
 * list. The list's page-load callback calls applyBarStyle, which asks VisitorManager for visitors.
 * The manager's listener refills the shared visitors list, moves passes for the user's own unit to
 * the front, and refreshes the adapter.
 */
package com.torsano.onebuilding.component.opendoor.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.talleno.cbase.ui.ActionBarActivity;
import com.talleno.cbase.ui.pullrefresh.BasePullRefreshList;
import com.talleno.cbase.ui.pullrefresh.PullRefreshListView;
import com.talleno.greendao.VisitorInfo;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.tools.VisitorManager;
import com.torsano.onebuilding.common.widgets.EmptyViewConfig2;
import com.torsano.onebuilding.component.opendoor.OpenDoorActivity;
import com.torsano.onebuilding.component.opendoor.view.adapter.SelectOpenDoorAdapter;
import com.torsano.onebuilding.component.vistorpass.util.VisitorPassUtils;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.house.HouseStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 选择开门
 */
public class SelectOpenDoorActivity extends ActionBarActivity {

    /**
     * Set by injection in onCreate; its unit id decides which passes go to the front.
     */
    AppPrefs userSession;
    HouseStore dataRepository;
    @BindView(R.id.prlvListVisitor)
    PullRefreshListView mPrlvList;
    private SelectOpenDoorAdapter adapter;
    /**
     * The adapter holds this same instance, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private ArrayList<VisitorInfo> visitors = new ArrayList<>();
    private VisitorManager visitorLoader;
    private ListView listView;
    /**
     * Only the first fetch passes true to fetchVisitors.
     */
    private boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before initViews so userSession is set before any listener reads it.
        App.getAppComponent().inject(this);
        initViews();
    }

    @Override
    protected BarStyle getDefaultBarStyle() {
        return BarStyle.DEFAULT;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_select_open_door;
    }

    private void initViews() {
        visitorLoader = new VisitorManager(this);
        visitorLoader.setListener(new VisitorManager.VisitorListener() {
            @Override
            public void onVisitors(List<VisitorInfo> visitors) {
                if (mPrlvList != null) {
                    SelectOpenDoorActivity.this.visitors.clear();
                    // The list is cleared first, and items are added back only when onDataLoaded
                    // returns true; otherwise the adapter shows an empty list.
                    if (mPrlvList.onDataLoaded(visitors)) {
                        SelectOpenDoorActivity.this.visitors.addAll(visitors);
                        //将当前用户所属房屋的开门二维码移动到第一位
                        List<VisitorInfo> temp = new ArrayList<>();
                        // Example: [A(u1), B(u2), C(u1)] with user unit u1 gives temp [A, C];
                        // moving A then C to index 0 yields [C, A, B], so matched passes lead in
                        // reverse of their loaded order.
                        for (VisitorInfo item : SelectOpenDoorActivity.this.visitors) {
                            if (item.getUnitId().equals(userSession.getUnitId())) {
                                temp.add(item);
                            }
                        }
                        for (VisitorInfo info : temp) {
                            SelectOpenDoorActivity.this.visitors.remove(info);
                            SelectOpenDoorActivity.this.visitors.add(0, info);
                        }
                    }

                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onEmpty() {
                // The empty message is shown only when no earlier data is held.
                if (visitors.isEmpty()) {
                    mPrlvList.showErrorMessage("");
                }
            }
        });

        listView = mPrlvList.getListView();
        adapter = new SelectOpenDoorAdapter(this, visitors);
        listView.setSelector(R.color.transparent);
        listView.setAdapter(adapter);
        mPrlvList.setPullRefreshListener(new BasePullRefreshList.PullRefreshListener() {

            @Override
            public void onLoadPage(int startIndex, int fetchCount) {
                applyBarStyle();
            }
        });
        // States 1 and 2 get the same empty-view text and image.
        mPrlvList.setStateBuilder(2, new EmptyViewConfig2(R.string.no_auth_visitor_pass, R.mipmap.iv_empty_visitor));
        mPrlvList.setStateBuilder(1, new EmptyViewConfig2(R.string.no_auth_visitor_pass, R.mipmap.iv_empty_visitor));
        mPrlvList.autoRefresh();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the shared list, which is in the same order the adapter
                // displays.
                VisitorInfo visitorInfo = visitors.get(position);
                if (VisitorPassUtils.isExpired(visitorInfo)) {
                    showToastResource3(R.string.visitor_pass_expired);
                    return;
                }
                OpenDoorActivity.start(SelectOpenDoorActivity.this, visitorInfo);
            }
        });

    }

    /**
     * Reads firstLoad and then clears it, so only the first page load requests with true.
     */
    public void applyBarStyle() {
        boolean refresh = firstLoad;
        firstLoad = false;
        visitorLoader.fetchVisitors(refresh);
    }
}
