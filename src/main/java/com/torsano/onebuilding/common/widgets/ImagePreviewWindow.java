/*
 * Shows an image full screen in a popup over the activity. The image zooms out of the anchor
 * view's centre and shrinks back there on a tap or the back key. show() either uses a bitmap
 * already held or loads the URL with Glide, which hands the bitmap to the handler as message 30.
 * That message stores the bitmap and calls showPopup, which builds the layout and posts message 10
 * to start the zoom-in. Message 11 plays the zoom-out and ends in dismissPopup.
 */
package com.torsano.onebuilding.common.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.talleno.cwidget.widget.photoview.PhotoView;
import com.talleno.cwidget.widget.photoview.PhotoViewAttacher.OnPhotoTapListener;

import java.util.ArrayList;

public class ImagePreviewWindow {

    Activity activity;

    /**
     * Display size in pixels, set by buildLayout; it sizes the popup and both of its layers.
     */
    int screenWidth;

    int screenHeight;

    int[] location = new int[2];

    /**
     * Screen coordinates of the anchor's centre, used as the pivot for both zooms. Example: an
     * anchor at (100, 400) that is 200 by 100 gives (200, 450).
     */
    int centerX, centerY;

    FrameLayout container;

    PhotoView photoView;

    /**
     * Full-screen layer under the photo that message 20 turns opaque black to form the backdrop.
     */
    ImageView backgroundView;

    View anchorView;

    String imageUrl;

    ArrayList<String> imageUrls = new ArrayList<>();

    /**
     * Assigned only by message 30. Once it is set, later loads are ignored and show() reuses it.
     */
    Bitmap bitmap;

    /**
     * Static, so a second ImagePreviewWindow cannot open while one is showing. The dismiss listener
     * clears it, and so does the window's removal.
     */
    static PopupWindow currentPopup;

