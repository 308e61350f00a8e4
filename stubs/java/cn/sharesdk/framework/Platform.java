package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;

/**
 * Stand-in for ShareSDK's Platform (README, "stubs/"): share() checks that the params hold what
 * their share type needs and reports success or the failure to the listener, at once.
 */
public class Platform {

    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 3;

    private static final int ACTION_SHARE = 1;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        // With no listener this stub shares nothing and returns, whereas ShareSDK still sends the
        // share to the platform.
        if (listener == null) {
            return;
        }
        String missing = !ShareSDK.isInitialized() ? "ShareSDK.initSDK was not called" : params.missing();
        // Either callback runs on the caller's thread here, while ShareSDK calls its listener from
        // a worker thread once the platform answers.
        if (missing == null) {
            HashMap<String, Object> result = new HashMap<String, Object>();
            result.put("platform", name);
            listener.onComplete(this, ACTION_SHARE, result);
        } else {
            listener.onError(this, ACTION_SHARE, new IllegalArgumentException(name + ": " + missing));
        }
    }

    /** What is shared; each platform reads the fields it needs. */
    public static class ShareParams {
        private String text, title, titleUrl, imageUrl, imagePath, url, siteUrl, venueName;
        private Bitmap imageData;
        private int shareType;

        public void setText(String text) { this.text = text; }
        public void setTitle(String title) { this.title = title; }
        public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }
        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
        public void setImagePath(String imagePath) { this.imagePath = imagePath; }
        public void setImageData(Bitmap imageData) { this.imageData = imageData; }
        public void setUrl(String url) { this.url = url; }
        public void setSiteUrl(String siteUrl) { this.siteUrl = siteUrl; }
        public void setVenueName(String venueName) { this.venueName = venueName; }
        public void setShareType(int shareType) { this.shareType = shareType; }

        /** What the share type needs and these params lack, or null. */
        String missing() {
            boolean image = !TextUtils.isEmpty(imageUrl) || imageData != null
                    || (imagePath != null && new File(imagePath).isFile());
            switch (shareType) {
                case SHARE_IMAGE:
                    return image ? null : "no image to share";
                case SHARE_WEBPAGE:
                    return !TextUtils.isEmpty(url) ? null : "no web page to share";
                case SHARE_TEXT:
                    return !TextUtils.isEmpty(text) || !TextUtils.isEmpty(title) ? null : "no text to share";
                default:
                    return image || !TextUtils.isEmpty(text) || !TextUtils.isEmpty(title)
                            || !TextUtils.isEmpty(titleUrl) ? null : "nothing to share";
            }
        }
    }
}
