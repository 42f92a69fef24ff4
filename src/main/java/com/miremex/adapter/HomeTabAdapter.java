package com.miremex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.miremex.view.tabButton.TabButton;

import java.util.List;

/**
 * Pages of the main screen, switched by the tab bar: the tab button at index i shows fragment i,
 * is marked selected while the others are cleared, and the change is reported to the listener.
 */
public class HomeTabAdapter extends FragmentPagerAdapter implements View.OnClickListener {

    private List<Fragment> fragments;
    private List<TabButton> tabButtons;
    private ViewPager viewPager;
    private OnTabSelectChangeListener onTabSelectChangeListener;

    public interface OnTabSelectChangeListener {
        void onChange(int position);
    }

    public HomeTabAdapter(FragmentManager fm, List<Fragment> fragments, List<TabButton> tabButtons, ViewPager viewPager) {
        super(fm);
        this.fragments = fragments;
        this.tabButtons = tabButtons;
        this.viewPager = viewPager;
        // Index i of tabButtons is paired with fragment i, so both lists must be in the same
        // order.
        for (TabButton tabButton : tabButtons) {
            tabButton.setOnClickListener(this);
        }
    }

    public void setOnTabSelectChangeListener(OnTabSelectChangeListener onTabSelectChangeListener) {
        this.onTabSelectChangeListener = onTabSelectChangeListener;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void onClick(View v) {
        // A view that is not in tabButtons is ignored.
        int position = tabButtons.indexOf(v);
        if (position < 0)
            return;
        for (int i = 0; i < tabButtons.size(); i++) {
            // Exactly one tab ends up selected.
            tabButtons.get(i).setSelectState(i == position);
        }
        // Tabs switch without the page-sliding animation.
        viewPager.setCurrentItem(position, false);
        // Called after the page is set, and also when the current tab is tapped again.
        if (onTabSelectChangeListener != null)
            onTabSelectChangeListener.onChange(position);
    }
}
