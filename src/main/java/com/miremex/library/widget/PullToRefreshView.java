/*
 * Vertical LinearLayout that puts a refresh header above its content, hidden by a negative top
 * margin equal to the header's height. onInterceptTouchEvent takes over a gesture only when the
 * finger moves down past the touch slop while the found list or ScrollView is at its top;
 * onTouchEvent then moves the header's top margin by half the finger travel. Releasing with the
 * margin at zero or more starts a refresh and calls the listener, otherwise the header hides
 * again. During a refresh no touches are taken, and the header stays until
 * onHeaderRefreshComplete.
 */
package com.miremex.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.miremex.haitao.R;

/**
 * 下拉刷新容器：内容（列表或 ScrollView）在顶部时下拉露出头部，拉过头部高度松手即刷新，
 * 刷新由 OnHeaderRefreshListener 处理，完成后调用 onHeaderRefreshComplete 收起头部
 */
public class PullToRefreshView extends LinearLayout {

	/**
	 * The first two states only change the header text; REFRESHING also shows the progress bar and
	 * blocks pulling.
	 */
	private static final int PULL_TO_REFRESH = 0;
	private static final int RELEASE_TO_REFRESH = 1;
	private static final int REFRESHING = 2;

	private View mHeaderView;
	private ProgressBar mHeaderProgress;
	private TextView mHeaderText;
	private TextView mHeaderUpdated;
	private int mHeaderHeight;
	private int mHeaderState = PULL_TO_REFRESH;
	private int mTouchSlop;
	private float mLastMotionY;
	private AdapterView<?> mAdapterView;
	private ScrollView mScrollView;
	private OnHeaderRefreshListener mOnHeaderRefreshListener;

	public PullToRefreshView(Context context) {
		super(context);
		init(context);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mHeaderView = LayoutInflater.from(context).inflate(R.layout.view_pulltorefresh_header, this, false);
		mHeaderProgress = (ProgressBar) mHeaderView.findViewById(R.id.progress_pulltorefresh_header);
		mHeaderText = (TextView) mHeaderView.findViewById(R.id.text_pulltorefresh_header);
		mHeaderUpdated = (TextView) mHeaderView.findViewById(R.id.updated_pulltorefresh_header);
		// Measured unbounded at construction to learn its natural height before any layout pass.
		mHeaderView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		mHeaderHeight = mHeaderView.getMeasuredHeight();
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight);
		// A negative margin equal to its own height places the header just above the visible area.
		params.topMargin = -mHeaderHeight;
		// Index 0 keeps the header above the XML children, which are added after the constructor.
		addView(mHeaderView, 0, params);
		setHeaderState(PULL_TO_REFRESH);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Done after inflation because the content children do not exist while the constructor
		// runs.
		findContentView(this);
	}

	/** 找到要判断是否已到顶部的列表或 ScrollView */
	private boolean findContentView(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child == mHeaderView) {
				continue;
			}
			if (child instanceof AdapterView<?>) {
				mAdapterView = (AdapterView<?>) child;
				return true;
			}
			if (child instanceof ScrollView) {
				mScrollView = (ScrollView) child;
				return true;
			}
			if (child instanceof ViewGroup && findContentView((ViewGroup) child)) {
				return true;
			}
		}
		return false;
	}

	private boolean isContentAtTop() {
		if (mAdapterView != null) {
			// An empty list counts as at the top, so pulling still works with no rows.
			if (mAdapterView.getChildCount() == 0) {
				return true;
			}
			View first = mAdapterView.getChildAt(0);
			// At the top only when item 0 is shown and not scrolled above the top padding.
			return mAdapterView.getFirstVisiblePosition() == 0 && first.getTop() >= mAdapterView.getPaddingTop();
		}
		if (mScrollView != null) {
			return mScrollView.getScrollY() == 0;
		}
		// With no content view found, pulling is always allowed.
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		// While refreshing, touches pass straight to the content.
		if (mHeaderState == REFRESHING) {
			return false;
		}
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Raw screen Y is used so the header shifting this layout does not distort the
			// distance.
			mLastMotionY = e.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = e.getRawY() - mLastMotionY;
			if (deltaY > mTouchSlop && isContentAtTop()) {
				// The base is reset so onTouchEvent measures from the point of takeover, not from
				// the original down.
				mLastMotionY = e.getRawY();
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mHeaderState == REFRESHING) {
			return super.onTouchEvent(event);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionY = event.getRawY();
			return true;
		case MotionEvent.ACTION_MOVE:
			float deltaY = event.getRawY() - mLastMotionY;
			mLastMotionY = event.getRawY();
			// 拉动距离减半，有阻力感
			int topMargin = getHeaderTopMargin() + (int) (deltaY / 2);
			// Example: header 80 px at margin -80, a 60 px finger move gives -50; the floor stops
			// the header rising above -80, and margin 0 needs about 160 px of pull.
			topMargin = Math.max(-mHeaderHeight, topMargin);
			setHeaderTopMargin(topMargin);
			setHeaderState(topMargin >= 0 ? RELEASE_TO_REFRESH : PULL_TO_REFRESH);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Released at margin 0 or more the header is fully shown and a refresh starts;
			// otherwise it snaps back without animation.
			if (getHeaderTopMargin() >= 0) {
				headerRefreshing();
			} else {
				setHeaderTopMargin(-mHeaderHeight);
			}
			return true;
		}
		return super.onTouchEvent(event);
	}

	/** 显示头部并开始刷新 */
	public void headerRefreshing() {
		setHeaderState(REFRESHING);
		// Margin 0 shows the whole header during the refresh; callers may also invoke this
		// directly to show a refresh.
		setHeaderTopMargin(0);
		if (mOnHeaderRefreshListener != null) {
			mOnHeaderRefreshListener.onHeaderRefresh(this);
		}
	}

	/** 刷新结束，收起头部 */
	public void onHeaderRefreshComplete() {
		setHeaderTopMargin(-mHeaderHeight);
		setHeaderState(PULL_TO_REFRESH);
	}

	/** 刷新结束，收起头部，并在头部显示上次刷新时间等文字 */
	public void onHeaderRefreshComplete(CharSequence lastUpdated) {
		// The text is set before the header hides, so it shows on the next pull.
		mHeaderUpdated.setText(lastUpdated);
		onHeaderRefreshComplete();
	}

	private void setHeaderState(int state) {
		mHeaderState = state;
		mHeaderProgress.setVisibility(state == REFRESHING ? View.VISIBLE : View.GONE);
		switch (state) {
		case RELEASE_TO_REFRESH:
			mHeaderText.setText("松开刷新");
			break;
		case REFRESHING:
			mHeaderText.setText("正在刷新...");
			break;
		default:
			mHeaderText.setText("下拉刷新");
			break;
		}
	}

	private int getHeaderTopMargin() {
		return ((LayoutParams) mHeaderView.getLayoutParams()).topMargin;
	}

	private void setHeaderTopMargin(int topMargin) {
		LayoutParams params = (LayoutParams) mHeaderView.getLayoutParams();
		params.topMargin = topMargin;
		// Setting the params back triggers a layout so the new margin takes effect.
		mHeaderView.setLayoutParams(params);
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener headerRefreshListener) {
		mOnHeaderRefreshListener = headerRefreshListener;
	}

	public interface OnHeaderRefreshListener {
		public void onHeaderRefresh(PullToRefreshView view);
	}

}
