package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the zoomable photo view, which is not served: a plain ImageView, without zoom.
 */
public class PhotoView extends ImageView {
    /**
     * Unlike the library's PhotoView, only this constructor exists.
     */
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
