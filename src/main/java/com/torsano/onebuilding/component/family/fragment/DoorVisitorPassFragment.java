/*
 * Lists visitor passes loaded through VisitorManager in a pull-to-refresh list, lets the user
 * share a pass as text, and opens a search screen once five or more passes are shown. Views are
 * bound in onCreateView; onViewCreated then injects dependencies and runs initList. Every refresh
 * calls loadVisitors, which asks the loader for all visitors at once. The loader's callback
 * rebuilds the shared visitors list, moves the current unit's passes to the front and updates the
 * warning and search views.
 */
package com.torsano.onebuilding.component.family.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talleno.cbase.ui.BaseFragment;
import com.talleno.cbase.ui.pullrefresh.BasePullRefreshList;
import com.talleno.cbase.ui.pullrefresh.PullRefreshListView;
import com.talleno.greendao.VisitorInfo;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.tools.VisitorManager;
import com.torsano.onebuilding.common.widgets.EmptyViewConfig2;
import com.torsano.onebuilding.common.widgets.ShareDialog;
import com.torsano.onebuilding.component.family.activity.DoorVisitorPassSearcheActivity;
import com.torsano.onebuilding.component.family.adapter.VisitorPassAdapter;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.house.HouseStore;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Displays visitor pass list
 *
 */
public class DoorVisitorPassFragment extends BaseFragment
{

    @BindView(R.id.prlvListVisitor)
    PullRefreshListView mPrlvList;

    @BindView(R.id.tvWarn)
    TextView mTvWarn;

    @BindView(R.id.ll_visitor_search)
    LinearLayout llVisitorSearch;

    @BindView(R.id.view_visitor)
    View viewVisitor;

    private ListView listView;
    private VisitorPassAdapter adapter;
    @Inject
    AppPrefs userInfo;
    @Inject
    HouseStore visitorService;

    private VisitorManager visitorLoader;
    /**
     * Shared with the adapter and handed whole to the search screen; it is refilled in place on
     * every callback.
     */
    private ArrayList<VisitorInfo> visitors = new ArrayList<>();

    // 是否首次加载
    private boolean firstLoad = true;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_visitor_pass;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        App.getAppComponent().inject(this);
        initList();
    }

    private void initList()
    {
        visitorLoader = new VisitorManager(getContext());
        visitorLoader.setListener(new VisitorManager.VisitorListener() {
            @Override
            public void onVisitors(List<VisitorInfo> visitors) {
                if (mPrlvList == null) {
                    return;
                }
                // The list is cleared on every result regardless of page, so each callback
                // replaces its whole contents.
                DoorVisitorPassFragment.this.visitors.clear();
                if (mPrlvList.onDataLoaded(visitors)) {
                    DoorVisitorPassFragment.this.visitors.addAll(visitors);
                    //今日有效
                    if (!DoorVisitorPassFragment.this.visitors.isEmpty() && !visitorLoader.isSameDay(DoorVisitorPassFragment.this.visitors.get(0))){
                        // The warning appears when the first pass is not on the same day according
                        // to isSameDay. An empty list hides it.
                        mTvWarn.setVisibility(View.VISIBLE);
                    }else {
                        mTvWarn.setVisibility(View.GONE);
                    }
                    //将ID相同的放置到前面
                    List<VisitorInfo> listExchange = new ArrayList<VisitorInfo>();
                    // Matching passes are collected first and then each one is reinserted at index
                    // 0, which reverses their order: matches A, B, C end up as C, B, A ahead of
                    // the rest.
                    for (VisitorInfo info : DoorVisitorPassFragment.this.visitors){
                        if (info.getUnitId().equals(userInfo.getUnitId())){
                            listExchange.add(info);
                        }
                    }
                    for (VisitorInfo item: listExchange) {
                        // Removing before inserting keeps the item from being listed twice.
                        DoorVisitorPassFragment.this.visitors.remove(item);
                        DoorVisitorPassFragment.this.visitors.add(0,item);
                    }
                }
                //5个及以上时显示搜索按钮
                if (DoorVisitorPassFragment.this.visitors.size() >= 5){
                    // Shown only from five visitors upward. If onDataLoaded rejected the batch,
                    // the list was cleared, so the count is zero and both views are hidden.
                    llVisitorSearch.setVisibility(View.VISIBLE);
                    viewVisitor.setVisibility(View.VISIBLE);
                }
                else {
                    llVisitorSearch.setVisibility(View.GONE);
                    viewVisitor.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onEmpty() {
                if (DoorVisitorPassFragment.this.visitors.isEmpty()){
                    // The empty message is shown only when nothing is listed; otherwise the passes
                    // already on screen stay.
                    mPrlvList.showErrorMessage("");
                }
            }
        });
        listView = mPrlvList.getListView();
        adapter = new VisitorPassAdapter(getActivity(), visitors);
        listView.setAdapter(adapter);

        mPrlvList.setPullRefreshListener(new BasePullRefreshList.PullRefreshListener()
        {
            @Override
            public void onLoadPage(int pageIndex, int pageSize)
            {
                // The page index and size are ignored, so every refresh fetches the full list
                // through the loader.
                loadVisitors();
            }
        });
        mPrlvList.setStateBuilder(2,
                new EmptyViewConfig2(R.string.family_no_visitor, R.mipmap.iv_empty_visitor));
        // The same empty text and image are registered for state code 1 as for state code 2.
        mPrlvList.setStateBuilder(1,
                new EmptyViewConfig2(R.string.family_no_visitor, R.mipmap.iv_empty_visitor));

        mPrlvList.autoRefresh();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id)
            {
                // Builds the share text from the tapped pass's address and password using the
                // family_visitor_share_msg format.
                String contentString = getResources().getString(R.string.family_visitor_share_msg, visitors.get(position).getAddress(),visitors.get(position).getPwd());
                ShareDialog mshare = ShareDialog.createWithText(getActivity(), ShareDialog.ShareType.VISITOR_PASS,
                        contentString);
                mshare.show();
            }
        });

    }
    public void loadVisitors()
    {
        // Reads and clears the flag in one step, so only the first fetch after creation passes
        // true.
        boolean isFirst = firstLoad;
        firstLoad = false;
        visitorLoader.fetchVisitors(isFirst);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the views here so they exist when onViewCreated, which runs after this returns,
        // calls initList.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    @OnClick(R.id.ll_visitor_search)
    public void onViewClicked()
    {
        Bundle bundle = new Bundle();
        // Puts the visitors list as a Serializable extra under "mVisitInfoList", which the search
        // screen reads.
        bundle.putSerializable("mVisitInfoList",visitors);

        Intent intent = new Intent(activity, DoorVisitorPassSearcheActivity.class);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // CLEAR_TOP brings an existing search screen in the task to the top instead of stacking
        // another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
