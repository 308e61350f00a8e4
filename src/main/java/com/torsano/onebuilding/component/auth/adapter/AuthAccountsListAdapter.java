/*
 * Shows ApprovalBean accounts as rows with name, avatar, phone and an optional check icon. When no
 * recycled view is given, getView uses createView to inflate a row and attach an AccountViewHolder
 * as its tag; bindView then fills the row from the item at that position. With selectable on,
 * tapping the icon calls toggleChecked, which changes the checked flag stored on the beans. It
 * then calls notifyDataSetChanged so the rows redraw from those flags.
 */
package com.torsano.onebuilding.component.auth.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talleno.cbase.common.imageloader.ImageLoaderUtil;
import com.talleno.greendao.House;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.widgets.MaskedImage;
import com.torsano.onebuilding.models.ApprovalBean;

import java.util.List;

public class AuthAccountsListAdapter extends ArrayAdapter<ApprovalBean> {
    private final int modeNone = 0;

    private final int modeMultiple = 1;
    private House house = null;

    private boolean selectable = false;

    /**
     * This does not refresh the list: rows already on screen show or hide the icon only after
     * notifyDataSetChanged.
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    static class AccountViewHolder {
        @BindView(R.id.tv_user_name)
        TextView mTvUserName;

        @BindView(R.id.tv_user_un_register)
        TextView mTvUnRegister;
        @BindView(R.id.iv_user_head)
        MaskedImage mIvuserHead;
        @BindView(R.id.tv_user_phone)
        TextView mTvUserPhone;
        @BindView(R.id.v_line)
        View mVLine;
        @BindView(R.id.iv_checked)
        ImageView mIvChecked;

        AccountViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    final int checkedValue = 1;
    final int uncheckedValue = 0;

    /**
     * With this value isSingleSelection returns false, so toggleChecked takes the
     * multiple-selection branch.
     */
    private int selectionMode = modeMultiple;

    public boolean isSingleSelection() {
        return selectionMode != modeMultiple;
    }

    public View createView(int position, ViewGroup parent) {
        View view=LayoutInflater.from(getContext()).inflate(R.layout.item_accounts,parent,false);
        view.setTag(new AccountViewHolder(view));
        return view;
    }

    /**
     * In single mode an item counts as clicked when its index equals position or it is the same
     * object, and every other checked item is cleared. For example, with item 0 checked and a
     * click on item 2, item 0 turns off, item 2 turns on, and the list refreshes. In multiple mode
     * only the clicked bean flips, and a null bean changes nothing. The refresh runs only if some
     * flag changed.
     */
    private void toggleChecked(ApprovalBean accounData, int position) {
        boolean isSingleMode = isSingleSelection();

        boolean isChanged = false;

        /* in single selection mode,we should clear other checked state */
        if (isSingleMode) {
            int count = getCount();

            // clear the checked state
            for (int i = 0; i < count; ++i) {
                ApprovalBean accData = getItem(i);
                if (null != accData) {
                    // we use position and address to keep consistent
                    if ((position != i) && (accData != accounData)) {
                        if (accData.isChecked()) {
                            accData.setChecked(false);

                            isChanged = true;
                        }
                    } else {
                        if (!accData.isChecked()) {
                            // if we changed the value, we should update the checked state
                            accData.setChecked(true);
                            isChanged = true;
                        }
                    }
                }

            }// for
        }
        // multiple selection mode,and clicked address is valid
        else if (null != accounData) {
            accounData.setChecked(!accounData.isChecked()); // flip the checked state
            isChanged =true;
        }
        if(isChanged){
            notifyDataSetChanged();
        }
    }

    Handler handler = null;
    /**
     * The -1 resource is never inflated because getView is overridden. ArrayAdapter keeps this
     * list as its data, so the flags that toggleChecked sets are the ones bindView reads.
     */
    public AuthAccountsListAdapter(List<ApprovalBean> list, Activity context, Handler handler, House house) {
        super(context, -1, list);
        this.handler=handler;
        this.house = house;
    }

    public void bindView(int position, View view) {

        AccountViewHolder holder = (AccountViewHolder) view.getTag();

        final ApprovalBean account = getItem(position);
        // parsed but unused; throws if the status is not a number
        Integer.parseInt(account.getStatus());

        holder.mTvUserName.setText(account.getName());
        ImageLoaderUtil.loadHeadImage(view.getContext(), holder.mIvuserHead, account.getIcon());
        holder.mTvUserPhone.setText(account.getTelephone());
        // The last row gets a transparent divider: with 5 items, only position 4 draws no line.
        if (position == getCount() - 1) {
            holder.mVLine.setBackgroundResource(R.color.transparent);
        } else {
            holder.mVLine.setBackgroundResource(R.color.divider_light);
        }
        // The old listener is cleared first because rows are recycled. Otherwise, when selectable
        // is false, a reused view could keep a listener for another bean.
        holder.mIvChecked.setOnClickListener(null);
        if(selectable){
            holder.mIvChecked.setVisibility(View.VISIBLE);
            holder.mIvChecked.setImageResource(account.isChecked() ? R.drawable.icon_chosen : R.drawable.icon_unchosen);
            holder.mIvChecked.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleChecked(account,position);
                }
            });
        }else{
            holder.mIvChecked.setVisibility(View.GONE);
        }
        // Type 2 puts icon_manager to the right of the name. The else branch clears it so a
        // recycled row does not keep the icon.
        if (account.getType() == 2){
            holder.mTvUserName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_manager, 0);
        } else {
            holder.mTvUserName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // The not-registered label shows only when the value is present and not "1". A null value
        // or "1" hides it.
        if(account.getRegistered()!=null&&!account.getRegistered().equals("1")) {
            holder.mTvUnRegister.setVisibility(View.VISIBLE);
        }else{
            holder.mTvUnRegister.setVisibility(View.GONE);
        }
    }
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount(){
        return super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            view=createView(position,parent);
        }else{
            view=convertView;
        }
        bindView(position,view);
        return view;
    }
}
