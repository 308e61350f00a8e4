/*
 * Lists products that can be evaluated, one Evaluation per row, showing the product image, name
 * and formatted price. A tap on a row's button opens EvaluateListActivity for that product and
 * waits for a result. The tap handler casts the adapter's context to MyEvaluateActivity, so the
 * adapter only works when that activity creates it. Rows are recycled through a ViewHolder kept in
 * the view tag.
 */
package com.torsano.onebuilding.component.me.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.component.me.activity.EvaluateListActivity;
import com.torsano.onebuilding.component.me.activity.MyEvaluateActivity;
import com.torsano.onebuilding.models.Evaluation;
import com.talleno.cbase.common.imageloader.ImageLoaderUtil;

import java.util.List;

public class EvaluateAdapter extends ArrayAdapter<Evaluation> {
    public EvaluateAdapter(Context context, List<Evaluation> items) {
        super(context, 0, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_me_evalute, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        final Evaluation evaluation = getItem(position);
        // The price fills the me_evaluate_money_format string resource, so its placeholder must
        // accept getPrice's type.
        holder.tvGoodsPrivce.setText(getContext().getString(R.string.me_evaluate_money_format, evaluation.getPrice()));
        holder.tvGoodsName.setText(evaluation.getProductName());
        // The listener is set on every bind so a recycled row opens the product it now shows.
        holder.btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast throws ClassCastException on tap if the adapter was built with any
                // context other than MyEvaluateActivity.
                MyEvaluateActivity context = ((MyEvaluateActivity) getContext());
                Intent intent = new Intent(context, EvaluateListActivity.class);
                intent.putExtra("product", evaluation);
                // The result returns to MyEvaluateActivity under request code 101, with the
                // product passed in the "product" extra.
                context.startActivityForResult(intent, 101);
            }
        });
        // Called on every bind so a recycled row replaces the previous product's image.
        ImageLoaderUtil.loadDefaultImage(getContext(), holder.ivGoodsIcon, evaluation.getImage());
        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.ivGoodsIcon)
        ImageView ivGoodsIcon;
        @BindView(R.id.tvGoodsName)
        TextView tvGoodsName;
        @BindView(R.id.tvGoodsPrivce)
        TextView tvGoodsPrivce;
        @BindView(R.id.btnEnter)
        TextView btnEnter;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
