/*
 * Screen that lists visitor passes. After injection, setupViews wires a VisitorManager whose
 * callback fills visitorList, the same list VisitorPassAdapter reads from. The pull-to-refresh
 * list requests pages through applyBarStyle. Tapping a row opens ShareDialog unless
 * VisitorPassUtils.isExpired rejects the pass. userSession supplies the unit id used to move the
 * user's own unit's passes to the top.
 */
package com.torsano.onebuilding.component.vistorpass.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.talleno.cbase.ui.ActionBarActivity;
import com.talleno.cbase.ui.pullrefresh.BasePullRefreshList;
import com.talleno.cbase.ui.pullrefresh.PullRefreshListView;
import com.talleno.greendao.VisitorInfo;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.house.HouseStore;
import com.torsano.onebuilding.common.tools.VisitorManager;
import com.torsano.onebuilding.common.widgets.EmptyViewConfig2;
import com.torsano.onebuilding.common.widgets.ShareDialog;
import com.torsano.onebuilding.component.vistorpass.util.VisitorPassUtils;
import com.torsano.onebuilding.component.vistorpass.view.adapter.VisitorPassAdapter;
import com.torsano.onebuilding.data.AppPrefs;

import java.util.ArrayList;
import java.util.List;

public class VisitorPassActivity extends ActionBarActivity {

    /** Binding */

    AppPrefs userSession;
    /**
     * Filled by VisitorPassActivityInjector together with userSession.
     */
    HouseStore repository;
    @BindView(R.id.prlvListVisitor)
    PullRefreshListView mPrlvList;
    @BindView(R.id.tvWarn)
    TextView mTvWarn;

    /** Defined object*/

    private ListView listView;
    private VisitorPassAdapter adapter;
    /**
     * The adapter holds this same instance, so changes made here show up after
     * notifyDataSetChanged.
     */
    private ArrayList<VisitorInfo> visitorList = new ArrayList<>();

    private VisitorManager visitorManager;
    /**
     * True until the first page request, so that VisitorManager can tell the initial fetch apart
     * from later ones.
     */
    private boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before setupViews, because the visitor callback reads userSession.
        App.getAppComponent().inject(this);
        setupViews();
    }

    @Override
    protected BarStyle getDefaultBarStyle() {
        return BarStyle.DEFAULT;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_visitor_pass2;
    }

    private void setupViews() {
        visitorManager=new VisitorManager(this);
        visitorManager.setListener(new VisitorManager.VisitorListener() {
            @Override
            public void onVisitors(List<VisitorInfo> visitors) {
                if(mPrlvList != null) {
                    // The list is cleared before onDataLoaded. Items are added back only when
                    // onDataLoaded reports the last page; otherwise the list stays empty.
                    visitorList.clear();
                    boolean isLastPage =  mPrlvList.onDataLoaded(visitors);
                    if(isLastPage){
                        visitorList.addAll(visitors);

                        // The warning shows when the first entry is not on the same day according
                        // to VisitorManager.isSameDay. An empty list hides it.
                        if (!visitorList.isEmpty() && !visitorManager.isSameDay(visitorList.get(0))) {
                            mTvWarn.setVisibility(View.VISIBLE);
                        } else {
                            mTvWarn.setVisibility(View.GONE);
                        }

                        List<VisitorInfo> selectVisitorInfo = new ArrayList<>();
                        for(VisitorInfo visitorInfo : visitorList){
                            if(visitorInfo.getUnitId().equals(userSession.getUnitId())){
                                selectVisitorInfo.add(visitorInfo);
                            }
                        }
                        // Each match is moved to index 0 in turn, so matches end up first in
                        // reversed order. For example, A, B, C with A and C matching becomes C, A,
                        // B.
                        for(VisitorInfo visitorInfo : selectVisitorInfo){
                            visitorList.remove(visitorInfo);
                            visitorList.add(0, visitorInfo);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onEmpty() {
                // The error state is shown only when no rows are on screen, so an empty result
                // leaves earlier rows in place.
                if(visitorList.isEmpty()) {
                    mPrlvList.showErrorMessage("");
                }
            }
        });

        listView = mPrlvList.getListView();
        adapter=new VisitorPassAdapter(this, visitorList);
        listView.setAdapter(adapter);
        mPrlvList.setPullRefreshListener(new BasePullRefreshList.PullRefreshListener() {
            @Override
            public void onLoadPage(int pageIndex, int pageSize) {
                // Every page request triggers a fetch, whatever its page index or size.
                applyBarStyle();
            }
        });
        mPrlvList.setStateBuilder(2, new EmptyViewConfig2(R.string.family_no_visitor, R.mipmap.iv_empty_visitor));
        mPrlvList.setStateBuilder(1, new EmptyViewConfig2(R.string.family_no_visitor, R.mipmap.iv_empty_visitor));
        mPrlvList.autoRefresh();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes visitorList directly, which lines up with the adapter's
                // rows while the adapter still holds this list.
                VisitorInfo visitorInfo = visitorList.get(position);
                if(VisitorPassUtils.isExpired(visitorInfo))
                {
                    //过期后，无法分享
                    showToastResource3(R.string.visitor_pass_expired);
                }
                else
                {
                    //未过期，分享
                    Bundle bundle = new Bundle();
                    // The keys passPwd and address are the values ShareDialog receives for the
                    // VISITOR_PASS type.
                    bundle.putString("passPwd", visitorInfo.getPwd());
                    bundle.putString("address",visitorInfo.getAddress());
                    ShareDialog.createWithBundle(VisitorPassActivity.this, ShareDialog.ShareType.VISITOR_PASS,
                            bundle ).show();
                }
            }
        });

    }

    public void applyBarStyle() {
        // The flag is read and then cleared, so only the first fetch passes true.
        boolean isFirst = firstLoad;
        firstLoad = false;
        visitorManager.fetchVisitors(isFirst);
    }



    @Override
    protected void onDestroy() {
        // The adapter is released before the activity's own teardown. It is null-checked because
        // only setupViews assigns it.
        if(adapter!=null)adapter.release();
        super.onDestroy();
    }
}
