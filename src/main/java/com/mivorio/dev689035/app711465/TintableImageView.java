/*
 * An ImageView tinted by the colour state list from its tint attribute, applied as a colour filter
 * in SRC_IN mode. The list is read once at construction. When the list is stateful, the filter is
 * applied again on each drawable-state change.
 */
package com.mivorio.dev689035.app711465;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that can be tinted
 */
public class TintableImageView extends ImageView {

    /**
     * SRC_IN keeps the drawable's alpha and replaces its colours with the tint.
     */
    private PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    private ColorStateList tintList;

    public TintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadTintAttributes(context, attrs, 0);
    }

    public TintableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadTintAttributes(context, attrs, defStyle);
    }

    private void applyTint() {
        // If no state matches, colour 0 is used, which with SRC_IN makes the image fully
        // transparent.
        if (tintList != null)
            setColorFilter(tintList.getColorForState(getDrawableState(), 0), tintMode);
    }

    /**
     * Tint comes from the tint attribute. A resource id is preferred, otherwise an inline colour
     * list is read. A Resources.NotFoundException is swallowed, so the view still works, just
     * untinted.
     */
    private void loadTintAttributes(Context context, AttributeSet attrs, int defStyle) {
        try {
            if (context != null) {
                // defStyle is the default style attribute, and no default style resource is given.
                final TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, attrs, R.styleable.TintableImageView, defStyle, 0);

                int tintResId = a.getResourceId(R.styleable.TintableImageView_tint, 0);
                if (tintResId != 0) {
                    tintList = AppCompatResources.getColorStateList(context, tintResId);
                } else {
                    tintList = a.getColorStateList(R.styleable.TintableImageView_tint);
                }

                // Recycled before applyTint, and a must not be used after this.
                a.recycle();
                // Applied now so the first draw is already tinted before any state change.
                applyTint();
            }
        } catch (Resources.NotFoundException e) {

        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // The null check covers calls made before loadTintAttributes has run, such as from the
        // superclass constructor. A non-stateful list has only one colour, already applied.
        if (tintList != null && tintList.isStateful())
            applyTint();
    }
}
