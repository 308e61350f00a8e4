/*
 * Supplies banner pages to a pager from a list whose items may be image URL strings, UrlProvider
 * objects or ModuleAd records. setItems and clear change the list contents under a lock and then
 * notify the pager, and because every page reports POSITION_NONE the pager rebuilds its pages
 * afterwards. getView inflates or reuses a page, resolves an image source for the item, shows the
 * ad label for flagged ModuleAds only when setShowAdvert(true) was called, and routes image taps
 * to the registered OnItemClickListener. With an empty list and a placeholder resource set, a
 * single placeholder page is shown.
 */
package com.torsano.onebuilding.component.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talleno.cbase.common.imageloader.ImageLoaderUtil;
import com.talleno.cwidget.BannerView.BannerPagerAdapter;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.models.ModuleAd;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter<T> extends BannerPagerAdapter {

    private final String lock = new String();
    private Context context;
    private List<T> items = new ArrayList<T>();
    private OnItemClickListener listener;
    /**
     * A negative value means no placeholder, and getCount then reports zero pages for an empty
     * list.
     */
    private int placeholderRes = -1;

    public void setPlaceholderRes(int placeholderRes) {
        this.placeholderRes = placeholderRes;
    }

    public BannerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        if (items == null || items.size() == 0) {
            // Example: with no items and placeholderRes of 0 or more, the pager gets exactly one
            // page, which getView fills with the placeholder image.
            return placeholderRes >= 0 ? 1 : 0;
        }
        return items.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting no stable position makes the pager drop and recreate every page on
        // notifyDataSetChanged, so replaced items actually appear.
        return POSITION_NONE;
    }

    public void clear() {
        synchronized (lock) {
            if (items != null) {
                items.clear();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The elements are copied into the adapter's own list rather than the caller's list being
     * kept, so later changes to the caller's list are not seen.
     */
    public void setItems(List<T> items) {
        synchronized (lock) {
            if (this.items != null) {
                this.items.clear();
                this.items.addAll(items);
            }
        }
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    boolean showAdvert = false;

    public void setShowAdvert(boolean showAdvert) {
        this.showAdvert = showAdvert;
    }

    boolean infiniteLoop = false;

    /**
     * Marks the banner as looping; AutoScrollViewPager itself wraps from the last page to the
     * first, so positions stay within the list.
     */
    public void setInfiniteLoop(boolean infiniteLoop) {
        this.infiniteLoop = infiniteLoop;
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        final BannerViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            viewHolder = new BannerViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (BannerViewHolder) view.getTag();
        }
        // An empty list means the single placeholder page counted by getCount is being drawn.
        if ((position == 0 && items == null) || items.isEmpty()) {
            viewHolder.mIvBanner.setScaleType(ImageView.ScaleType.CENTER_CROP);
            viewHolder.mIvBanner.setImageResource(this.placeholderRes);
        } else {
            viewHolder.mIvBanner.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The item is read by position, and the count from getCount keeps position below
            // items.size() whenever the list is not empty.
            final T t = (T) getItem(position);
            String imgUrl = null;
            if (t instanceof String) {
                imgUrl = (String) t;
            } else if (t instanceof UrlProvider) {
                imgUrl = ((UrlProvider) t).getUrl(position);
            } else if (t instanceof ModuleAd) {
                imgUrl = ((ModuleAd) t).getImage();
            }
            if (imgUrl != null) {
                // digit-only values are local drawable resource ids
                if (!imgUrl.startsWith("http") && TextUtils.isDigitsOnly(imgUrl)) {
                    try {
                        // A digit string too large for int, such as eleven nines, throws here and
                        // is ignored, leaving whatever image the reused view already held.
                        int resId = Integer.parseInt(imgUrl);
                        viewHolder.mIvBanner.setImageResource(resId);
                    } catch (NumberFormatException e) {
                    }
                } else {
                    ImageLoaderUtil.loadImageDirect(context, viewHolder.mIvBanner, imgUrl);
                }
            } else {
                // Items that are not a String, UrlProvider or ModuleAd, or whose provider returns
                // null, reach here with imgUrl still null.
                ImageLoaderUtil.loadImageDirect(context, viewHolder.mIvBanner, imgUrl);
            }
            boolean isShow = false;
            if (t instanceof ModuleAd) {
                ModuleAd moduleAd = (ModuleAd) t;
                int isShowAdvert = moduleAd.getIsShowAdvert();
                // The label is shown only when the record's flag is exactly 1 and the adapter-wide
                // showAdvert switch is on; any other value hides it.
                if (isShowAdvert == 1) {
                    if (showAdvert) {
                        isShow = true;
                    }
                }
                Log.i("kelo", "position" + position + isShowAdvert);
            }
            if (isShow) {
                viewHolder.mRightAdvert.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mRightAdvert.setVisibility(View.GONE);
            }
            // A new listener is set on every bind so that the captured position and item match the
            // page now shown; the placeholder branch sets none.
            viewHolder.mIvBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, position, t);
                    }
                }
            });
        }
        return view;
    }

    public interface UrlProvider {
        String getUrl(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Its type parameter is separate from the adapter's T, and setOnItemClickListener accepts the
     * raw type, so the item is passed unchecked.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(View itemView, int position, T t);
    }

    public static final class BannerViewHolder {

        @BindView(R.id.right_is_advert)
        TextView mRightAdvert;
        @BindView(R.id.iv_banner)
        ImageView mIvBanner;

        public BannerViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
