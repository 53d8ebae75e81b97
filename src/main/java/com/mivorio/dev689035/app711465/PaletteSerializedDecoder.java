/*
 * Glide decoder that reads one SerializablePalette from the stream with Java serialization and
 * returns its rebuilt Palette in a SimpleResource. The width and height are ignored.
 */
package com.mivorio.dev689035.app711465;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 * ResourceDecoder implementation based on java serialization.
 */
public class PaletteSerializedDecoder implements ResourceDecoder {

    private static Resource<Palette> decodeSerialized(InputStream source) throws IOException {
        try {
            // readObject runs SerializablePalette's custom readObject, which regenerates the
            // Palette from the stored swatches and target keys.
            SerializablePalette serializable = (SerializablePalette) new ObjectInputStream(source).readObject();
            return new SimpleResource<>(serializable.palette);
        } catch (Exception e) {
            throw new IOException("Cannot read palette", e);
        }
    }

    @Override
    public final Resource decode(Object source, int width, int height) throws IOException {
        return decodeSerialized((InputStream) source);
    }

    @Override
    public final String getId() {
        return PaletteSerializedDecoder.class.getSimpleName();
    }
}
