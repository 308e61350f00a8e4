/*
 * Backs a filterable list of visitors, showing each row's address in one TextView and narrowing
 * the rows by a text constraint. getView reuses recycled rows through the ViewHolder kept as the
 * view's tag. getFilter creates a single VisitorFilter on first use; performFiltering builds a new
 * list, and publishResults swaps it into the adapter's visitors field, tells the listener if one
 * is set, and refreshes the view. getCount, getItem and getVisitor all read that visitors field,
 * not the list held by ArrayAdapter.
 */
package com.torsano.onebuilding.component.opendoor.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talleno.greendao.VisitorInfo;
import com.torsano.onebuilding.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SelectOpenDoorAdapter extends ArrayAdapter implements Filterable {
    private VisitorFilter filter = null;
    private OnFilterListener listener = null;
    List<VisitorInfo> visitors = new ArrayList<>();

    @Override
    public Object getItem(int position) {
        return getVisitor(position);
    }

    public SelectOpenDoorAdapter(Context context, List<VisitorInfo> objects) {
        // Passes -1 as the layout id because getView inflates item_select_open_door itself and
        // ArrayAdapter never creates the rows.
        super(context, -1, objects);
        // Keeps its own reference to the list; filter results later replace this field, while
        // ArrayAdapter still holds the list given here.
        visitors = objects;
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
            convertView = View.inflate(getContext(), R.layout.item_select_open_door, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        try {
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            VisitorInfo visitor = getVisitor(position);
            if (visitor != null) {
                holder.mTvName.setText(visitor.getAddress());
            }
        } catch (Exception e) {
        }
        return convertView;
    }

    @Override
    public Filter getFilter() {
        // Created once, on first request, with whatever list the visitors field refers to at that
        // moment.
        if (filter == null) {
            filter = new VisitorFilter(visitors);
        }
        return filter;
    }

    static class ViewHolder {
        @BindView(R.id.tv_visitor_pass_name)
        TextView mTvName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class VisitorFilter extends Filter {

        private List<VisitorInfo> visitors = new ArrayList<>();

        public VisitorFilter(List<VisitorInfo> list) {
            visitors = list;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // An empty or null constraint yields a copy of the full list, so clearing the search
            // shows every visitor again.
            if (TextUtils.isEmpty(constraint)) {
                List<VisitorInfo> listfil = new ArrayList<>(visitors);
                results.values = listfil;
                results.count = listfil.size();
            } else {
                List<VisitorInfo> listfil = new ArrayList<>();
                for (VisitorInfo visiterInfo : visitors) {
                    // Matches a trimmed, lower-cased substring: the constraint " Room 3 " becomes
                    // "room 3" and keeps an address such as "Building A Room 301".
                    if (visiterInfo.getAddress().trim().toLowerCase().contains(constraint.toString().trim().toLowerCase())) {
                        listfil.add(visiterInfo);
                    }
                }
                results.values = listfil;
                results.count = listfil.size();
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults filterResults) {
            // The filter still holds the list it was created with, so each new constraint searches
            // that list rather than the last result.
            SelectOpenDoorAdapter.this.visitors = (List<VisitorInfo>) filterResults.values;
            if (listener != null) {
                listener.onFiltered(SelectOpenDoorAdapter.this.visitors);
            }
            notifyDataSetChanged();
        }

    }

    public interface OnFilterListener {
        void onFiltered(List<VisitorInfo> filteredValues);
    }
}
