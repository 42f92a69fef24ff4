/*
 * Hosts the home tab pager with three pages: recommended, latest and specials. Their TITLES line
 * up by index with the fragments built in initDatas. View setup builds the fragment list before
 * the views, because the pager adapter receives that list when it is constructed. Activity results
 * are passed on to the recommended page.
 */
package com.miremex.ui.main_ui_fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import butterknife.InjectView;
import butterknife.OnClick;

import com.miremex.adapter.NftsPagerAdapter;
import com.miremex.base.common.BaseFragmentV2;
import com.miremex.haitao.R;
import com.miremex.library.widget.PagerSlidingTabStrip;
import com.miremex.ui.MainActivity;
import com.miremex.ui.main_fragment_pages.HomeShowFragment;
import com.miremex.ui.main_fragment_pages.HomeShowListViewFragmentV2;
import com.miremex.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class MainPagerFragmentV2 extends BaseFragmentV2 {
	@InjectView(R.id.tab_main)
	PagerSlidingTabStrip tabStrip;
	@InjectView(R.id.viewpager_main)
	MyViewPager viewPager;
	private List<Fragment> fragments;
	FragmentManager fm;
	private final String TAG = "MainPagerFragmentV2";
	private MainActivity mainActivity;

	private HomeShowFragment homeShowFragment;
	/**
	 * Each title's index must match its page's position in fragments.
	 */
	private final String[] TITLES = {"推荐", "最新", "专场"};

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.fragment_main_pager_v2;
	}

	@Override
	protected void initViewsAndEvents() {
		// This cast throws ClassCastException unless the host context is a MainActivity.
		mainActivity = (MainActivity) mContext;
		initDatas();
		initViews();
	}

	@Override
	protected void onFirstUserVisible() {

	}

	@Override
	protected void onUserVisible() {

	}

	@Override
	protected void onUserInvisible() {

	}

	private void initDatas() {
		fragments = new ArrayList<>();
		homeShowFragment = new HomeShowFragment();//推荐
		fragments.add(homeShowFragment);
		fragments.add(new HomeShowListViewFragmentV2());//最新
		fragments.add(new SpecialFragment());
	}

	private void initViews() {
		// The pages are nested, so they go through the child fragment manager rather than the
		// activity's.
		NftsPagerAdapter pagerAdapter = new NftsPagerAdapter(getChildFragmentManager(), fragments, viewPager, TITLES);
		viewPager.setAdapter(pagerAdapter);
		// The limit of 5 exceeds the three pages, so every page stays alive once it has been
		// created.
		viewPager.setOffscreenPageLimit(5);
		tabStrip.setTextSize(16);
		tabStrip.setTextColorResource(R.color.white);
		tabStrip.setShouldWrapIndicatorWidth(true);
		tabStrip.setViewPager(viewPager);
		// All three callbacks are empty, so page changes trigger nothing here.
		tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	public MyViewPager getViewPager() {
		return viewPager;
	}

	@OnClick(R.id.sub_bn_mainpager)
	void sub() {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// homeShowFragment is assigned in initDatas, and it is the only page that receives
		// results.
		homeShowFragment.onActivityResult(requestCode, resultCode, data);
	}
}
