/*
 * A HeaderGridView that registers itself as its own scroll listener to run the same load-more
 * state machine and back-to-top button as the list view. When scrolling stops with the last
 * visible child's bottom at the view's height, startLoading moves to ONLOADING and calls the
 * OnLoadingListener. The state and isloading then block new loads until onLoadingComplete,
 * onLoadingFaild or onLoadingNoMore is called. Every onScroll call is also forwarded to an
 * optional OnGridViewScrollListener. A list of ignored views supports a hit test on touch points.
 */
package com.miremex.library.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.miremex.library.DebugUtil;

import java.util.ArrayList;
import java.util.List;

public class NftsGridView extends HeaderGridView implements
		AbsListView.OnScrollListener {
	public OnLoadingListener mloadingListener;

	private final int STARTLOADING = 0x001;
	private final int ONLOADING = 0x002;
	private final int LOADINGCOMPLETE = 0x003;
	private final int LOADINGFAILD = 0x004;
	private final int LOADINGNOMORE = 0x005;
	private final String TAG = "NftsGridView";

	private int state;
	private ImageView backtopbn;
	private boolean isloading = false;
	/**
	 * Only read in this class, so it stays true and the load gate rests on state and isloading.
	 */
	private Boolean canLoadMore = true;// 是否可以加载更多
	private LayoutInflater inflater;
	private List<View> mIgnoredViews = new ArrayList<View>();
	private AbsListView.OnScrollListener mOnScrollListener = null;
	private OnGridViewScrollListener mOnGridViewScrollListener = null;

	public NftsGridView(Context context) {
		// Both shorter constructors chain to the three-argument one, so setup runs once whichever
		// is used.
		this(context, null, 0);

	}

	public void setmOnGridViewScrollListener(OnGridViewScrollListener mOnGridViewScrollListener) {
		this.mOnGridViewScrollListener = mOnGridViewScrollListener;
	}

	public NftsGridView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public void setOnLoadingListener(OnLoadingListener loadingListener) {
		mloadingListener = loadingListener;
	}

	public NftsGridView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// A cache colour hint of 0 (transparent) is set before the self-registration in init.
		setCacheColorHint(0);
		inflater = LayoutInflater.from(context);
		init();

	}

	public void setBacktopbn(ImageView backtopbn) {
		this.backtopbn = backtopbn;
		this.backtopbn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Far down the grid the view jumps straight to the top; closer up it scrolls
				// smoothly. The button hides after the scroll has been requested.
				if (getLastVisiblePosition() > 50) {
					setSelection(0);
				} else {
					smoothScrollToPosition(0);
				}
				backtopbn.setVisibility(View.GONE);

			}
		});
	}

	private void init() {
		DebugUtil.i(TAG, "init");
		this.setOnScrollListener(this);
	}

	public boolean isCanStartLoading() {

		if (state == ONLOADING || state == LOADINGNOMORE || !getCanLoadMore()) {
			return false;
		}
		return true;
	}

	@SuppressLint("ResourceAsColor")
	public void changeFootview() {

		// STARTLOADING turns into ONLOADING and recurses once, so each startLoading gives exactly
		// one onLoading callback. Complete, failed and no-more only end the cycle.
		switch (state) {
		case STARTLOADING:

			state = ONLOADING;
			changeFootview();
			break;
		case ONLOADING:

			if (mloadingListener != null)
				mloadingListener.onLoading(this);
			break;
		case LOADINGCOMPLETE:

			DebugUtil.i(TAG, "LOADINGCOMPLETE");
			break;
		case LOADINGFAILD:

			break;
		case LOADINGNOMORE:

			break;
		}
	}

	public void startLoading() {
		state = STARTLOADING;
		changeFootview();
		DebugUtil.i(TAG, "STARTLOADING");
	}

	public void onLoadingComplete() {
		state = LOADINGCOMPLETE;
		isloading = false;
		changeFootview();

	}

	public void onLoadingNoMore() {
		state = LOADINGNOMORE;
		changeFootview();
	}

	public void onLoadingFaild() {
		state = LOADINGFAILD;
		isloading = false;
		changeFootview();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		if (mOnScrollListener != null) {
			mOnScrollListener.onScrollStateChanged(view, scrollState);
		}
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			if (backtopbn != null)
				backtopbn.setVisibility(View.VISIBLE);
			int lastChild = view.getChildCount() - 1;
			if (lastChild < 0) {
				lastChild = view.getChildCount() - 1;
			}

			// An empty grid gives index -1 and a null child, and the exception from getBottom is
			// caught below, so no load starts.
			View lastItemView = view.getChildAt(lastChild);
			try {
				// The load fires only when the last visible child's bottom equals the view's
				// height exactly and no load is running or blocked.
				if (view.getHeight() == (lastItemView.getBottom())
						&& isCanStartLoading() && !isloading) {

					isloading = true;
					startLoading();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			if (backtopbn != null)
				backtopbn.setVisibility(View.GONE);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount) {
		if (backtopbn != null && firstVisibleItem == 0)
			backtopbn.setVisibility(View.GONE);
		// The outside scroll callback gets every onScroll, including those where the back-to-top
		// button is hidden at the first row.
		if (mOnGridViewScrollListener != null) {
			mOnGridViewScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	public interface OnLoadingListener {
		public void onLoading(NftsGridView view);
	}

	public interface OnGridViewScrollListener {
		public void onScroll(AbsListView view, int firstVisibleItem,
							 int visibleItemCount, int totalItemCount);
	}

	/**
	 * Hit rects are in this view's coordinates, and the touch point is truncated to ints before
	 * the test. The first ignored view that contains the point ends the search.
	 */
	private boolean isInIgnoredView(MotionEvent ev) {
		Rect rect = new Rect();
		for (View v : mIgnoredViews) {
			v.getHitRect(rect);
			if (rect.contains((int) ev.getX(), (int) ev.getY())) {
				DebugUtil.i(TAG, "IgnoredView");
				return true;
			}
		}

		return false;
	}

	public void addIgnoredView(View v) {
		// Re-adding a view that is already listed has no effect.
		if (!mIgnoredViews.contains(v)) {
			mIgnoredViews.add(v);
		}
	}

	public void removeIgnoredView(View v) {
		mIgnoredViews.remove(v);
	}

	@Override
	public void setOnScrollListener(android.widget.AbsListView.OnScrollListener onScrollListener) {
		// Whatever listener is passed, this view stays registered itself. Outside code gets scroll
		// positions only through setmOnGridViewScrollListener.
		super.setOnScrollListener(this);

	}

	public Boolean getCanLoadMore() {
		return canLoadMore;
	}

}
