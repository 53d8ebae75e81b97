/*
 * Glide target that shows loaded GlideDrawables in an ImageView with an optional ColorMatrix
 * filter. It keeps the last resource so a later setColorMatrix can re-tint it and the lifecycle
 * hooks can start and stop its animation. Glide delivers each resource to onResourceReady, which
 * passes it to showGif. There it is filtered, handed to the base class and stored.
 */
package com.mivorio.dev689035.app711465;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SquaringDrawable;

public class ColorFilterImageTarget extends ImageViewTarget<GlideDrawable> {
    private ColorMatrix colorMatrix;
    private GlideDrawable drawable;
    /**
     * -1 is GlideDrawable.LOOP_FOREVER, applied to every resource shown.
     */
    private int loopCount = -1;

    public ColorFilterImageTarget(ImageView view, ColorMatrix matrix) {
        this(view, matrix, (byte) 0);
    }

    /**
     * With a null matrix or no resource yet, only the field changes. Otherwise the stored drawable
     * is mutated, so the filter does not spread to drawables that share its state, and then shown
     * again.
     */
    public final void setColorMatrix(ColorMatrix matrix) {
        this.colorMatrix = matrix;
        if (this.drawable != null && this.colorMatrix != null) {
            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(this.colorMatrix);
            this.drawable.mutate();
            this.drawable.setColorFilter(colorFilter);
            this.drawable.setLoopCount(this.loopCount);
            showDrawable(this.drawable);
        }
    }

    private void showDrawable(GlideDrawable drawable) {
        this.view.setImageDrawable(drawable);
    }

    @Override
    public final void setDrawable(Drawable drawable) {
        if (this.colorMatrix != null) {
            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(this.colorMatrix);
            drawable.mutate();
            drawable.setColorFilter(colorFilter);
        }
        this.view.setImageDrawable(drawable);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
        showGif(resource, glideAnimation);
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        super.onLoadCleared(placeholder);
    }

    @Override
    protected final void setResource(GlideDrawable resource) {
        showDrawable(resource);
    }

    public void showGif(GlideDrawable resource,
            GlideAnimation<? super GlideDrawable> transition) {
        if (!resource.isAnimated()) {
            // Before layout the height is 0, which makes the ratio infinite or NaN, so the test
            // below fails and nothing is wrapped. A 100×104 view gives about 0.96, inside the 0.05
            // tolerance.
            float viewAspectRatio = (float) this.view.getWidth() / this.view.getHeight();
            float contentAspectRatio = (float) resource.getIntrinsicWidth() / resource.getIntrinsicHeight();
            // Nearly square view and content: wrap in a drawable sized to the view width
            if (Math.abs(viewAspectRatio - 1.0f) <= 0.05f && Math.abs(contentAspectRatio - 1.0f) <= 0.05f) {
                resource = new SquaringDrawable(resource, this.view.getWidth());
            }
        }
        if (resource != null && this.colorMatrix != null) {
            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(this.colorMatrix);
            resource.mutate();
            resource.setColorFilter(colorFilter);
        }
        // The base class either runs glideAnimation or calls setResource, which shows the
        // drawable.
        super.onResourceReady(resource, transition);
        this.drawable = resource;
        resource.setLoopCount(this.loopCount);
        resource.start();
    }

    @Override
    public final void onStart() {
        // The lifecycle hooks resume or pause the stored animation; before any resource arrives
        // they do nothing.
        if (this.drawable != null) {
            this.drawable.start();
        }
    }

    @Override
    public final void onStop() {
        if (this.drawable != null) {
            this.drawable.stop();
        }
    }

    /**
     * The byte parameter only tells this constructor apart from the public one.
     */
    private ColorFilterImageTarget(ImageView view, ColorMatrix colorMatrix, byte unused) {
        super(view);
        this.colorMatrix = colorMatrix;
    }
}
