/*
 * Compound view showing a tab label with a top icon above a grid of label, value and hint items.
 * init inflates the layout, binds its views into ViewHolder and attaches an ArrayAdapter built on
 * the items list. setGrideDatas refills that list in place and notifies the adapter, and setTab
 * sets the tab text and icon.
 */
package com.torsano.onebuilding.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talleno.cwidget.widget.ScrollGridView;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.widgets.wheelview.CampsuleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 带标签和网格列表的资产视图
 */

public class AsertView extends RelativeLayout {

    private Context context;
    static class ViewHolder {

        @BindView(R.id.asert_tab)
        TextView mAsertTab;
        @BindView(R.id.asert_divider)
        View mAsertDivider;
        @BindView(R.id.asert_grid)
        ScrollGridView mAsertGrid;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    private List<CampsuleBean> items = new ArrayList<>();
    private ViewHolder holder;
    private AsertViewAdapter adapter;

    public AsertView(Context context) {
        this(context, null);
    }

    public AsertView(Context context,  AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AsertView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();

    }


    private void init() {
        // Inflated with no parent and then added, so the root gets this RelativeLayout's default
        // layout parameters rather than any width and height from its XML.
        View layoutView = LayoutInflater.from(context).inflate(R.layout.view_asert_view, null);
        addView(layoutView);
        holder = new ViewHolder(layoutView);
        // grid
        holder.mAsertGrid.setFocusable(false);
        // The adapter keeps this same list object, which is why setGrideDatas changes it in place
        // rather than replacing it.
        adapter = new AsertViewAdapter(context, items);
        holder.mAsertGrid.setAdapter(adapter);
    }

    public void setGrideDatas(List<CampsuleBean> datas){
        items.clear();
        // datas must not be null; addAll throws on null.
        items.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    public void setTab(int resId, String tabName){
        holder.mAsertTab.setText(tabName);
        // The icon goes in the top slot; a resId of 0 leaves the tab without an icon.
        holder.mAsertTab.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }

    public class AsertViewAdapter extends ArrayAdapter<CampsuleBean> {
        private final LayoutInflater inflater;
        private Context context;

        class ViewHolder {
            @BindView(R.id.item_asert_tv)
            TextView mItemAsertTv;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

        public AsertViewAdapter(Context context, List<CampsuleBean> data) {
            // The resource id is never used, since getView inflates its own row layout.
            super(context, -1, data);
            this.inflater = LayoutInflater.from(context);
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Reuses a recycled row and its holder from the tag, inflating and binding only when
            // no row is offered.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_asert_view, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // data
            CampsuleBean item = getItem(position);

            // 设置样式
            SpanTextBuilder.setStyledTextsConditional(context, holder.mItemAsertTv, item.label, R.style.TextNormalStyle, item.value, R.style.TextYellowStyle, item.hint, R.style.TextNormalStyle, true);

            // Returns the recycled or new row, now showing the item's label and hint styled
            // TextNormalStyle and its value styled TextYellowStyle.
            return convertView;
        }
    }



}
