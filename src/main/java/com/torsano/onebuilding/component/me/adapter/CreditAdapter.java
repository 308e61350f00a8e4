/*
 * Feeds a ListView with a history of point events, with a two-type layout. Type 0 is a String
 * divider row and type 1 is an event row showing time, title and signed points. getView asks
 * getItemViewType for each position. Because getViewTypeCount is 2, a recycled view always comes
 * from a row of the same type, and each branch relies on that when it reuses its convertView.
 */
package com.torsano.onebuilding.component.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.DateUtils;
import com.torsano.onebuilding.common.widgets.MaskedImage;
import com.torsano.onebuilding.common.widgets.TextViewDivider;
import com.torsano.onebuilding.models.PointEvent;

import java.util.List;

public class CreditAdapter extends BaseAdapter {
    private Context context;
    private List<PointEvent> items;

    public CreditAdapter(Context context, List<PointEvent> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        // Only a String entry makes a divider row; null or any other object is drawn as an event
        // row.
        if (item != null && item instanceof String) {
            return 0;
        }else{
            return 1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (type == 0) {
            TextViewDivider divider;
            // A divider row is a LinearLayout wrapping one TextViewDivider. The reuse branch reads
            // child 0, so that structure must stay as built here.
            if (convertView == null) {
                convertView = new LinearLayout(context);
                divider = new TextViewDivider(context);
                divider.setupText();
                ((LinearLayout) convertView).addView(divider);
            } else {
                divider = (TextViewDivider) ((LinearLayout) convertView).getChildAt(0);
            }
            divider.setText(items.get(position).toString());

        } else if (type == 1) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_credit_use, null);
                holder = new ViewHolder(convertView);
                // The holder rides in the view's tag so a recycled row skips the view lookups.
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            PointEvent event = items.get(position);
            holder.mTvBuyTime.setText(DateUtils.formatMillis(event.createTime));
            holder.mTvThings.setText(event.title);
            // Earned points take priority: givePoints 5 shows "+5". When givePoints is 0 or less,
            // consumerPoints 3 shows "-3".
            holder.mTvCreditUse.setText(event.givePoints > 0 ? "+" + event.givePoints : "-" + event.consumerPoints);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.miIcon)
        MaskedImage mMiIcon;
        @BindView(R.id.tvThings)
        TextView mTvThings;
        @BindView(R.id.tvBuyTime)
        TextView mTvBuyTime;
        @BindView(R.id.tvCreditUse)
        TextView mTvCreditUse;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
