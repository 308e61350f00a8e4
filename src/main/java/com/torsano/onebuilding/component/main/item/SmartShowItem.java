/*
 * BaseItem for the smart-home showcase. countItems gives one row per SmartShowModel.
 * onCreateViewHolder inflates item_smart_show, and onBindItem sets each row's image and title
 * directly, while the optional label and hint go through bindText, which hides their view when the
 * resource id is 0.
 */
package com.torsano.onebuilding.component.main.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.widgets.lifecycle.BaseItem;
import com.torsano.onebuilding.common.widgets.lifecycle.ItemViewHolder;
import com.torsano.onebuilding.models.SmartShowModel;

import java.util.List;

/**
 * The smart-home showcase of the family page: one row per model with its image and title, and
 * its label and hint when the model has them (resource id 0 means none).
 */
public class SmartShowItem extends BaseItem<List<SmartShowModel>, SmartShowItem.ViewHolder> {

    @Override
    protected ItemViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_smart_show, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindItem(ViewHolder viewHolder, List<SmartShowModel> data, int position) {
        // position indexes the list directly and must be below countItems.
        SmartShowModel model = data.get(position);
        viewHolder.image.setImageResource(model.getImage());
        viewHolder.title.setText(model.getTitle());
        // getLable is the model's accessor as named; it returns a string resource id, with 0
        // meaning no label.
        bindText(viewHolder.label, model.getLable());
        bindText(viewHolder.hint, model.getHint());
    }

    /**
     * Shows or hides one optional text by resource id.
     */
    private void bindText(TextView view, int resId) {
        if (resId == 0) {
            view.setVisibility(View.GONE);
        } else {
            // VISIBLE is set explicitly because a recycled holder may still be hidden from an
            // earlier model with id 0.
            view.setVisibility(View.VISIBLE);
            view.setText(resId);
        }
    }

    @Override
    protected int countItems(List<SmartShowModel> data) {
        // A null list gives zero rows.
        return data == null ? 0 : data.size();
    }

    /**
     * Holds the four views of one row so they are looked up once per inflation.
     */
    static class ViewHolder extends ItemViewHolder {
        ImageView image;
        TextView title;
        TextView label;
        TextView hint;

        ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_smart_show);
            title = (TextView) itemView.findViewById(R.id.tv_smart_title);
            label = (TextView) itemView.findViewById(R.id.tv_smart_label);
            hint = (TextView) itemView.findViewById(R.id.tv_smart_hint);
        }
    }
}
