package com.mivorio.dev689035.app711465;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.c_2;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

/**
 * This decode action will first peek at the local data. If it starts with a non-zero byte, the
 * underlying bitmap decoder is used and a palette is generated from the bitmap.
 * <p/>
 * Otherwise the zero marker byte is skipped and the palette is read with the palette decoder.
 */
public class PaletteResourceDecoder implements com.bumptech.glide.load.e {

    private final com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> paletteDecoder;
    private final com.bumptech.glide.load.e<InputStream, Bitmap> bitmapDecoder;

    public PaletteResourceDecoder(com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> paletteDecoder,
                                  com.bumptech.glide.load.e<InputStream, Bitmap> bitmapDecoder) {
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    private com.bumptech.glide.load.b.l<android.support.v7.d.b> decodePalette(InputStream source, int width, int height) throws IOException {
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

        com.bumptech.glide.load.b.l<android.support.v7.d.b> palette;
        if (isBitmap) {
            com.bumptech.glide.load.b.l<Bitmap> bitmap = bitmapDecoder.a(source, width, height);
            try {
                android.support.v7.d.b.a builder = new android.support.v7.d.b.a(bitmap.a());
                apply(builder);
                android.support.v7.d.b generated = builder.b();
                // Tried once more with a fresh builder whose list a is cleared before b() is
                // called. The second result is used whatever it contains.
                if (Collections.unmodifiableList(generated.a).isEmpty()) {
                    builder = new android.support.v7.d.b.a(bitmap.a());
                    apply(builder);
                    builder.a.clear();
                    generated = builder.b();
                }
                palette = new c_2<>(generated);
            } finally {
                // This sits in finally, so c() runs on the bitmap resource even when generation
                // throws.
                bitmap.c();
            }
        } else {
            // Consumes the marker so the palette decoder starts at the encoded data.
            int magic = source.read();
            if (magic != 0) {
                throw new IOException("Cannot read palette magic.");
            }
            palette = paletteDecoder.a(source, width, height);
        }

        return palette;
    }

    /**
     * Adds the eight extra targets. SerializablePalette's lookup lists the same eight.
     */
    private static void apply(android.support.v7.d.b.a builder) {
        builder.a()
                .a(PaletteFilters.EXTRA_TARGET_1)
                .a(PaletteFilters.EXTRA_TARGET_2)
                .a(PaletteFilters.EXTRA_TARGET_3)
                .a(PaletteFilters.EXTRA_TARGET_4)
                .a(PaletteFilters.EXTRA_TARGET_5)
                .a(PaletteFilters.EXTRA_TARGET_6)
                .a(PaletteFilters.EXTRA_TARGET_7)
                .a(PaletteFilters.EXTRA_TARGET_8);
    }

    @Override
    public final com.bumptech.glide.load.b.l a(Object source, int width, int height) throws IOException {
        return decodePalette((InputStream) source, width, height);
    }

    /**
     * The id is the simple class name, so renaming the class changes it.
     */
    @Override
    public final String a() {
        return PaletteResourceDecoder.class.getSimpleName();
    }
}
