package com.mivorio.dev689035.app711465;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ColorFilterImageTarget extends com.bumptech.glide.f.b.c {
    private ColorMatrix colorMatrix;
    private com.bumptech.glide.load.resource.a.b drawable;
    /**
     * Passed unchanged to every drawable this target shows; nothing in this class reassigns it.
     */
    private int loopCount = -1;

    public ColorFilterImageTarget(ImageView view, ColorMatrix matrix) {
        this(view, matrix, (byte) 0);
    }

    public final void setColorMatrix(ColorMatrix matrix) {
        this.colorMatrix = matrix;
        // A null matrix is stored, but the filter already on the current drawable stays.
        if (this.drawable != null && this.colorMatrix != null) {
            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(this.colorMatrix);
            // mutate() first so the filter does not spread to other drawables sharing the same
            // constant state.
            this.drawable.mutate();
            this.drawable.setColorFilter(colorFilter);
            this.drawable.a(this.loopCount);
            showDrawable(this.drawable);
        }
    }

    private void showDrawable(com.bumptech.glide.load.resource.a.b drawable) {
        ((ImageView) this.h).setImageDrawable(drawable);
    }

    @Override
    public final void c(Drawable drawable) {
        // With no matrix the drawable is shown unfiltered.
        if (this.colorMatrix != null) {
            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(this.colorMatrix);
            drawable.mutate();
            drawable.setColorFilter(colorFilter);
        }
        ((ImageView) this.h).setImageDrawable(drawable);
    }

    @Override
    public void a(Drawable placeholder) {
        super.a(placeholder);
    }

    @Override
    public void a(Exception e, Drawable errorDrawable) {
        super.a(e, errorDrawable);
    }

    @Override
    public void a(Object obj, com.bumptech.glide.f.a.c cVar) {
        showGif((com.bumptech.glide.load.resource.a.b) obj, cVar);
    }

    @Override
    public final void b(Drawable placeholder) {
        super.b(placeholder);
    }

    @Override
    protected final void a(Object resource) {
        showDrawable((com.bumptech.glide.load.resource.a.b) resource);
    }

    public void showGif(com.bumptech.glide.load.resource.a.b resource,
            com.bumptech.glide.f.a.c<? super com.bumptech.glide.load.resource.a.b> transition) {
        if (!resource.a()) {
            // Float division: a zero height gives Infinity or NaN, which fails the square test
            // below, so nothing is wrapped.
            float viewAspectRatio = (float) ((ImageView) this.h).getWidth() / ((ImageView) this.h).getHeight();
            float contentAspectRatio = (float) resource.getIntrinsicWidth() / resource.getIntrinsicHeight();
            // Nearly square view and content: wrap in a drawable sized to the view width
            if (Math.abs(viewAspectRatio - 1.0f) <= 0.05f && Math.abs(contentAspectRatio - 1.0f) <= 0.05f) {
                resource = new com.bumptech.glide.f.b.h(resource, ((ImageView) this.h).getWidth());
            }
        }
        if (resource != null && this.colorMatrix != null) {
            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(this.colorMatrix);
            resource.mutate();
            resource.setColorFilter(colorFilter);
        }
        super.a(resource, transition);
        // Stored after any wrapping, so start, stop and later setColorMatrix calls act on the
        // drawable actually shown.
        this.drawable = resource;
        resource.a(this.loopCount);
        resource.start();
    }

    @Override
    public final void a() {
        // Does nothing until a drawable has been shown.
        if (this.drawable != null) {
            this.drawable.start();
        }
    }

    @Override
    public final void b() {
        if (this.drawable != null) {
            this.drawable.stop();
        }
    }

    /**
     * The byte is ignored; it only gives this constructor a distinct signature.
     */
    private ColorFilterImageTarget(ImageView view, ColorMatrix _colorMatrix, byte unused) {
        super(view);
        this.colorMatrix = _colorMatrix;
    }
}
