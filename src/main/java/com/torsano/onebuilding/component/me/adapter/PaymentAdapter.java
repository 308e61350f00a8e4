/*
 * Lists payment records grouped by calendar month, with a month header above the first record of
 * each month. getView recycles rows through ViewHolder and fills the title, date and price from a
 * PaymentItem. It then compares the record's yyyy-MM key with its neighbours at position-1 and
 * position+1 to decide the header and the top and bottom dividers. Grouping compares only adjacent
 * records, so records of the same month must sit next to each other to share one header.
 */
package com.torsano.onebuilding.component.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.widgets.MoneyTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PaymentAdapter extends ArrayAdapter<PaymentAdapter.PaymentItem>{

  /**
   * Month key used only for the grouping comparisons. Two dates fall in the same section exactly
   * when their formatted strings are equal.
   */
  SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM", Locale.CHINA);

  static class ViewHolder {
    @BindView(R.id.dividerLineTop)
    View mDividerLineTop;
    @BindView(R.id.ivSection)
    TextView mIvSection;
    @BindView(R.id.payTitle)
    TextView mPayTitle;
    @BindView(R.id.payDate)
    TextView mPayDate;
    @BindView(R.id.orderNo)
    TextView mOrderNo;
    @BindView(R.id.payPrice)
    MoneyTextView mPayPrice;
    @BindView(R.id.dividerLineBottome)
    View mDividerLineBottome;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }

  private final LayoutInflater inflater;

  public PaymentAdapter(Context context, List<PaymentItem> objects) {
    // Resource id -1 is passed because getView inflates item_payment itself and never lets
    // ArrayAdapter create rows.
    super(context, -1, objects);
    inflater = LayoutInflater.from(context);
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    ViewHolder viewHolder;
    if (null == convertView) {
      convertView = inflater.inflate(R.layout.item_payment, parent, false);
      viewHolder = new ViewHolder(convertView);
      // The holder is stored as the tag so recycled rows skip the view lookups.
      convertView.setTag(viewHolder);
    }
    else {
      viewHolder = (ViewHolder) convertView.getTag();
    }
    PaymentItem item = getItem(position);
    viewHolder.mPayDate.setText(CommonUtils.formatDate(false, item.date));
    viewHolder.mPayTitle.setText(item.title);
    // Text sizes are set before formatMoneyText runs on the price-plus-unit string.
    viewHolder.mPayPrice.setTextSizes(18,12);
    viewHolder.mPayPrice.setText(item.price + getContext().getString(R.string.me_format_price_unit));
    viewHolder.mPayPrice.formatMoneyText();
    String month = dateFormat.format(item.date);
    // For months A, A, B: row 0 shows the header and the top divider. Row 1 matches row 0, so its
    // header and top divider are hidden. Row 2 differs from row 1, so its header is shown. Row
    // dates use formatDate(false) and headers use formatDate(true).
    if(position == 0){
      bindSectionHeader(viewHolder.mIvSection, item.date);
      viewHolder.mDividerLineTop.setVisibility(View.VISIBLE);
    } else {
      String lastpre = dateFormat.format(getItem(position - 1).date);
      if(!month.equals(lastpre)){
        bindSectionHeader(viewHolder.mIvSection, item.date);
      }else{
        viewHolder.mIvSection.setVisibility(View.GONE);
        viewHolder.mDividerLineTop.setVisibility(View.GONE);
      }
    }
    // The bottom divider is visible only when the next record is in the same month. In A, A, B
    // only row 0 shows it, and the last row never does.
    if(position == getCount() -1){
      viewHolder.mDividerLineBottome.setVisibility(View.GONE);
    }else{
      String nextNum = dateFormat.format(getItem(position+1).date);
      if(!month.equals(nextNum)){
        viewHolder.mDividerLineBottome.setVisibility(View.GONE);
      }else{
        viewHolder.mDividerLineBottome.setVisibility(View.VISIBLE);
      }
    }
    return convertView;
  }

  private void bindSectionHeader(TextView tv, Date date) {
    tv.setVisibility(View.VISIBLE);
    tv.setText(CommonUtils.formatDate(true, date));
  }


  /**
   * Plain record filled in by the caller. date starts as the moment of construction.
   */
  public static class PaymentItem {
    public Date date;
    public String title;
    public String price;
    public String orderNo;

    public PaymentItem() {
      this.date = new Date();
    }
  }
}
