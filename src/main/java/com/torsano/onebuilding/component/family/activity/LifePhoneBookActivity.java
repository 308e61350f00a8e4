/*
 * Loads the current unit's service phone directory from the server and shows it as a grouped list
 * whose groups stay expanded. onCreate calls initView, which injects dependencies, attaches a
 * PhoneBookAdapter2 built over the phoneBooks list and requests the first page. On success the
 * response is added into that same list in place, each service entry gets a one-item inner list
 * copied from its own fields, and the adapter is notified before every group is expanded. The
 * adapter is built once and afterwards only notified, so later changes have to go into phoneBooks
 * itself.
 */
package com.torsano.onebuilding.component.family.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.ActionBarActivity;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.ServiceApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.component.family.adapter.PhoneBookAdapter2;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.BookInnerBean;
import com.torsano.onebuilding.models.PhoneBookBean;
import com.torsano.onebuilding.models.ServiceInfo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LifePhoneBookActivity extends CommunityActivity {

    @Inject
    ServiceApi phoneBookService;
    /**
     * LifePhoneBookActivity_ViewBinding fills this in, and setupAdapter reads it, so binding must
     * be done before initView runs.
     */
    @BindView(R.id.eLv_lifePhoneBook)
    ExpandableListView eLv_parent;
    @Inject
    AppPrefs session;

    private List<PhoneBookBean> phoneBooks = new ArrayList<>();
    private PhoneBookAdapter2 adapter;
    private String communityId;
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_life_phone_book;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // Injection must come first, because requestPhoneBooks reads session and phoneBookService.
        App.getAppComponent().inject(this);
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
        // The adapter is attached before the request so the success handler always has an adapter
        // to notify.
        setupAdapter();
        // Only this first page is requested, with startNum 1 and pageNum 10; nothing in this class
        // asks for later pages.
        requestPhoneBooks(1, 10);
    }

    private void requestPhoneBooks(int startNum, int pageNum) {
        communityId = session.getUnitId();
        // The list is emptied before each request, so a repeated call replaces the groups instead
        // of adding duplicates.
        phoneBooks.clear();
        // The call runs on the io scheduler and its result is delivered on the main thread, so
        // phoneBooks and the adapter are only touched on the UI thread.
        phoneBookService.getServiceInfoList(startNum, pageNum, communityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<List<PhoneBookBean>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<PhoneBookBean>> result) {
                        // Null or empty data leaves the list empty and skips both the notify and
                        // the expand.
                        if(result.getData() != null && result.getData().size() != 0) {
                            phoneBooks.addAll(result.getData());
                            // Each ServiceInfo in every group gets a new inner list holding one
                            // copy of its seven fields. For example, a group with 3 entries ends
                            // up with 3 inner lists of size 1 each.
                            for(int i = 0; i < phoneBooks.size(); i++){
                                for(int j = 0; j < phoneBooks.get(i).getServiceInfo().size(); j++){
                                    ServiceInfo info = phoneBooks.get(i).getServiceInfo().get(j);
                                    List<BookInnerBean> bookInnerList = new ArrayList<>();
                                    BookInnerBean bookInnerBean = new BookInnerBean();
                                    bookInnerBean.setAddress(info.getAddress());
                                    bookInnerBean.setCallNum(info.getCallNum());
                                    bookInnerBean.setCategoryId(info.getCategoryId());
                                    bookInnerBean.setCategoryName(info.getCategoryName());
                                    bookInnerBean.setMerchantName(info.getMerchantName());
                                    bookInnerBean.setServiceId(info.getServiceId());
                                    bookInnerBean.setTelephone(info.getTelephone());
                                    bookInnerList.add(bookInnerBean);
                                    // This replaces any inner list the entry already had.
                                    info.setBookInnerList(bookInnerList);
                                }
                            }
                            adapter.notifyDataSetChanged();
                            // Groups are expanded after the notify, so the list view already knows
                            // the new group count.
                            expandAllGroups();
                        }
                    }

                    @Override
                    public void onError(BaseResponse<List<PhoneBookBean>> result) {
                        super.onError(result);
                    }

                    @Override
                    public void onComplete(BaseResponse<List<PhoneBookBean>> result) {
                        super.onComplete(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    private void expandAllGroups() {
        // Expands indices 0 to size minus 1; with 4 groups it expands 0 through 3.
        for(int i = 0; i < phoneBooks.size(); i++)
        {
            eLv_parent.expandGroup(i);
        }

        eLv_parent.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the group click, so tapping a header cannot collapse its
                // group.
                return true;
            }
        });

    }

    private void setupAdapter() {
        // The expand arrow is hidden because the groups are kept open.
        eLv_parent.setGroupIndicator(null);
        adapter = new PhoneBookAdapter2(phoneBooks, this);
        eLv_parent.setAdapter(adapter);
    }
}
