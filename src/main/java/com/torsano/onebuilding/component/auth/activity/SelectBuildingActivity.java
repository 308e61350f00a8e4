/*
 * Lets the user pick a building of the unit named by the unitId extra, then a house in it, and
 * returns both to the caller. The main pull-refresh list loads buildings 30 per page through
 * loadPage. Typing in the search box hides that list and shows a second one, which loadSearchPage
 * fills 20 per page for the typed keyword; each new keyword is queued on a ThrottledTaskQueue.
 * Tapping a row in either list starts SelectHouseActivity for a result, and an OK reply is copied
 * back with the house and building extras before this screen closes. buildingList and
 * searchResults back the two adapters and change only in the load success handlers and when the
 * search box is cleared.
 */
package com.torsano.onebuilding.component.auth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.ActionBarActivity;
import com.talleno.cbase.ui.pullrefresh.BasePullRefreshList;
import com.talleno.cbase.ui.pullrefresh.PullRefreshListView;
import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.ApplyCardApi;
import com.torsano.onebuilding.api.RoomApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.tools.ThrottledTaskQueue;
import com.torsano.onebuilding.common.widgets.EmptyViewConfig2;
import com.torsano.onebuilding.component.main.adapter.SelectBuildingAdapter;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.BuildingBean;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 选择楼栋及房屋
 */

public class SelectBuildingActivity extends CommunityActivity {

    @Inject
    ApplyCardApi apiService;
    @Inject
    AppPrefs session;
    @Inject
    RoomApi buildingApi;
    @BindView(R.id.prlv_select_list)
    PullRefreshListView mPrlvSelectList;
    @BindView(R.id.txtSearchKey)
    EditText mTxtSearchKey;
    //搜索得到的列表
    @BindView(R.id.lv_search_result)
    PullRefreshListView mLvSearchResult;
    SelectBuildingAdapter buildingAdapter;
    /**
     * Rows of the main list; row clicks index into it by position, so it must stay in step with
     * buildingAdapter.
     */
    LinkedList<BuildingBean> buildingList = new LinkedList<>();
    private final int pageSize = 30;
    //搜索页面，单页加载数目
    private final int searchPageSize = 20;
    /**
     * Created in the text watcher on the first edit and null until then.
     */
    SelectBuildingAdapter searchAdapter;
    /**
     * Rows of the search list, shared by the text watcher, loadSearchPage and searchClickListener.
     */
    LinkedList<BuildingBean> searchResults = new LinkedList<>();
    private ListView listView;
    /**
     * Each non-empty keyword change enqueues its first-page search here.
     */
    private ThrottledTaskQueue searchLoader = new ThrottledTaskQueue();
    /**
     * The queued task sets this when its search starts, and onResult resets it to null. onLoadPage
     * reads it at call time, so pages loaded after onResult run with no callback.
     */
    private Callback2 searchCallback = null;
    /**
     * Unit whose buildings are listed; it is passed to every query and on to SelectHouseActivity.
     */
    String unitId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first because the first load started below already calls buildingApi and
        // session.
        App.getAppComponent().inject(this);
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
        unitId = getIntent().getStringExtra("unitId");

