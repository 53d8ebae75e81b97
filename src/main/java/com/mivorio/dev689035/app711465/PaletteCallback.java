package com.mivorio.dev689035.app711465;

/**
 * PaletteTarget calls this with each loaded palette resource.
 */
public interface PaletteCallback {
    void onPaletteReady(android.support.v7.graphics.Palette palette);
}
