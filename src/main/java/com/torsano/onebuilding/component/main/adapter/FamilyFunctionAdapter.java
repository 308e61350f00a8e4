/*
 * Shows a family's functions as a grid, padding the count up to whole rows of four with hidden
 * cells. getView reuses a ViewHolder kept as the view's tag. It fills real positions with the
 * function's title, icon, click handler and message badge, and hides the padded positions. A click
 * on a cell refreshes the function's open flag from the permission check before handing the
 * function to FunctionManager.
 */
package com.torsano.onebuilding.component.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talleno.cbase.common.imageloader.ImageLoaderUtil;
import com.talleno.greendao.FunctionConfig;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.tools.BadgeViewObserver;
import com.torsano.onebuilding.common.tools.FunctionManager;
import com.torsano.onebuilding.common.tools.MessageObserver;
import com.torsano.onebuilding.common.widgets.DefaultBadgeView;
import com.torsano.onebuilding.data.FunctionPermissions;
import com.torsano.onebuilding.models.Function;

import java.util.List;

/**
 * 家庭相关功能
 */

public class FamilyFunctionAdapter extends ArrayAdapter<Function> {
    private Context context;

    public FamilyFunctionAdapter(Context context, List<Function> data) {
        // The layout id -1 is never inflated by the base class, because getView is overridden and
        // inflates its own layout.
        super(context, -1, data);
        this.context = context;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Positions at or above the real item count are padding added by getCount and have no
        // backing Function.
        final int realCount = getRealCount();
        View view;
        final ViewHolder holder;
        if (null == convertView) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_function_show, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            // The holder is kept on the view, so a reused view passes its badge back to bindBadge.
            holder = (ViewHolder) view.getTag();
        }
        if (position < realCount) {
            holder.mLlSelectionContainer.setVisibility(View.VISIBLE);
            final Function function = getItem(position);
            FunctionConfig config = function.getNetConfig();
            holder.mTvTitle.setText(config.getFunctionName());
            loadIcon(holder.mIvSelection, function, config);
            setItemClickListener(view, function);
            // The badge is created on the first bind and then kept on the holder, so a reused cell
            // updates the same badge instead of creating another.
            holder.badge = bindBadge(holder.badge, holder.mIvSelection, function.getMsgCountReceiver(), function.getFilter());
        } else {
            holder.mLlSelectionContainer.setVisibility(View.GONE);
            // Clearing the listener stops a reused cell that once showed a function from opening
            // it while hidden.
            view.setOnClickListener(null);
        }
        return view;
    }

    /**
     * A badge count is shown only for a positive function id with a receiver: the receiver
     * supplies the starting count and gets an observer that updates this badge later.
     */
    public DefaultBadgeView bindBadge(DefaultBadgeView badge, View attachView, MessageObserver.MsgCountReceiver receiver, int functionId) {
        if (badge == null) {
            badge = new DefaultBadgeView(context, attachView);
        }
        if (functionId > 0 && receiver != null) {
            int count = receiver.getCount(context, functionId);
            badge.setCount(count);
            receiver.addObserver(functionId, new BadgeViewObserver(badge));
        } else {
            //关闭掉角标
            badge.setCount(0);
        }
        return badge;
    }

    public int getRealCount() {
        return super.getCount();
    }

    @Override
    public int getCount() {
        // The count is rounded up to a multiple of four: 6 items give 6 % 4 = 2, so two rows of
        // four or 8 cells, while 8 items stay 8 and 0 stays 0.
        int count = super.getCount();
        int more = count % 4;
        if (more > 0) {
            int lines = count / 4;
            lines += 1;
            return lines * 4;
        } else {
            return count;
        }
    }


    private void setItemClickListener(View view, final Function function) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FunctionConfig config = function.getNetConfig();
                // The id string must parse as a short, or parseShort throws NumberFormatException
                // inside the click; the open flag is written before the handover, so the config
                // carries the permission result at click time.
                boolean mayOpen = FunctionPermissions.hasPermission(Short.parseShort(config.getFunctionId()));
                config.setIsOpen(mayOpen ? 1 : 0);
                FunctionManager.handleFunctionClick(getContext(), function);
            }
        });
    }

    private void loadIcon(ImageView iv, Function item, FunctionConfig config) {
        // Icon preference order: a non-empty image URL from the network config, then a positive
        // local resource id, otherwise a transparent color so a reused cell drops its old icon.
        if (!TextUtils.isEmpty(config.getDefaultImg())) {
            ImageLoaderUtil.loadImageSimple(getContext(), iv, config.getDefaultImg());
        } else if (item.getDefaultImg() > 0) {
            iv.setImageResource(item.getDefaultImg());
        } else {
            iv.setImageResource(R.color.background_transparent);
        }
    }

    static class ViewHolder {
        @BindView(R.id.ll_selection_container)
        LinearLayout mLlSelectionContainer;
        @BindView(R.id.iv_flag)
        ImageView mIvFlag;
        @BindView(R.id.iv_selection)
        ImageView mIvSelection;
        @BindView(R.id.tv_title)
        TextView mTvTitle;

        DefaultBadgeView badge;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
