/*
 * A ListView that registers itself as its own scroll listener and drives three features from
 * scroll events. A back-to-top button is shown while scrolling is idle. A load-more request fires
 * when scrolling stops with the last visible child's bottom exactly at the view's height. An
 * optional text panel floats beside the scroll bar. Loading runs through a small state machine:
 * startLoading moves through STARTLOADING to ONLOADING, which calls the OnLoadingListener. The
 * state and isloading then block new requests until the caller reports onLoadingComplete,
 * onLoadingFaild or onLoadingNoMore. The panel is created by setOnPositionChangedListener,
 * positioned in onScroll, switched on and off in onScrollStateChanged, and painted in
 * dispatchDraw.
 */
package com.miremex.library.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.miremex.library.DebugUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义的 Listview 具有加载更多功能
 * 
 */
public class MyListView extends ListView implements OnScrollListener {

	public OnLoadingListener mloadingListener;

	private final int STARTLOADING = 0x001;
	private final int ONLOADING = 0x002;
	private final int LOADINGCOMPLETE = 0x003;
	private final int LOADINGFAILD = 0x004;
	private final int LOADINGNOMORE = 0x005;
	/**
	 * Starts at 0, which matches none of the constants, so a fresh view counts as able to start
	 * loading.
	 */
	private int state;
	private ImageView backtopbn;
	private final String TAG = "MylistView";
	private LayoutInflater inflater;
	/**
	 * Set when the bottom is reached and cleared only by onLoadingComplete, onLoadingFaild or
	 * setIsloading. onLoadingNoMore leaves it set, but the LOADINGNOMORE state keeps blocking new
	 * loads anyway.
	 */
	private boolean isloading = false;
	private Boolean canLoadMore = true;// 是否可以加载更多
	private OnScrollListener mOnScrollListener = null;

	private List<View> mIgnoredViews = new ArrayList<View>();

	public MyListView(Context context) {
		super(context);

		inflater = LayoutInflater.from(context);
		init();

	}

	public MyListView(Context context, AttributeSet attrs) {

		super(context, attrs);
		inflater = LayoutInflater.from(context);
		init();
	}

