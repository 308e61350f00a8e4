/*
 * Shows paid and unpaid property-fee entries as one list, with a header row at the start of each
 * section. Positions below paidList.size() map to paidList and the rest map to unpaidList, so
 * getCount and getItem see one combined list. getView binds a new or recycled row in three passes:
 * a paid-section pass, then an unpaid-section pass, then a pass that fills the term and amounts
 * for any item. Later passes overwrite what earlier ones set, so their order decides how the
 * boundary rows look. Both lists are held by reference and read on every call.
 */
package com.torsano.onebuilding.component.family.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.widgets.MoneyTextView;
import com.torsano.onebuilding.models.PropertyFeeResponse;

import java.util.List;

public class PropertyFeeAdapter extends BaseAdapter {
    private List<PropertyFeeResponse.PaymentInfo> paidList;
    private List<PropertyFeeResponse.PaymentInfo> unpaidList;
    private Context context;

    public PropertyFeeAdapter(List<PropertyFeeResponse.PaymentInfo> paidList, List<PropertyFeeResponse.PaymentInfo> unpaidList, Context context) {
        this.paidList = paidList;
        this.unpaidList = unpaidList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // For example, 2 paid and 3 unpaid entries give 5 rows.
        return paidList.size() + unpaidList.size();
    }

    @Override
    public Object getItem(int position) {
        // With 2 paid entries, position 1 reads paidList.get(1) and position 3 reads
        // unpaidList.get(1). A position at or past the count throws from the unpaid list.
        return position < paidList.size() ? paidList.get(position) : unpaidList.get(position - paidList.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_property_fee, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        PropertyFeeResponse.PaymentInfo item = (PropertyFeeResponse.PaymentInfo) getItem(position);

        // Skipped when nothing is paid, so with an empty paidList, position 0 becomes the unpaid
        // header in the pass below.
        if (paidList.size() > 0) {
            // Position 0 carries the paid header and its column titles, and every other row hides
            // them. That includes the first unpaid row, which the unpaid pass then shows again.
            if (position == 0) {
                holder.TitieBar.setVisibility(View.VISIBLE);
                holder.TitieBar.setText(context.getString(R.string.family_bill_paied));
                holder.month.setText(context.getString(R.string.family_bill_paied_month));
                holder.Pay.setVisibility(View.GONE);
                holder.money.setText(context.getString(R.string.family_bill_paied_money));
                holder.mRlWyTitle.setVisibility(View.VISIBLE);
            } else {
                holder.TitieBar.setVisibility(View.GONE);
                holder.mRlWyTitle.setVisibility(View.GONE);
            }
            // Paid rows hide the Pay amount and show the sum in NoPay. Stripes alternate by
            // position: 0, 2 and 4 take background_wy_txt, and 1 and 3 take background_primary.
            if (position < paidList.size()) {
                holder.Pay.setVisibility(View.GONE);
                holder.Pay.setTextColor(context.getResources().getColor(R.color.font_special));
                holder.NoPay.setTextColor(context.getResources().getColor(R.color.font_red_car));
                holder.NoPay.setText(context.getString(R.string.family_countmoney, CommonUtils.formatMoney(item.getAmount())));
                holder.NoPay.setTextSizes(16,12);
                holder.NoPay.formatMoneyText();
                if (position % 2 == 0) {
                    holder.mRlWypayInfo.setBackgroundColor(context.getResources().getColor(R.color.background_wy_txt));
                } else {
                    holder.mRlWypayInfo.setBackgroundColor(context.getResources().getColor(R.color.background_primary));
                }
            }
        }
        if (unpaidList.size() > 0) {
            holder.Pay.setTextColor(context.getResources().getColor(R.color.font_special));
            // The first unpaid row gets the unpaid header and a right-aligned Pay. When nothing is
            // paid, that row is position 0.
            if (position == paidList.size()) {
                holder.TitieBar.setVisibility(View.VISIBLE);
                holder.TitieBar.setText(context.getString(R.string.family_bill_nopay));
                holder.month.setText(context.getString(R.string.family_bill_nopay_month));
                holder.Pay.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.Pay.getLayoutParams();
                // addRule changes the params object in place and setLayoutParams applies it. No
                // shown code removes the rule, so it stays on this view when the row is reused.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                holder.Pay.setLayoutParams(layoutParams);
                holder.money.setText(context.getString(R.string.family_bill_nopay_money));
                holder.mRlWyTitle.setVisibility(View.VISIBLE);
            } else if (position > paidList.size()) {
                holder.TitieBar.setVisibility(View.GONE);
                holder.mRlWyTitle.setVisibility(View.GONE);
            }
            // Every unpaid row shows Pay, and both amounts use font_special.
            if (position >= paidList.size()) {
                holder.Pay.setVisibility(View.VISIBLE);
                holder.Pay.setTextColor(context.getResources().getColor(R.color.font_special));
                holder.NoPay.setTextColor(context.getResources().getColor(R.color.font_special));
                holder.NoPay.setText(context.getString(R.string.family_countmoney, CommonUtils.formatMoney(item.getAmount())));
                // Stripes count from the first unpaid row. With 3 paid rows, position 3 takes
                // background_wy_txt and position 4 takes background_primary.
                if ((position - paidList.size()) % 2 == 0) {
                    holder.mRlWypayInfo.setBackgroundColor(context.getResources().getColor(R.color.background_wy_txt));
                } else {
                    holder.mRlWypayInfo.setBackgroundColor(context.getResources().getColor(R.color.background_primary));
                }
            }
        }
        if (item != null) {
            String s = item.getPayTerm() + "";
            // Reads the term as YYYYMM digits. The first four are kept, and the next two are
            // parsed, so a leading zero is dropped (05 becomes 5). The remainder by 13 leaves
            // months 1 to 12 unchanged. A term shorter than six characters throws here.
            String timeWYPay = s.substring(0,4)+"-"+ (Integer.parseInt(s.substring(4,6)))%13;
            holder.mTimeWypay.setText(timeWYPay);
            // Every row gets the formatted amount in both Pay and NoPay, replacing the NoPay text
            // set in the section passes. Text is set before setTextSizes, and formatMoneyText
            // comes last.
            holder.Pay.setText(context.getString(R.string.family_countmoney, CommonUtils.formatMoney(item.getAmount())));
            holder.Pay.setTextSizes(16,12);
            holder.Pay.formatMoneyText();
            if (item.getPayStatus() == 2) {
                holder.NoPay.setText(context.getString(R.string.family_countmoney, CommonUtils.formatMoney(item.getAmount())));
                holder.NoPay.setTextSizes(16,12);
                holder.NoPay.formatMoneyText();
            } else {
                holder.NoPay.setText(context.getString(R.string.family_countmoney, CommonUtils.formatMoney(item.getAmount())));
                holder.NoPay.setTextSizes(16,12);
                holder.NoPay.formatMoneyText();
            }
        }

        // Resets the row root background on every bind. The stripe colours sit on mRlWypayInfo
        // inside it.
        convertView.setBackgroundResource(R.color.background_secondary);
        return convertView;
    }

    /**
     * The holder kept in each row's tag. Its fields are shared by the header and the entry parts
     * of the row.
     */
    static class ViewHolder {
        @BindView(R.id.family_bill_paied_month)
        TextView month;
        @BindView(R.id.family_bill_pay_total)
        TextView total;
        @BindView(R.id.family_bill_paied_money)
        TextView money;
        @BindView(R.id.tv_bill_title)
        TextView TitieBar;
        @BindView(R.id.tv_property_pay)
        MoneyTextView Pay;
        @BindView(R.id.tv_property_nopay)
        MoneyTextView NoPay;
        @BindView(R.id.tv_wypay_time)
        TextView mTimeWypay;
        @BindView(R.id.rl_wypay_title)
        RelativeLayout mRlWyTitle;
        @BindView(R.id.rl_wypay_info)
        RelativeLayout mRlWypayInfo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
