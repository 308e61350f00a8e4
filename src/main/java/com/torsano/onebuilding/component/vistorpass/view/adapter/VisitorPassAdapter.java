/*
 * List adapter for visitor passes that reads its rows from its own visitors list rather than from
 * ArrayAdapter's storage. getView fills a recycled ViewHolder with the address, the pass date and
 * the current time window. VisitorFilter can swap visitors for the subset whose address contains a
 * search text, then notify the optional listener and redraw. release hands cleanup to the
 * ReceiverHolder when one is set.
 */
package com.torsano.onebuilding.component.vistorpass.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talleno.greendao.VisitorInfo;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.component.vistorpass.util.ReceiverHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class VisitorPassAdapter extends ArrayAdapter implements Filterable {


    @Override
    public Object getItem(int position) {
        return getVisitor(position);
    }

    public VisitorPassAdapter(Context context, List<VisitorInfo> visitors) {
        // Resource id -1 is passed because getView inflates its own layout. The list is also kept
        // in a field so that getCount and getItem read from it.
        super(context, -1, visitors);
        this.visitors = visitors;
    }

    public VisitorInfo getVisitor(int position)
    {
        return visitors.get(position);
    }

    @Override
    public int getCount() {
        return visitors.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
         // A recycled row reuses the holder stored in its tag; a new row is inflated and tagged
         // only when there is nothing to recycle.
         if(convertView!=null){
             holder=(ViewHolder)convertView.getTag();
         }else {
             convertView = View.inflate(getContext(), R.layout.item_visitor_pass2, null);
             holder = new ViewHolder(convertView);
             convertView.setTag(holder);
         }
        try {
            SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
             VisitorInfo visitor= getVisitor(position);
            if(visitor!=null){
                holder.mTvName.setText(visitor.getAddress());
                holder.mTvDate.setText(simpleDateFormat.format(visitor.getDate()));
                int min=new Date().getHours();
                // The current hour is rounded down to a multiple of the active hours. At 14
                // o'clock with 4 active hours, 14 / 4 = 3, and 3 × 4 = 12, shown as 12:00-16:00.
                int time=min/visitor.getActiveTime().intValue()*visitor.getActiveTime().intValue();
                holder.mTvTime.setText(time+":00-"+(time+visitor.getActiveTime().intValue())+":00");
            }
        } catch (Exception e) {
            // Any failure while filling the row, such as zero active hours dividing by zero,
            // returns the row with whatever was set before the failure.
            return convertView;
        }
        return convertView;
    }

    @Override
    public Filter getFilter() {
        // Built lazily and only once; it keeps the list held at that moment as its source.
        if (filter == null) {
            filter = new VisitorFilter(visitors);
        }
        return filter;
    }

    public void release(){
        if(poller!=null){
            poller.release();
        }
    }



    private VisitorFilter filter = null;
    /**
     * 监听filter的处理结果。
     */
    private OnListChangedListener listener = null;

    public interface OnListChangedListener {
        public void onListChanged(List<VisitorInfo> visitors);
    }

    class VisitorFilter extends Filter {

        private List<VisitorInfo> sourceList = new ArrayList<>();

        public VisitorFilter(List<VisitorInfo> source) {
            this.sourceList = source;
        }

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            // An empty or null search text yields no rows, not all rows.
            if (TextUtils.isEmpty(prefix)) {
                List<VisitorInfo> valueFilted = new ArrayList<>();
                results.values = valueFilted;
                results.count = valueFilted.size();
            } else {
                List<VisitorInfo> valueFilted = new ArrayList<>();
                for (VisitorInfo item : sourceList) {
                    // Trimmed, case-insensitive substring match on the address: "a-12" matches "
                    // A-1203 ".
                    if (item.getAddress().trim().toLowerCase().contains(prefix.toString().trim().toLowerCase())) {
                        valueFilted.add(item);
                    }
                }
                results.values = valueFilted;
                results.count = valueFilted.size();
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // This replaces the adapter's list reference, so later rows come from the filtered
            // list instead of the list given to the constructor.
            visitors = (List<VisitorInfo>) results.values;
            if (listener != null) {
                listener.onListChanged(visitors);
            }
            notifyDataSetChanged();
        }
    }
    ReceiverHolder poller;
    /**
     * The initializer runs before the constructor body, which then replaces it with the caller's
     * list.
     */
    List<VisitorInfo> visitors=new ArrayList<>();

    static   class ViewHolder{
        @BindView(R.id.tv_visitor_pass_name)
       TextView mTvName;
       @BindView(R.id.iv_visitor_pass_share)
       ImageView mIvShare;
       @BindView(R.id.tv_visitor_date)
       TextView mTvDate;
       @BindView(R.id.tv_visitor_time)
       TextView mTvTime;

       @BindView(R.id.fl_content)
        View mFlContent;
        ViewHolder(View view){
           ButterKnife.bind(this,view);
       }


    }
}
