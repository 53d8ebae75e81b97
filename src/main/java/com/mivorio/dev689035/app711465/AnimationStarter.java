/*
 * Runnable that starts an Animation on a View later. The view is held weakly, so the queued
 * runnable does not keep it alive. run does nothing if the view was collected, the animation is
 * null or the view is GONE.
 */
package com.mivorio.dev689035.app711465;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationStarter implements Runnable {
    private final WeakReference<View> viewRef;
    private final Animation animation;

    public AnimationStarter(View view, Animation animation) {
        this.viewRef = new WeakReference<>(view);
        this.animation = animation;
    }

    @Override
    public final void run() {
        View controlView = this.viewRef.get();
        if (controlView != null && this.animation != null && controlView.getVisibility() != View.GONE) {
            controlView.startAnimation(this.animation);
        }
    }
}
