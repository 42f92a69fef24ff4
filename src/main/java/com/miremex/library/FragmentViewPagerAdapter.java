/*
 * Pages a list of fragments, one per page. The constructor makes this object both the pager's
 * adapter and its page listener. getItem and getCount read the list, and a page selection is
 * passed to the extra listener when one is set. Scroll events are ignored.
 */
package com.miremex.library;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.List;

/**
 * Pages a fixed list of fragments in a ViewPager. It sets itself as the pager's adapter and page
 * listener, and tells an optional extra listener which page was selected.
 */
public class FragmentViewPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

	private List<Fragment> fragments;
	private OnExtraPageChangeListener onExtraPageChangeListener;

	/**
	 * The list is kept by reference, not copied, so getCount follows its size. Because the adapter
	 * is set in the constructor, the list must already be filled. setOnPageChangeListener replaces
	 * any listener already on the pager.
	 */
	public FragmentViewPagerAdapter(FragmentManager fragmentManager, ViewPager viewPager, List<Fragment> fragments) {
		super(fragmentManager);
		this.fragments = fragments;
		viewPager.setAdapter(this);
		viewPager.setOnPageChangeListener(this);
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	public void setOnExtraPageChangeListener(OnExtraPageChangeListener onExtraPageChangeListener) {
		this.onExtraPageChangeListener = onExtraPageChangeListener;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// The listener is null until setOnExtraPageChangeListener is called, so selections made
		// before then are dropped.
		if (onExtraPageChangeListener != null) {
			onExtraPageChangeListener.onExtraPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	public interface OnExtraPageChangeListener {
		void onExtraPageSelected(int position);
	}
}
