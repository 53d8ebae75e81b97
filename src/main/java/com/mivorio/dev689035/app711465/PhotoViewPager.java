/*
 * A ViewPager subclass that the layout inflates through the two-argument constructor, with a field
 * for a page-change listener.
 */
package com.mivorio.dev689035.app711465;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The viewer's pager of photo pages.
 */
public class PhotoViewPager extends ViewPager {
    OnPageChangeListener onPageChangeListener;

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
