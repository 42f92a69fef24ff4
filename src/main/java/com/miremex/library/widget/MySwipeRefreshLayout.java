/*
 * Support-library SwipeRefreshLayout with no behaviour of its own; the two constructors let it be
 * created in code or inflated from XML.
 */
package com.miremex.library.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 下拉刷新布局，各页面通过 setColorScheme、setOnRefreshListener、setRefreshing 使用
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {

	public MySwipeRefreshLayout(Context context) {
		super(context);
	}

	public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
