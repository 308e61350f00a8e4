/*
 * Shows service categories as the groups of an expandable list, with the phone book entries of
 * each category as its children. Group rows show the category name and an arrow that reflects
 * whether the parent CustomExpandableListView has that group expanded; child rows show merchant
 * name, address, telephone and a call count hidden at zero. Tapping a child's call icon opens a
 * confirmation dialog, and confirming opens the dialer with the number and then sends reportCall
 * to the server through apiService. apiService is filled by the app's Dagger component in the
 * constructor, before any row can trigger a report.
 */
package com.torsano.onebuilding.component.family.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talleno.cbase.http.BaseResponse;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.ServiceApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.common.widgets.CustomExpandableListView;
import com.torsano.onebuilding.models.PhoneBookBean;
import com.torsano.onebuilding.models.ServiceInfo;

import java.util.List;

import javax.inject.Inject;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PhoneBookAdapter extends BaseExpandableListAdapter {

    /**
     * Package-visible so the members injector can assign it directly; it stays null until inject
     * runs in the constructor.
     */
    @Inject
    ServiceApi apiService;

    private List<ServiceInfo> services;
    private Context context;

    public PhoneBookAdapter(Context context, List<ServiceInfo> services) {
        this.context = context;
        this.services = services;
        App.getAppComponent().inject(this);
    }

    @Override
    public int getGroupCount() {
        return services.size() != 0 ? services.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The count is read from the group's inner list on each call, so a category with an empty
        // list expands to nothing.
        return services.get(groupPosition).getBookInnerList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return services.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return services.get(groupPosition).getBookInnerList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in each group, so ids repeat across groups; hasStableIds
        // returning false tells the list not to rely on them across data changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        final PhoneBookGroupViewHolder holder;
        if (view == null) {
            holder = new PhoneBookGroupViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_phone_book_parent, viewGroup, false);
            holder.nameView = (TextView) view.findViewById(R.id.tv_name_item_phoneBookParent);
            holder.arrow = (ImageView) view.findViewById(R.id.img_arrow_item_phoneBookParent);
            view.setTag(holder);
        } else {
            holder = (PhoneBookGroupViewHolder) view.getTag();
        }
        holder.nameView.setText(services.get(groupPosition).getCategoryName().toString());
        // The parent is cast to CustomExpandableListView, so this adapter only works when attached
        // to that list type; any other parent throws ClassCastException.
        CustomExpandableListView mExpandable = ((CustomExpandableListView)viewGroup);
        // Expanded groups show ic_arrow_down and collapsed ones ic_arrow_up; the arrow is set
        // again each time the group row is rebuilt, for example after a toggle.
        if (((CustomExpandableListView)viewGroup).isGroupExpanded(groupPosition)){
            holder.arrow.setImageResource(R.mipmap.ic_arrow_down);
        } else {
            holder.arrow.setImageResource(R.mipmap.ic_arrow_up);
        }
        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean b, View view, ViewGroup viewGroup) {
        final PhoneBookChildViewHolder holder;
        if (view == null) {
            holder = new PhoneBookChildViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_phone_book_child, viewGroup, false);
            holder.name = (TextView) view.findViewById(R.id.tv_name_item_phoneBookChild);
            holder.address = (TextView) view.findViewById(R.id.tv_address_item_phoneBookChild);
            holder.phone = (TextView) view.findViewById(R.id.tv_phone_item_phoneBookChild);
            holder.callCount = (TextView) view.findViewById(R.id.tv_callCount_item_phoneBookChild);
            holder.callIcon = (ImageView) view.findViewById(R.id.img_call_item_phoneBookChild);
            holder.callLayout = (LinearLayout) view.findViewById(R.id.ll_callLayout_item_phoneBoolChild);
            view.setTag(holder);
        } else {
            holder = (PhoneBookChildViewHolder) view.getTag();
        }
        holder.name.setText(services.get(groupPosition).getBookInnerList().get(childPosition).getMerchantName());
        holder.address.setText(services.get(groupPosition).getBookInnerList().get(childPosition).getAddress());
        holder.phone.setText(services.get(groupPosition).getBookInnerList().get(childPosition).getTelephone());
        // A call count of 0 hides the whole count layout; any other count is shown as text, and
        // both branches set visibility because recycled rows keep the previous entry's state.
        if (services.get(groupPosition).getBookInnerList().get(childPosition).getCallNum() == 0) {
            holder.callLayout.setVisibility(View.GONE);
        } else {
            holder.callLayout.setVisibility(View.VISIBLE);
            holder.callCount.setText(services.get(groupPosition).getBookInnerList().get(childPosition).getCallNum() + "");
        }
        // A new listener is set on every bind, so a recycled row dials the entry at its current
        // group and child positions, captured as final.
        holder.callIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry is looked up again by position when the dialog opens and again on
                // confirm, so it reflects whatever the list holds at those indexes at that moment.
                new AlertDialog.Builder(context).setTitle("拨打电话：" + services.get(groupPosition).getBookInnerList().get(childPosition).getTelephone())
                        .setNegativeButton(R.string.me_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.family_phone_book_call, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // ACTION_DIAL only opens the dialer with the number filled in and
                                // leaves placing the call to the user.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                Uri data = Uri.parse("tel:" + services.get(groupPosition).getBookInnerList().get(childPosition).getTelephone());
                                intent.setData(data);
                                context.startActivity(intent);
                                // The report is sent as soon as the dialer is started, whether or
                                // not the user then places the call.
                                reportCall(services.get(groupPosition).getBookInnerList().get(childPosition).getServiceId());
                            }
                        }).show();
            }
        });

        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows take no selection or click; only the call icon's own listener reacts.
        return false;
    }

    /**
     * Runs the update request on the io scheduler and delivers the response on the main thread so
     * the Toasts can be shown; code "200" gives a fixed success message and any other code is
     * shown as the toast text.
     */
    private void reportCall(int id) {
        apiService.updateCallNumById(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<List<PhoneBookBean>>>(context) {
                    @Override
                    public void onSuccess(BaseResponse<List<PhoneBookBean>> response) {
                        // 回调码
                        if (response.getCode().equals("200")) {
                            Toast.makeText(context, "拨打成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, response.getCode(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) {
                    }
                });
    }

    /**
     * Static holders keep no reference to the adapter; each caches one row's views from its tag.
     */
    static class PhoneBookChildViewHolder {
        TextView name;
        TextView address;
        TextView phone;
        TextView callCount;
        ImageView callIcon;
        LinearLayout callLayout;
    }

    static class PhoneBookGroupViewHolder {
        TextView nameView;
        ImageView arrow;
    }
}
