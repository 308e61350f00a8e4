/*
 * Builds the tiles of a home-screen grid laid out by ReorderableAdapter, choosing a layout for
 * each item from HomeItem.getType(). decorateView hands each type to a builder that inflates or
 * recycles the view, fills it from the item's data and wires its click. The static dynamicItems
 * table, keyed by the same type codes, feeds the layout queries getColumnSpan, isFullSpan and
 * getWeight for a four-column grid. Banner and selection rows keep a holder in the view tag, so a
 * recycled view must come from the same builder; notice, image-only and placeholder rows keep no
 * holder.
 */
package com.torsano.onebuilding.component.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talleno.cbase.common.imageloader.ImageLoaderUtil;
import com.talleno.cwidget.BannerView.AutoScrollViewPager;
import com.talleno.greendao.FunctionConfig;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.tools.BadgeViewObserver;
import com.torsano.onebuilding.common.tools.FunctionManager;
import com.torsano.onebuilding.common.tools.MessageObserver;
import com.torsano.onebuilding.common.widgets.DefaultBadgeView;
import com.torsano.onebuilding.common.widgets.dynamiclayout.ReorderableAdapter;
import com.torsano.onebuilding.component.family.activity.NewsInfoActivity;
import com.torsano.onebuilding.data.AdNavigator;
import com.torsano.onebuilding.models.DynamicItem;
import com.torsano.onebuilding.models.Function;
import com.torsano.onebuilding.models.HomeItem;
import com.torsano.onebuilding.models.ModuleAd;
import com.torsano.onebuilding.models.NewsBean;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeDynamicAdapter extends ReorderableAdapter<HomeItem> {

    /**
     * Context from the constructor, used for inflation, image loading, badges and starting
     * activities.
     */
    private Context context;

    /**
     * Layout metrics per item type, shared by all instances; getDynamicItem reads it with the type
     * of the item at a position, so every type the adapter holds needs an entry here or the layout
     * queries get null.
     */
    public static final Map<Integer, DynamicItem> dynamicItems = new HashMap<>();

    static {
        dynamicItems.put(1, new DynamicItem(1, 1, true));
        dynamicItems.put(2, new DynamicItem(2, 2, false));
        //通知栏
        dynamicItems.put(4, new DynamicItem(9.375F, 4, false));
        dynamicItems.put(1000, new DynamicItem(1, 1, false));
        //功能栏
        dynamicItems.put(5, new DynamicItem(1, 1, false));
        //轮播图
        dynamicItems.put(6, new DynamicItem(2.0270271F, 4, false));
    }

    @Override
    public View decorateView(View convertView, int position) {
        HomeItem item = getItem(position);
        View view = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Types 2 and 6 share the banner builder and differ only in their dynamicItems metrics;
        // any type not listed here, such as 3, leaves view null.
        switch (item.getType()) {
            case 1:
                view = createSelectionView(inflater, convertView, item, position);
                break;
            case 2:
                view = createBannerView(inflater, convertView, item, position);
                break;
            case 4:
                view = createNoticeView(inflater, convertView, item, position);
                break;
            case 5:
                view = createOnlyImageView(inflater, convertView, item, position);
                break;
            case 6:
                view = createBannerView(inflater, convertView, item, position);
                break;
            case 1000:
                view = createPlaceholderView(inflater, convertView, item, position);
                break;
        }
        return view;
    }

    private View createBannerView(LayoutInflater inflater, View convertView, HomeItem item, int position) {
        View view = convertView;
        BannerViewHolder holder;
        if (view == null) {
            // Inflated with no parent, so the root's layout params from the XML are not kept; the
            // holder goes into the tag for reuse.
            view = inflater.inflate(R.layout.item_home_adv_top, null);
            holder = new BannerViewHolder(view);
            view.setTag(holder);
        } else {
            // A recycled view is assumed to carry a BannerViewHolder, so it must have come from
            // this method.
            holder = (BannerViewHolder) view.getTag();
        }
        final List<ModuleAd> banners = (List<ModuleAd>) item.getData();
        // With no banners the pager falls back to a static background, empties its adapter and
        // stops scrolling, so a recycled view shows no stale slides.
        if (banners == null || banners.isEmpty()) {
            holder.mAsvpBanner.setBackgroundResource(R.mipmap.bg_home_top);
            holder.adapter.clear();
            holder.adapter.notifyDataSetChanged();
            holder.mAsvpBanner.stopAutoScroll();
        } else {

            // The adapter is cleared, refilled and notified before auto-scroll restarts, so
            // scrolling runs over the new list.
            holder.adapter.clear();
            holder.adapter.setItems(banners);
            holder.adapter.notifyDataSetChanged();
            holder.mAsvpBanner.startAutoScroll();

            // The listener is replaced on each bind and captures this bind's list, so a click at
            // page position 2 opens banners.get(2) of the current data.
            holder.adapter.setOnItemClickListener(new BannerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, Object data) {
                    AdNavigator.openAd(context, banners.get(position));
                }
            });
        }
        // The dot indicator is hidden in both branches, so although BannerViewHolder wires it, it
        // stays invisible after every bind.
        holder.mCpiBanner.setVisibility(View.INVISIBLE);
        return view;
    }

    private View createSelectionView(LayoutInflater inflater, View convertView, HomeItem item, int position) {
        View view = convertView;
        // The item data must be a Function with a net config; both are read before any view is
        // touched.
        final Function function = (Function) item.getData();
        FunctionConfig functionConfig = function.getNetConfig();
        SelectionViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_function_show, null);
            holder = new SelectionViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (SelectionViewHolder) view.getTag();
        }
        holder.mTvTitle.setText(functionConfig.getFunctionName());
        loadFunctionImage(holder.mIvSelection, function, functionConfig);
        updateFlag(holder.mIvFlag, functionConfig);
        bindFunctionAction(view, function);
        // The badge is stored on the holder so a recycled row reuses its badge instead of creating
        // a new one on each bind.
        holder.badgeView = updateBadge(holder.badgeView, holder.mIvSelection, function.getMsgCountReceiver(), function.getFilter());
        return view;
    }

    /**
     * Creates a badge on the anchor when none is given, then shows the receiver's count for key
     * and registers an observer to update it later. A key of 0 or less, or a null receiver, resets
     * the count to 0 with no observer. Returns the badge so callers can store it for reuse.
     */
    public DefaultBadgeView updateBadge(DefaultBadgeView badgeView, View anchor, MessageObserver.MsgCountReceiver receiver, int key) {
        if (badgeView == null) {
            badgeView = new DefaultBadgeView(context, anchor);
        }

        if (key > 0 && receiver != null) {
            int count = receiver.getCount(context, key);
            badgeView.setCount(count);
            receiver.addObserver(key, new BadgeViewObserver(badgeView));
        } else {
            badgeView.setCount(0);
        }

        return badgeView;
    }

    /**
     * Picks the image source in order: the config's image URL when non-empty, then the Function's
     * resource id when above 0, else a transparent color so a recycled view drops its old image.
     */
    private void loadFunctionImage(ImageView imageView, Function function, FunctionConfig functionConfig) {
        if (!TextUtils.isEmpty(functionConfig.getDefaultImg())) {
            ImageLoaderUtil.loadImageSimple(context, imageView, functionConfig.getDefaultImg());
        } else if (function.getDefaultImg() > 0) {
            imageView.setImageResource(function.getDefaultImg());
        } else {
            imageView.setImageResource(R.color.background_transparent);
        }
    }

    private void bindFunctionAction(View view, Function function) {
        FunctionManager.bindFunctionClick(context, view, function);
    }

    private void updateFlag(ImageView imageView, FunctionConfig functionConfig) {
        // Visibility is set first so a view hidden on an earlier bind shows again; only a
        // recommend value of 1 keeps it, any other value hides it.
        imageView.setVisibility(View.VISIBLE);
        if (functionConfig.getIsRecommend() == 1) {
            imageView.setImageResource(R.mipmap.flag_function_new);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    private View createOnlyImageView(LayoutInflater inflater, View convertView, HomeItem item, int position) {
        View view = convertView;
        Function function = (Function) item.getData();
        FunctionConfig functionConfig = function.getNetConfig();
        if (view == null) {
            view = inflater.inflate(R.layout.item_function_only_img, null);
        }

        // Looked up on each bind, since this row keeps no holder.
        ImageView ivSelection = (ImageView) view.findViewById(R.id.iv_selection);
        loadFunctionImage(ivSelection, function, functionConfig);
        bindFunctionAction(view, function);
        return view;
    }

    private View createNoticeView(LayoutInflater inflater, View convertView, HomeItem item, int position) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.item_notice, null);
        }

        final List<NewsBean> messages = (List<NewsBean>) item.getData();

        ViewFlipper flipper = (ViewFlipper) view.findViewById(R.id.vf_notice_switcher);
        // Children are rebuilt from scratch on every bind, so a recycled notice view never keeps
        // messages from an earlier item.
        flipper.removeAllViews();
        for (int i = 0; i < messages.size(); i++) {
            final NewsBean newsBean = messages.get(i);
            // Inflated against the flipper without attaching, so the item gets the flipper's
            // layout params before addView adds it.
            View itemView = inflater.inflate(R.layout.item_notice_msg, flipper, false);

            TextView tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvTitle.setText(newsBean.getTitle());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, NewsInfoActivity.class);
                    intent.putExtra("data", String.valueOf(newsBean.getId()));
                    context.startActivity(intent);
                }
            });
            flipper.addView(itemView);
        }
        // A single message stays fixed; flipping starts only with two or more.
        if (messages.size() > 1) {
            flipper.startFlipping();
        }
        return view;
    }

    /**
     * The placeholder is a bare ImageView with the primary background; a recycled view is returned
     * unchanged.
     */
    public View createPlaceholderView(LayoutInflater inflater, View convertView, HomeItem item, int position) {
        View view = convertView;
        if (view == null) {
            view = new ImageView(context);
            view.setBackgroundResource(R.color.background_primary);
        }
        return view;
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public int getColumnSpan(int position) {
        return getDynamicItem(position).getSpace();
    }

    @Override
    public boolean isFullSpan(int position) {
        return getDynamicItem(position).isCanOrder();
    }

    @Override
    public float getWeight(int position) {
        return getDynamicItem(position).getSizeScale();
    }

    /**
     * Returns null for a type with no table entry, which makes the three layout queries above
     * throw.
     */
    private DynamicItem getDynamicItem(int position) {
        int type = getItemViewType(position);
        return dynamicItems.get(type);
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type code serves as the view type, so it matches the keys of
        // dynamicItems.
        return getItem(position).getType();
    }

    /**
     * Passes null data to the superclass; views are built from the given context.
     */
    protected HomeDynamicAdapter(Context context) {
        super(null);
        this.context = context;
    }

    static class BannerViewHolder {
        @BindView(R.id.asvp_banner)
        AutoScrollViewPager mAsvpBanner;
        @BindView(R.id.cpi_banner)
        CirclePageIndicator mCpiBanner;

        public BannerViewHolder(View bannerView) {
            ButterKnife.bind(this, bannerView);
            // initBanner uses the bound fields, so it must run after ButterKnife.bind.
            initBanner(bannerView.getContext());
        }

        BannerAdapter adapter;

        private void initBanner(final Context context) {
            adapter = new BannerAdapter<ModuleAd>(context);
            mAsvpBanner.setAdapter(adapter);
            // Auto-scroll interval of 3500 for the pager; createBannerView starts and stops the
            // scrolling itself.
            mAsvpBanner.setInterval(3500);
            mCpiBanner.setViewPager(mAsvpBanner);
        }

    }

    static class SelectionViewHolder {
        @BindView(R.id.iv_selection)
        ImageView mIvSelection;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.ll_selection_container)
        LinearLayout mLlSelectionContainer;
        @BindView(R.id.iv_flag)
        ImageView mIvFlag;

        /**
         * Not bound from the layout; set lazily by updateBadge and kept across rebinds.
         */
        DefaultBadgeView badgeView;

        SelectionViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
