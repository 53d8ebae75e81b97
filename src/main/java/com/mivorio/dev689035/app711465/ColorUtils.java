/*
 * Static colour helpers: Android state-set arrays, a perceptual difference between two Lab
 * colours, HSV darkening and a brightness test. In the arrays a negated attribute means that state
 * must be absent, and an empty array matches any state.
 */
package com.mivorio.dev689035.app711465;

import android.graphics.Color;

public final class ColorUtils {
    static final int[] STATE_DISABLED = {-android.R.attr.state_enabled};
    static final int[] STATE_FOCUSED = {android.R.attr.state_focused};
    static final int[] STATE_ACTIVATED = {android.R.attr.state_activated};
    static final int[] STATE_PRESSED = {android.R.attr.state_pressed};
    static final int[] STATE_CHECKED = {android.R.attr.state_checked};
    static final int[] STATE_SELECTED = {android.R.attr.state_selected};
    static final int[] STATE_NOT_PRESSED_NOT_FOCUSED = {-android.R.attr.state_pressed, -android.R.attr.state_focused};
    static final int[] EMPTY_STATE = new int[0];
    static final int[] PRESSED_ENABLED_STATE = {android.R.attr.state_pressed, android.R.attr.state_enabled};
    static final int[] FOCUSED_ENABLED_STATE = {android.R.attr.state_focused, android.R.attr.state_enabled};
    static final int[] CHECKED_ENABLED_STATE = {android.R.attr.state_checked, android.R.attr.state_enabled};
    static final int[] SELECTED_ENABLED_STATE = {android.R.attr.state_selected, android.R.attr.state_enabled};

    /**
     * Follows the CIEDE2000 structure with unit weights. Each array must hold {L, a, b} in its
     * first three entries. Identical inputs make every delta zero, so the result is 0.
     */
    public static double colorDifference(double[] lab1, double[] lab2) {
        double L1 = lab1[0];
        double a1 = lab1[1];
        double b1 = lab1[2];
        double L2 = lab2[0];
        double a2 = lab2[1];
        double b2 = lab2[2];
        // Used in the factor sqrt(C^7/(C^7+25^7)). The a' scale therefore runs from 1.5 for
        // neutral colours down toward 1 for vivid ones.
        double pow25To7 = Math.pow(25.0d, 7.0d);
        double lBarPrime = (L1 + L2) / 2.0d;
        double cBar = (Math.sqrt((a1 * a1) + (b1 * b1)) + Math.sqrt((a2 * a2) + (b2 * b2))) / 2.0d;
        double a1Prime = a1 * (1.0d + (0.5d * (1.0d - Math.sqrt(Math.pow(cBar, 7.0d) / (Math.pow(cBar, 7.0d) + pow25To7)))));
        double a2Prime = a2 * (1.0d + (0.5d * (1.0d - Math.sqrt(Math.pow(cBar, 7.0d) / (Math.pow(cBar, 7.0d) + pow25To7)))));
        double c1Prime = Math.sqrt((a1Prime * a1Prime) + (b1 * b1));
        double c2Prime = Math.sqrt((a2Prime * a2Prime) + (b2 * b2));
        double cBarPrime = (c1Prime + c2Prime) / 2.0d;
        // atan2 returns values in (-π, π], so adding 2π to negative angles puts each hue in [0,
        // 2π).
        double h1Prime = Math.atan2(b1, a1Prime) + (Math.atan2(b1, a1Prime) < 0.0d ? 1 : 0) * 2 * Math.PI;
        double h2Prime = Math.atan2(b2, a2Prime) + (Math.atan2(b2, a2Prime) < 0.0d ? 1 : 0) * 2 * Math.PI;
        double hBarPrime = Math.abs(h1Prime - h2Prime) > Math.PI ? ((h1Prime + h2Prime) + 2 * Math.PI) / 2.0d : (h1Prime + h2Prime) / 2.0d;
        // The angle offsets are in radians: π/6, π/30 and 7π/20, which are 30°, 6° and 63°.
        double t = 1.0d - 0.17d * Math.cos(hBarPrime - 0.5235987755982988d) + 0.24d * Math.cos(2.0d * hBarPrime)
                + 0.32d * Math.cos(3.0d * hBarPrime + 0.10471975511965977d) - 0.2d * Math.cos(4.0d * hBarPrime - 1.0995574287564276d);
        // Wraps the hue difference into [-π, π], so hues on either side of zero count as close.
        double deltahPrime = Math.abs(h1Prime - h2Prime) <= Math.PI ? h2Prime - h1Prime : h2Prime <= h1Prime ? (h2Prime - h1Prime) + 2 * Math.PI : (h2Prime - h1Prime) - 2 * Math.PI;
        double deltaLPrime = L2 - L1;
        double deltaCPrime = c2Prime - c1Prime;
        double deltaHPrime = Math.sin(deltahPrime / 2.0d) * (2.0d * Math.sqrt(c1Prime * c2Prime));
        double sL = 1.0d + 0.015d * (lBarPrime - 50.0d) * (lBarPrime - 50.0d) / Math.sqrt((lBarPrime - 50.0d) * (lBarPrime - 50.0d) + 20.0d);
        double sC = 1.0d + 0.045d * cBarPrime;
        double sH = t * (0.015d * cBarPrime) + 1.0d;
        // 57.29577951308232 is degrees per radian, so exp(-((h-275)/25)^2) is evaluated in degrees
        // and then scaled by π/6.
        double deltaTheta = Math.exp((hBarPrime * 57.29577951308232d - 275.0d) / 25.0d * -((57.29577951308232d * hBarPrime - 275.0d) / 25.0d))
                * 0.5235987755982988d;
        double rC = -(2.0d * Math.sqrt(Math.pow(cBarPrime, 7.0d) / (Math.pow(cBarPrime, 7.0d) + pow25To7)));
        return Math.sqrt(Math.sin(deltaTheta * 2.0d) * rC * (deltaCPrime / sC) * (deltaHPrime / sH)
                + ((deltaLPrime / sL) * (deltaLPrime / sL) + (deltaCPrime / sC) * (deltaCPrime / sC)
                + (deltaHPrime / sH) * (deltaHPrime / sH)));
    }

    /**
     * Example: an HSV value of 1.0 becomes 0.8 while hue and saturation stay the same. HSVToColor
     * returns an opaque colour, so the input alpha is dropped.
     */
    public static int darken(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = hsv[2] * 0.8f;
        return Color.HSVToColor(hsv);
    }

    public static boolean isDark(int color) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        // The threshold 16900 is 130². White gives about 65025 and is not dark; pure blue
        // (0,0,255) gives 4421 and is dark.
        int lum = (int) ((0.241d * (r * r)) + (0.691d * (g * g)) + (0.068d * (b * b)));
        return lum < 16900;
    }
}
