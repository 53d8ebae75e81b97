package com.mivorio.dev689035.app711465;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Serializable wrapper for {@link android.support.v7.d.b}.
 * <p/>
 * <p>Keeps a lookup of the default and the additional custom targets, keyed by their values.</p>
 */
final class SerializablePalette implements Serializable {
    android.support.v7.d.b palette;
    /**
     * Filled once, when the class loads, with the fourteen targets below, keyed by swatchKey.
     * Targets with equal keys collapse into one entry, and the later one wins.
     */
    private static final Map<String, android.support.v7.d.c> swatchByKey = new HashMap<>();

    static {
        final android.support.v7.d.c[] defaultSwatches = new android.support.v7.d.c[]{
                android.support.v7.d.c.b, android.support.v7.d.c.a, android.support.v7.d.c.c,
                android.support.v7.d.c.e, android.support.v7.d.c.f, android.support.v7.d.c.d,
                PaletteFilters.EXTRA_TARGET_1, PaletteFilters.EXTRA_TARGET_2, PaletteFilters.EXTRA_TARGET_3,
                PaletteFilters.EXTRA_TARGET_4, PaletteFilters.EXTRA_TARGET_5, PaletteFilters.EXTRA_TARGET_6,
                PaletteFilters.EXTRA_TARGET_7, PaletteFilters.EXTRA_TARGET_8
        };

        for (android.support.v7.d.c target : defaultSwatches) {
            swatchByKey.put(swatchKey(target), target);
        }
    }

    public SerializablePalette(android.support.v7.d.b paletteInstance) {
        palette = paletteInstance;
    }

    /**
     * The key joins fields j, i, h and g with underscores in a fixed order. Changing the fields or
     * their order changes every key.
     */
    private static String swatchKey(android.support.v7.d.c s) {

        StringBuilder sb = new StringBuilder();
        sb.append(s.j);
        sb.append("_").append(s.i[2]);
        sb.append("_").append(s.i[1]);
        sb.append("_").append(s.h[0]);
        sb.append("_").append(s.h[1]);
        sb.append("_").append(s.h[2]);
        sb.append("_").append(s.i[0]);
        sb.append("_").append(s.g[0]);
        sb.append("_").append(s.g[1]);
        sb.append("_").append(s.g[2]);
        return sb.toString();
    }
}
