/*
 * Hosts a two-page swipe view for one info item: page 0 is an InfoDetailFragment and page 1 an
 * InfoReviewFragment, kept in that order in fragments and looked up by index across the class.
 * onCreate reads the item id and titles from the intent extras and then builds the pager. Page
 * changes go through pageListener into selectTab, which sets the bar title and reloads reviews.
 * They also update currentPagerIndex, which the back key reads to return to the detail page before
 * closing. The fragments reach shared state, such as image options, the review count and the
 * detail model, through the public getters and setters.
 */
package com.miremex.haitao.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.SeekBar;

import com.miremex.haitao.R;
import com.miremex.haitao.util.ApplicationUtil;
import com.miremex.haitao.util.UIHelper;
import com.miremex.library.AnimateFirstDisplayListener;
import com.miremex.library.AppDataHelper;
import com.miremex.library.AppManager;
import com.miremex.library.DebugUtil;
import com.miremex.library.DensityUtil;
import com.miremex.library.FragmentViewPagerAdapter;
import com.miremex.library.model.InfoDetailModel;
import com.miremex.library.model.ReviewModel;
import com.miremex.library.widget.AppMsg;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class InfoDetailBaseActivity extends FragmentActivity implements
		View.OnClickListener, View.OnTouchListener {

	private ViewPager mViewPager;
	/**
	 * Built once in onCreate and shared with the fragments through getAnimateListener and
	 * getOptions.
	 */
	public AnimateFirstDisplayListener animateListener;
	public DisplayImageOptions options;

	private ApplicationUtil appUtil;
	private AppDataHelper appDataHelper;

	// 传递过来的标题
	public String infoTitle;

	public String barTitle;

	/**
	 * Last selected page, kept in sync by pageListener; exit treats 1 as the review page.
	 */
	private int currentPagerIndex = 0;

	// 传递过来的待显示的infoId
	public int infoID;
	/**
	 * Set from outside through setReviewCount and shown in the bar title when page 1 is selected;
	 * it stays 0 until set.
	 */
	public int reviewCount;

	/**
	 * Index order matters: 0 is the detail fragment and 1 the review fragment, and selectTab,
	 * refreshReviewlist, onActivityResult and showInfoDetailMenu cast by these positions.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	/**
	 * Registered in onCreate and removed again in finish, so the two calls must stay paired.
	 */
	private AppManager appmanager = AppManager.getAppManager();

	/**
	 * Created lazily on the first showInfoDetailMenu call and reused afterwards.
	 */
	private InfoDetailPop popMenu;
	private SeekBar seekbar;

	private GestureDetector gd;

	private InfoDetailModel infodetailModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_infodetatilbase);
		fragments = new ArrayList<Fragment>();

		appUtil = (ApplicationUtil) getApplication();
		appDataHelper = AppDataHelper.getAppDataHelper(getApplicationContext());

		appmanager.addActivity(this);

		// Loading, empty and failed states all show the same transparent color; RGB_565 drops
		// alpha and uses two bytes per pixel, and IN_SAMPLE_INT subsamples by a whole-number
		// factor.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.color.transcolor).showImageForEmptyUri(R.color.transcolor).showImageOnFail(R.color.transcolor).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565).build();

		animateListener = new AnimateFirstDisplayListener();

		// The intent must carry extras, because a null bundle makes getString throw; a missing
		// infoid reads as 0.
		Bundle b = getIntent().getExtras();
		infoTitle = b.getString("infotitle");
		barTitle = b.getString("bartitle");
		infoID = b.getInt("infoid");

		gd = new GestureDetector(this, new GestureDetectorListener());
		// initViewID must run before initData, which attaches the page listener to mViewPager.
		initViewID();
		setListener();
		initData();
	}

	public AppDataHelper getAppDataHelper() {
		return appDataHelper;
	}

	private void initViewID() {
		mViewPager = (ViewPager) findViewById(R.id.mViewPager_infodetail);
	}

	private void setListener() {
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * 初始化viewpagerlistener
	 * 
	 * @see ViewPager.OnPageChangeListener
	 */
	public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			// Stored first so that exit sees the page the user is now on.
			currentPagerIndex = position;
			mViewPager.setCurrentItem(position);
			selectTab(position);
		}

	};

	/**
	 * 初始化viewpager的数据
	 * 
	 * @see InfoDetailFragment
	 * @see InfoReviewFragment
	 */
	private void initData() {
		DebugUtil.i("infoid", infoID+"");
		// Fragment框架部分
		fragments.add(new InfoDetailFragment());
		fragments.add(new InfoReviewFragment());
		FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(
				getSupportFragmentManager(), mViewPager, fragments);

		adapter.setOnExtraPageChangeListener(new FragmentViewPagerAdapter.OnExtraPageChangeListener() {

			@Override
			public void onExtraPageSelected(int i) {
				System.out.println("Extra...i: " + i);
			}
		});
		// Through pageListener, InfoReviewFragment.initData runs each time page 1 is selected
		// rather than at creation.
		mViewPager.setOnPageChangeListener(pageListener);

	}

	public void setCurrentPageView(int position) {
		mViewPager.setCurrentItem(position);
	}

	/**
	 * 各个controller的Listener
	 * 
	 * @param position
	 */
	public void selectTab(int position) {
		// Page 0 restores barTitle and hides the keyboard, page 1 reloads the review fragment and
		// shows the count, and other positions do nothing.
		switch (position) {
		case 0:
			setBarTitleTextView(barTitle);
			// getCurrentFocus returns null when no view holds focus; the catch absorbs the
			// resulting exception, and the title set just before still stands.
			try {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(
						getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		case 1:
			InfoReviewFragment inforeview = (InfoReviewFragment) fragments
					.get(position);
			inforeview.initData();
			setBarTitleTextView("评论(" + reviewCount + ")");
			break;
		default:
			break;
		}
	}

	/**
	 * 
	 * @Description:给评论增加楼层【本地模拟】
	 * @param tempReviewList
	 * @param pageIndex
	 * @param pageSize
	 * @param reviewCount
	 * @return
	 */
	ArrayList<ReviewModel> addReviewFloor(
			ArrayList<ReviewModel> tempReviewList, int pageIndex, int pageSize,
			int reviewCount) {

		// Each ReviewModel is labelled in place, so the returned list holds the same objects as
		// tempReviewList.
		ArrayList<ReviewModel> list = new ArrayList<ReviewModel>();

		int topfloor;
		// With more reviews than fit on one page, the top floor is the total minus the floors on
		// earlier pages, with pageIndex counted from 1: 45 reviews, pageSize 20 and pageIndex 2
		// give 45 - 20 = 25, so that page is labelled 25 down to 6.
		if (reviewCount > pageSize) {
			topfloor = reviewCount - (pageIndex - 1) * pageSize;
		} else {
			// Within a single page the top floor is the larger of reviewCount and the list size: 3
			// reviews with 5 items gives 5, and 8 reviews with 5 items gives 8, so the items read
			// 8 down to 4.
			if (reviewCount < tempReviewList.size()) {
				topfloor = tempReviewList.size();
			} else {
				topfloor = reviewCount;
			}
		}

		for (ReviewModel rm : tempReviewList) {
			// Once the counter reaches 0 the remaining items get an empty label: 25 reviews,
			// pageSize 20, pageIndex 2 and 10 items give floors 5 to 1 and then five blanks.
			if (topfloor > 0) {
				rm.setReviewFloor(topfloor + "楼");
				topfloor--;
			} else {
				rm.setReviewFloor("");
			}
			list.add(rm);
		}
		return list;
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// displayedImages is reached statically, so this clear affects every
		// AnimateFirstDisplayListener, not only this one.
		if (animateListener != null) {
			AnimateFirstDisplayListener.displayedImages.clear();
		}
	}

	public void setBarTitleTextView(String title) {

	}

	public DisplayImageOptions getOptions() {
		return options;
	}

	public AnimateFirstDisplayListener getAnimateListener() {
		return animateListener;
	}

	public int getReviewCount() {
		return reviewCount;
	}

	public void setReviewCount(int reviewCount) {
		this.reviewCount = reviewCount;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is routed through exit, and this override returns false for every key, back
		// included.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
		}
		return false;
	}

	public void exit() {
		// On the review page, back returns to the detail page instead of closing, and the page
		// change then runs selectTab(0).
		if (currentPagerIndex == 1) {
			mViewPager.setCurrentItem(0);
			return;
		} else {
			finish();
		}
	}

	/**
	 * 
	 * @param ishide
	 */
	public void HideMorebn(boolean ishide) {

	}

	public void setBarTitle(String barTitle) {
		this.barTitle = barTitle;
	}

	/**
	 * Looks up the review fragment at index 1 and reloads it; any exception is printed and
	 * swallowed.
	 */
	public void refreshReviewlist() {
		try {
			InfoReviewFragment inforeview = (InfoReviewFragment) fragments
					.get(1);
			inforeview.initData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// Both request codes act only on result code 1: request 20 just shows a toast, while
		// request 22 also refreshes the review fragment at index 1.
		switch (requestCode) {

		case 20:
			if (resultCode == 1) {
				UIHelper.showColorToast(this, "登陆成功", AppMsg.STYLE_INFO);
			}
			break;
		case 22:
			if (resultCode == 1) {
				UIHelper.showColorToast(this, "发表成功", AppMsg.STYLE_INFO);
				InfoReviewFragment inforeview = (InfoReviewFragment) fragments
						.get(1);
				inforeview.onRefresh();
			}
			break;
		default:
			break;
		}

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return gd.onTouchEvent(event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch reaches the gesture detector before normal dispatch, so gestures are seen
		// even when a child view consumes the event.
		gd.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	class GestureDetectorListener implements GestureDetector.OnGestureListener {

		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			// A horizontal fling needs more than 120 px of travel, a speed above 1000 px/s and
			// less than 120 px of vertical drift; the method returns true whether or not a branch
			// matches.
			if (e1.getX() - e2.getX() > 120 && Math.abs(velocityX) > 1000
					&& Math.abs(e1.getY() - e2.getY()) < 120) {
			} else if (e2.getX() - e1.getX() > 120 && Math.abs(velocityX) > 1000
					&& Math.abs(e1.getY() - e2.getY()) < 120) {
			}

			return true;
		}

		@Override
		public void onLongPress(MotionEvent e) {
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

	}

	public InfoDetailModel getInfodetailModel() {
		return infodetailModel;
	}

	public void setInfodetailModel(InfoDetailModel infodetailModel) {
		this.infodetailModel = infodetailModel;
	}

	public void showInfoDetailMenu(View v, int infoid) {
		// The popup is built with the infoid of the first call, and later calls reuse it with that
		// id.
		if (popMenu == null) {
			popMenu = new InfoDetailPop(this,
					(InfoDetailFragment) fragments.get(0), appDataHelper,
					infoid);
		}
		// Places the popup at the anchor's screen x and 132 dp above its top, converted to pixels
		// for this device.
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		popMenu.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1]
				- DensityUtil.dip2px(getApplicationContext(), 132));
	}

	public ApplicationUtil getAppUtil() {
		return appUtil;
	}

	public void setAppUtil(ApplicationUtil appUtil) {
		this.appUtil = appUtil;
	}

	@Override
	public void finish() {
		super.finish();
		// Removes this activity from the AppManager list after the normal finish, pairing the
		// addActivity call in onCreate.
		appmanager.finishActivity(this);
	}
}
