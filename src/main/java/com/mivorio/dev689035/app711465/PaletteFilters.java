/*
 * Builds each extra target from a shared lightness band plus a saturation rule. Vibrant targets
 * need at least 0.35 saturation, and muted ones allow at most 0.4. A swatch at lightness 0.6 and
 * saturation 0.38 therefore fits both EXTRA_TARGET_3 and EXTRA_TARGET_7. Because neighbouring
 * bands share their edges (0.25, 0.5, 0.75), a swatch on an edge can match two bands.
 */
package com.mivorio.dev689035.app711465;

import android.support.v7.graphics.Target;

/**
 * Eight palette targets beside the six defaults: four lightness bands, each vibrant and muted. They
 * are not exclusive, so they never take a swatch away from another target.
 */
final class PaletteFilters {
    static final Target EXTRA_TARGET_1 = vibrant(0f, 0.12f, 0.25f);
    static final Target EXTRA_TARGET_2 = vibrant(0.25f, 0.37f, 0.5f);
    static final Target EXTRA_TARGET_3 = vibrant(0.5f, 0.62f, 0.75f);
    static final Target EXTRA_TARGET_4 = vibrant(0.75f, 0.87f, 1f);
    static final Target EXTRA_TARGET_5 = muted(0f, 0.12f, 0.25f);
    static final Target EXTRA_TARGET_6 = muted(0.25f, 0.37f, 0.5f);
    static final Target EXTRA_TARGET_7 = muted(0.5f, 0.62f, 0.75f);
    static final Target EXTRA_TARGET_8 = muted(0.75f, 0.87f, 1f);

    /**
     * Only the minimum saturation is set here; the maximum keeps the builder's default.
     */
    private static Target vibrant(float minLightness, float targetLightness, float maxLightness) {
        return band(minLightness, targetLightness, maxLightness)
                .setMinimumSaturation(0.35f).setTargetSaturation(1f).build();
    }

    /**
     * Only the maximum saturation is set here; the minimum keeps the builder's default.
     */
    private static Target muted(float minLightness, float targetLightness, float maxLightness) {
        return band(minLightness, targetLightness, maxLightness)
                .setTargetSaturation(0.3f).setMaximumSaturation(0.4f).build();
    }

    /**
     * Each target lightness sits about halfway through its band, for example 0.37 within 0.25 to
     * 0.5.
     */
    private static Target.Builder band(float minLightness, float targetLightness, float maxLightness) {
        return new Target.Builder().setExclusive(false)
                .setMinimumLightness(minLightness).setTargetLightness(targetLightness).setMaximumLightness(maxLightness);
    }
}
