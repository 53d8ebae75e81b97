package com.mivorio.dev689035.app711465;

import java.io.IOException;
import java.io.OutputStream;

/**
 * This encode action will first write a zero marker byte, then encode the palette using the
 * underlying palette encoder.
 * <p/>
 * To see how the peek is implemented, see {@link PaletteResourceDecoder}.
 */
public class PaletteResourceEncoder implements com.bumptech.glide.load.f {
    private final com.bumptech.glide.load.f<android.support.v7.d.b> encoder;

    public PaletteResourceEncoder(com.bumptech.glide.load.f<android.support.v7.d.b> encoder) {
        this.encoder = encoder;
    }

    /**
     * The marker must be written first. Without it the decoder would send this data down the
     * bitmap path. Any IOException, including one from the marker write, returns false instead of
     * propagating.
     */
    private boolean encodePalette(com.bumptech.glide.load.b.l<android.support.v7.d.b> data, OutputStream target) {
        try {
            target.write(0);
            return encoder.a(data, target);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public final String a() {
        // The id is the simple class name, so renaming the class changes it.
        return PaletteResourceEncoder.class.getSimpleName();
    }

    @Override
    public final boolean a(Object data, OutputStream target) {
        return encodePalette((com.bumptech.glide.load.b.l) data, target);
    }
}
