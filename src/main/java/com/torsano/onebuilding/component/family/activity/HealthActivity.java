/*
 * Shows a paged list of health news and opens a detail screen for a tapped item. After injection
 * and view binding, applyBarStyle attaches the adapter and the page listener, then calls
 * autoRefresh. The page listener calls loadNews, which fetches a page on the io scheduler and
 * updates newsList on the main thread. newsList is the same list the adapter was given, so changes
 * to it appear once notifyDataSetChanged runs. The click listener reads from that same list by
 * position.
 */
package com.torsano.onebuilding.component.family.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.ActionBarActivity;
import com.talleno.cbase.ui.pullrefresh.BasePullRefreshList;
import com.talleno.cbase.ui.pullrefresh.PullRefreshListView;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.OnebuildingApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.component.family.adapter.HealthContentAdapter;
import com.torsano.onebuilding.models.HealthNews;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 健康资讯列表页
 */
public class HealthActivity extends CommunityActivity {

    /**
     * Bound by HealthActivity_ViewBinding; it must be bound before applyBarStyle runs, because
     * applyBarStyle dereferences it at once.
     */
    @BindView(R.id.prlvList)
    PullRefreshListView mPrlvList;

    OnebuildingApi healthApi;

    private HealthContentAdapter contentAdapter;

    private ListView listView;
    /**
     * Owned here and shared by reference with contentAdapter, so clear and addAll must act on this
     * instance rather than replace it.
     */
    private List<HealthNews> newsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before applyBarStyle because autoRefresh there leads to loadNews, which
        // uses healthApi.
        App.getAppComponent().inject(this);
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
        applyBarStyle();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_evaluate;
    }

    /**
     * Order matters: the adapter and listeners are set before autoRefresh, so the first page load
     * has somewhere to put its results.
     */
    public void applyBarStyle()
    {
        listView = mPrlvList.getListView();
        mPrlvList.setBackgroundColor(Color.WHITE);
        contentAdapter = new HealthContentAdapter(this,newsList);
        listView.setAdapter(contentAdapter);
        mPrlvList.setPullRefreshListener(new BasePullRefreshList.PullRefreshListener()
        {
            @Override
            public void onLoadPage(int pageNumber, int pageSize)
            {
                loadNews(pageNumber, pageSize);
            }
        });
        listView.setOnItemClickListener(itemClickListener);
        mPrlvList.autoRefresh();
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
            Intent intent=new Intent();
            Bundle bundle=new Bundle();
            // The position indexes newsList directly, so the list and the adapter must stay in
            // step. The "news_detail" key must match the key HealthDetailActivity reads.
            bundle.putSerializable("news_detail", (Serializable) newsList.get(position));
            intent.putExtras(bundle);
            intent.setClass(HealthActivity.this,HealthDetailActivity.class);
            startActivity(intent);
        }
    };

    private void loadNews(int pageNumber, int pageSize)
    {
        // Each page request goes out on the io scheduler and its result is handled on the main
        // thread, where list and adapter changes are allowed.
        healthApi.getHealthNewsList(0,pageNumber,pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<List<HealthNews>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<HealthNews>> response) {
                        // On the first page the old rows are dropped, so a pull to refresh
                        // replaces the list instead of appending duplicates.
                        if (mPrlvList.isFirstPage()) {
                            newsList.clear();
                        }
                        // Rows are appended only when onDataLoaded returns true for this page's
                        // data; the adapter is notified either way.
                        if(mPrlvList.onDataLoaded(response.getData())){
                            newsList.addAll(response.getData());
                        }
                        contentAdapter.notifyDataSetChanged();
                    }
                }, new ErrorSubscriber(this));

    }

}
