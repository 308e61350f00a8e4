/*
 * Shows recharge-award rows whose content is fixed in code. Every row gets the same title literal,
 * a count of 5, a price of 20 and the same goods name and unit, whatever item sits at its
 * position. Rows are recycled through ViewHolder, so the view lookups run once per inflated row.
 */
package com.torsano.onebuilding.component.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsano.onebuilding.R;

public class RechargeAwardAdapter extends ArrayAdapter<Object> {

  static class ViewHolder {
    @BindView(R.id.tvAwareTitle)
    TextView mTvAwareTitle;
    @BindView(R.id.ivGoodsIcon)
    ImageView mIvGoodsIcon;
    @BindView(R.id.tvGoodsName)
    TextView mTvGoodsName;
    @BindView(R.id.tvSellUnit)
    TextView mTvSellUnit;
    @BindView(R.id.tvPrivce)
    TextView mTvPrivce;
    @BindView(R.id.tvCount)
    TextView mTvCount;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder viewHolder;
    if (convertView == null) {
      // Inflated with a null parent, so the root's layout_* attributes from the layout file are
      // not applied.
      convertView = LayoutInflater.from((getContext())).inflate(R.layout.item_recharge_award, null);
      viewHolder = new ViewHolder(convertView);
      convertView.setTag(viewHolder);
    }else{
      viewHolder = (ViewHolder) convertView.getTag();
    }
    viewHolder.mTvAwareTitle.setText("充值满100元送赠品");
    // 5 and 20d fill the format arguments of me_award_count and me_wallet_format_money. The double
    // must match a floating-point specifier in the money format.
    viewHolder.mTvCount.setText(getContext().getString(R.string.me_award_count, 5));
    viewHolder.mTvPrivce.setText(getContext().getString(R.string.me_wallet_format_money, 20d));
    viewHolder.mTvSellUnit.setText("(斤)");
    viewHolder.mTvGoodsName.setText("橙子");
    return convertView;
  }

  protected RechargeAwardAdapter(Context context) {
    // Resource id 0 and no list, so the adapter starts empty and rows appear only after items are
    // added through ArrayAdapter's add methods. The constructor is protected, so only this package
    // or a subclass can create the adapter.
    super(context, 0);
  }
}
