/*
 * Hosts the two review lists, sent and received, as pages of a ViewPager with a sliding tab strip
 * above it. onCreate builds both fragments, stores the application object as a GlobalContext and
 * builds one DisplayImageOptions, then wires the pager and tabs. The fragments read the user data
 * and the image options back from this activity through getAppUtil and getOptions.
 */
package com.miremex.haitao.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.miremex.haitao.R;
import com.miremex.adapter.MyPagerAdapter;
import com.miremex.util.GlobalContext;
import com.miremex.library.widget.PagerSlidingTabStrip;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评论
 * 
 */
public class UserReviewActivity extends BackBnBaseFragmentActivity {

	private GlobalContext appUtil;
	public DisplayImageOptions options;

	/**
	 * The order here must match TITLES: index 0 is the sent-reviews page and index 1 the
	 * received-reviews page.
	 */
	public List<Fragment> fragments = new ArrayList<Fragment>();
	private final String[] TITLES = { "发出的评论", "收到的评论" };
	private ViewPager pager;
	private PagerSlidingTabStrip tabs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.main_userreview);
		fragments.add(new UserReviewFragment());
		fragments.add(new UserRecevieReviewFragment());
		appUtil = (GlobalContext) getApplication();
		// One shared image setup: white shown while loading, for an empty URI and on failure,
		// cached in memory and on disk, EXIF orientation honoured, and IN_SAMPLE_INT scaling.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.color.white)
				.showImageForEmptyUri(R.color.white)
				.showImageOnFail(R.color.white).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
		setTitle("我的评论");
		initView();
		setListener();
	}

	private void initView() {
		pager = (ViewPager) findViewById(R.id.pager_userreview);
		// The adapter gets the fragment list, the pager and the titles, so the tab labels come
		// from TITLES by page position.
		MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(),
				fragments, pager, TITLES);
		pager.setAdapter(adapter);

		tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs_userreview);
		tabs.setTextSize(16);
		// The strip is bound only after the pager has its adapter, since the strip reads its pages
		// and titles from it.
		tabs.setViewPager(pager);
		tabs.setIndicatorColorResource(R.color.barcolor);
	}

	private void setListener() {
		// All three callbacks are empty, so page changes trigger nothing beyond the strip's own
		// behaviour.
		tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	public DisplayImageOptions getOptions() {
		return options;
	}

	public void setOptions(DisplayImageOptions options) {
		this.options = options;
	}

	public GlobalContext getAppUtil() {
		return appUtil;
	}

	public void setAppUtil(GlobalContext appUtil) {
		this.appUtil = appUtil;
	}
}
