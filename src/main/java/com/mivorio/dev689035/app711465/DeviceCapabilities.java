/*
 * Reads the running SDK level to tell whether the device is too old for an app to set its
 * wallpaper; WallpaperHelper builds on this check.
 */
package com.mivorio.dev689035.app711465;

import android.os.Build;

/**
 * What the device can do, decided from its build.
 */
final class DeviceCapabilities {

    /**
     * WallpaperManager came with API 5; older builds cannot set a wallpaper from an app.
     */
    static boolean isWallpaperUnsupported() {
        // ECLAIR is API 5, so this is true only on API levels 1 to 4.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR;
    }
}
