/*
 * Backs a grid of profile entries, each shown as an icon, a name and an unread-count badge, and
 * routes taps on an entry to its screen. getView recycles cells through ViewHolder and keeps one
 * DefaultBadgeView per holder, which bindBadge creates once and refreshes on every bind. A tap is
 * routed by matching the entry's display name against string resources. The handler then checks
 * the stored login state and the entry's permission flag before it starts an activity, shows a
 * not-open toast or opens the logon screen. The list passed in is used directly and read again at
 * tap time.
 */
package com.torsano.onebuilding.component.me.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api2.AppModule;
import com.torsano.onebuilding.common.tools.BadgeViewObserver;
import com.torsano.onebuilding.common.tools.MessageObserver;
import com.torsano.onebuilding.common.widgets.DefaultBadgeView;
import com.torsano.onebuilding.component.account.activity.LogonActivity;
import com.torsano.onebuilding.component.lottery.activity.LotteryDetailActivity;
import com.torsano.onebuilding.component.me.activity.MyCouponActivity;
import com.torsano.onebuilding.component.me.activity.MyCreditActivity;
import com.torsano.onebuilding.component.me.activity.MyWalletActivity;
import com.torsano.onebuilding.component.me.activity.TabOrderActivity;
import com.torsano.onebuilding.models.ProfileItemModel;

import java.util.List;

