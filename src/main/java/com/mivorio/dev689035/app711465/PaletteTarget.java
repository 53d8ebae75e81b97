package com.mivorio.dev689035.app711465;

import android.graphics.drawable.Drawable;

public final class PaletteTarget extends com.bumptech.glide.f.b.a {
    private final int targetWidth;
    private final int targetHeight;
    PaletteCallback paletteCallback;

    public PaletteTarget(PaletteCallback paletteCallback) {
        this(paletteCallback, (byte) 0);
    }

    private PaletteTarget(PaletteCallback paletteCallback, byte unused) {
        super();
        this.paletteCallback = paletteCallback;
        // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the source is loaded at its own size
        // rather than a view's size.
        this.targetWidth = Integer.MIN_VALUE;
        this.targetHeight = Integer.MIN_VALUE;
    }

    @Override
    public final void a(Drawable placeholder) {
        super.a(placeholder);
    }

    @Override
    public final void a(com.bumptech.glide.f.b.g cb) {
        if (!com.bumptech.glide.h.h.a(this.targetWidth, this.targetHeight)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: " + this.targetWidth + " and height: " + this.targetHeight + ", either provide dimensions in the constructor or call override()");
        } else {
            cb.a(this.targetWidth, this.targetHeight);
        }
    }

    @Override
    public final void a(Exception e, Drawable errorDrawable) {
        super.a(e, errorDrawable);
    }

    @Override
    public final void a(Object resource, com.bumptech.glide.f.a.c glideAnimation) {
        // The cast assumes the request delivers this palette type. With a null callback the result
        // is dropped.
        android.support.v7.d.b palette = (android.support.v7.d.b) resource;
        if (paletteCallback != null)
            paletteCallback.onPaletteReady(palette);
    }
}
