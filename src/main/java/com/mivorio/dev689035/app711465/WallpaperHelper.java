/*
 * Static wallpaper options that screens query next to the "Set as" chooser. Availability comes
 * from DeviceCapabilities, and the fallback fires the platform's set-wallpaper intent.
 */
package com.mivorio.dev689035.app711465;

import android.app.Activity;
import android.content.Intent;

/**
 * The screens' ways of setting a wallpaper beside the "Set as" chooser.
 */
final class WallpaperHelper {

    /**
     * No build forces the chooser below API 9: there the asset goes straight to WallpaperManager.
     */
    static boolean isChooserForced() {
        return false;
    }

    /**
     * The system's wallpaper picker is there wherever a wallpaper can be set.
     */
    static boolean isAlternativeAvailable() {
        // True on API 5 and above.
        return !DeviceCapabilities.isWallpaperUnsupported();
    }

    /**
     * Opens the system's wallpaper picker, for when no activity takes the "Set as" chooser.
     */
    static void openAlternative(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