	public void setBacktopbn(ImageView backtopbn) {
		this.backtopbn = backtopbn;
		// When the last visible position is past 50, the list jumps straight to the top instead of
		// animating through many rows. The button hides at once either way.
		this.backtopbn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				backtopbn.setVisibility(View.GONE);
				if (getLastVisiblePosition() > 50) {
					setSelection(0);
				} else {
					smoothScrollToPosition(0);
				}

			}
		});
	}

	public void setOnLoadingListener(OnLoadingListener loadingListener) {
		mloadingListener = loadingListener;
	}

	private void init() {
		DebugUtil.i(TAG, "init");
		this.setOnScrollListener(this);
	}

	public View getFootView() {
		return null;
	}

	/**
	 * A load may start only when no load is running, the no-more state has not been reached, and
	 * canLoadMore is true.
	 */
	public boolean isCanStartLoading() {

		if (state == ONLOADING || state == LOADINGNOMORE || !getCanLoadMore()) {
			return false;
		}
		return true;
	}

	@SuppressLint("ResourceAsColor")
	public void changeFootview() {

		// Only STARTLOADING and ONLOADING do work. STARTLOADING moves to ONLOADING and recurses
		// once, and that pass calls the listener, so one startLoading call gives exactly one
		// onLoading callback. The other states only log or do nothing.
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
		isloading=false;
		changeFootview();

	}

	public void onLoadingNoMore() {
		state = LOADINGNOMORE;
		changeFootview();
	}

	public void onLoadingFaild() {
		state = LOADINGFAILD;
		isloading=false;
		changeFootview();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		if (mOnScrollListener != null) {
			mOnScrollListener.onScrollStateChanged(view, scrollState);
		}
		// The panel shows only while the list is moving, and invalidate() makes dispatchDraw add
		// or drop it on the next frame.
		mPanelShown = mScrollBarPanel != null && scrollState != OnScrollListener.SCROLL_STATE_IDLE;
		invalidate();
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			if (backtopbn != null)
				backtopbn.setVisibility(View.VISIBLE);
			int lastChild = view.getChildCount() - 1;
			if (lastChild < 0) {
				lastChild = view.getChildCount() - 1;
			}

			// With no children the index is -1, getChildAt returns null, and the exception from
			// getBottom is caught below, so an empty list never starts loading.
			View lastItemView = view.getChildAt(lastChild);
			try {
				// Exact equality is required: the last visible child's bottom must land on the
				// view's height, so a list resting a pixel short does not trigger a load.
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
		// Being at the first row also hides the button, even while idle.
		if (backtopbn != null && firstVisibleItem == 0)
			backtopbn.setVisibility(View.GONE);
		// Repositioning happens on each scroll callback, but only after
		// setOnPositionChangedListener has supplied both the panel and the listener.
		if (mScrollBarPanel != null && mPositionChangedListener != null) {
			layoutScrollBarPanel();
		}
	}

	@Override
	public void setOnScrollListener(android.widget.AbsListView.OnScrollListener onScrollListener) {
		// The argument is ignored and this view re-registers itself, so outside code cannot
		// replace the handling of load-more, back-to-top and the panel.
		super.setOnScrollListener(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		try {
			return super.onTouchEvent(ev);
		} catch (ArrayIndexOutOfBoundsException e) {
			// swallowed; the event counts as handled
		}
		return true;
	}

	public interface OnLoadingListener {
		public void onLoading(MyListView view);
	}

	/**
	 * Returns only the first ignored view's height, or 0 when the list is empty.
	 */
	private int getIgnoredViewHeight() {
		int height = 0;
		if (mIgnoredViews != null && mIgnoredViews.size() > 0) {
			height = mIgnoredViews.get(0).getHeight();
		}
		return height;
	}

	/**
	 * Adding the same view twice has no effect, so the list holds each view at most once.
	 */
	public void addIgnoredView(View v) {
		if (!mIgnoredViews.contains(v)) {
			mIgnoredViews.add(v);
		}
	}

	public void removeIgnoredView(View v) {
		mIgnoredViews.remove(v);
	}

	public void setCanLoadMore(Boolean canLoadMore) {
		this.canLoadMore = canLoadMore;
	}

	public Boolean getCanLoadMore() {
		return canLoadMore;
	}

	@Override
	public void onInitializeAccessibilityNodeInfoForItem(View view, int position, AccessibilityNodeInfo info) {
		try {
			super.onInitializeAccessibilityNodeInfoForItem(view, position, info);
		} catch (IndexOutOfBoundsException e) {
			// Ignore android system exception
		}
	}

	private OnPositionChangedListener mPositionChangedListener;
	private TextView mScrollBarPanel;
	private boolean mPanelShown = false;
	private int mPanelPosition = -1;

	public void setIsloading(boolean isloading) {
		this.isloading = isloading;
	}

	public View getScrollBarPanel() {
		return mScrollBarPanel;
	}

	/** 滚动时在滚动条旁显示一个面板，listener 按面板所对的行填写它的内容 */
	public void setOnPositionChangedListener(OnPositionChangedListener listener) {
		mPositionChangedListener = listener;
		if (mScrollBarPanel == null) {
			// The panel is created once and reused when the listener changes; it is never added as
			// a child and is drawn by hand in dispatchDraw.
			mScrollBarPanel = new TextView(getContext());
			mScrollBarPanel.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			mScrollBarPanel.setTextSize(12);
			mScrollBarPanel.setTextColor(0xFFFFFFFF);
			mScrollBarPanel.setBackgroundColor(0xCC333333);
			// The padding is 6 dp turned into pixels, for example 12 px at density 2.0.
			int padding = (int) (6 * getResources().getDisplayMetrics().density);
			mScrollBarPanel.setPadding(padding, padding, padding, padding);
		}
	}

	/** 面板跟随滚动条滑块的中线；所对的行变了就通知 listener */
	private void layoutScrollBarPanel() {
		int range = computeVerticalScrollRange();
		if (range <= 0 || getWidth() == 0) {
			return;
		}
		// This is the pixel centre of the scroll bar thumb, with terms doubled to avoid halving in
		// integer maths. Height 1000, offset 200, extent 100 and range 1000 give
		// 1000*(400+100)/2000 = 250, midway between the thumb's top at 200 and bottom at 300.
		int thumbCenter = getHeight() * (computeVerticalScrollOffset() * 2 + computeVerticalScrollExtent()) / (range * 2);
		int position = pointToPosition(getWidth() / 2, thumbCenter);
		// The listener is called only when the row under the thumb centre changes, so it can fill
		// the panel text without running on every scroll frame.
		if (position != INVALID_POSITION && position != mPanelPosition) {
			mPanelPosition = position;
			mPositionChangedListener.onPositionChanged(this, position, mScrollBarPanel);
		}
		// The panel may use at most half the list's width and the full height.
		mScrollBarPanel.measure(MeasureSpec.makeMeasureSpec(getWidth() / 2, MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
		int width = mScrollBarPanel.getMeasuredWidth();
		int height = mScrollBarPanel.getMeasuredHeight();
		// Puts the panel's right edge against the scroll bar. The top is centred on the thumb and
		// clamped into the view: with height 1000, panel 40 and thumb centre 10, 10-20 gives -10,
		// which is clamped to 0.
		int left = getWidth() - getVerticalScrollbarWidth() - width;
		int top = Math.max(0, Math.min(getHeight() - height, thumbCenter - height / 2));
		mScrollBarPanel.layout(left, top, left + width, top + height);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// The panel is drawn after the children, so it sits on top of the rows.
		super.dispatchDraw(canvas);
		if (mPanelShown) {
			drawChild(canvas, mScrollBarPanel, getDrawingTime());
		}
	}

	public interface OnPositionChangedListener {
		public void onPositionChanged(MyListView listView, int position, View scrollBarPanel);
	}

}