public class ProfileItemAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied. getCount, getItem and the click handler all read it live, so
     * changes made by the caller show up on the next bind or tap.
     */
    private List<ProfileItemModel> items;

    /**
     * Used for inflation, string lookups, badge creation and starting activities.
     */
    private Context context;

    public ProfileItemAdapter(Context context, List<ProfileItemModel> items) {
        this.context = context;
        this.items = items;
    }

    static class ViewHolder {

        @BindView(R.id.iv_ico)
        ImageView mIvIcon;
        @BindView(R.id.tv_name)
        TextView mTvName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Not bound by ButterKnife. It survives recycling so bindBadge can reuse the same badge
         * for whichever entry the cell shows next.
         */
        DefaultBadgeView badgeView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids follow list order and are not tied to an entry.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            // Inflated with the parent but not attached, so the grid's layout params apply while
            // the adapter controls attachment.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_view, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        ProfileItemModel itemModel = items.get(position);
        viewHolder.mIvIcon.setImageResource(itemModel.getItemIco());
        viewHolder.mTvName.setText(itemModel.getItemName());
        // The returned badge is written back, so a cell creates at most one badge over its
        // lifetime.
        viewHolder.badgeView = bindBadge(viewHolder.badgeView, viewHolder.mIvIcon, itemModel.getMsgCountReceiver(), itemModel.getFilter());
        // Each bind installs a fresh listener that captures this position, so a recycled cell
        // never acts for the entry it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dispatch is by localized name. An entry whose name matches none of the seven
                // resources does nothing on tap, and changing a string resource changes which
                // branch runs. Every branch follows the same order: login check first, then
                // getPermission().getIsOpen() must equal 1, otherwise a not-open toast is shown.
                if (context.getString(R.string.me_payment_business_shop).equals(items.get(position).getItemName())) {
                    if (AppModule.provideDataStore(context).isLoggedIn()) {
                        if (1 == items.get(position).getPermission().getIsOpen()) {
                            Intent intent = new Intent(context, TabOrderActivity.class);
                            // TabOrderActivity serves three entries and tells them apart by the
                            // type extra: 0 here, then 1 and 2 in the next two branches.
                            intent.putExtra("type", 0);
                            context.startActivity(intent);
                        }else {
                            Toast.makeText(context, context.getString(R.string.home_hint_no_open), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A user who is not logged in goes to the logon screen, and the permission
                        // flag is not read at all.
                        Intent intent = new Intent(context, LogonActivity.class);
                        context.startActivity(intent);
                    }
                } else if (context.getString(R.string.me_collect_type_around).equals(items.get(position).getItemName())) {
                    if (AppModule.provideDataStore(context).isLoggedIn()) {
                        if(1 == items.get(position).getPermission().getIsOpen()){
                            Intent intent = new Intent(context, TabOrderActivity.class);
                            intent.putExtra("type", 1);
                            context.startActivity(intent);
                        }else {
                            Toast.makeText(context, context.getString(R.string.home_hint_no_open), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Intent intent = new Intent(context, LogonActivity.class);
                        context.startActivity(intent);
                    }
                } else if (context.getString(R.string.me_crowd).equals(items.get(position).getItemName())) {
                    if (AppModule.provideDataStore(context).isLoggedIn()) {
                        if(1 == items.get(position).getPermission().getIsOpen()){
                            Intent intent = new Intent(context, TabOrderActivity.class);
                            intent.putExtra("type", 2);
                            context.startActivity(intent);
                        }else {
                            Toast.makeText(context, context.getString(R.string.home_hint_no_open), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Intent intent = new Intent(context, LogonActivity.class);
                        context.startActivity(intent);
                    }
                } else if (context.getString(R.string.me_payment_balances).equals(items.get(position).getItemName())) {
                    if (AppModule.provideDataStore(context).isLoggedIn()) {
                        if(1 == items.get(position).getPermission().getIsOpen()){
                            // The wallet, credit and coupon screens are started with no extras.
                            Intent intent = new Intent(context, MyWalletActivity.class);
                            context.startActivity(intent);
                        }else {
                            Toast.makeText(context, context.getString(R.string.home_hint_no_open), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Intent intent = new Intent(context, LogonActivity.class);
                        context.startActivity(intent);
                    }
                } else if (context.getString(R.string.me_payment_integral).equals(items.get(position).getItemName())) {
                    if (AppModule.provideDataStore(context).isLoggedIn()) {
                        if(1 == items.get(position).getPermission().getIsOpen()){
                            Intent intent = new Intent(context, MyCreditActivity.class);
                            context.startActivity(intent);
                        }else {
                            Toast.makeText(context, context.getString(R.string.home_hint_no_open), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Intent intent = new Intent(context, LogonActivity.class);
                        context.startActivity(intent);
                    }
                } else if (context.getString(R.string.me_payment_red_packet).equals(items.get(position).getItemName())) {
                    if (AppModule.provideDataStore(context).isLoggedIn()) {
                        if(1 == items.get(position).getPermission().getIsOpen()){
                            Intent intent = new Intent(context, LotteryDetailActivity.class);
                            // The red-packet entry reuses LotteryDetailActivity, with list_type
                            // set to 1.
                            intent.putExtra("list_type", 1);
                            context.startActivity(intent);
                        }else {
                            Toast.makeText(context, context.getString(R.string.home_hint_no_open), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Intent intent = new Intent(context, LogonActivity.class);
                        context.startActivity(intent);
                    }
                }
                else if(context.getString(R.string.me_payment_coupon).equals(items.get(position).getItemName())){
                    if (AppModule.provideDataStore(context).isLoggedIn()) {
                        if(1 == items.get(position).getPermission().getIsOpen()){
                            Intent intent = new Intent(context, MyCouponActivity.class);
                            context.startActivity(intent);
                        }else {
                            Toast.makeText(context, context.getString(R.string.home_hint_no_open), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Intent intent = new Intent(context, LogonActivity.class);
                        context.startActivity(intent);
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * 绑定未读消息提示
     */
    public DefaultBadgeView bindBadge(DefaultBadgeView badge, View targetView, MessageObserver.MsgCountReceiver msgCountReceiver, int filter) {
        // Created against targetView on first use only. Later calls keep the badge built for the
        // icon view it was first given.
        if (null == badge) {
            badge = new DefaultBadgeView(this.context, targetView);
        }

        // A filter of 0 or below, or no receiver, sets the badge to 0 rather than leaving the
        // count from the entry the cell showed before.
        if (filter > 0 && null != msgCountReceiver) {
            // The current count is read synchronously first. Then a new BadgeViewObserver wrapping
            // this badge is handed to the receiver under the same filter, and this happens on
            // every bind, not just the first.
            int msgCount = msgCountReceiver.getCount(context, filter);
            badge.setCount(msgCount);
            BadgeViewObserver observer = new BadgeViewObserver(badge);
            msgCountReceiver.addObserver(filter, observer);
        } else {
            badge.setCount(0);
        }

        return badge;
    }

}
