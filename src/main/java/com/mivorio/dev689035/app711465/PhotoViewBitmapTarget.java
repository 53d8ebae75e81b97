package com.mivorio.dev689035.app711465;

import android.graphics.drawable.BitmapDrawable;

import com.github.chrisbanes.photoview.PhotoView;

import java.lang.ref.SoftReference;

/**
 * Callback that will set a bitmap into an PhotoView
 * The image is only set if the View hasn't been modified since the callback was created
 */
public final class PhotoViewBitmapTarget implements AsyncImageLoader.BitmapLoadCallback {
    private final SoftReference<PhotoView> viewRef;
    private final String expectedTag;

    /**
     * A soft reference, so a pending load does not keep the view alive.
     */
    public PhotoViewBitmapTarget(PhotoView imageView, String expectedTag) {
        this.viewRef = new SoftReference<>(imageView);
        this.expectedTag = expectedTag;
    }

    /**
     * Sets the image only if the view's tag is still a String equal, ignoring case, to the
     * expected tag. A view reused for another image is left alone. Clearing the tag afterwards
     * makes any later callback for this view do nothing.
     */
    @Override
    public final void onBitmapLoaded(BitmapDrawable drawable) {
        final PhotoView photoView = viewRef.get();
        if (photoView != null) {
            Object obj = photoView.getTag();
            if (obj != null && (obj instanceof String)) {
                String actualTag = (String) obj;
                if (actualTag == null || actualTag.equalsIgnoreCase(expectedTag)) {
                    photoView.setImageDrawable(drawable);
                    photoView.setTag(null);
                }
            }
        }
    }
}
