/*
 * Horizontally scrolling tab row kept in step with a ViewPager. setViewPager registers an internal
 * PageListener and rebuilds one TextView tab per page from the pager's adapter. The listener
 * records the current page and swipe fraction, scrolls the strip so the active tab stays in view
 * and redraws, while onPageSelected recolors the tabs. onDraw paints the indicator under the
 * current tab, blended toward the next tab by the swipe fraction. Every pager event is also
 * forwarded to the optional delegate listener. Style setters apply at once by recoloring tabs or
 * invalidating.
 */
package com.miremex.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager 上方的标签栏：标签文字取自 PagerAdapter.getPageTitle，点标签切换页面，
 * 选中标签下方画指示条，随页面滑动移动。setViewPager 之后页面切换事件通过
 * setOnPageChangeListener 转发
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	/**
	 * The scroll view's only child; tabs are stored in page order, so child index equals page
	 * position.
	 */
	private final LinearLayout tabsContainer;
	private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final PageListener pageListener = new PageListener();
	private ViewPager.OnPageChangeListener delegatePageListener;
	private ViewPager pager;

	/**
	 * currentPosition and currentPositionOffset follow the swipe for drawing, while
	 * selectedPosition follows the chosen page for coloring, so they can differ mid-swipe.
	 */
	private int tabCount;
	private int currentPosition = 0;
	private float currentPositionOffset = 0f;
	private int selectedPosition = 0;

	private int textColor = 0xFF666666;
	private int indicatorColor;
	/** 未设置指示条颜色时，指示条跟随文字颜色 */
	private boolean indicatorColorSet = false;
	private int textSize = 14;
	private int indicatorHeight;
	private int tabPadding;
	private int scrollOffset;
	private boolean shouldWrapIndicatorWidth = false;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The container fills the viewport width, letting the weighted tabs spread out when they
		// fit.
		setFillViewport(true);
		// Ensures onDraw runs so the indicator gets painted.
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		float density = getResources().getDisplayMetrics().density;
		indicatorHeight = (int) (2 * density);
		tabPadding = (int) (12 * density);
		// When scrolling to a tab other than the first, it is kept this far from the left edge,
		// e.g. 52dp is 156 px at density 3.
		scrollOffset = (int) (52 * density);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(tabsContainer);
	}

	public void setViewPager(ViewPager pager) {
		// Detaching from the old pager stops it from still driving this strip.
		if (this.pager != null) {
			this.pager.removeOnPageChangeListener(pageListener);
		}
		this.pager = pager;
		pager.addOnPageChangeListener(pageListener);
		notifyDataSetChanged();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.delegatePageListener = listener;
	}

	/** 按 ViewPager 的页面重建标签 */
	private void notifyDataSetChanged() {
		tabsContainer.removeAllViews();
		// The pager needs an adapter here; tabs reflect its count and titles only as of this call.
		tabCount = pager.getAdapter().getCount();
		for (int i = 0; i < tabCount; i++) {
			CharSequence title = pager.getAdapter().getPageTitle(i);
			addTab(i, title == null ? "" : title);
		}
		currentPosition = pager.getCurrentItem();
		selectedPosition = currentPosition;
		currentPositionOffset = 0f;
		updateTabStyles();
		// Posted because tab positions from getLeft are known only after layout.
		post(new Runnable() {
			@Override
			public void run() {
				scrollToChild(currentPosition, 0);
			}
		});
	}

	private void addTab(final int position, CharSequence title) {
		TextView tab = new TextView(getContext());
		tab.setText(title);
		tab.setGravity(Gravity.CENTER);
		tab.setSingleLine();
		tab.setPadding(tabPadding, 0, tabPadding, 0);
		tab.setFocusable(true);
		tab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pager.setCurrentItem(position);
			}
		});
		// Weight 1 with WRAP_CONTENT shares spare width when tabs fit and lets the strip scroll
		// when they do not.
		tabsContainer.addView(tab, position,
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
	}

	private int getIndicatorColor() {
		return indicatorColorSet ? indicatorColor : textColor;
	}

	/** 选中的标签用指示条颜色，其余用稍淡的文字颜色 */
	private void updateTabStyles() {
		// Alpha is scaled by 0xB3/0xFF, so the default 0xFF666666 becomes 0xB3666666, about 70
		// percent opacity.
		int unselectedColor = Color.argb(0xB3 * Color.alpha(textColor) / 0xFF, Color.red(textColor),
				Color.green(textColor), Color.blue(textColor));
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			TextView tab = (TextView) tabsContainer.getChildAt(i);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			tab.setTextColor(i == selectedPosition ? getIndicatorColor() : unselectedColor);
		}
	}

	private void scrollToChild(int position, int offset) {
		// Skips an empty pager or a position with no tab.
		if (tabCount == 0 || position >= tabsContainer.getChildCount()) {
			return;
		}
		int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
		// Only the first tab at zero offset scrolls to 0; e.g. tab left 300 with offset 40 and
		// scrollOffset 156 scrolls to 184.
		if (position > 0 || offset > 0) {
			newScrollX -= scrollOffset;
		}
		scrollTo(newScrollX, 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing is drawn in the layout editor or when the current position has no tab.
		if (isInEditMode() || tabCount == 0 || currentPosition >= tabsContainer.getChildCount()) {
			return;
		}
		int height = getHeight();
		float[] current = getIndicatorBounds(currentPosition);
		float lineLeft = current[0];
		float lineRight = current[1];
		// 滑向下一页时，指示条在两个标签之间按比例移动
		if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
			float[] next = getIndicatorBounds(currentPosition + 1);
			// Linear blend: offset 0.25 between a left of 0 and a next left of 200 gives 50.
			lineLeft = currentPositionOffset * next[0] + (1f - currentPositionOffset) * lineLeft;
			lineRight = currentPositionOffset * next[1] + (1f - currentPositionOffset) * lineRight;
		}
		indicatorPaint.setColor(getIndicatorColor());
		// The bar sits on the bottom edge, indicatorHeight pixels tall.
		canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, indicatorPaint);
	}

	/** 指示条左右边界：整个标签宽度，或 shouldWrapIndicatorWidth 时仅文字宽度 */
	private float[] getIndicatorBounds(int position) {
		TextView tab = (TextView) tabsContainer.getChildAt(position);
		float left = tab.getLeft();
		float right = tab.getRight();
		if (shouldWrapIndicatorWidth) {
			float textWidth = tab.getPaint().measureText(tab.getText().toString());
			// Example: a 200 px tab with 120 px of text gets 40 px cut from each side; the clamp
			// keeps full bounds when text is wider than the tab.
			float margin = Math.max(0f, (right - left - textWidth) / 2f);
			left += margin;
			right -= margin;
		}
		return new float[] { left, right };
	}

	private class PageListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			currentPosition = position;
			currentPositionOffset = positionOffset;
			if (position < tabsContainer.getChildCount()) {
				// The scroll target moves with the finger: the swipe fraction times the current
				// tab's width.
				scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
			}
			invalidate();
			if (delegatePageListener != null) {
				delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				// Once settled, the position is re-read from the pager and the fraction cleared so
				// the indicator sits exactly under one tab.
				currentPosition = pager.getCurrentItem();
				currentPositionOffset = 0f;
				scrollToChild(currentPosition, 0);
				invalidate();
			}
			if (delegatePageListener != null) {
				delegatePageListener.onPageScrollStateChanged(state);
			}
		}

		@Override
		public void onPageSelected(int position) {
			// Text colors change only on selection; swiping moves only the indicator.
			selectedPosition = position;
			updateTabStyles();
			if (delegatePageListener != null) {
				delegatePageListener.onPageSelected(position);
			}
		}
	}

	/** 文字大小，单位 sp */
	public void setTextSize(int textSizeSp) {
		this.textSize = textSizeSp;
		updateTabStyles();
	}

	public void setTextColorResource(int resId) {
		this.textColor = getResources().getColor(resId);
		updateTabStyles();
	}

	public void setIndicatorColorResource(int resId) {
		this.indicatorColor = getResources().getColor(resId);
		// From now on the indicator no longer follows later text color changes.
		this.indicatorColorSet = true;
		updateTabStyles();
		invalidate();
	}

	/** 指示条高度，单位 px */
	public void setIndicatorHeight(int indicatorLineHeightPx) {
		// Taken as raw pixels, unlike the 2dp default scaled by density.
		this.indicatorHeight = indicatorLineHeightPx;
		invalidate();
	}

	/** true 时指示条只和标签文字一样宽 */
	public void setShouldWrapIndicatorWidth(boolean shouldWrapIndicatorWidth) {
		this.shouldWrapIndicatorWidth = shouldWrapIndicatorWidth;
		invalidate();
	}

}
