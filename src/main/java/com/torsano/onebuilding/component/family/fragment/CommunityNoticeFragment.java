package com.torsano.onebuilding.component.family.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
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
import com.torsano.onebuilding.api.CommunityApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.common.tools.page.PageFlag;
import com.torsano.onebuilding.common.widgets.EmptyViewConfig2;
import com.torsano.onebuilding.component.family.activity.NewsInfoActivity;
import com.torsano.onebuilding.component.family.adapter.NewsListAdapter;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.NewsBean;
import com.torsano.onebuilding.models.request.CommunityNoticeRequest;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

/**
 * Paged list of community notices for the current unit; a row tap opens the notice details, and
 * read/comment counts are updated in place from local broadcasts.
 */
public class CommunityNoticeFragment extends BaseFragment {
    @Inject
    CommunityApi api;

    @BindView(R.id.pr_news_list)
    PullRefreshListView mPrlvList;
    @Inject
    AppPrefs userInfo;
    /**
     * Backing list shared with newsAdapter: rows map to this list by index, so it is only changed
     * on the main thread before notifyDataSetChanged.
     */
    LinkedList<NewsBean> newsList = new LinkedList<>();

    NewsListAdapter newsAdapter;
    private ListView listView;

    /**
     * The position is used directly as an index into newsList, which assumes the ListView has no
     * header rows ahead of the data.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            //点击新闻详情页
            Intent intent = new Intent(getActivity(), NewsInfoActivity.class);
            Bundle bundle = new Bundle();
            // The id is sent as a string, so the receiving screen reads "data" with getString.
            bundle.putString("data", "" + newsList.get(position).getId());
            bundle.putString("noticeType", newsList.get(position).getnTypeStr()); //公告类型
            bundle.putSerializable("sta_flag", PageFlag.LABEL_UNIT_NEWS);
            intent.putExtras(bundle);
            // Request code 330 must match the check in onActivityResult; a RESULT_OK from the
            // details screen reloads the list from page 1.
            startActivityForResult(intent, 330);
        }
    };
    /**
     * Action sent by the notice details screen to push new read/comment counts back into this
     * list.
     */
    public static String READ_UPDATE_ACTION = "com.torsano.onebuilding.read.update";

    /**
     * Finds the notice whose id equals "comnumId" and copies over any nonzero counts; a zero extra
     * means "unchanged" and never clears a count.
     */
    private BroadcastReceiver readReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The receiver is registered only after initListView, but this guard still ignores
            // broadcasts that arrive when no list is present.
            if (newsAdapter == null || listView == null) {
                return;
            }
            int commentCount = intent.getIntExtra("commentCount", 0);
            int readCount = intent.getIntExtra("readCount", 0);
            // The -1 default only works if real ids are never -1; with a missing extra, no row
            // matches and nothing changes.
            int newId = intent.getIntExtra("comnumId", -1);
            NewsBean bean = null;
            for (int i = 0; i < newsList.size(); i++) {
                bean = newsList.get(i);
                if (newId == bean.getId()) {
                    break;
                }
                // Clears bean on each miss so that after the loop it is non-null only when a match
                // was found.
                bean = null;
            }
            if (bean != null && action.equals(READ_UPDATE_ACTION)) {
                // Without braces, this if covers only the setReviewcount line below it.
                if (0 != commentCount)
                    //设置评论数
                bean.setReviewcount(commentCount);
                if (0 != readCount) {
                    //设置阅读数
                    bean.setReadCount(readCount);
                }
                newsAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base fragment inflates and binds the views, so mPrlvList exists before injection and
        // initListView run.
        View view= super.onCreateView(inflater, container, savedInstanceState);
        App.getAppComponent().inject(this);
        initListView();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(READ_UPDATE_ACTION);
        // Unregistered in onDestroyView; registration is tied to the view lifecycle, so a
        // recreated view registers again.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(readReceiver, intentFilter);
        return view;
    }



    @Override
    public void onStart() {
        super.onStart();

    }


    /**
     * Pages are numbered from 1, with 6 items per page; autoRefresh loads the first page once
     * setup is done.
     */
    void initListView() {
        listView = mPrlvList.getListView();
        newsAdapter = new NewsListAdapter(newsList, getActivity(), null);
        listView.setAdapter(newsAdapter);
        listView.setOnItemClickListener(itemClickListener);
        mPrlvList.setStartPageIndex(1);
        mPrlvList.setPageSize(6);
        mPrlvList.setPullRefreshListener(new BasePullRefreshList.PullRefreshListener() {
            @Override
            public void onLoadPage(int pageIndex, int pageSize) {
                loadNews(pageIndex, pageSize);
            }
        });

        // The empty-state config shows when the load returns no notices.
        mPrlvList.setStateView(2, new EmptyViewConfig2(R.string.family_news_nothing, R.mipmap.iv_family_noad));
        mPrlvList.autoRefresh();
    }

    /**
     * An empty building code and empty title are sent, so the search covers the whole unit with no
     * title filter.
     */
    void loadNews(final int pageIndex, final int pageSize) {
        CommunityNoticeRequest request = new CommunityNoticeRequest();
        request.setUnitId(userInfo.getUnitId());
        request.setBuildingCode("");
        request.setPageNo(pageIndex);
        request.setPageSize(pageSize);
        request.setTitle("");
        request.setXid(userInfo.getXid());
        // Runs the request off the main thread and delivers results on the main thread, so
        // newsList and the adapter are only touched from the UI thread.
        api.getAnnounceList(request).b(e.g.a_2.c()).a(e.a.a.a_2.a()).a(
                new AuthErrorSubscriber<BaseResponse<List<NewsBean>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<NewsBean>> baseResponse) {
                        List<NewsBean> newsBeanList = baseResponse.getData();
                        // A first-page load replaces the list; later pages append to it.
                        if (mPrlvList.isFirstPage()) {
                            newsList.clear();
                        }
                        // onDataLoaded decides whether this page is appended; a false return
                        // leaves the list as it was.
                        if (mPrlvList.onDataLoaded(newsBeanList)) {
                            newsList.addAll(newsBeanList);
                            newsAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(BaseResponse<List<NewsBean>> listBaseResponse) {
                        super.onError(listBaseResponse);
                        mPrlvList.showErrorMessage(listBaseResponse.getDesc());
                    }
                },
                new e.c.b_2() {
                    @Override
                    public void call(Object o) {
                        showLoadError((Throwable) o);
                    }

                    public void showLoadError(Throwable throwable) {
                        // mPrlvList may already be null if the view was destroyed before the
                        // network error arrived.
                        if (mPrlvList != null) {
                            mPrlvList.showNetworkError();
                        }
                    }
                }

        );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community_notice;
    }

    public PullRefreshListView getPullRefreshList() {
        return mPrlvList;
    }

    public void refreshNews() {
        if (getPullRefreshList() != null) {
            getPullRefreshList().autoRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in onCreateView so the receiver does not outlive the view.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(readReceiver);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 330) {
            if (resultCode == getActivity().RESULT_OK) {
                refreshNews();
            }
        }
    }
}
