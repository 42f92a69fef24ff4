/*
 * Pager with a text index such as 3/5 over it, inflated from its own layout. A page listener
 * rewrites the index on each page change. When a parent SwipeRefreshLayout is set, the listener
 * allows pull-to-refresh only while the pager is idle, so horizontal swipes are not taken as
 * refresh gestures. setPagerAdapter installs an adapter and resets the index to the first page.
 */
package com.miremex.ui.shareorder.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miremex.haitao.R;

public class ViewPagerWithIndex extends RelativeLayout {
	private ViewPager pager;
	private TextView tvIndex;

	public ViewPagerWithIndex(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.viewpager_with_index, this);
		initView();
		loadAttributes(attrs);
	}

	private void initView() {
		pager = (ViewPager) findViewById(R.id.pager);
		tvIndex = (TextView) findViewById(R.id.tvIndex);

		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int index) {
				int count = 0;
				// A missing adapter throws here and leaves count at 0, which hides the index.
				try {
					 count = pager.getAdapter().getCount();
				} catch (Exception e) {
				}
				if (count == 0) {
					tvIndex.setVisibility(View.GONE);
				} else {
					tvIndex.setVisibility(View.VISIBLE);
				}
				// index is zero-based: selecting index 2 of 5 pages shows 3/5.
				tvIndex.setText((index + 1) + "/" + (count));
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {
				log("onPageScrollStateChanged: " + state);
				
				/**只有翻页静止时才允许父布局下拉刷新*/
				enableDisableSwipeRefresh(state == ViewPager.SCROLL_STATE_IDLE);
			}
			
			private void enableDisableSwipeRefresh(boolean enable) {
				if (swipe != null) {
					swipe.setEnabled(enable);
				}
			}
		});
	}
	
	private SwipeRefreshLayout swipe;
	/**
	 * Optional; until it is set, scroll state changes are only logged.
	 */
	public void setParentSwipe(SwipeRefreshLayout swipe) {
		this.swipe = swipe;
	}

	private void loadAttributes(AttributeSet attrs) {
	}

	public void setPagerAdapter(PagerAdapter adapter) {
		pager.setAdapter(adapter);
		refreshIndex();
	}
	/**
	 * 刷新导航
	 */
	public void refreshIndex() {
		int count = 0;
		try {
			 count = pager.getAdapter().getCount();
		} catch (Exception e) {
		}
		if (count == 0) {
			tvIndex.setVisibility(View.GONE);
		} else {
			tvIndex.setVisibility(View.VISIBLE);
		}
		// Always shows the first page, as for a newly set adapter; with no pages the text is still
		// set but stays hidden.
		tvIndex.setText("1/" + (count));
	}
	
	private void log(String message) {
		Log.d("ViewPagerWithIndex", message);
	}

}
