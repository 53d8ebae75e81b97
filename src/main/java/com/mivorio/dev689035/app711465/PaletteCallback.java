/*
 * Receives a finished Palette; PaletteTarget calls it from onResourceReady.
 */
package com.mivorio.dev689035.app711465;

import android.support.v7.graphics.Palette;

public interface PaletteCallback {
    void onPaletteReady(Palette palette);
}
