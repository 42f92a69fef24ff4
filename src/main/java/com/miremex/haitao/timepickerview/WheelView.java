/*
 * Touch moves are added to scrollingOffset, turnByOffset turns each whole item height of offset
 * into a change of the current item, and onDraw paints the items shifted by the offset that is
 * left over. Changing listeners hear of every change of the current item, whether it comes from
 * setCurrentItem or from dragging, and scrolling listeners hear once when a drag starts and once
 * when it ends. setAdapter must come before setCurrentItem, because setAdapter resets the wheel to
 * item 0 and setCurrentItem ignores indexes while no adapter is set.
 */
package com.miremex.haitao.timepickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.LinkedList;
import java.util.List;

/**
 * A wheel of the items of a WheelAdapter: the current item sits between two lines in the middle,
 * its neighbours above and below. Dragging turns the wheel one item per item height; on release
 * it settles on the nearest item.
 */
public class WheelView extends View {

	/**
	 * The measured height is five rows, so two neighbours show on each side of the current item.
	 */
	private static final int VISIBLE_ITEMS = 5;

	private WheelAdapter adapter;
	private int currentItem = 0;
	/** How far the finger has moved the items since the current item was last changed. */
	private int scrollingOffset = 0;
	private float lastTouchY;
	/**
	 * Set on the first move and cleared on release, so the start and finish callbacks fire once
	 * per drag.
	 */
	private boolean isScrolling = false;

	private Paint itemPaint;
	private Paint currentPaint;
	private Paint linePaint;
	private int itemHeight;

	private List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
	private List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
		itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		itemPaint.setTextSize(textSize);
		itemPaint.setTextAlign(Paint.Align.CENTER);
		itemPaint.setColor(Color.GRAY);
		currentPaint = new Paint(itemPaint);
		currentPaint.setColor(Color.BLACK);
		linePaint = new Paint();
		linePaint.setColor(Color.LTGRAY);
		linePaint.setStrokeWidth(2);
		// The row height is twice the text size: 18sp at a scaled density of 2 gives 36px text in
		// 72px rows.
		itemHeight = (int) (textSize * 2);
	}

	public WheelAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		// The reset to item 0 does not notify the changing listeners.
		currentItem = 0;
		scrollingOffset = 0;
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Values outside the adapter's range are ignored.
	 */
	public void setCurrentItem(int index) {
		// An index equal to the current one also returns here, so listeners hear only of real
		// changes.
		if (adapter == null || adapter.getItemsCount() == 0 || index < 0 || index >= adapter.getItemsCount()
				|| index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, old, currentItem);
		}
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void removeChangingListener(OnWheelChangedListener listener) {
		changingListeners.remove(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public void removeScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.remove(listener);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxLength = adapter == null ? 0 : adapter.getMaximumLength();
		// The width fits the longest item plus two characters, measured in widths of the digit 0;
		// a maximum length of 5 gives seven digit widths.
		int width = (int) (itemPaint.measureText("0") * (maxLength + 2)) + getPaddingLeft() + getPaddingRight();
		int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int centerY = getHeight() / 2;
		float centerX = getWidth() / 2f;
		// The two lines sit half a row above and below the centre and frame the current item.
		canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
		if (adapter == null) {
			return;
		}
		// The ascent is negative, so half the sum of descent and ascent is the baseline's distance
		// from the middle of the glyphs; subtracting it centres the text on its row.
		float textOffset = (itemPaint.descent() + itemPaint.ascent()) / 2;
		// Three rows on each side, one more than fit in view, so a row sliding in during a drag is
		// already drawn.
		int half = VISIBLE_ITEMS / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (index < 0 || index >= adapter.getItemsCount()) {
				continue;
			}
			String text = adapter.getItem(index);
			if (text == null) {
				continue;
			}
			float y = centerY + i * itemHeight + scrollingOffset - textOffset;
			canvas.drawText(text, centerX, y, i == 0 ? currentPaint : itemPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || adapter == null || adapter.getItemsCount() == 0) {
			return false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastTouchY = event.getY();
				if (getParent() != null) {
					// Keeps a surrounding scrolling parent from taking over the vertical drag.
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (!isScrolling) {
					isScrolling = true;
					for (OnWheelScrollListener listener : scrollingListeners) {
						listener.onScrollingStarted(this);
					}
				}
				// The offset follows the finger and is positive when it moves down.
				scrollingOffset += (int) (event.getY() - lastTouchY);
				lastTouchY = event.getY();
				// During a drag the item changes only after a whole row height has been passed.
				turnByOffset(itemHeight);
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Settles on the nearest item.
				turnByOffset(itemHeight / 2);
				// The leftover offset is dropped, so the wheel snaps onto its current row.
				scrollingOffset = 0;
				invalidate();
				if (isScrolling) {
					isScrolling = false;
					for (OnWheelScrollListener listener : scrollingListeners) {
						listener.onScrollingFinished(this);
					}
				}
				break;
		}
		// Returning true keeps the rest of the gesture coming to this view.
		return true;
	}

	/**
	 * Moving the items down by a whole step shows the previous item; the offset is kept within the
	 * first and last item.
	 */
	private void turnByOffset(int step) {
		int count = 0;
		if (scrollingOffset >= step) {
			// With 72px rows and a step of 72, an offset of 90 gives -(90 + 0) / 72 = -1, so the
			// previous item, and leaves 90 - 72 = 18. At release the step is 36: an offset of 40
			// gives -(40 + 36) / 72 = -1, while 30 gives 0, so the wheel rounds to the nearest
			// row.
			count = -(scrollingOffset + itemHeight - step) / itemHeight;
		} else if (scrollingOffset <= -step) {
			count = (-scrollingOffset + itemHeight - step) / itemHeight;
		}
		// The target is kept between the first and last item, and the offset gives back only the
		// rows actually turned, so the drawn position does not jump.
		int target = Math.max(0, Math.min(adapter.getItemsCount() - 1, currentItem + count));
		scrollingOffset += (target - currentItem) * itemHeight;
		setCurrentItem(target);
		// No items beyond the ends to show.
		if ((currentItem == 0 && scrollingOffset > 0)
				|| (currentItem == adapter.getItemsCount() - 1 && scrollingOffset < 0)) {
			scrollingOffset = 0;
		}
	}
}
