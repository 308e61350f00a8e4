/*
 * Shows a list of ModuleAd banners as one auto-scrolling pager row with a circle indicator inside
 * the lifecycle-aware item list. onCreateViewHolder sizes the pager once from the screen width,
 * padding and aspect ratio. onBindItem then refills the BannerAdapter, wires clicks to
 * AdNavigator.openAd, and starts or stops scrolling depending on whether data is present. The
 * holder is kept in viewHolder so onAttached, onResumed and onDetached can start and stop
 * scrolling for it. An optional single bannerAd makes the row appear even with no list data.
 */
package com.torsano.onebuilding.component.main.item;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talleno.cwidget.BannerView.AutoScrollViewPager;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.AppConfig;
import com.torsano.onebuilding.common.widgets.lifecycle.BaseItem;
import com.torsano.onebuilding.common.widgets.lifecycle.ItemViewHolder;
import com.torsano.onebuilding.component.main.adapter.BannerAdapter;
import com.torsano.onebuilding.data.AdNavigator;
import com.torsano.onebuilding.models.ModuleAd;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

public class BannerItem extends BaseItem<List<ModuleAd>, BannerItem.BannerViewHolder> {
    
    /**
     * Height-to-width factor for the pager. The list constructors set it to AppConfig.ratioSmall;
     * the float constructor sets it to the given value.
     */
    private float aspectRatio = 0F;
    /**
     * A value of -1 means no custom pager background; any other value is used as a drawable
     * resource id in onBindItem.
     */
    private int backgroundRes = -1;

    /**
     * Padding is applied to the row view and subtracted from the screen width when sizing the
     * pager. Both happen only in onCreateViewHolder, so the padding must be set before the holder
     * is created.
     */
    private int paddingLeft = 0;
    private int paddingRight = 0;
    private int paddingTop = 0;
    private int paddingBottom = 0;

    /**
     * Passed to the adapter through setShowAdvert on each non-empty bind; it does not by itself
     * start or stop the pager's scrolling.
     */
    private boolean autoScrollEnabled = false;
    /**
     * Holder shared with the lifecycle callbacks. It is null until the first onCreateViewHolder
     * and is replaced by each holder that is created or bound with data.
     */
    private BannerViewHolder viewHolder;

    /**
     * Uses the given ratio and sets no data, so the item counts zero rows until data or a bannerAd
     * is supplied.
     */
    public BannerItem(float spec) {
        aspectRatio = spec;
    }

    public void setItemPadding(int l, int r, int t, int b) {
        paddingLeft = l;
        paddingRight = r;
        paddingTop = t;
        paddingBottom = b;
    }

    public void setAutoScroll(boolean enabled) {
        autoScrollEnabled = enabled;
    }

    public void setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    /**
     * Delegates with null, so the item starts empty and the ratio is AppConfig.ratioSmall.
     */
    public BannerItem() {
        this(null);
    }

    /**
     * A null list skips setData, leaving the base item's data unset.
     */
    public BannerItem(List<ModuleAd> banners) {
        aspectRatio = AppConfig.ratioSmall;
        if (banners != null) setData(banners);
    }

    /**
     * When set, the pager gets a fixed placeholder background and height, tapping the row opens
     * this ad, and countItems reports one row even without list data.
     */
    private ModuleAd bannerAd;
    public void setBannerAd(ModuleAd ad) {
        this.bannerAd = ad;
    }

