/*
 * An ArrayAdapter over VisitorInfo passes that shows each visitor's address, password, date and
 * current time slot, and filters by address text. It keeps its own visitors list, which getCount,
 * getItem and getView read instead of the superclass's storage, so applying a filter replaces that
 * list, tells the listener and then refreshes the ListView. The filter is built lazily and holds
 * the list given at construction, so each new query searches the full original list rather than
 * the previous result.
 */
package com.torsano.onebuilding.component.family.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talleno.greendao.VisitorInfo;
import com.torsano.onebuilding.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class VisitorPassAdapter extends ArrayAdapter implements Filterable {

    public interface OnVisitorsFilteredListener {
        public void onVisitorsFiltered(List<VisitorInfo> visitors);
    }

    private VisitorFilter filter;
    private OnVisitorsFilteredListener listener;

    /**
     * Starts as the constructor's list and is replaced by each filter result; row positions always
     * refer to the current list.
     */
    List<VisitorInfo> visitors = new ArrayList<>();

    @Override
    public Object getItem(int position) {
        return getVisitor(position);
    }

    public VisitorPassAdapter(Context context, List<VisitorInfo> objects) {
        // The -1 resource is never used for list rows because getView is overridden below.
        super(context, -1, objects);
        this.filter = null;
        this.listener = null;
        this.visitors = objects;
    }

    public VisitorInfo getVisitor(int position) {
        return visitors.get(position);
    }

    @Override
    public int getCount() {
        return visitors.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(getContext(), R.layout.item_visitor_pass, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        try {
            // A new formatter per call, using Locale.CHINA, shows the date as yyyy-MM-dd.
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            VisitorInfo visitorInfo = getVisitor(position);
            if (visitorInfo != null) {

                holder.mTvVisitorLoca.setText(visitorInfo.getAddress());
                holder.mTvVisitorPass.setText(visitorInfo.getPwd());
                holder.mTvVisitoDate.setText(sdf.format(visitorInfo.getDate()));

                //获取当前时间
                Date currentTime = new Date();
                // Hour of day in the device's time zone, 0 to 23.
                int currentHour = currentTime.getHours();
                int effectTime = visitorInfo.getActiveTime();
                // Integer division floors the hour to a multiple of the active time: at hour 14
                // with an active time of 4, 14 / 4 = 3 and 3 * 4 = 12, giving "12:00~16:00".
                Integer currentPeriodStart = ((currentHour / effectTime) * effectTime);

                holder.mTvVisitoDiv.setText((currentPeriodStart) + ":00~"  + (currentPeriodStart + effectTime) + ":00");
            }
        } catch (Exception e) {

        }
        return convertView;
    }

    public void setListener(OnVisitorsFilteredListener listener) {
        this.listener = listener;
    }

    @Override
    public Filter getFilter() {
        // Built once on first request and bound to the visitors list held at that moment.
        if (filter == null)
            filter = new VisitorFilter(visitors);
        return filter;
    }

    class VisitorFilter extends Filter {

        private List<VisitorInfo> visitors = new ArrayList<>();

        public VisitorFilter(List<VisitorInfo> visitors) {
            this.visitors = visitors;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // An empty or null query yields an empty result, so the adapter shows no rows until
            // text is entered.
            if (TextUtils.isEmpty(constraint)) {
                List<VisitorInfo> visitorsFiltered = new ArrayList<VisitorInfo>();
                filterResults.values = visitorsFiltered;
                filterResults.count = visitorsFiltered.size();
            } else {
                List<VisitorInfo> visitorsFiltered = new ArrayList<VisitorInfo>();
                for (VisitorInfo visitorInfo : visitors) {
                    // Case-insensitive substring match of the trimmed query against the trimmed
                    // address; for example "tower" matches " Tower B ". Lower-casing uses the
                    // default locale.
                    if (visitorInfo.getAddress().trim().toLowerCase().contains(constraint.toString().trim().toLowerCase()))
                        visitorsFiltered.add(visitorInfo);
                }
                filterResults.values = visitorsFiltered;
                filterResults.count = visitorsFiltered.size();
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The Filter contract runs this on the UI thread, so the list is swapped, the listener
            // sees the new list, and only then does notifyDataSetChanged redraw.
            VisitorPassAdapter.this.visitors = (List<VisitorInfo>) results.values;
            if (listener != null)
                listener.onVisitorsFiltered(VisitorPassAdapter.this.visitors);
            notifyDataSetChanged();
        }
    }

    /**
     * Views are assigned by ButterKnife through the matching ViewBinding class when the holder is
     * built from an inflated row.
     */
    static class ViewHolder {
        @BindView(R.id.ll_visitor_bg)
        LinearLayout mLlVisitorBg;
        @BindView(R.id.tv_visitor_loca)
        TextView mTvVisitorLoca;
        @BindView(R.id.iv_visitor_share)
        ImageView mIvVisitorShare;
        @BindView(R.id.tv_visitor_pass)
        TextView mTvVisitorPass;
        @BindView(R.id.tv_visitor_date)
        TextView mTvVisitoDate;
        @BindView(R.id.tv_visitor_div)
        TextView mTvVisitoDiv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
