package com.mivorio.dev689035.app711465;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.OutputStream;

/**
 * This encode action will first write a zero marker byte, then encode the palette using the
 * underlying palette encoder.
 * <p/>
 * To see how the peek is implemented, see {@link PaletteResourceDecoder}.
 */
public class PaletteResourceEncoder implements ResourceEncoder {
    private final ResourceEncoder<Palette> encoder;

    public PaletteResourceEncoder(ResourceEncoder<Palette> encoder) {
        this.encoder = encoder;
    }

    /**
     * The marker must be written first. Without it the decoder would send this data down the
     * bitmap path. Any IOException, including one from the marker write, returns false instead of
     * propagating.
     */
    private boolean encodePalette(Resource<Palette> data, OutputStream target) {
        try {
            target.write(0);
            return encoder.encode(data, target);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public final String getId() {
        // The id is the simple class name, so renaming the class changes it.
        return PaletteResourceEncoder.class.getSimpleName();
    }

    @Override
    public final boolean encode(Object data, OutputStream target) {
        return encodePalette((Resource) data, target);
    }
}
