/*
 * RecyclerView decoration that puts a 2dp offset on every side of each item and pads the list by
 * the same amount with clipping off. Neighbouring items and the outer edges both end up 2×spacing
 * apart.
 */
package com.mivorio.dev689035.app711465;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    /**
     * At density 2.0, 2*2 + 0.5 = 4.5 truncates to 4px; at 1.5, 3.5 becomes 3px.
     */
    public SpacingItemDecoration(Context context) {
        // Convert a 2dp spacing to pixels. 0.5d is for rounding
        spacing = (int) (2 * context.getResources().getDisplayMetrics().density + 0.5d);

    }

    @Override
    public final void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {

        // Only the left padding is checked, so setPadding runs just once and not for every item.
        if (parent.getPaddingLeft() != spacing) {
            parent.setPadding(spacing, spacing, spacing, spacing);
            // Lets items scroll through the padding area instead of being cut off at it.
            parent.setClipToPadding(false);
        }

        outRect.top = spacing;
        outRect.bottom = spacing;
        outRect.left = spacing;
        outRect.right = spacing;
    }
}
