package com.miremex.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The swipeable pager of the home and share-order tabs, driven by a PagerSlidingTabStrip.
 */
public class MyViewPager extends ViewPager {

    /**
     * Behaves as a plain ViewPager; both constructors simply pass through to it.
     */
    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
