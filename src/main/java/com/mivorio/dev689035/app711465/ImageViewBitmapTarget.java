package com.mivorio.dev689035.app711465;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

/**
 * Callback that will set a bitmap into an ImageView
 * The image is only set if the View hasn't been modified since the callback was created
 */
public final class ImageViewBitmapTarget implements AsyncImageLoader.BitmapLoadCallback {
    /**
     * A soft reference, so a pending load does not keep the view alive.
     */
    private final SoftReference<ImageView> imageViewRef;
    private final String expectedTag;

    public ImageViewBitmapTarget(ImageView imageView, String expectedTag) {
        this.imageViewRef = new SoftReference<>(imageView);
        this.expectedTag = expectedTag;
    }

    /**
     * Sets the image only if the view's tag is still a String equal, ignoring case, to the
     * expected tag. A view reused for another image is left alone. Clearing the tag afterwards
     * makes any later callback for this view do nothing.
     */
    @Override
    public final void onBitmapLoaded(BitmapDrawable drawable) {
        final ImageView imageView = imageViewRef.get();
        if (imageView != null) {
            Object obj = imageView.getTag();
            if (obj != null && (obj instanceof String)) {
                String actualTag = (String) obj;
                if (actualTag == null || actualTag.equalsIgnoreCase(expectedTag)) {
                    imageView.setImageDrawable(drawable);
                    imageView.setTag(null);
                }
            }
        }
    }
}
