/*
 * Subclasses the library's attacher to expose it and its OnPhotoTapListener under this package,
 * adding no behaviour of its own.
 */
package com.talleno.cwidget.widget.photoview;

import android.widget.ImageView;

/**
 * PhotoView's attacher (uk.co.senab.photoview), whose tap listener PhotoView takes.
 */
public class PhotoViewAttacher extends uk.co.senab.photoview.PhotoViewAttacher {

    public PhotoViewAttacher(ImageView imageView) {
        super(imageView);
    }

    public interface OnPhotoTapListener extends uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener {
    }
}
