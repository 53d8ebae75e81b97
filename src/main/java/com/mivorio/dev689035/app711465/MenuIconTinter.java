/*
 * Tints a menu item's icon with one colour, and skips the item if it or its icon is null.
 */
package com.mivorio.dev689035.app711465;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.MenuItem;

public final class MenuIconTinter {

    public static void tintMenuIcon(MenuItem item, int color) {
        if (item != null) {
            Drawable drawable = item.getIcon();
            if (drawable != null) {
                drawable = DrawableCompat.wrap(drawable);
                // mutate() gives the icon its own state, so the tint isn't shared with other
                // drawables from the same resource.
                DrawableCompat.setTint(drawable.mutate(), color);
                item.setIcon(drawable);
            }
        }
    }
}
