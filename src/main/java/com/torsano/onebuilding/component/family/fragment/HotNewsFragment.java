/*
 * Shows unit headlines in a pull-to-refresh list that loads six items per page from the headline
 * API, starting at page 1, and opens a detail screen when an item is tapped. onCreateView injects
 * dependencies and then calls setupViews, which connects the adapter to the shared news list and
 * starts a refresh. Results arrive on the main thread. The first page replaces the list and later
 * pages append to it.
 */
package com.torsano.onebuilding.component.family.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.BaseFragment;
import com.talleno.cbase.ui.pullrefresh.BasePullRefreshList;
import com.talleno.cbase.ui.pullrefresh.PullRefreshListView;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.HeadlineApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.common.tools.page.PageFlag;
import com.torsano.onebuilding.common.widgets.EmptyViewConfig2;
import com.torsano.onebuilding.component.family.activity.HotNewsDetailActivity;
import com.torsano.onebuilding.component.family.adapter.HotNewsListAdapter;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.HeadLineListBean;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Displays hot news list
 *
 */
public class HotNewsFragment extends BaseFragment
{
    @BindView(R.id.prLv_hot_news_list)
    PullRefreshListView mPrLv;

    ListView listView;

    HotNewsListAdapter adapter;

    /**
     * Shared with the adapter and changed in place, so notifyDataSetChanged is enough to redraw.
     */
    private List<HeadLineListBean> news = new ArrayList<>();

    @Inject
    AppPrefs userInfo;

    @Inject
    HeadlineApi newsService;

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_hotnews_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Injection comes before setupViews because the refresh it starts calls loadNews, which
        // needs userInfo and newsService.
        App.getAppComponent().inject(this);
        setupViews();
        return view;
    }

    /**
     * View initial
     */
    private void setupViews()
    {
        adapter = new HotNewsListAdapter(getActivity(), news);
        getListView().setAdapter(adapter);

        // The start index is 1 and loadNews passes the index through unchanged, so requests ask
        // for page 1, then page 2, each of six items.
        mPrLv.setStartPageIndex(1);
        mPrLv.setPageSize(6);
        mPrLv.setPullRefreshListener(new BasePullRefreshList.PullRefreshListener()
        {
            @Override
            public void onLoadPage(int pageIndex, int pageSize)
            {
                loadNews(pageIndex, pageSize);
            }
        });
        // Registers the no-headline text and image for state code 2.
        mPrLv.setStateBuilder(2,
                new EmptyViewConfig2(R.string.family_hot_news_nothing, R.mipmap.iv_family_noad));
        mPrLv.autoRefresh();

        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                Bundle bundle = new Bundle();
                // Passes the tapped headline's id under "headlineId" and the unit-news page flag
                // under "sta_flag". The position indexes news directly.
                bundle.putInt("headlineId",news.get(position).getHeadlineId());
                bundle.putSerializable("sta_flag", PageFlag.LABEL_UNIT_NEWS);
                startActivitySingleTop(HotNewsDetailActivity.class,bundle);
            }
        });
    }

    private void loadNews(int pageNo,int pageSize){
        // Queries by the user's current unit id. The call runs on an IO thread, and the callbacks
        // run on the main thread, where the views are touched.
        newsService.getHeadlineList(userInfo.getUnitId(),pageNo,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<List<HeadLineListBean>>>(getActivity())
                {
                    @Override
                    public void onSuccess(BaseResponse<List<HeadLineListBean>> response)
                    {
                        // The response can arrive after unbind has set mPrLv to null, in which
                        // case it is dropped.
                        if (mPrLv == null)
                        {
                            return;
                        }
                        if (mPrLv.isFirstPage())
                        {
                            news.clear();
                        }
                        // Items are added only if onDataLoaded accepts them; the adapter is
                        // refreshed either way.
                        if (mPrLv.onDataLoaded(response.getData()))
                        {
                            news.addAll(response.getData());
                        }
                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(BaseResponse<List<HeadLineListBean>> response)
                    {
                        super.onError(response);
                        if (mPrLv != null)
                        {
                            // Shows the server's description as the list's error message while the
                            // view is still bound.
                            mPrLv.showErrorMessage(response.getDesc());
                        }
                    }
                },  new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable e)
                    {
                        showError(e);
                    }

                    private void showError(Throwable e)
                    {
                        if (mPrLv != null)
                        {
                            // A thrown error shows the network-error state instead, again only
                            // while the view is bound.
                            mPrLv.showNetworkError();
                        }

                    }

                });
    }

    /**
     * Reads the inner ListView from the wrapper on each call and caches it in listView.
     */
    private ListView getListView(){
        listView = mPrLv.getListView();
        return listView;
    }
}
