package com.mivorio.dev689035.app711465;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * This decode action will first peek at the local data. If it starts with a non-zero byte, the
 * underlying bitmap decoder is used and a palette is generated from the bitmap.
 * <p/>
 * Otherwise the zero marker byte is skipped and the palette is read with the palette decoder.
 */
public class PaletteResourceDecoder implements ResourceDecoder {

    private final ResourceDecoder<InputStream, Palette> paletteDecoder;
    private final ResourceDecoder<InputStream, Bitmap> bitmapDecoder;

    public PaletteResourceDecoder(ResourceDecoder<InputStream, Palette> paletteDecoder,
                                  ResourceDecoder<InputStream, Bitmap> bitmapDecoder) {
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    private Resource<Palette> decodePalette(InputStream source, int width, int height) throws IOException {
        // Peeking needs mark and reset. A BufferedInputStream supplies them when the source does
        // not.
        if (!source.markSupported()) {
            source = new BufferedInputStream(source);
        }
        if (!source.markSupported()) {
            throw new IllegalArgumentException("Cannot peek");
        }

        // A read limit of 1 is enough, because only the first byte is read before the reset.
        source.mark(1);
        // End of stream reads as -1, which is not zero, so an empty source takes the bitmap path.
        boolean isBitmap = source.read() != 0;
        source.reset();

        Resource<Palette> palette;
        if (isBitmap) {
            Resource<Bitmap> bitmap = bitmapDecoder.decode(source, width, height);
            try {
                Palette.Builder builder = new Palette.Builder(bitmap.get());
                apply(builder);
                Palette generated = builder.generate();
                // Tried once more with a fresh builder whose filters are cleared before
                // generate() is called. The second result is used whatever it contains.
                if (generated.getSwatches().isEmpty()) {
                    builder = new Palette.Builder(bitmap.get());
                    apply(builder);
                    builder.clearFilters();
                    generated = builder.generate();
                }
                palette = new SimpleResource<>(generated);
            } finally {
                // This sits in finally, so recycle() runs on the bitmap resource even when
                // generation throws.
                bitmap.recycle();
            }
        } else {
            // Consumes the marker so the palette decoder starts at the encoded data.
            int magic = source.read();
            if (magic != 0) {
                throw new IOException("Cannot read palette magic.");
            }
            palette = paletteDecoder.decode(source, width, height);
        }

        return palette;
    }

    /**
     * Adds the eight extra targets. SerializablePalette's lookup lists the same eight.
     */
    private static void apply(Palette.Builder builder) {
        builder.clearRegion()
                .addTarget(PaletteFilters.EXTRA_TARGET_1)
                .addTarget(PaletteFilters.EXTRA_TARGET_2)
                .addTarget(PaletteFilters.EXTRA_TARGET_3)
                .addTarget(PaletteFilters.EXTRA_TARGET_4)
                .addTarget(PaletteFilters.EXTRA_TARGET_5)
                .addTarget(PaletteFilters.EXTRA_TARGET_6)
                .addTarget(PaletteFilters.EXTRA_TARGET_7)
                .addTarget(PaletteFilters.EXTRA_TARGET_8);
    }

    @Override
    public final Resource decode(Object source, int width, int height) throws IOException {
        return decodePalette((InputStream) source, width, height);
    }

    /**
     * The id is the simple class name, so renaming the class changes it.
     */
    @Override
    public final String getId() {
        return PaletteResourceDecoder.class.getSimpleName();
    }
}
