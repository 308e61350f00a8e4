/*
 * Shows the logged-in user's letter boxes in a two-column pull-to-refresh grid. onCreate sends a
 * logged-out user to login; otherwise applyBarStyle builds the list, loads the stored boxes from
 * letterBoxDao on the io scheduler, and then starts an auto refresh that reaches
 * refreshLetterBoxes through the pull listener. Both paths pass their list through
 * groupLetterBoxes off the main thread and update the adapter on the main thread, skipping the
 * update if the activity is already destroyed. firstLoad blocks load-more until the first refresh
 * callback, success or failure, arrives.
 */
package com.torsano.onebuilding.component.auth.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.talleno.cbase.ui.ActionBarActivity;
import com.talleno.cbase.ui.pullrefresh.BasePullRefreshList;
import com.talleno.cbase.ui.pullrefresh.PullRefreshRecyclerView;
import com.talleno.greendao.LetterBox;
import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.LetterBoxApi;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.common.tools.LetterBoxHelper;
import com.torsano.onebuilding.common.widgets.EmptyViewConfig2;
import com.torsano.onebuilding.common.widgets.SpaceItemDecoration;
import com.torsano.onebuilding.component.auth.adapter.AuthLetterBoxAdapter;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.house.LetterBoxRecordStore;
import com.torsano.onebuilding.house.LetterBoxStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 邮箱
 */
public class AuthLetterBoxActivity extends CommunityActivity {

