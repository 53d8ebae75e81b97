/*
 * A LinearLayout that slides up from the bottom of a RelativeLayout parent and back down. setShown
 * ignores calls that don't change the state. Showing pins the panel to the parent's bottom and
 * makes it visible before the slide runs. Hiding adds the fade to the slide, and hideListener sets
 * GONE only when the animation ends. The slide time comes from the slideDuration attribute, and
 * SavedState parcels a visibility int.
 */
package com.mivorio.dev689035.app711465;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * A simple panel that's animated up from the bottom onto the screen and back down off it
 */
public class SlidingPanel extends LinearLayout {
    /**
     * Slide duration in milliseconds. The constructor replaces it with the slideDuration attribute
     * and falls back to the same 300 when the attribute is absent.
     */
    private int duration = 300;
    /**
     * Starts false whatever the XML visibility is, so a first setShown(false, ...) does nothing
     * even if the panel is on screen.
     */
    private boolean shown = false;
    private Animation fadeAnimation = null;

    public SlidingPanel(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        TypedArray a = ctx.obtainStyledAttributes(attrs, R.styleable.SlidingPanel, 0, 0);
        duration = a.getInt(R.styleable.SlidingPanel_slideDuration, 300);
        a.recycle();

        // Loaded once and reused for every animated hide.
        fadeAnimation = AnimationUtils.loadAnimation(ctx, R.anim.fade);
    }

    final public void setShown(boolean show, boolean animate) {
        if (show != shown) {
            Rect rect = new Rect();
            // False when no part of the view is on screen; a hide then skips the animation and
            // sets GONE at once.
            boolean visible = getLocalVisibleRect(rect);
            Animation slideAnimation = null;

            // true makes every child animation share the set's interpolator.
            AnimationSet aSet = new AnimationSet(true);

            this.shown = show;
            if (this.shown) {
                // Any earlier layout params are replaced: full width, wrapped height, aligned to
                // the parent's bottom.
                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                setLayoutParams(rlp);
                setVisibility(VISIBLE);
                // Slides up from one panel-height below to its resting place. An unmeasured panel
                // has getHeight() 0, so the slide then moves nothing.
                if (animate)
                    slideAnimation = new TranslateAnimation(0, 0, getHeight(), 0);
            } else if (animate && visible) {
                // The view stays VISIBLE while it slides down by its own height, and hideListener
                // sets GONE at the end.
                slideAnimation = new TranslateAnimation(0, 0, 0, getHeight());
                slideAnimation.setAnimationListener(hideListener);
                aSet.addAnimation(fadeAnimation);
            } else {
                // Without animation, or when nothing is on screen, the panel goes GONE at once.
                setVisibility(GONE);
            }

            // A show without animation leaves slideAnimation null, so no animation starts.
            if (animate && slideAnimation != null) {
                aSet.addAnimation(slideAnimation);
                // The set's duration overrides its children's, so with 300 both the fade and the
                // slide take 300 ms.
                aSet.setDuration(duration);
                // A factor of 1.0 gives a quadratic ease-in: slow start, fast finish.
                aSet.setInterpolator(new AccelerateInterpolator(1.0f));
                startAnimation(aSet);
            }
        }
    }

    Animation.AnimationListener hideListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The hide path is the only one that attaches this listener, so GONE is set only after
            // an animated hide.
            setVisibility(GONE);
        }

    };

    static class SavedState extends BaseSavedState {
        int visibility;

        private SavedState(Parcel in) {
            super(in);
            // Must read in the same order writeToParcel writes: superclass state first, then
            // visibility.
            this.visibility = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(visibility);
        }

        /**
         * Parcelable requires a static CREATOR to rebuild SavedState from a Parcel.
         */
        public static final Creator<SavedState> CREATOR
                = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
