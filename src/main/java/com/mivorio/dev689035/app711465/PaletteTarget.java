/*
 * Glide target that draws nothing: it takes the decoded Palette and passes it to a
 * PaletteCallback. Its size is fixed at Integer.MIN_VALUE, the value Glide uses for
 * Target.SIZE_ORIGINAL. getSize hands this size on after checking it with Util.isValidDimensions,
 * and throws IllegalArgumentException otherwise. The load-start and load-failure hooks only call
 * through to BaseTarget.
 */
package com.mivorio.dev689035.app711465;

import android.graphics.drawable.Drawable;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.util.Util;

public final class PaletteTarget extends BaseTarget {
    private final int targetWidth;
    private final int targetHeight;
    /**
     * May be null; in that case onResourceReady drops the palette.
     */
    PaletteCallback paletteCallback;

    public PaletteTarget(PaletteCallback paletteCallback) {
        this(paletteCallback, (byte) 0);
    }

    /**
     * The byte only gives this constructor a different signature from the public one, and its
     * value is never read.
     */
    private PaletteTarget(PaletteCallback paletteCallback, byte unused) {
        super();
        this.paletteCallback = paletteCallback;
        this.targetWidth = Integer.MIN_VALUE;
        this.targetHeight = Integer.MIN_VALUE;
    }

    @Override
    public final void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
    }

    @Override
    public final void getSize(SizeReadyCallback cb) {
        if (!Util.isValidDimensions(this.targetWidth, this.targetHeight)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: " + this.targetWidth + " and height: " + this.targetHeight + ", either provide dimensions in the constructor or call override()");
        } else {
            cb.onSizeReady(this.targetWidth, this.targetHeight);
        }
    }

    @Override
    public final void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
    }

    @Override
    public final void onResourceReady(Object resource, GlideAnimation glideAnimation) {
        // The cast requires the request to produce a Palette; any other resource type throws
        // ClassCastException here.
        Palette palette = (Palette) resource;
        if (paletteCallback != null)
            paletteCallback.onPaletteReady(palette);
    }
}
