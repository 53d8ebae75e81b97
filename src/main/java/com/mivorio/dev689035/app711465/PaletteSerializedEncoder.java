/*
 * Glide encoder that wraps the resource's Palette in a SerializablePalette and writes it with Java
 * serialization; PaletteSerializedDecoder reads this format back.
 */
package com.mivorio.dev689035.app711465;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * ResourceEncoder implementation based on java serialization.
 */
public class PaletteSerializedEncoder implements ResourceEncoder {

    private static boolean encodeSerialized(Resource<Palette> data, OutputStream target) {
        SerializablePalette serializablePalette = new SerializablePalette(data.get());

        try {
            ObjectOutputStream oos = new ObjectOutputStream(target);
            oos.writeObject(serializablePalette);
            // flush pushes the buffered object bytes into target; the ObjectOutputStream isn't
            // closed, because closing it would close target too.
            oos.flush();
            return true;
        } catch (IOException e) {
            // A write failure is reported as false instead of being thrown to Glide.
            return false;
        }
    }

    @Override
    public final String getId() {
        return PaletteSerializedEncoder.class.getSimpleName();
    }

    @Override
    public final boolean encode(Object data, OutputStream target) {
        return encodeSerialized((Resource) data, target);
    }
}
