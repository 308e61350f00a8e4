/*
 * Shows a pull-to-refresh list of home news cards for the current unit and opens a detail screen
 * when an item is tapped. setupRecycler runs injection, binds the adapter over newsList and sets
 * the empty state. loadData fetches the card list on an io thread and hands it to updateList on
 * the main thread, ending the refresh on either failure path. Announcement details open with
 * request code 0x14a, and an OK result from that screen refreshes the list.
 */
package com.torsano.onebuilding.component.main.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.pullrefresh.ErrorViewBuilder;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.HomeCardApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.BaseStickListFragment;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.component.account.activity.LogonActivity;
import com.torsano.onebuilding.component.family.activity.HotNewsDetailActivity;
import com.torsano.onebuilding.component.family.activity.NewsInfoActivity;
import com.torsano.onebuilding.component.main.adapter.HomeNewsAdapter;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.HomeNewsBean;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class HomeNewsFragment extends BaseStickListFragment {

    @Inject
    AppPrefs userSession;
    @Inject
    HomeCardApi newsApi;

    private List<HomeNewsBean> newsList = new ArrayList<>();

    private HomeNewsAdapter adapter;

    @Override
    public void setupRecycler() {
        // Injection must come first: the click listener and loadData both read userSession and
        // newsApi.
        App.getAppComponent().inject(this);
        // The adapter and updateList share the same newsList instance, so changes to that list are
        // what the adapter shows.
        adapter = new HomeNewsAdapter(getActivity(), newsList);
        bindAdapter(adapter);
        // Configures the view for state 2 with the empty-list hint text, image and a top padding
        // of space50.
        showState(2, new ErrorViewBuilder(R.string.main_news_empty_hint_more, R.mipmap.ic_main_news_empty)
                .setPaddingTop(R.dimen.space50));
        adapter.setListener(new HomeNewsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A guest is sent to the logon screen and opens no detail page.
                if (!userSession.isLoggedIn()) {
                    startActivityClearTop(LogonActivity.class);
                } else {
                    // A non-empty announcement id picks the announcement page; otherwise the unit
                    // headline id is parsed as an int, so a non-numeric or null value throws
                    // NumberFormatException.
                    if (!TextUtils.isEmpty(newsList.get(position).getAnnouncementId())) {//社区公告详情页
                        // The 0x14a request code (330) lets onActivityResult tell this launch
                        // apart from others.
                        startActivityForResult(new Intent(getActivity(), NewsInfoActivity.class)
                                .putExtra("data", newsList.get(position).getAnnouncementId()), 0x14a);
                    } else {//社区热点详情页
                        startActivity(new Intent(getActivity(), HotNewsDetailActivity.class)
                                .putExtra("headlineId", Integer.parseInt(newsList.get(position).getUnitHeadlineId())));
                    }
                }
            }
        });
    }

    @Override
    public void loadData(int mPageIndex, int mPageSize) {
        // The page index and size are ignored, so every load asks for the whole card list by unit
        // id and xid.
        newsApi.getExtraCards(userSession.getUnitId(),
                userSession.getXid())
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<List<HomeNewsBean>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<HomeNewsBean>> response) {
                        updateList(newsList, response.getData());
                    }

                    @Override
                    public void onError(BaseResponse<List<HomeNewsBean>> listBaseResponse) {
                        super.onError(listBaseResponse);
                        // Both failure paths call finishRefresh after the base handling; the
                        // success path does not call it here.
                        finishRefresh();
                    }
                }, new ErrorSubscriber(this) {
                    @Override
                    public void showError(Throwable e) {
                        super.showError(e);
                        finishRefresh();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the announcement page's request code with RESULT_OK triggers a list refresh; any
        // other result is ignored.
        if (requestCode == 0x14a) {
            if (resultCode == getActivity().RESULT_OK) {
                mLmvContainer.refresh();
            }
        }
    }
}
