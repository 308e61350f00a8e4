/*
 * Lets the user pick a room of one building and returns it to the caller with RESULT_OK. Two paged
 * pull-refresh lists share one query: roomService.queryRoomInfo with unitId, keyword,
 * accountManager.getXid(), page index, page size and buildingId. The main list sends an empty
 * keyword, and the search list sends the text of mTxtSearchKey. A non-empty key hides the main
 * list and shows the search list; clearing the text switches back. The first search page runs
 * through the searchLoader queue, and later pages through the search list's pull listener. Tapping
 * a row in either list returns its RoomInfo with the BuildingBean and finishes.
 */
package com.torsano.onebuilding.component.auth.activity;

import android.content.Context;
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
import com.torsano.onebuilding.component.main.adapter.SelectHouseAdapter;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.BuildingBean;
import com.torsano.onebuilding.models.RoomInfo;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SelectHouseActivity extends CommunityActivity {

    /**
     * These are the extra keys under which the chosen RoomInfo and the BuildingBean go back to the
     * caller. Both are static but not final, so assigning either changes the key for every reader.
     */
    public static String HOUSE_RESULT_EXTRA = "houseResult";
    public static String BUILD_RESULT_EXTRA = "buildResult";
    @Inject
    ApplyCardApi apiService;

    @Inject
    RoomApi roomService;

    @Inject
    AppPrefs accountManager;

    @BindView(R.id.prlv_select_list)
    PullRefreshListView mPrlvSelectList;
    @BindView(R.id.txtSearchKey)
    EditText mTxtSearchKey;
    @BindView(R.id.lv_search_result)
    PullRefreshListView mLvSearchResult;
    private ListView listView;

    SelectHouseAdapter houseAdapter , searchAdapter;

    /**
     * Backs houseAdapter and is read by position in houseClickListener; loadHouses clears it on
     * the first page and appends later pages.
     */
    LinkedList<RoomInfo> houseList = new LinkedList<>();
    private final int defaultPageSize = 30;
    /**
     * Starts as an empty string and is replaced in onCreate, either from the BuildingBean or from
     * the buildingId extra, which is null if the caller did not set it.
     */
    String buildingId = "";
    BuildingBean building;
    /**
     * Comes from the unitId extra and is passed unchanged to every room query; it is null when the
     * extra is missing.
     */
    String unitId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before any load path can run, since loadHouses and searchHouses
        // use roomService and accountManager.
        App.getAppComponent().inject(this);
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);

        // A BuildingBean under unitInfo wins over the plain buildingId extra. When only buildingId
        // is given, building stays null and the result intent then carries a null
        // BUILD_RESULT_EXTRA.
        building = (BuildingBean) getIntent().getSerializableExtra("unitInfo");
        unitId = getIntent().getStringExtra("unitId");
        if(building != null){
            buildingId = building.getBuilding();
        }else{
            buildingId = getIntent().getStringExtra("buildingId");
        }
        CommonUtils.setIconHint(mTxtSearchKey, this, getString(R.string.atzone_hint_search_room), R.mipmap.ic_search,
                getResources().getDimension(R.dimen.font_sub_normal));

        // Pages count from 1 for this list, matching the search list set up in applyBarStyle.
        mPrlvSelectList.setStartPageIndex(1);
        mPrlvSelectList.setPullRefreshListener(new BasePullRefreshList.PullRefreshListener() {
            @Override
            public void onLoadPage(int pageIndex, int pageSize) {
                loadHouses(pageIndex, pageSize);
            }
        });
        // States 2 and 1 get the same empty-house view.
        mPrlvSelectList.setStateBuilder(2, new EmptyViewConfig2(R.string.auth_hint_empty_house,
                R.mipmap.flag_empty_house));
        mPrlvSelectList.setStateBuilder(1, new EmptyViewConfig2(R.string.auth_hint_empty_house,
                R.mipmap.flag_empty_house));
        listView = mPrlvSelectList.getListView();
        listView.setOnItemClickListener(houseClickListener);
        mPrlvSelectList.setPageSize(defaultPageSize);
        houseAdapter = new SelectHouseAdapter(houseList, this);
        listView.setAdapter(houseAdapter);
        mPrlvSelectList.autoRefresh();
        mPrlvSelectList.setShowLoadMoreHint(false);
        // Wires the search list, its click listener and the search text watcher.
        applyBarStyle();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed may already be finishing the activity; the keyboard is hidden
        // afterwards using the search field's window token.
        super.onBackPressed();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(mTxtSearchKey.getWindowToken(), 0);
    }

    AdapterView.OnItemClickListener houseClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The clicked position is used directly as an index, so the rows shown must match
            // houseList one to one.
            RoomInfo bean = houseList.get(position);

            Intent intent = new Intent();
            intent.putExtra(HOUSE_RESULT_EXTRA, bean);
            intent.putExtra(BUILD_RESULT_EXTRA, building);
            setResult(RESULT_OK, intent);
            finish();
        }
    };

    /**
     * Search pages hold 20 rows, against 30 for the main list.
     */
    private final int searchPageSize = 20;
    LinkedList<RoomInfo> searchResults = new LinkedList<>();
    /**
     * Gives the same result as houseClickListener, but reads the row from searchResults, the data
     * behind searchAdapter.
     */
    AdapterView.OnItemClickListener searchClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            RoomInfo bean = searchResults.get(position);
            Intent intent = new Intent();
            intent.putExtra(HOUSE_RESULT_EXTRA, bean);
            intent.putExtra(BUILD_RESULT_EXTRA, building);
            setResult(RESULT_OK, intent);
            finish();
        }
    };

    private void applyBarStyle() {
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
            public void afterTextChanged(Editable s) {
                // The keyword is captured per change so the listener set below searches this exact
                // text; each later edit installs a new listener with the newer keyword.
                final String keyword = s.toString();
                // The search adapter is created lazily on the first edit and reused for every
                // later one.
                if (searchAdapter == null) {
                    searchAdapter = new SelectHouseAdapter(searchResults, SelectHouseActivity.this);
                    mLvSearchResult.setAdapter(searchAdapter);
                }
                // An empty field drops the old results and brings the main list back.
                if (TextUtils.isEmpty(keyword)) {
                    searchResults.clear();
                    searchAdapter.notifyDataSetChanged();
                    mLvSearchResult.setVisibility(View.GONE);
                    mPrlvSelectList.setVisibility(View.VISIBLE);
                } else {
                    searchLoader.setPaused(false);
                    mLvSearchResult.setVisibility(View.VISIBLE);
                    mPrlvSelectList.setVisibility(View.GONE);
                    mLvSearchResult.setPullRefreshListener(new BasePullRefreshList.PullRefreshListener() {
                        @Override
                        public void onLoadPage(int pageIndex, int pageSize) {
                            searchHouses(pageIndex, pageSize, keyword, searchCallback);
                        }
                    });
                    // The first page of a search runs as a task on the unpaused queue; later pages
                    // come from the pull listener set just above.
                    searchLoader.enqueue(new ThrottledTaskQueue.Task<List<RoomInfo>>() {
                        @Override
                        public void doWork() {
                            // The callback is created inside doWork, so onDone posts the shared
                            // searchResults back to the queue, which then calls onResult.
                            searchCallback = new SelectBuildingActivity.Callback2() {
                                @Override
                                public void onDone() {
                                    postResult(searchResults);
                                }
                            };
                            // Resets the index to one before the start page, then requests index
                            // plus one. With start page 1, the index becomes 0 and page 1 is
                            // fetched.
                            mLvSearchResult.setPageIndex(mLvSearchResult.getStartPageIndex() - 1);
                            searchHouses(mLvSearchResult.getPageIndex() + 1, mLvSearchResult.getPageSize(), keyword, searchCallback);
                        }

                        // Clearing searchCallback means later pages loaded through the pull
                        // listener pass null, so their onSuccess skips onDone and posts nothing to
                        // the queue.
                        @Override
                        public void onResult(List<RoomInfo> houseInfos) {
                            searchAdapter.notifyDataSetChanged();
                            searchCallback = null;
                        }
                    });
                }
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Enter hides the keyboard, but the event is still passed on to the normal dispatch.
        if (KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(mTxtSearchKey.getWindowToken(), 0);
        }

        return super.dispatchKeyEvent(event);
    }

    //按关键字搜索房间
    private ThrottledTaskQueue searchLoader = new ThrottledTaskQueue();
    /**
     * Non-null only from doWork until onResult; the pull listener reads this field at call time.
     */
    private SelectBuildingActivity.Callback2 searchCallback = null;

    /**
     * Queries on the IO scheduler and handles results on the main thread. On success, the first
     * page replaces searchResults, and later pages append when onDataLoaded accepts them. The
     * adapter is then refreshed, and the callback, if given, is told the page is done. Thrown
     * errors print their stack trace and show their message on the search list.
     */
    void searchHouses(int pageIndex,int pageSize,String keyWords,final SelectBuildingActivity.Callback2 callback) {

        roomService.queryRoomInfo(unitId,keyWords,accountManager.getXid(),pageIndex,pageSize,buildingId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<List<RoomInfo>>>(this) {

                    @Override
                    public void onSuccess(BaseResponse<List<RoomInfo>> response) {
                        // Once unbind has cleared the bound views, a late response is dropped
                        // here.
                        if (null == mLvSearchResult) {
                            return;
                        }

                        if (mLvSearchResult.isFirstPage()) { // 如果是第一页，则先清空数据源
                            searchResults.clear();
                        }

                        List<RoomInfo> newData = response.getData() == null ? null : response.getData();
                        if (mLvSearchResult.onDataLoaded(newData)) {
                            searchResults.addAll(newData);
                        }

                        searchAdapter.notifyDataSetChanged();
                        if (null != callback) {
                            callback.onDone();
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object error) {
                        handleError((Throwable) error);
                    }
                    public void handleError(Throwable error) {
                        error.printStackTrace();
                        if (null != mLvSearchResult) {
                            mLvSearchResult.showErrorMessage(error.getMessage());
                        }
                    }
                });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_select_list;
    }
    /**
     * Loads one page of the main list with an empty keyword; otherwise it runs the same query as
     * searchHouses. Server-reported errors arrive in onError and show the response's desc, while
     * thrown errors show their message. Both are skipped once the list view is unbound.
     */
    void loadHouses(int pageIndex,int pageSize) {
        roomService.queryRoomInfo(unitId,"",accountManager.getXid(),pageIndex,pageSize,buildingId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<List<RoomInfo>>>(this) {

                    @Override
                    public void onSuccess(BaseResponse<List<RoomInfo>> response) {
                        if (null == mPrlvSelectList) {
                            return;
                        }
                        // The first page replaces houseList, so a pull-to-refresh does not
                        // duplicate rows.
                        if (mPrlvSelectList.isFirstPage()) { // 如果是第一页，则先清空数据源
                            houseList.clear();
                        }

                        List<RoomInfo> newData = response.getData() == null ? null : response.getData();
                        if (mPrlvSelectList.onDataLoaded(newData)) {
                            houseList.addAll(newData);
                        }

                        houseAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(BaseResponse<List<RoomInfo>> error) {
                        // super.onError runs only while the list is still bound.
                        if (null != mPrlvSelectList) {
                            super.onError(error);
                            mPrlvSelectList.showErrorMessage(error.getDesc());
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object error) {
                        handleError((Throwable) error);
                    }
                    public void handleError(Throwable error) {
                        if (null != mPrlvSelectList) {
                            mPrlvSelectList.showErrorMessage(error.getMessage());
                        }
                    }
                });
    }
}
