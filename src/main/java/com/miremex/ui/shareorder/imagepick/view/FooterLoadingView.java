/*
 * Builds a 48dp-high footer row in code: a small spinner followed by a status line. Each public
 * method picks one of four states by passing a spinner flag and a text to show.
 */
package com.miremex.ui.shareorder.imagepick.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miremex.ui.shareorder.util.DisplayUnitUtil;

/**
 * 列表底部的加载状态：加载中、加载完成、加载失败、没有更多
 */
public class FooterLoadingView extends LinearLayout {

	private ProgressBar progressBar;
	private TextView tvState;

	public FooterLoadingView(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		// AbsListView.LayoutParams fit a child of a list view, such as a ListView footer, so the
		// row is sized for that kind of parent.
		setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				DisplayUnitUtil.dp2px(context, 48)));

		// Until a state method runs, the spinner stays visible and the text is empty.
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.rightMargin = DisplayUnitUtil.dp2px(context, 8);
		addView(progressBar, lp);

		tvState = new TextView(context);
		tvState.setTextColor(Color.parseColor("#666666"));
		tvState.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		addView(tvState);
	}

	public void startLoading() {
		show(true, "正在加载...");
	}

	public void loadComplete() {
		show(false, "上拉加载更多");
	}

	public void loadTimeout() {
		show(false, "加载失败，请上拉重试");
	}

	public void loadNoMore() {
		show(false, "没有更多了");
	}

	/**
	 * Only startLoading shows the spinner. The other states hide it with GONE, so the text is
	 * centred alone in the row.
	 */
	private void show(boolean loading, String text) {
		progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
		tvState.setText(text);
	}
}
