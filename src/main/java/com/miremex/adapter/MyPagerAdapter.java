package com.miremex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import java.util.List;

/**
 * The titled fragment pager of the share-order tabs and of the older message and review
 * screens; it pages the same way as NftsPagerAdapter.
 */
public class MyPagerAdapter extends NftsPagerAdapter {

    /**
     * Adds nothing to NftsPagerAdapter; viewPager is only passed on.
     */
    public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments, ViewPager viewPager, String[] titles) {
        super(fm, fragments, viewPager, titles);
    }
}
