package com.mivorio.dev689035.app711465;

/**
 * The attributes that the app's own views read, declared in res/values/attrs.xml.
 */
final class Styleables {
    static final class styleable {
        static final int[] TintableImageView = R.styleable.TintableImageView;
        static final int[] SlidingPanel = R.styleable.SlidingPanel;
    }
}
