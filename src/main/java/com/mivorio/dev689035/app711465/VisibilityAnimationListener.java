/*
 * Animation listener that sets a View to GONE when the animation ends. It holds the view weakly so
 * the view can still be collected, and does nothing if it already has been.
 */
package com.mivorio.dev689035.app711465;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

/**
 * Sets the specific visibility for a View when an animation ends
 */
final class VisibilityAnimationListener implements Animation.AnimationListener {
    final WeakReference<View> viewRef;
    final int endVisibility;

    public VisibilityAnimationListener(View view) {
        this.viewRef = new WeakReference<>(view);
        // The only constructor fixes this to GONE, so the end visibility is always GONE.
        this.endVisibility = View.GONE;
    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        final View target = viewRef.get();
        if (target != null) {
            target.setVisibility(endVisibility);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