    @Override
    protected void onBindItem(BannerViewHolder viewHolder, final List<ModuleAd> data, int position) {
        // The custom background is applied first, so the bannerAd branch below replaces it with
        // its own placeholder image.
        if (backgroundRes != -1) {
            viewHolder.mAsvpBanner.setBackgroundResource(backgroundRes);
        }
        if (bannerAd != null) {
            viewHolder.mAsvpBanner.setBackgroundResource(R.mipmap.default_shake);
            ViewGroup.LayoutParams lp = viewHolder.mAsvpBanner.getLayoutParams();
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The height is the screen width times a fixed factor and ignores aspectRatio and
            // padding. For example, a 1080-pixel-wide screen gives (int)(1080 * 0.33913043) = 366
            // pixels. The existing layout params are changed in place.
            lp.height = (int) (dm.widthPixels * 0.33913043F);
            viewHolder.containerContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdNavigator.openAd(getActivity(), bannerAd);
                }
            });
        }
        // Non-empty data replaces the adapter contents entirely (clear, setItems, notify) and
        // starts scrolling. Empty or null data empties the pager and stops scrolling.
        if (data != null && !data.isEmpty()) {
            this.viewHolder = viewHolder;
            viewHolder.adapter.clear();
            viewHolder.adapter.setItems(data);
            viewHolder.adapter.notifyDataSetChanged();
            viewHolder.adapter.setShowAdvert(autoScrollEnabled);
            // start auto scroll
            viewHolder.mAsvpBanner.startAutoScroll();
            // Each page tap opens its ModuleAd; a null item at the tapped position is ignored.
            this.viewHolder.adapter.setOnItemClickListener(new BannerAdapter.OnItemClickListener<ModuleAd>() {
                @Override
                public void onItemClick(View itemView, int position, ModuleAd data) {
                    if (data != null) {
                        AdNavigator.openAd(getActivity(), data);
                    }
                }
            });
        } else {
            viewHolder.adapter.clear();
            viewHolder.adapter.notifyDataSetChanged();
            // stop auto scroll
            viewHolder.mAsvpBanner.stopAutoScroll();
        }
        // The indicator is shown only for two or more banners; a single page or no data hides it.
        if (data != null && data.size() > 1) {
            viewHolder.mCpiBanner.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mCpiBanner.setVisibility(View.GONE);
        }
    }

    @Override
    protected int countItems(List<ModuleAd> data) {
        // One row is produced whenever there is list data or a bannerAd, because the whole list
        // sits inside that one pager. For example, five banners still count as 1.
        if (bannerAd == null && (data == null || data.size() == 0)) return 0;
        else return 1;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_partial_banner, parent, false);
        viewHolder = new BannerViewHolder(view);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The pager width is the screen width minus the horizontal padding, and the height follows
        // the ratio. For example, 1080 pixels with 20 + 20 padding and a ratio of 0.5 gives a
        // pager of 1040 by 520.
        int width = dm.widthPixels - paddingLeft - paddingRight;
        int height = (int) (width * aspectRatio);
        viewHolder.mAsvpBanner.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        // The indicator is attached to the pager once per holder, so it follows the pager across
        // later binds.
        viewHolder.mCpiBanner.setViewPager(viewHolder.mAsvpBanner);
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        return viewHolder;
    }

    @Override
    public void onAttached() {
        super.onAttached();
        // Scrolling restarts only for the held holder; before any holder exists, attaching does
        // nothing.
        if (viewHolder != null) viewHolder.mAsvpBanner.startAutoScroll();
    }

    @Override
    public void onDetached() {
        super.onDetached();
        if (viewHolder != null) viewHolder.mAsvpBanner.stopAutoScroll();
    }

    @Override
    public void onResumed() {
        super.onResumed();
        // Scrolling starts again on resume, as it does on onAttached or a non-empty bind.
        if (viewHolder != null) viewHolder.mAsvpBanner.startAutoScroll();
    }

    /**
     * Holds the container, pager and indicator bound by ButterKnife, plus the BannerAdapter that
     * the pager displays.
     */
    public static class BannerViewHolder extends ItemViewHolder {

        @BindView(R.id.container_content)
        RelativeLayout containerContent;

        @BindView(R.id.asvp_banner)
        AutoScrollViewPager mAsvpBanner;

        @BindView(R.id.cpi_banner)
        CirclePageIndicator mCpiBanner;

        BannerAdapter adapter;

        public BannerViewHolder(View itemView) {
            super(itemView);
            // Views must be bound before initAdapter runs, because it uses mAsvpBanner.
            ButterKnife.bind(this, itemView);
            initAdapter(itemView.getContext());
        }

        private void initAdapter(Context context) {
            adapter = new BannerAdapter(context);
            mAsvpBanner.setAdapter(adapter);
            // The interval is set once per holder; scrolling itself begins only when
            // startAutoScroll is called.
            mAsvpBanner.setInterval(3500);
        }

        @Override
        public void onRecycled() {
            super.onRecycled();
            // A recycled holder stops scrolling so its pager no longer advances.
            mAsvpBanner.stopAutoScroll();
        }
    }
}
