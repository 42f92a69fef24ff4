/*
 * Adds pull-up paging and a back-to-top button to the sticky-header list. When scrolling stops
 * with the last child's bottom at the list's bottom edge, startLoading moves the state to
 * ONLOADING, which calls the OnLoadingListener and shows the footer spinner. The caller then
 * reports the result through onLoadingComplete, onLoadingFaild or onLoadingNoMore. Each of these
 * updates the footer; the first two also clear the isloading guard so a later scroll can page
 * again.
 */
package com.miremex.ui.shareorder.view.stickyheader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.miremex.library.DebugUtil;
import com.miremex.ui.shareorder.imagepick.view.FooterLoadingView;

public class MyStickyHeaderListView extends StickyListHeadersListView implements
		AbsListView.OnScrollListener {

	private static final String TAG = "MyStickyHeaderListView";

	FooterLoadingView footer;

	private final int STARTLOADING = 1;
	private final int ONLOADING = 2;
	private final int LOADINGCOMPLETE = 3;
	private final int LOADINGFAILD = 4;
	private final int LOADINGNOMORE = 5;
	private boolean isLoading = false;
	private boolean canLoadMore = true;
	private int state;
	private AbsListView.OnScrollListener mOnScrollListener = null;
	private LayoutInflater inflater;
	public OnLoadingListener mloadingListener;
	private ImageView backtopbn;

	public MyStickyHeaderListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public MyStickyHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// Calling super registers this class as the list's scroll listener, so every scroll event
		// reaches onScrollStateChanged and onScroll here.
		super.setOnScrollListener(this);
		footer = new FooterLoadingView(getContext());
		footer.startLoading();
		this.addFooterView(footer);
	}

	/**
	 * Loading may start only while canLoadMore is true and the state is neither ONLOADING nor
	 * LOADINGNOMORE. After onLoadingNoMore it stays blocked until startLoading is called directly.
	 */
	public boolean isCanStartLoading() {
		if ((state == ONLOADING || state == LOADINGNOMORE)
				|| !getCanLoadMore()) {
			return false;
		} else {
			return true;
		}
	}

	public Boolean getCanLoadMore() {
		return canLoadMore;
	}

	/**
	 * STARTLOADING is passed through at once: it becomes ONLOADING and the method recurses one
	 * level, so a single startLoading both notifies the listener and shows the spinner.
	 */
	public void changeFootview() {
		switch (state) {
		case STARTLOADING:
			state = ONLOADING;
			changeFootview();
			break;
		case ONLOADING:
			if (mloadingListener != null) {
				mloadingListener.onLoading(this);
			}
			footer.startLoading();
			break;
		case LOADINGCOMPLETE:
			DebugUtil.i(TAG, "LOADINGCOMPLETE");
			footer.loadComplete();
			break;
		case LOADINGFAILD:
			footer.loadTimeout();
			break;
		case LOADINGNOMORE:
			footer.loadNoMore();
			break;
		default:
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

	public void setBacktopbn(ImageView backtopbn) {
		this.backtopbn = backtopbn;
		this.backtopbn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MyStickyHeaderListView.this.backtopbn
						.setVisibility(View.GONE);
				// With the last visible position above 50, for example 60, the list jumps to row 0
				// at once; at 30 it scrolls there smoothly.
				if (MyStickyHeaderListView.this.getLastVisiblePosition() > 50) {
					MyStickyHeaderListView.this.setSelection(0);
				} else {
					MyStickyHeaderListView.this.smoothScrollToPosition(0);
				}
			}
		});
	}

	private boolean isloading = false;

	@Override
	public void onScrollStateChanged(AbsListView v, int scrollState) {
		if (mOnScrollListener != null) {
			mOnScrollListener.onScrollStateChanged(v, scrollState);
		}
		// The back-to-top button is shown while the list is at rest and hidden as soon as
		// scrolling starts.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			if (backtopbn != null) {
				backtopbn.setVisibility(View.VISIBLE);
			}
			int indx = v.getChildCount() - 1;
			if (indx < 0) {
				indx = v.getChildCount() - 1;
			}
			View last = v.getChildAt(indx);
			// 加载更多功能的代码
			try {
				// The last visible child must end exactly at the list height. With no children,
				// last is null and the resulting exception is caught, so nothing loads.
				if (v.getHeight() == last.getBottom() && isCanStartLoading()) {
					// Keeps repeated idle events from starting a second load before a complete or
					// failed result clears the flag.
					if (isloading == false) {
						isloading = true;
						startLoading();
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			if (backtopbn != null) {
				backtopbn.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (backtopbn != null) {
			if (firstVisibleItem == 0) {
				backtopbn.setVisibility(View.GONE);
			}
		}
	}

	public void setCanLoadMore(boolean canLoadMore) {
		this.canLoadMore = canLoadMore;
	}

	public void setOnLoadingListener(OnLoadingListener mloadingListener) {
		this.mloadingListener = mloadingListener;
	}

	public interface OnLoadingListener {
		public void onLoading(MyStickyHeaderListView myListView);
	}
}
