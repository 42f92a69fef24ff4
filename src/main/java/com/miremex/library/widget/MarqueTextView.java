/*
 * Single-line TextView whose marquee keeps running without real focus. isFocused always reports
 * true, and the focus and window-focus callbacks reach super only when focus is gained, so losing
 * focus never stops the scroll.
 */
package com.miremex.library.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 标题栏文字：单行，总当作有焦点，文字过长时跑马灯滚动
 */
public class MarqueTextView extends TextView {

	public MarqueTextView(Context context) {
		super(context);
		init();
	}

	public MarqueTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setSingleLine(true);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		// -1 repeats the marquee without limit.
		setMarqueeRepeatLimit(-1);
	}

	@Override
	public boolean isFocused() {
		return true;
	}

	/** 失去焦点时不停止滚动 */
	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		if (focused) {
			super.onFocusChanged(focused, direction, previouslyFocusedRect);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		if (hasWindowFocus) {
			super.onWindowFocusChanged(hasWindowFocus);
		}
	}

}
