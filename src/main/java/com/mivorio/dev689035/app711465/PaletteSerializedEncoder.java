package com.mivorio.dev689035.app711465;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * ResourceEncoder implementation based on java serialization.
 */
public class PaletteSerializedEncoder implements com.bumptech.glide.load.f {

    /**
     * Writes one SerializablePalette object and flushes it into target without closing target. Any
     * IOException returns false.
     */
    private static boolean encodeSerialized(com.bumptech.glide.load.b.l<android.support.v7.d.b> data, OutputStream target) {
        SerializablePalette serializablePalette = new SerializablePalette(data.a());

        try {
            ObjectOutputStream oos = new ObjectOutputStream(target);
            oos.writeObject(serializablePalette);
            oos.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public final String a() {
        return PaletteSerializedEncoder.class.getSimpleName();
    }

    @Override
    public final boolean a(Object data, OutputStream target) {
        return encodeSerialized((com.bumptech.glide.load.b.l) data, target);
    }
}
