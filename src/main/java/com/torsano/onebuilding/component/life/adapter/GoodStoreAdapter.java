/*
 * Shows a RecyclerView list of nearby stores, one GoodStoreInfo per row, and opens the store's
 * detail screen when a row is tapped. onCreateViewHolder inflates the row layout and
 * StoreViewHolder binds its views. onBindViewHolder fills picture, name, distance, brief and
 * valid-coupon count from the item at the position. The caller's list is used by reference, so its
 * size drives getItemCount and any change to it needs a notify call.
 */
package com.torsano.onebuilding.component.life.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.component.life.activity.GoodStoreDetailActivity;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.GoodStoreInfo;
import com.torsano.util.CommonUtils;
import com.talleno.cbase.common.imageloader.ImageLoaderUtil;

import java.util.List;

import javax.inject.Inject;

public class GoodStoreAdapter extends RecyclerView.Adapter<GoodStoreAdapter.StoreViewHolder> {

    private Context context;
    private List<GoodStoreInfo> stores;

    @Inject
    AppPrefs component;

    /**
     * The injected preferences field is filled before the context and list are kept. The list is
     * not copied.
     */
    public GoodStoreAdapter(Context context, List<GoodStoreInfo> data) {
        App.getAppComponent().inject(this);
        this.context = context;
        this.stores = data;
    }

    @Override
    public GoodStoreAdapter.StoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_good_store, parent, false);
        return new StoreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GoodStoreAdapter.StoreViewHolder holder, final int position) {
        final GoodStoreInfo storeInfo = stores.get(position);
        ImageLoaderUtil.loadDefaultImage(context, holder.mItemGoodstoreIv, storeInfo.merchantSmallPic);
        holder.mItemGoodstoreName.setText(storeInfo.merchantName);

        holder.mItemGoodstoreLocation.setText(CommonUtils.formatDistance(storeInfo.merchantDisdance));
        holder.mItemGoodstoreContent.setText(storeInfo.merchantBrief);
        // The count is passed as the format argument of the sale_can_use string resource, so that
        // resource needs a matching placeholder.
        holder.mItemGoodstoreInfo.setText(context.getString(R.string.sale_can_use, storeInfo.validNum));
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the store under the "merchantId" extra key.
                Intent intent = new Intent(context, GoodStoreDetailActivity.class);
                intent.putExtra("merchantId", storeInfo.merchantId);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null here.
        return stores.size();
    }

    static class StoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_goodstore_iv)
        ImageView mItemGoodstoreIv;
        @BindView(R.id.item_goodstore_location)
        TextView mItemGoodstoreLocation;
        @BindView(R.id.item_goodstore_name)
        TextView mItemGoodstoreName;
        @BindView(R.id.item_goodstore_info)
        TextView mItemGoodstoreInfo;
        @BindView(R.id.item_goodstore_content)
        TextView mItemGoodstoreContent;
        /**
         * Private access is enough because the enclosing adapter can still read it. The bound view
         * fields stay package-visible so the binding class can assign them.
         */
        private View rootView;

        StoreViewHolder(View view) {
            super(view);
            rootView = view;
            ButterKnife.bind(this, view);
        }
    }
}
