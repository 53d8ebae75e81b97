/*
 * Builds a vertical gradient drawable that runs from fully transparent at the top to a translucent
 * dark colour at the bottom, and caches it. getGradientDrawable creates the PaintDrawable only on
 * a cache miss, and createColors supplies its colour stops with alpha eased by a power curve. The
 * shader factory builds a new LinearGradient for each size the drawable is given, so one instance
 * stretches to any bounds.
 */
package com.mivorio.dev689035.app711465;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.LruCache;

/**
 * Helper methods for creating gradient drawables
 */
public final class GradientDrawables {
    // Cache for the gradient drawable
    private static final LruCache<Integer, Drawable> drawableCache = new LruCache<>(10);

    public static Drawable getGradientDrawable() {
        // A fixed key means the cache only ever holds this one entry, and every caller gets the
        // same drawable instance back.
        final int cacheKey = -1526726204;
        // Black with an alpha of 0xE5
        final int color = -452984832;
        Drawable gradientDrawable = drawableCache.get(cacheKey);
        if (gradientDrawable == null) {
            final int segments = 12;
            PaintDrawable shapeDrawable = new PaintDrawable();
            shapeDrawable.setShape(new RectShape());

            // Start (0,0) and end (0,1) are fractions of the bounds, so the gradient runs top to
            // bottom, e.g. from y=0 to y=200 for a 200px-tall drawable.
            final float sx = 0, sy = 0, ex = 0, ey = 1;
            final int[] gradientCols = createColors(color, segments, 3);
            shapeDrawable.setShaderFactory(new ShapeDrawable.ShaderFactory() {
                @Override
                public Shader resize(int width, int height) {
                    return new LinearGradient(width * sx, height * sy, width * ex, height * ey,
                            gradientCols, null, Shader.TileMode.CLAMP);
                }
            });

            drawableCache.put(cacheKey, shapeDrawable);
            gradientDrawable = shapeDrawable;
        }

        return gradientDrawable;
    }

    // Builds a vertical ramp from fully transparent to the given color, eased by the gamma
    private static int[] createColors(int color, int segments, int gamma) {
        // At least two stops keeps segments - 1 non-zero in the division below, and LinearGradient
        // needs at least two colours.
        segments = Math.max(segments, 2);
        final int[] result = new int[segments];
        final int r1 = Color.red(color);
        final int g1 = Color.green(color);
        final int b1 = Color.blue(color);
        final int a1 = Color.alpha(color);

        for (int cnt = 0; cnt < segments; cnt++) {
            float value = cnt * 1.0f / (segments - 1);
            // The cube keeps the top mostly clear. With 12 segments, stop 5 has value 5/11 ≈
            // 0.455, cubed ≈ 0.094, so its alpha is about 9% of a1. Stop 0 gets alpha 0 and stop
            // 11 gets the full a1.
            value = (float) Math.pow(value, gamma);
            value = Math.max(0.0f, Math.min(1.0f, value));
            int alpha = (int) (a1 * value);
            result[cnt] = Color.argb(alpha, r1, g1, b1);
        }

        return result;
    }
}