    @Inject
    AppPrefs userSession;
    @Inject
    LetterBoxStore letterBoxDao;
    @Inject
    LetterBoxApi addressCache;
    @Inject
    LetterBoxRecordStore letterBoxCache;
    @BindView(R.id.prrv_letter_boxes)
    PullRefreshRecyclerView mPtrView;
    /**
     * Fetches the box list for refreshLetterBoxes and answers through onLoaded or onLoadFailed.
     */
    LetterBoxHelper selector = new LetterBoxHelper();
    /**
     * Created in applyBarStyle, so it stays null when onCreate takes the login branch.
     */
    AuthLetterBoxAdapter adapter;
    /**
     * 标识第一次进入列表页
     */
    boolean firstLoad = true;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_auth_letter_box;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getAppComponent().inject(this);
        // A logged-out user is redirected and the activity finishes without applyBarStyle, so no
        // list, adapter or load is ever set up.
        if (!userSession.isLoggedIn()) {
            navigateToLogon();
            finish();
        } else {
            applyBarStyle();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected ActionBarActivity.BarStyle getDefaultBarStyle() {
        return ActionBarActivity.BarStyle.DEFAULT;
    }

    private void applyBarStyle() {
        RecyclerView recyclerView = mPtrView.getRecyclerView();
        // Two columns; the adapter decides per position how many columns an item takes, which lets
        // grouped header entries span the row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AuthLetterBoxAdapter(null);
        recyclerView.setAdapter(adapter);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getSpanSize(position);
            }
        });
        mPtrView.setPullRefreshListener(new BasePullRefreshList.PullRefreshListener() {
            @Override
            public void onLoadPage(int pageIndex, int pageSize) {

                // The page index and size are ignored: every load refetches the whole list and
                // replaces the adapter contents.
                refreshLetterBoxes();
            }

            @Override
            public boolean canLoadMore() {
                // While the first refresh is pending, paging is refused so a pull-up cannot start
                // a second load.
                if (firstLoad) {
                    return false;
                }
                return super.canLoadMore();
            }
        });
        // Half the height left after the status bar, two dimension gaps and the refresh header,
        // minus space50 again. With a 1920 px screen, a 60 px bar, space50 = 150, space36 = 108
        // and a 100 px header: (1920 − 60 − 150 − 108 − 100) / 2 − 150 = 601.
        int topNeed = (CommonUtils.getScreenHeight(this) - CommonUtils.getStatusBarHeight(getResources())
                - getResources().getDimensionPixelSize(R.dimen.space50)
                - getResources().getDimensionPixelSize(R.dimen.space36)
                - getResources().getDrawable(R.drawable.header_refresh).getMinimumHeight()) / 2
                - getResources().getDimensionPixelSize(R.dimen.space50);
        // The offset becomes the spacing for view state 3, the state that showLoading selects.
        mPtrView.setStateBuilder(3, new SpaceItemDecoration(this, topNeed));
        mPtrView.setStateBuilder(2, new EmptyViewConfig2(R.string.letter_box_empty, R.mipmap.flag_empty_house));
        // Cached boxes are requested first so something can show while the refresh started next is
        // still running.
        loadLocalBoxes();
        showLoading();
    }

    private void showLoading() {
        firstLoad = true;
        // The view stays disabled until a refresh callback enables it again.
        mPtrView.setViewState(3);
        mPtrView.setEnabled(false);
        // 显示刷新动画
        mPtrView.autoRefresh();
    }

    /**
     * 加载本地信箱
     */
    private void loadLocalBoxes() {
        // userSession only starts the chain; the map ignores it and reads the local store on the
        // io thread.
        Observable.just(userSession)
                .subscribeOn(Schedulers.io()).map(new Func1<AppPrefs, List<LetterBox>>() {
            @Override
            public List<LetterBox> call(AppPrefs appPrefs) {
                List<LetterBox> boxes = letterBoxDao.findLetterBoxes(true);
                return groupLetterBoxes(boxes);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<LetterBox>>() {
                    @Override
                    public void call(List<LetterBox> letterBoxes) {
                        // The result can arrive after the activity is gone, so views are not
                        // touched then.
                        if (isActivityDestroyed()) {
                            return;
                        }
                        // Items are added only when onDataLoaded accepts the list, but the adapter
                        // is notified either way.
                        if (mPtrView.onDataLoaded(letterBoxes)) {
                            adapter.addItems(letterBoxes);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, new ErrorSubscriber(this));
    }


    /**
     * 刷新信箱
     */
    private void refreshLetterBoxes() {
        selector.loadLetterBoxes(this, new LetterBoxHelper.LetterBoxCallback() {
            @Override
            public void onLoaded(List<LetterBox> boxes) {
                // Grouping runs on the computation scheduler; only the adapter update comes back
                // to the main thread.
                Observable.just(boxes).subscribeOn(Schedulers.computation())
                        .map(new Func1<List<LetterBox>, List<LetterBox>>() {
                            @Override
                            public List<LetterBox> call(List<LetterBox> letterBoxes) {
                                return groupLetterBoxes(letterBoxes);
                            }
                        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<LetterBox>>() {
                            @Override
                            public void call(List<LetterBox> letterBoxes) {
                                if (isActivityDestroyed()) {
                                    return;
                                }
                                // The first result clears firstLoad, so load-more may run from now
                                // on.
                                firstLoad = false;
                                if (mPtrView != null) {
                                    mPtrView.setEnabled(true);
                                    // Cleared first so a refresh replaces the cached or earlier
                                    // list instead of adding to it.
                                    adapter.clearItems();
                                    if (mPtrView.onDataLoaded(letterBoxes)) {
                                        adapter.addItems(letterBoxes);
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }, new ErrorSubscriber(AuthLetterBoxActivity.this));
            }

            @Override
            public void onLoadFailed(String e) {
                firstLoad = false;
                if (mPtrView != null) {
                    mPtrView.setEnabled(true);
                    // If items are already on screen, such as cached boxes, they stay and only a
                    // toast appears; with an empty list the view shows its network error state.
                    if (adapter.getItemCount() > 0) {
                        showToastResource(R.string.msg_service_error);
                        mPtrView.refreshComplete();
                    } else {
                        mPtrView.showNetworkError();
                    }
                }
            }
        });
    }

    /**
     * 按照机器号分组
     */
    private List<LetterBox> groupLetterBoxes(List<LetterBox> orignalBoxes) {
        // A null or empty list is returned as it is.
        if (orignalBoxes == null || orignalBoxes.size() < 1) {
            return orignalBoxes;
        } else {
            // The iterator is taken before the parameter is reassigned, so the input is read while
            // the new output list is filled.
            Iterator<LetterBox> iterator = orignalBoxes.iterator();
            orignalBoxes = new ArrayList<>();
            Map<String, Map<String, List<LetterBox>>> machineLetterMap = new HashMap<>();
            LetterBox item;
            while (iterator.hasNext()) {
                item = iterator.next();
                if (item == null) {
                    continue;
                }
                // Boxes are grouped first by uid and machine number, then by uid and bid. For A
                // and B (uid 7, machine M1, bid B1) and C (uid 7, M1, B2), the map holds {"7-M1":
                // {"7-B1": [A, B], "7-B2": [C]}}.
                String machine = item.getUid() + "-" + item.getMachineNo();
                Map<String, List<LetterBox>> mapTemp = machineLetterMap.get(machine);
                String key = item.getUid() + "-" + item.getBid();
                if (mapTemp == null) {
                    mapTemp = new HashMap<>();
                    machineLetterMap.put(machine, mapTemp);
                }
                List<LetterBox> listTemp = mapTemp.get(key);
                if (listTemp == null) {
                    listTemp = new ArrayList<>();
                    mapTemp.put(key, listTemp);
                }
                listTemp.add(item);
            }

            // Groups come out in HashMap order, not input order.
            Set<String> keySet = machineLetterMap.keySet();
            Map<String, List<LetterBox>> mapTemp;
            List<LetterBox> listTemp;
            for (String i : keySet) {
                mapTemp = machineLetterMap.get(i);
                if (mapTemp == null || mapTemp.size() < 1) {
                    continue;
                }
                Set<String> tmpKeySet = mapTemp.keySet();
                for (String j : tmpKeySet) {
                    listTemp = mapTemp.get(j);
                    if (listTemp == null || listTemp.size() < 1)
                        continue;
                    // Each inner group yields a clone of its first box tagged 1, another clone
                    // tagged 2, then its boxes tagged 0. For the example: A(1), A(2), A, B, then
                    // C(1), C(2), C.
                    LetterBox firstItem1 = listTemp.get(0).deepClone();
                    firstItem1.setViewType(1);
                    orignalBoxes.add(firstItem1);

                    // The header entries are clones because the original first box is tagged 0
                    // below; sharing one object would give all three entries the same view type.
                    LetterBox firstItem = listTemp.get(0).deepClone();
                    firstItem.setViewType(2);
                    orignalBoxes.add(firstItem);

                    for (LetterBox item2 : listTemp) {
                        if (item2 == null) {
                            continue;
                        }
                        // The original objects are retagged in place, so the caller's boxes are
                        // changed too.
                        item2.setViewType(0);
                        orignalBoxes.add(item2);
                    }
                }
            }

            return orignalBoxes;
        }
    }

}
