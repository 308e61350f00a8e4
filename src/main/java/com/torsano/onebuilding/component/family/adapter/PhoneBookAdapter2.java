/*
 * Drives a two-level expandable phone book. Each outer group is a PhoneBookBean category, shown as
 * a styled TextView header. Its single child row is a nested CustomExpandableListView backed by a
 * PhoneBookAdapter over that bean's ServiceInfo list. While loadOnExpand is set, expanding an
 * inner entry fetches more ServiceInfo records from ServiceApi. The results are appended to the
 * same bean's list, each entry's BookInnerBean list is rebuilt, adjacent entries with equal
 * category ids are merged, and notifyDataSetChanged makes the outer list rebuild its nested views.
 * Because child views are created anew each time, expansion state survives rebuilds only through
 * the ServiceInfo open flags.
 */
package com.torsano.onebuilding.component.family.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.talleno.cbase.http.BaseResponse;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.ServiceApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.common.widgets.CustomExpandableListView;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.BookInnerBean;
import com.torsano.onebuilding.models.PhoneBookBean;
import com.torsano.onebuilding.models.ServiceInfo;

import java.util.ArrayList;
import java.util.List;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PhoneBookAdapter2 extends BaseExpandableListAdapter {
    AppPrefs userSession;
    ServiceApi bookService;
    /**
     * Read by the inner expand listener; when false, expanding an inner entry only opens it and
     * starts no network load.
     */
    boolean loadOnExpand=true;
    private Context context;
    /**
     * Overwritten by every createChildView call, so it holds only the adapter of the most recently
     * built child view.
     */
    PhoneBookAdapter serviceAdapter;
    private List<PhoneBookBean> groups;
    private List<BookInnerBean> bookInners;
    private List<ServiceInfo> serviceInfos;
    /**
     * Holds the outer position of the last child view built.
     */
    int selectedGroup;


    /**
     * The groups list is kept by reference, and loadServices mutates the same PhoneBookBean
     * objects, so the caller's list sees the merged data. The inject call fills bookService and
     * userSession, which loadServices needs before any load runs.
     */
    public PhoneBookAdapter2(List<PhoneBookBean> groups, Context context) {
        this.context = context;
        this.groups = groups;
        App.getAppComponent().inject(this);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    /**
     * Each category has exactly one child: the whole nested list view, which itself shows every
     * ServiceInfo entry of that category.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Since getChildrenCount is 1, the list asks only for childPosition 0, which yields the
        // group's first ServiceInfo.
        return groups.get(groupPosition).getServiceInfo().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Ids are plain positions that shift when groups change, so returning false keeps the list
     * from relying on them across data changes.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // convertView is ignored, so a fresh header TextView is built on every call.
        return createGroupView(groups.get(groupPosition).getCategoryName());
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        return createChildView(groupPosition,childPosition);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    public TextView createGroupView(String txt) {
        TextView tvGroup = new TextView(context);
        // Padding values are raw pixels, and setTextSize without a unit is in scaled pixels.
        tvGroup.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvGroup.setBackgroundColor(context.getResources().getColor(R.color.background_secondary));
        tvGroup.setTextColor(context.getResources().getColor(R.color.font_secondary));
        tvGroup.setTextSize(12);
        tvGroup.setPadding(30, 20, 0, 20);
        tvGroup.setText(txt);
        return tvGroup;
    }

    /**
     * Builds a new nested list each time the outer list asks for the child, so the expansion shown
     * comes only from the ServiceInfo open flags in the data.
     */
    public ExpandableListView createChildView(final int groupPosition,final int childPosinstion) {
        ExpandableListView expandableListView = new CustomExpandableListView(context);
        AbsListView.LayoutParams pl = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        expandableListView.setLayoutParams(pl);
        // A null indicator hides the default expand arrow of the nested list.
        expandableListView.setGroupIndicator(null);
        bookInners = this.groups.get(groupPosition).getServiceInfo().get(childPosinstion).getBookInnerList();
        serviceInfos= this.groups.get(groupPosition).getServiceInfo();
        // The nested adapter gets the bean's own ServiceInfo list, so changes made by loadServices
        // appear once the outer adapter is notified and this view is rebuilt.
        serviceAdapter = new PhoneBookAdapter(context, serviceInfos);
        expandableListView.setAdapter(serviceAdapter);
        expandableListView.setPadding(20, 0, 0, 0);
        selectedGroup=groupPosition;
        // A final copy of the outer position for the click listener, whose own groupPosition
        // parameter shadows it and means the inner entry index.
        final int outerGroupPosition=groupPosition;
        // Expansion is restored before the expand listener is attached below, so these expandGroup
        // calls do not trigger network loads.
        for(int i=0;i<serviceInfos.size();i++){
            if(serviceInfos.get(i).getOpen()){
                expandableListView.expandGroup(i);
            }
        }
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {

                // Clicking an expanded entry clears its open flag so a rebuilt view keeps it
                // collapsed; both branches return false so the list still performs its default
                // expand or collapse.
                if (parent.isGroupExpanded(groupPosition)) {
                    groups.get(outerGroupPosition).getServiceInfo().get(groupPosition).setOpen(false);
                    return false;
                } else {
                    return false;
                }
            }

        });
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int expandedPosition) {
                // groupPosition is the outer position captured from createChildView, while
                // expandedPosition is the inner entry index.
                PhoneBookBean bean=groups.get(groupPosition);
                if(PhoneBookAdapter2.this.loadOnExpand){
                    loadServices(bean,expandedPosition);
                }
            }
        });

        return expandableListView;
    }
    /**
     * Requests page 1 with page size 30 for the user's unit. The query is keyed by the category
     * and service ids of the bean's first ServiceInfo, whichever entry was expanded;
     * childPosinstion only decides which entry ends up flagged open.
     */
    private void loadServices(final PhoneBookBean bean, final int childPosinstion){
        String unitId=userSession.getUnitId();
        int categoryId=bean.getServiceInfo().get(0).getCategoryId();
        int serviceId=bean.getServiceInfo().get(0).getServiceId();
        bookService.getLevelServiceInfoList(1, 30, unitId, categoryId + "", serviceId + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<List<ServiceInfo>>>(context){
                    @Override
                    public void onSuccess(BaseResponse<List<ServiceInfo>> baseResponse) {
                        // A null or empty page leaves the bean untouched and skips the refresh.
                        if(baseResponse.getData()==null||baseResponse.getData().size()==0){
                            return;
                        }
                        List<ServiceInfo> infos=bean.getServiceInfo();
                        bean.getServiceInfo().get(childPosinstion).setOpen(true);
                        infos.addAll(baseResponse.getData());
                        // Each entry's BookInnerBean list is replaced by a fresh one-element list
                        // copied from the entry itself, which resets any earlier merge before the
                        // merge pass below.
                        for (int i=0;i<infos.size();i++){
                            List<BookInnerBean> bookInnerList=new ArrayList<BookInnerBean>();
                            ServiceInfo info=infos.get(i);
                            // Only the entry at childPosinstion is left open and all others are
                            // closed, so exactly that one is expanded after the refresh.
                            if(i==childPosinstion){
                                info.setOpen(true);
                            }else {
                                info.setOpen(false);
                            }

                            BookInnerBean bookInnerBean=new BookInnerBean();
                            bookInnerBean.setCategoryName(info.getCategoryName());
                            bookInnerBean.setAddress(info.getAddress());
                            bookInnerBean.setCallNum(info.getCallNum());
                            bookInnerBean.setCategoryId(info.getCategoryId());
                            bookInnerBean.setMerchantName(info.getMerchantName());
                            bookInnerBean.setServiceId(info.getServiceId());
                            bookInnerBean.setTelephone(info.getTelephone());
                            bookInnerList.add(bookInnerBean);
                            info.setBookInnerList(bookInnerList);
                        }
                        // merge neighbouring entries of the same category into one
                        for (int i=infos.size()-1;i>0;i--){
                                if(infos.get(i).getCategoryId()==infos.get(i-1).getCategoryId()){
                                    infos.get(i-1).getBookInnerList().addAll(infos.get(i).getBookInnerList());
                                    infos.remove(i);
                                }
                        }
                        // Makes the outer list request fresh child views, which rebuild the nested
                        // list from the updated flags and lists.
                        notifyDataSetChanged();

                    }
                }, new Action1() {
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void call(Object o) {
                            onError((Throwable) o);
                    }
                });

    }
}