    // 10/11: zoom the photo in/out, 20/21: fade the black backdrop in/out, 30: bitmap loaded
    final Handler handler = new Handler(){

        // The no-argument Handler binds to the looper of the thread that builds this object, so
        // the object must be built on the UI thread for these view animations to run there.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Zoom-in: posts 20 so the backdrop fades in alongside, then grows the photo from zero
            // scale and alpha to full over 500 ms.
            if (msg.what == 10) {
                handler.obtainMessage(20).sendToTarget();
                AnimationSet animationSet = new AnimationSet(false);

                Animation alphaAnimation = new AlphaAnimation(0.f, 1.f);
                // ABSOLUTE pivots are in the photo view's own coordinates. The view fills a popup
                // placed at 0, 0, so the anchor's screen centre lands on the same point and the
                // photo appears to spring out of the anchor.
                Animation scaleAnimation = new ScaleAnimation(0.f, 1.f,
                        0.f, 1.f, Animation.ABSOLUTE, centerX, Animation.ABSOLUTE, centerY);

                animationSet.addAnimation(alphaAnimation);
                animationSet.addAnimation(scaleAnimation);

                animationSet.setInterpolator(new LinearInterpolator());
                animationSet.setDuration(500);
                animationSet.setStartOffset(0);
                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        photoView.setClickable(false);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        photoView.setClickable(true);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                photoView.startAnimation(animationSet);

            } else if (msg.what == 11) {
                handler.obtainMessage(21).sendToTarget();
                AnimationSet animationSet = new AnimationSet(false);

                Animation alphaAnimation = new AlphaAnimation(1.f, 0.f);
                Animation scaleAnimation = new ScaleAnimation(1.f, 0.f,
                        1.f, 0.f, Animation.ABSOLUTE, centerX, Animation.ABSOLUTE, centerY);

                animationSet.addAnimation(alphaAnimation);
                animationSet.addAnimation(scaleAnimation);

                animationSet.setInterpolator(new LinearInterpolator());
                animationSet.setDuration(500);
                animationSet.setStartOffset(0);
                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        photoView.setClickable(false);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        photoView.setClickable(true);
                        // The popup closes only once the shrink ends, so the animation plays
                        // before the window goes. The 800 ms backdrop fade is cut off at this 500
                        // ms point.
                        dismissPopup();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                photoView.startAnimation(animationSet);
            } else if (msg.what == 20) {
                AnimationSet animationSet = new AnimationSet(false);

                Animation animation = new AlphaAnimation(0.f, 1.f);

                animationSet.addAnimation(animation);

                animationSet.setDuration(800);
                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // The backdrop has no colour until this fade begins, so the alpha ramps
                        // the black in from clear.
                        backgroundView.setBackgroundColor(0xff000000);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                backgroundView.startAnimation(animationSet);
            } else if (msg.what == 21) {
                AnimationSet animationSet = new AnimationSet(false);

                Animation animation = new AlphaAnimation(1.f, 0.f);

                animationSet.addAnimation(animation);

                animationSet.setDuration(800);
                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                backgroundView.startAnimation(animationSet);
            } else if (msg.what == 30) {
                if (bitmap == null) {
                    bitmap = (Bitmap) msg.obj;
                    showPopup();
                }
            }
        }
    };

    /**
     * Only stores references. Nothing is measured or built until a bitmap is available, either in
     * show() or in message 30.
     */
    public ImagePreviewWindow(View anchorView, Activity activity, String imageUrl) {
        this.anchorView = anchorView;
        this.imageUrl = imageUrl;
        this.activity = activity;
    }

    /**
     * Must run after the anchor is laid out and attached, because it reads the anchor's on-screen
     * position and size to find the zoom pivot.
     */
    void buildLayout() {
        anchorView.getLocationOnScreen(location);

        centerX = location[0] + anchorView.getWidth() / 2;
        centerY = location[1] + anchorView.getHeight() / 2;

        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;

        backgroundView = new ImageView(activity);

        photoView = new PhotoView(activity);
        // The bitmap must already be set here. showPopup, the only caller, runs only once show()
        // or message 30 has a bitmap.
        photoView.setImageBitmap(bitmap);
        photoView.setBackgroundColor(0);
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        container = new FrameLayout(activity);
        container.addView(backgroundView,
                new FrameLayout.LayoutParams(screenWidth, screenHeight));


        container.addView(photoView, new FrameLayout.LayoutParams(screenWidth, screenHeight));


        // The container takes focus in touch mode so the back key reaches its key listener rather
        // than the activity.
        container.setFocusable(true);
        container.setFocusableInTouchMode(true);
        container.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes the back press and starts the zoom-out 300 ms later; other keys and
                // key-up events pass through.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handler.obtainMessage(11).sendToTarget();
                        }
                    }, 300);
                    return true;
                }
                return false;
            }
        });

        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                handler.obtainMessage(11).sendToTarget();
            }
        });
    }

    /**
     * Defers the dismissal through a new Handler on the calling thread, so it runs after the
     * animation callback that calls it has returned. It reads the static slot, so it closes
     * whichever preview is showing.
     */
    void dismissPopup() {
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (currentPopup != null) {
                    currentPopup.dismiss();
                }
            }
        });
    }

    /**
     * Does nothing while a preview is already showing or the activity is finishing. Otherwise it
     * builds the layout, shows a full-screen popup at the top-left of the anchor's root view, and
     * posts 10 to start the zoom-in.
     */
    private void showPopup() {
        if (currentPopup == null && !activity.isFinishing()) {
            buildLayout();

            // The focusable flag lets the popup's window take key events, which the back-key
            // listener on the container depends on.
            currentPopup = new PopupWindow(container, screenWidth, screenHeight, true);

            // Zero turns off the window's own animation, so the view animations from messages 10
            // and 20 are the only transition.
            currentPopup.setAnimationStyle(0);
            currentPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);

            currentPopup.showAtLocation(anchorView.getRootView(), Gravity.NO_GRAVITY, 0, 0);
            currentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Clearing the static slot lets the next ImagePreviewWindow open.
                    currentPopup = null;
                }
            });
            // An activity destroyed with the popup open removes its window without dismissing it,
            // so the slot is also cleared when the window goes.
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    currentPopup = null;
                }
            });

            handler.obtainMessage(10).sendToTarget();
        }
    }


    /**
     * Returns without effect if the anchor or activity is missing, or if there is neither a bitmap
     * nor a URL. A held bitmap opens the popup at once; otherwise a Glide load starts and the
     * popup opens when message 30 arrives.
     */
    public void show() {
        if (anchorView == null || activity == null || (bitmap == null && imageUrl == null)) {
            return;
        }
        if (bitmap != null) {
            showPopup();
        } else if (imageUrl != null) {
            // The transformation returns the resource unchanged and posts message 30 with
            // resource.get() when the resource is non-null.
            com.bumptech.glide.Glide.with(activity).load(imageUrl).asBitmap().transform(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.Transformation() {

                @Override
                public com.bumptech.glide.load.engine.Resource transform(com.bumptech.glide.load.engine.Resource resource, int targetWidth,
                           int targetHeight) {
                    if (resource != null) {
                        handler.obtainMessage(30, resource.get()).sendToTarget();
                    }
                    return resource;
                }

                @Override
                public String getId() {
                    // Glide uses this id when keying the transformed result in its cache, so it
                    // must stay distinct from the ids of other transformations.
                    return "fbig";
                }
            }})
                    .into(new com.bumptech.glide.request.target.Target() {
                        @Override
                        public void onLoadStarted(Drawable drawable) {

                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {

                        }

                        @Override
                        public void onResourceReady(Object resource, com.bumptech.glide.request.animation.GlideAnimation animation) {
                            if (bitmap == null) {
                                handler.obtainMessage(30, resource).sendToTarget();
                            }
                        }

                        @Override
                        public void onLoadCleared(Drawable drawable) {

                        }

                        @Override
                        public void getSize(com.bumptech.glide.request.target.SizeReadyCallback cb) {

                        }

                        @Override
                        public void setRequest(com.bumptech.glide.request.Request request) {

                        }

                        @Override
                        public com.bumptech.glide.request.Request getRequest() {
                            return null;
                        }

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onStop() {

                        }

                        @Override
                        public void onDestroy() {

                        }
                    });

        }
    }

}
