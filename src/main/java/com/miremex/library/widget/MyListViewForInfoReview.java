/*
 * ListView with a load-more footer driven by a four-state machine. When scrolling stops with the
 * footer row visible and data rows present, it moves from idle to loading and calls
 * OnLoadingListener; the caller then ends the cycle with onLoadingComplete, onLoadingFaild or
 * onLoadingNoMore, each rewriting the footer text. A tap on the footer restarts loading only in
 * the failed state. An optional back-to-top button is shown only while the list rests away from
 * the first row.
 */
package com.miremex.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miremex.haitao.R;

/**
 * 评论、消息列表：底部带一行加载提示，滑到底部停下时加载更多；加载失败时点底部重试
 */
public class MyListViewForInfoReview extends ListView implements AbsListView.OnScrollListener {

	/**
	 * Only STATE_IDLE allows a scroll-triggered load; LOADING and NOMORE block it until the caller
	 * resets to idle, and FAILED restarts only from a footer tap.
	 */
	private static final int STATE_IDLE = 0;
	private static final int STATE_LOADING = 1;
	private static final int STATE_FAILED = 2;
	private static final int STATE_NOMORE = 3;

	private OnLoadingListener mloadingListener;
	private int state = STATE_IDLE;
	private View footView;
	private ProgressBar foot_pb;
	private TextView foot_tv;
	private ImageView backtopbn;

	public MyListViewForInfoReview(Context context) {
		super(context);
		init(context);
	}

	public MyListViewForInfoReview(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		footView = LayoutInflater.from(context).inflate(R.layout.item_footer_loadmore, this, false);
		foot_pb = (ProgressBar) footView.findViewById(R.id.progress_footer_loadmore);
		foot_tv = (TextView) footView.findViewById(R.id.state_tv_footer_loadmore);
		footView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (state == STATE_FAILED) {
					startLoading();
				}
			}
		});
		// isSelectable false keeps the footer out of list selection and item clicks; its own click
		// listener still handles retries.
		addFooterView(footView, null, false);
		changeFootview();
		// Registers the list itself on super; the scroll logic lives in the two callbacks below.
		super.setOnScrollListener(this);
	}

	public void setOnLoadingListener(OnLoadingListener loadingListener) {
		mloadingListener = loadingListener;
	}

	public View getFootView() {
		return footView;
	}

	/** 点击回到顶部；列表静止时显示，滚动或在顶部时隐藏 */
	public void setBacktopbn(ImageView backtopbn) {
		this.backtopbn = backtopbn;
		this.backtopbn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MyListViewForInfoReview.this.backtopbn.setVisibility(View.GONE);
				// Far from the top (last visible row beyond 50) it jumps instantly instead of
				// animating a long smooth scroll.
				if (getLastVisiblePosition() > 50) {
					setSelection(0);
				} else {
					smoothScrollToPosition(0);
				}
			}
		});
	}

	private void startLoading() {
		// State changes before the listener runs, so another idle scroll during the load cannot
		// start a second one.
		state = STATE_LOADING;
		changeFootview();
		if (mloadingListener != null) {
			mloadingListener.onLoading(this);
		}
	}

	public void onLoadingComplete() {
		state = STATE_IDLE;
		changeFootview();
	}

	public void onLoadingFaild() {
		state = STATE_FAILED;
		changeFootview();
	}

	/** 已无更多数据：不再加载，直到下次 onLoadingComplete（如刷新） */
	public void onLoadingNoMore() {
		state = STATE_NOMORE;
		changeFootview();
	}

	private void changeFootview() {
		foot_pb.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
		switch (state) {
		case STATE_LOADING:
			foot_tv.setText("正在加载...");
			break;
		case STATE_FAILED:
			foot_tv.setText("加载失败，点击重试");
			break;
		case STATE_NOMORE:
			foot_tv.setText("已加载全部");
			break;
		default:
			foot_tv.setText("上拉加载更多");
			break;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			// The button appears only when scrolling stops somewhere past the first row.
			if (backtopbn != null && getFirstVisiblePosition() > 0)
				backtopbn.setVisibility(View.VISIBLE);
			// 底部提示行露出且有数据时加载下一页
			if (state == STATE_IDLE && getCount() > getHeaderViewsCount() + getFooterViewsCount()
					&& getLastVisiblePosition() == getCount() - 1) {
				// Example: no headers, one footer and 20 data rows give getCount 21, so loading
				// starts only when position 20, the footer, is the last visible one.
				startLoading();
			}
		} else {
			if (backtopbn != null)
				backtopbn.setVisibility(View.GONE);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Hidden as soon as the first row is in view, even mid-scroll.
		if (backtopbn != null && firstVisibleItem == 0)
			backtopbn.setVisibility(View.GONE);
	}

	public interface OnLoadingListener {
		public void onLoading(MyListViewForInfoReview view);
	}

}
