/*
 * Shows a full-screen popup that pages through image URLs, growing in from the centre of an anchor
 * view and shrinking back to it on close. A Builder fills in the URLs, start index, anchor centre
 * and placeholder, and show() checks the index before building a focusable FrameLayout. The layout
 * stacks a background, a pager and an "n / total" counter. Opening and closing both run through
 * the handler: message 10 grows the pager and queues 20 to fade the background in, while 11
 * shrinks it, queues 21 to fade the background out and then dismisses. The popup is held in a
 * static field, so while one is open a further show() from any instance does nothing.
 */
package com.talleno.cwidget.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talleno.cwidget.R;
import com.talleno.cwidget.widget.photoview.PhotoView;
import com.talleno.cwidget.widget.photoview.PhotoViewAttacher;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewer {

    Activity activity;  // 锚点物所在的activity

    View anchorView;    // 锚点物

    int startPosition;  // 开始位置

    /**
     * Filled only by Builder.setUrls through addAll, so it is never null here; show() refuses an
     * empty list.
     */
    List<String> urls = new ArrayList<>();

    /**
     * Shared by every instance and non-null while a preview is on screen; only the dismiss
     * listener sets it back to null, which lets the next show() open a popup.
     */
    static PopupWindow sPopupWindow = null;

    PreviewPagerAdapter adapter;

    FrameLayout container;

    ImageView background;

    LockableViewPager pager;

    TextView counter;

    /**
     * centerX and centerY are the anchor's centre in screen pixels, set by setAnchor and used as
     * the absolute pivot of both scale animations; they stay 0 if setAnchor is never called.
     */
    int centerX;

    int centerY;

    int screenWidth;

    int screenHeight;

    /**
     * The height of the window's visible display frame; navigationBarHeight is the display height
     * minus this, so it counts whatever bars shrink that frame.
     */
    int visibleHeight;

    private int navigationBarHeight = 0;

    /**
     * Zero means the library's own item_default_image is used as both the placeholder and the
     * error image.
     */
    int placeholderRes;

    public ImagePreviewer(Activity activity) {
        this.activity = activity;
        measureScreen();
    }

    /**
     * Runs once, from the constructor, and its sizes are reused for the popup and its children;
     * e.g. a display 1920 high with a visible frame of 1776 gives navigationBarHeight 144.
     */
    void measureScreen() {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        visibleHeight = rect.height();
        navigationBarHeight = screenHeight - visibleHeight;
    }

    void buildViews() {
        pager = new LockableViewPager(activity);
        adapter = new PreviewPagerAdapter();
        pager.setAdapter(adapter);
        background = new ImageView(activity);
        container = new FrameLayout(activity);
        // The background covers the whole screen and has no colour until message 20 paints it
        // black.
        container.addView(background, new FrameLayout.LayoutParams(screenWidth, screenHeight));
        // The pager takes the visible height and is pinned to the bottom, lifted by the bar
        // height; with 1920 and 1776 its top lands at 1920 - 144 - 1776 = 0.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth, visibleHeight);
        params.setMargins(0, 0, 0, navigationBarHeight);
        params.gravity = Gravity.BOTTOM;
        container.addView(pager, params);
        // The container must be focusable in touch mode for its key listener to receive Back while
        // the focusable popup is shown.
        container.setFocusable(true);
        container.setFocusableInTouchMode(true);
        container.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                boolean handled = false;
                // Only the key-down of Back is consumed; it posts message 11 after 300 ms, so the
                // close animation starts after that delay rather than at once.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handler.obtainMessage(11).sendToTarget();
                        }
                    }, 300);
                    handled = true;
                }
                return handled;
            }
        });
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateCounter(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        counter = new TextView(activity);
        // Needs counter assigned on the line above and urls already filled by the Builder.
        updateCounter(startPosition);
        counter.setTextColor(0xffffffff);
        counter.setTextSize(20.0f);
        Rect rect = new Rect();
        // The counter is placed once, from the bounds of its first text; later texts such as "10 /
        // 12" keep the same left edge.
        counter.getPaint().getTextBounds(counter.getText().toString(), 0, counter.getText().length(), rect);
        // E.g. screenWidth 1080 and text width 90 give x = 960, leaving a 30 px right margin; y is
        // 20 px above the bottom bar strip.
        counter.setX(screenWidth - 30 - rect.width());
        counter.setY(screenHeight - 20 - rect.height() - navigationBarHeight);
        container.addView(counter, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows a 1-based position; position 2 of 5 URLs reads "3 / 5". It also forces the counter
     * visible, which the close animation had hidden.
     */
    void updateCounter(int position) {
        counter.setVisibility(View.VISIBLE);
        counter.setText((position + 1) + " / " + urls.size());
    }

    /**
     * Posts the dismissal to a new Handler on the calling thread rather than running it inside the
     * animation-end callback; the null check covers a popup already dismissed.
     */
    void dismiss() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (sPopupWindow != null) {
                    sPopupWindow.dismiss();
                }
            }
        });
    }

    private void showPopup() {
        // Does nothing while any instance has a popup open or while the activity is finishing.
        if (sPopupWindow == null && !activity.isFinishing()) {
            buildViews();
            // The focusable flag lets the popup take key events, so Back reaches the container's
            // key listener.
            sPopupWindow = new PopupWindow(container, screenWidth, screenHeight, true);
            sPopupWindow.setAnimationStyle(0);
            sPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
            // anchorView must already be set through setAnchor, since its root view is
            // dereferenced here.
            sPopupWindow.showAtLocation(anchorView.getRootView(), 0, 0, 0);
            sPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // On dismissal the image library's memory cache is cleared and the static slot
                    // is freed for the next preview.
                    Glide.get(anchorView.getContext()).clearMemory();
                    sPopupWindow = null;
                }
            });
            // The start page is chosen after the adapter is attached; message 10 then starts the
            // opening animation.
            pager.setCurrentItem(startPosition);
            handler.obtainMessage(10).sendToTarget();
        }
    }

    /**
     * Returns silently on a null activity, an empty list or an out-of-range index; with 3 URLs, a
     * startPosition of 3 is rejected.
     */
    public void show() {
        if (activity == null
                || urls == null
                || urls.size() <= 0
                || startPosition < 0
                || startPosition >= urls.size()) {
            return;
        }

        showPopup();
    }

    /**
     * Supplies one PhotoView per page and keeps the views of destroyed pages for reuse by later
     * pages.
     */
    class PreviewPagerAdapter extends PagerAdapter {

        List<PhotoView> recycled = new ArrayList<>();

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPage(container, position);
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        public View createPage(ViewGroup container, int position) {
            PhotoView view = null;
            // The tap listener is set only when a view is first created; reused views keep the one
            // they already have.
            if (recycled.isEmpty()) {
                view = new PhotoView(activity);
                view.setBackgroundColor(Color.TRANSPARENT);
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                view.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float v, float v1) {
                        // A tap on the photo starts the close animation at once, with no delay as
                        // with Back.
                        handler.obtainMessage(11).sendToTarget();
                    }
                });
            } else {
                view = recycled.remove(0);
            }
            // Resets the zoom so a reused view does not carry over the previous page's scale.
            view.setScale(view.getMinimumScale());
            Glide.with(activity).load(urls.get(position)).placeholder(placeholderRes == 0 ? R.drawable.item_default_image : placeholderRes).error(placeholderRes == 0 ? R.drawable.item_default_image : placeholderRes).diskCacheStrategy(DiskCacheStrategy.ALL).into(view);
            // The view itself is returned as the page key, which isViewFromObject matches by
            // identity.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            PhotoView view = (PhotoView)object;
            // A removed page goes back to the pool for the next createPage call.
            recycled.add(view);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }

    /**
     * A ViewPager that ignores touches entirely while locked is true. Otherwise it behaves as
     * usual, except that an IllegalArgumentException thrown while intercepting is printed and
     * treated as not intercepting.
     */
    class LockableViewPager extends ViewPager {

        private boolean locked = false;

        public LockableViewPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            boolean result = false;
            if (!locked) {
                try {
                    // If the superclass throws, result stays false, so the event continues on to
                    // the page view.
                    result = super.onInterceptTouchEvent(event);
                } catch(IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            return result;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return !locked && super.onTouchEvent(event);
        }
    }

    /**
     * Message codes: 10 opens, 11 closes, 20 fades the background in and 21 fades it out. Built
     * with the no-argument Handler constructor, so it runs on the looper of the thread that
     * created the previewer.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 10) {
                // The background fade is queued as its own message; it runs for 800 ms against the
                // pager's 500 ms.
                handler.obtainMessage(20).sendToTarget();
                AnimationSet set = new AnimationSet(false);
                AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                // Grows from nothing to full size around the anchor's centre, read as pixels in
                // the pager's own coordinates.
                ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.ABSOLUTE, centerX, Animation.ABSOLUTE, centerY);
                set.addAnimation(alphaAnimation);
                set.addAnimation(scaleAnimation);
                set.setInterpolator(new LinearInterpolator());
                set.setDuration(500);
                set.setStartOffset(0);
                set.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // The pager is not clickable while it animates; at the end, clicks come
                        // back and the counter is shown.
                        pager.setClickable(false);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        pager.setClickable(true);
                        counter.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                pager.startAnimation(set);
            } else if (msg.what == 11) {
                handler.obtainMessage(21).sendToTarget();
                AnimationSet set = new AnimationSet(false);
                AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.ABSOLUTE, centerX, Animation.ABSOLUTE, centerY);
                set.addAnimation(alphaAnimation);
                set.addAnimation(scaleAnimation);
                set.setInterpolator(new LinearInterpolator());
                set.setDuration(500);
                set.setStartOffset(0);
                set.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        pager.setClickable(false);
                        // The counter is hidden as soon as the shrink starts.
                        counter.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        pager.setClickable(true);
                        // The popup is dismissed only after the 500 ms shrink, so it stays up
                        // until the pager has reached the anchor.
                        dismiss();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                pager.startAnimation(set);
            } else if (msg.what == 20) {
                AnimationSet set = new AnimationSet(false);
                AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                set.addAnimation(alphaAnimation);
                set.setDuration(800);
                // The colour is set only here, just before fading in, so the background is clear
                // until message 20 runs.
                background.setBackgroundColor(0xff000000);
                background.startAnimation(set);
            } else if (msg.what == 21) {
                AnimationSet set = new AnimationSet(false);
                AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                set.addAnimation(alphaAnimation);
                set.setDuration(800);
                // Dismissal is posted when the 500 ms pager animation ends, so the window closes
                // before this 800 ms fade would finish.
                background.startAnimation(set);
            }
        }
    };

    /**
     * Wraps a single previewer, and build() returns that same instance each time.
     */
    public static class Builder {

        ImagePreviewer previewer;

        public Builder(Activity activity) {
            previewer = new ImagePreviewer(activity);
        }

        /**
         * The anchor's position and size are read at this call; e.g. an anchor at (100, 400) sized
         * 200 by 100 gives a centre of (200, 450).
         */
        public Builder setAnchor(View view) {
            previewer.anchorView = view;
            int location[] = new int[2];
            previewer.anchorView.getLocationOnScreen(location);
            previewer.centerX = location[0] + view.getWidth() / 2;
            previewer.centerY = location[1] + view.getHeight() / 2;
            return this;
        }

        /**
         * Appends, so calling it twice joins both lists; a null list throws from addAll.
         */
        public Builder setUrls(List<String> urls) {
            previewer.urls.addAll(urls);
            return this;
        }

        /**
         * Not range-checked here; show() rejects a bad index.
         */
        public Builder setStartPosition(int position) {
            previewer.startPosition = position;
            return this;
        }

        public Builder setPlaceholder(int placeholderRes) {
            previewer.placeholderRes = placeholderRes;
            return this;
        }

        public ImagePreviewer build() {
            return previewer;
        }
    }
}
