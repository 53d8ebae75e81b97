package com.mivorio.dev689035.app711465;

import com.bumptech.glide.load.resource.c_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 * ResourceDecoder implementation based on java serialization.
 */
public class PaletteSerializedDecoder implements com.bumptech.glide.load.e {

    /**
     * Expects exactly one SerializablePalette object, as PaletteSerializedEncoder writes it. Any
     * failure, including a wrong type or an unknown class, is rethrown as IOException with the
     * cause attached.
     */
    private static com.bumptech.glide.load.b.l<android.support.v7.d.b> decodeSerialized(InputStream source) throws IOException {
        try {
            SerializablePalette serializable = (SerializablePalette) new ObjectInputStream(source).readObject();
            return new c_2<>(serializable.palette);
        } catch (Exception e) {
            throw new IOException("Cannot read palette", e);
        }
    }

    @Override
    public final com.bumptech.glide.load.b.l a(Object source, int width, int height) throws IOException {
        return decodeSerialized((InputStream) source);
    }

    @Override
    public final String a() {
        return PaletteSerializedDecoder.class.getSimpleName();
    }
}
