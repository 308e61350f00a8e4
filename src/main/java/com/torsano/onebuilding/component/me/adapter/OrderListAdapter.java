/*
 * A ListView adapter that renders order lines: a product image, the name, a specification line,
 * the quantity and a formatted price. Row views are reused through an OrderViewHolder stored in
 * each view's tag. The row count is a snapshot of the list size taken in the constructor, not read
 * live from the list.
 */
package com.torsano.onebuilding.component.me.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.widgets.MoneyTextView;
import com.torsano.onebuilding.models.OrderBean;
import com.torsano.onebuilding.models.SkuProperty;
import com.torsano.util.CommonUtils;
import com.talleno.cbase.common.imageloader.ImageLoaderUtil;

import java.util.List;

public class OrderListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<OrderBean> orders;
    /**
     * getCount returns this snapshot rather than orders.size(). Code that adds or removes orders
     * must update count as well. Otherwise getView can be asked for a position past the end of the
     * list, or new rows stay hidden.
     */
    public int count;
    private int style;

    public OrderListAdapter(Context context, List<OrderBean> orders, int style) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.orders = orders;
        this.context = context;
        this.count = orders.size();
        this.style = style;
    }


    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder viewHolder;
        // A new row is inflated once and its child views are cached in the holder. A recycled row
        // reuses the holder taken from its tag.
        if (convertView == null) {
            viewHolder = new OrderViewHolder();
            convertView = inflater.inflate(R.layout.my_order_listview_adapter_item, null);
            viewHolder.pictureView = (ImageView) convertView.findViewById(R.id.payImage);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.payTitle);
            viewHolder.contentView = (TextView) convertView.findViewById(R.id.payContent);
            viewHolder.numberView = (TextView) convertView.findViewById(R.id.payNumber);
            viewHolder.priceView = (MoneyTextView) convertView.findViewById(R.id.payPrice);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OrderViewHolder) convertView.getTag();
        }

        // When the order list is empty, the row is returned without binding any data.
        if (orders.size() > 0) {
            OrderBean order = orders.get(position);
            String pictureUrl = order.getImage();
            // The image is loaded only for a non-empty URL; otherwise the picture of a recycled
            // row is cleared.
            if (!TextUtils.isEmpty(pictureUrl) && !pictureUrl.equals("")) {
                ImageLoaderUtil.loadImageSimple(context, viewHolder.pictureView, pictureUrl);
            } else {
                viewHolder.pictureView.setImageDrawable(null);
            }

            viewHolder.titleView.setText(order.getProductName());

            // The specification text is chosen in this order. First come the SKU properties, each
            // written as "name:value " with a trailing space, e.g. "color:red size:L ". Next is
            // the specification string, shown as-is if it already holds the label checked below,
            // otherwise after the default specification resource. If neither exists, the default
            // resource is shown alone.
            if (order.getSkuPropertyList() != null && order.getSkuPropertyList().size() > 0) {
                StringBuffer buffer = new StringBuffer();
                for (SkuProperty skuProperty : order.getSkuPropertyList()) {
                    buffer.append(skuProperty.getPropertyName() + ":" + skuProperty.getPropertyValue() + " ");
                }
                viewHolder.contentView.setText(buffer.toString());
            } else if (!TextUtils.isEmpty(order.getSpecification())) {
                if (order.getSpecification().contains("报名单位:")) {
                    viewHolder.contentView.setText(order.getSpecification());
                } else {
                    viewHolder.contentView.setText(context.getString(R.string.settle_format_specification_def)
                            + order.getSpecification());
                }
            } else {
                viewHolder.contentView.setText(context.getString(R.string.settle_format_specification_def));
            }
            // The quantity is shown with a prefix; a quantity of 3 gives "x 3".
            viewHolder.numberView.setText("x " + order.getQuantity());
            // The price is converted to a string before formatting; e.g. a price of 12.5 is passed
            // to formatPrice as "12.5", and the result follows "¥".
            viewHolder.priceView.setText("¥" + CommonUtils.formatPrice("" + order.getPrice()));
            viewHolder.priceView.setTextSizes(16, 12);
            viewHolder.priceView.formatMoneyText();
        }
        return convertView;
    }

    class OrderViewHolder {
        private ImageView pictureView;
        private TextView titleView, contentView, numberView;
        private MoneyTextView priceView;
    }
}
