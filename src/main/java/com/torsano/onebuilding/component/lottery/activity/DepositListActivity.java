/*
 * Paged list of withdrawal applications. onCreate builds an ArrayAdapter and loads the first page.
 * After that, the scroll listener asks for another page each time the last row comes into view.
 * The page, loading and hasMore fields are shared by loadNextPage and its two subscribers; this
 * keeps one request in flight at a time and stops once a short page arrives.
 */
package com.torsano.onebuilding.component.lottery.activity;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talleno.cbase.http.BaseResponse;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.WalletApi2;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.DepositApply;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The withdrawals applied for, newest first as the server sends them; the next page is asked for
 * when the list is scrolled to its end.
 */
public class DepositListActivity extends CommunityActivity {

    /**
     * Used both as the requested page size and as the test for whether another page exists.
     */
    private static final int PAGE_SIZE = 20;

    WalletApi2 walletApi;
    AppPrefs session;

    private ArrayAdapter<DepositApply> adapter;
    /**
     * Count of pages already loaded, so requests ask for page + 1 and the first request asks for
     * page 1.
     */
    private int page = 0;
    /**
     * Set while a request is in flight, so repeated onScroll calls do not send duplicate requests.
     */
    private boolean loading;
    /**
     * Becomes false once a page comes back with fewer than PAGE_SIZE rows, or with none.
     */
    private boolean hasMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so walletApi and session are set before loadNextPage is
        // called at the end of this method.
        App.getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        ListView listView = (ListView) findViewById(R.id.lv_deposit);
        listView.setEmptyView(findViewById(R.id.tv_deposit_empty));
        // The resource id is 0 because getView inflates item_deposit itself and never uses the
        // default layout.
        adapter = new ArrayAdapter<DepositApply>(this, 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled rows are reused; only a new row is inflated.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_deposit, parent, false);
                }
                DepositApply item = getItem(position);
                ((TextView) convertView.findViewById(R.id.tv_deposit_amount)).setText(
                        getString(R.string.lottery_deposit_item, item.drawcashAmount, item.alipayAccount));
                ((TextView) convertView.findViewById(R.id.tv_deposit_time)).setText(
                        DateFormat.format("yyyy-MM-dd HH:mm", item.createTime));
                ((TextView) convertView.findViewById(R.id.tv_deposit_status)).setText(item.status);
                return convertView;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires when the last row is visible. For example, with 20 rows, first visible 12
                // and 8 visible, 12 + 8 >= 20 triggers a load. An empty list never triggers here;
                // the call at the end of onCreate loads the first page.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadNextPage();
                }
            }
        });
        loadNextPage();
    }

    @Override
    protected BarStyle getDefaultBarStyle() {
        return BarStyle.DEFAULT;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_deposit_list;
    }

    private void loadNextPage() {
        // Returns at once while a request is pending or after the last page.
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        walletApi.getFlowList(session.getXid(), page + 1, PAGE_SIZE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<List<DepositApply>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<DepositApply>> response) {
                        List<DepositApply> data = response.getData();
                        // page is advanced even for an empty or null page, so the next request
                        // moves on.
                        page++;
                        // With 20 rows another page is expected. With 13 rows, or with null data,
                        // paging stops.
                        hasMore = data != null && data.size() == PAGE_SIZE;
                        if (data != null) {
                            adapter.addAll(data);
                        }
                    }

                    @Override
                    public void onComplete(BaseResponse<List<DepositApply>> response) {
                        // Clears the guard after a successful response so scrolling can load
                        // again.
                        loading = false;
                    }
                }, new ErrorSubscriber(this) {
                    @Override
                    public void showError(Throwable t) {
                        super.showError(t);
                        // Clears the guard after an error too, so a later scroll retries the same
                        // page.
                        loading = false;
                    }
                });
    }
}
