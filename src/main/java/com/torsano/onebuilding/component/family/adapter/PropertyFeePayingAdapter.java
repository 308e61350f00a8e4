/*
 * Binds payment terms to list rows that each carry a checkbox, and reports selection changes to a
 * Handler instead of storing them. Checking a row posts message 1 with its PaymentInfo, and
 * unchecking posts message 2. A tap on the row body toggles the same checkbox. The adapter only
 * reads selectedInfos and sets each checkbox from it on every bind, so whoever handles the
 * messages must update that list for a selection to survive scrolling.
 */
package com.torsano.onebuilding.component.family.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.widgets.MoneyTextView;
import com.torsano.onebuilding.models.PropertyFeeResponse.PaymentInfo;

import java.util.List;

/**
 * 缴费
 * @ClassName: PropertyFeePayingAdapter
 */
public class PropertyFeePayingAdapter extends BaseAdapter {

	List<PaymentInfo> paymentInfos;
	/**
	 * Membership is tested with contains, so PaymentInfo equality decides which rows come back
	 * checked.
	 */
	List<PaymentInfo> selectedInfos;
	Context context;
	Handler handler;

	@Override
	public int getCount() {
		return paymentInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return paymentInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order rather than items.
		return position;
	}

	static class ViewHolder {
		@BindView(R.id.tv_wypay_title)
		TextView TitieBar;
		@BindView(R.id.cb_wypay)
		CheckBox checkbox;
		@BindView(R.id.tv_property_nopay)
		MoneyTextView NoPay;
		@BindView(R.id.tv_wypay_time)
		TextView mTimeWy;
		@BindView(R.id.rl_wypay_title)
		RelativeLayout mRlWyTitle;
		@BindView(R.id.rl_wypay_info)
		RelativeLayout mRlWyInfo;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	@Override
	public View getView(final int position, View convertView,
			ViewGroup arg2) {

		final ViewHolder holder;
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_property_fee_paying, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}

		/********* 初始化数据 *************/
		if (position == 0) {
			holder.mRlWyTitle.setVisibility(View.VISIBLE);
			holder.TitieBar.setVisibility(View.VISIBLE);
		} else {
			// Hiding is required because a recycled view may come from row 0 with the header still
			// shown.
			holder.mRlWyTitle.setVisibility(View.GONE);
			holder.TitieBar.setVisibility(View.GONE);
		}
		final PaymentInfo info = paymentInfos.get(position);
		if(info != null){
			// The pay term is read as digits: for 201907 the year is 2019 and the month text is
			// 07. A term shorter than six characters makes substring throw.
			String year=(info.getPayTerm()+"").substring(0,4);
			String month=(info.getPayTerm()+"").substring(4,6);

			// parseInt drops the leading zero, and months 1 to 12 pass through the modulo
			// unchanged, so 201907 is shown as 2019-7.
			int monthi=Integer.parseInt(month);
			int payTem=monthi%13;
			String payTemString=payTem+"";
			year=year+"-"+payTemString;
			holder.mTimeWy.setText(year);
			holder.NoPay.setTextSizes(16, 12);
			if(info.getPayStatus() == 2){
				holder.NoPay.setText(context.getString(R.string.family_zero_money));
			}else{
				holder.NoPay.setText(context.getString(R.string.family_countmoney,CommonUtils.formatMoney(info.getAmount())));
			}
			holder.NoPay.formatMoneyText();
			// 设置背景色
			if(position%2 == 0)
				holder.mRlWyInfo.setBackgroundColor(context.getResources().getColor(R.color.background_wy_txt));
			else
				holder.mRlWyInfo.setBackgroundColor(context.getResources().getColor(R.color.background_primary));

			/*******  checkbox选择 ********/
			holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(isChecked){
						handler.obtainMessage(1, info).sendToTarget();
					}else{
						handler.obtainMessage(2,info).sendToTarget();
					}
				}
			});

			// Toggling the checkbox here fires the listener above, so a tap on the row reaches the
			// handler just like a tap on the box.
			holder.mRlWyInfo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(holder.checkbox.isChecked())
						holder.checkbox.setChecked(false);
					else
						holder.checkbox.setChecked(true);
				}
			});

			// 根据所选列表设置checkbox
			if(selectedInfos.contains(info)){
				// The listener for this row is installed before this call, so if the recycled box
				// changes state here, that change is reported with this row's info.
				holder.checkbox.setChecked(true);
			}else{
				holder.checkbox.setChecked(false);
			}

		}
		return convertView;
	}
}