        CommonUtils.setupSearchInput(mTxtSearchKey, this, getString(R.string.atzone_hint_search_building),
                R.mipmap.ic_search, getResources().getDimension(R.dimen.font_sub_normal));
        // Pages are numbered from 1 in the server query.
        mPrlvSelectList.setStartPageIndex(1);
        mPrlvSelectList.setPullRefreshListener(new BasePullRefreshList.PullRefreshListener() {
            @Override
            public void onLoadPage(int page, int pageSize) {
                loadPage(page, pageSize);
            }
        });
        // Both list states use the same empty-building placeholder.
        mPrlvSelectList.setStateBuilder(2, new EmptyViewConfig2(R.string.auth_hint_empty_building, R.mipmap.flag_empty_building));
        mPrlvSelectList.setStateBuilder(1, new EmptyViewConfig2(R.string.auth_hint_empty_building, R.mipmap.flag_empty_building));
        listView = mPrlvSelectList.getListView();
        listView.setOnItemClickListener(buildingClickListener);
        // The adapter, click listener and page size are all in place before autoRefresh starts the
        // first load through the listener.
        mPrlvSelectList.setPageSize(pageSize);
        buildingAdapter = new SelectBuildingAdapter(buildingList, this);
        listView.setAdapter(buildingAdapter);
        mPrlvSelectList.autoRefresh();
        mPrlvSelectList.setShowLoadMoreHint(false);
        applyBarStyle();
    }

    /**
     * Despite its name, this configures the search list and the search box watcher.
     */
    private void applyBarStyle() {
        //搜索结果用一个单独的PullRefreshListView展示
        mLvSearchResult.getListView().setOnItemClickListener(searchClickListener);
        mLvSearchResult.setPageSize(searchPageSize);
        mLvSearchResult.setStartPageIndex(1);
        mTxtSearchKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable editable) {
                final String keyword = editable.toString();
                // The adapter is made on the first edit and reused for every later keyword.
                if (searchAdapter == null) {
                    searchAdapter = new SelectBuildingAdapter(searchResults, SelectBuildingActivity.this);
                    mLvSearchResult.setAdapter(searchAdapter);
                }
                // Clearing the box empties the results and switches back to the main list without
                // sending any request.
                if (TextUtils.isEmpty(keyword)) {
                    searchResults.clear();
                    searchAdapter.notifyDataSetChanged();
                    mLvSearchResult.setVisibility(View.GONE);
                    mPrlvSelectList.setVisibility(View.VISIBLE);
                } else {
                    searchLoader.setPaused(false);
                    mLvSearchResult.setVisibility(View.VISIBLE);
                    mPrlvSelectList.setVisibility(View.GONE);
                    // The listener is replaced for each keyword so that load-more requests on the
                    // search list use the keyword captured here.
                    mLvSearchResult.setPullRefreshListener(new BasePullRefreshList.PullRefreshListener() {
                        @Override
                        public void onLoadPage(int page, int pageSize) {
                            loadSearchPage(page, pageSize, keyword, searchCallback);
                        }
                    });

                    searchLoader.enqueue(new ThrottledTaskQueue.Task<List<BuildingBean>>() {
                        @Override
                        public void doWork() {
                            // This callback lets the network reply complete the queued task
                            // through deliverResult with the shared list.
                            searchCallback = new Callback2() {
                                @Override
                                public void onDone() {
                                    deliverResult(searchResults);
                                }
                            };

                            // Rewinds the page index to one before the start page, so the request
                            // below asks for the start page. With a start of 1 the index becomes 0
                            // and page 0 + 1 = 1 is fetched, so each new keyword begins again from
                            // page 1.
                            mLvSearchResult.setPageIndex(mLvSearchResult.getStartPageIndex() - 1);
                            loadSearchPage(mLvSearchResult.getPageIndex() + 1, mLvSearchResult.getPageSize(), keyword, searchCallback);
                        }

                        @Override
                        public void onResult(List<BuildingBean> result) {
                            // Refreshes the list and drops the callback, so load-more pages no
                            // longer call deliverResult.
                            searchAdapter.notifyDataSetChanged();
                            searchCallback = null;
                        }
                    });
                }
            }
        });
    }

    /**
     * 回车时收起软键盘
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // There is no action check, so the keyboard is hidden on both the press and the release of
        // Enter; the event is still passed on.
        if (KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(mTxtSearchKey.getWindowToken(), 0);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Queries one page of the unit's buildings matching the keyword on the io scheduler and
     * applies the reply on the main thread. On success the first page replaces searchResults and
     * later pages are appended. onDataLoaded decides whether the page holds rows, and rows are
     * added only then, so a null list is never added. callback.onDone runs only after a successful
     * reply; failures go to the Action1, which shows the throwable's message on the list.
     */
    void loadSearchPage(int page, int pageSize, final String keyword, final Callback2 callback) {
        buildingApi.queryBuildingInfo(unitId, keyword,  session.getXid(), page, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<List<BuildingBean>>>(this) {

                    @Override
                    public void onSuccess(BaseResponse<List<BuildingBean>> modelBaseResponse) {
                        // The list field is null once the views are unbound, so a reply that
                        // arrives after that is ignored.
                        if (mLvSearchResult != null) {
                            if (mLvSearchResult.isFirstPage()) {
                                searchResults.clear();
                            }
                            List<BuildingBean> newDatas = (modelBaseResponse.getData() == null ? null : modelBaseResponse.getData());
                            boolean hasData = mLvSearchResult.onDataLoaded(newDatas);
                            if (hasData) {
                                searchResults.addAll(newDatas);
                            }
                            searchAdapter.notifyDataSetChanged();

                            if (callback != null) {
                                callback.onDone();
                            }
                        }
                    }


                }, new Action1() {

                    @Override
                    public void call(Object throwable) {
                        handleError((Throwable) throwable);
                    }

                    public void handleError(Throwable throwable) {
                        throwable.printStackTrace();
                        if (mLvSearchResult != null) {
                            mLvSearchResult.showErrorMessage(throwable.getMessage());
                        }
                    }
                });
    }


    AdapterView.OnItemClickListener buildingClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Opens the house picker for the chosen row with request code 1; onActivityResult
            // handles the reply.
            BuildingBean bean = buildingList.get(position);
            Intent intent = new Intent(SelectBuildingActivity.this, SelectHouseActivity.class);
            intent.putExtra("unitId", unitId);
            intent.putExtra("unitInfo", bean);
            startActivityForResult(intent, 1);
        }
    };
    AdapterView.OnItemClickListener searchClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // Same as the main list, but the row comes from searchResults, which backs the search
            // adapter.
            BuildingBean bean = searchResults.get(position);
            Intent intent = new Intent(SelectBuildingActivity.this, SelectHouseActivity.class);
            intent.putExtra("unitId", unitId);
            intent.putExtra("unitInfo", bean);
            startActivityForResult(intent, 1);
        }
    };

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_select_list;
    }


    /**
     * Main-list counterpart of loadSearchPage: the first page replaces buildingList and later
     * pages are appended. Unlike the search load, it also overrides onError to show the server's
     * description on the list before the base handling runs.
     */
    void loadPage(int page, int pageSize) {
        buildingApi.queryBuildingInfo(unitId, "" , session.getXid(), page, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<List<BuildingBean>>>(this) {

                    @Override
                    public void onSuccess(BaseResponse<List<BuildingBean>> modelBaseResponse) {
                        if (mPrlvSelectList != null) {
                            if (mPrlvSelectList.isFirstPage()) {
                                buildingList.clear();
                            }
                            List<BuildingBean> newDatas = (modelBaseResponse.getData() == null ? null : modelBaseResponse.getData());
                            boolean hasData = mPrlvSelectList.onDataLoaded(newDatas);
                            if (hasData) {
                                buildingList.addAll(newDatas);
                            }
                            buildingAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(BaseResponse<List<BuildingBean>> modelBaseResponse) {
                        if (mPrlvSelectList != null) {
                            mPrlvSelectList.showErrorMessage(modelBaseResponse.getDesc());
                        }
                        super.onError(modelBaseResponse);
                    }
                }, new Action1() {

                    @Override
                    public void call(Object throwable) {
                        handleError((Throwable) throwable);
                    }

                    public void handleError(Throwable throwable) {
                        throwable.printStackTrace();
                        if (mPrlvSelectList != null) {
                            mPrlvSelectList.showErrorMessage(throwable.getMessage());
                        }
                    }
                });
    }

    /*activity 返回数据*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts. An OK reply forwards the house and building extras unchanged
        // and closes this screen; other result codes leave it open.
        if (RESULT_OK == resultCode) {
            Intent intent = new Intent();
            intent.putExtra(SelectHouseActivity.HOUSE_RESULT_EXTRA, data.getSerializableExtra(SelectHouseActivity.HOUSE_RESULT_EXTRA));
            intent.putExtra(SelectHouseActivity.BUILD_RESULT_EXTRA, data.getSerializableExtra(SelectHouseActivity.BUILD_RESULT_EXTRA));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Signals that a search page has loaded and been applied; only the queued first-page search
     * uses it.
     */
    public interface Callback2 {

        public void onDone();
    }


}
