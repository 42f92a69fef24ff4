/*
 * GridView that places full-row header views above the data cells. When headers exist, setAdapter
 * wraps the caller's adapter in HeaderViewGridAdapter, which reserves numColumns positions per
 * header: the first position of each such row returns the header's FullWidthLayout, the rest
 * return invisible FillerView cells as tall as the header. The container measures to the grid's
 * full inner width, and onMeasure refreshes numColumns after each pass so the reserved positions
 * follow column changes. Headers must be added before setAdapter for wrapping to happen; adding
 * one later only notifies an existing wrapper.
 */
package com.miremex.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;

/**
 * 可加头部的 GridView：每个头部占满一整行（本行其余格子留空），在数据格子之前显示。
 * 头部所在的位置在 getAdapter() 里取到的 item 为 null，也不能点击
 */
public class HeaderGridView extends GridView {

	/**
	 * Each entry wraps one caller view; list order is display order from the top.
	 */
	private final ArrayList<FullWidthLayout> mHeaders = new ArrayList<FullWidthLayout>();
	private HeaderViewGridAdapter mWrapperAdapter;

	public HeaderGridView(Context context) {
		super(context);
	}

	public HeaderGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HeaderGridView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void addHeaderView(View v) {
		FullWidthLayout container = new FullWidthLayout(getContext());
		container.addView(v);
		mHeaders.add(container);
		// Only an existing wrapper is notified; if setAdapter ran with no headers there is no
		// wrapper and the new header shows only after setAdapter is called again.
		if (mWrapperAdapter != null) {
			mWrapperAdapter.notifyDataSetChanged();
		}
	}

	public int getHeaderViewCount() {
		return mHeaders.size();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// A null adapter or zero headers passes through unwrapped and drops any earlier wrapper.
		if (mHeaders.size() > 0 && adapter != null) {
			mWrapperAdapter = new HeaderViewGridAdapter(adapter);
			super.setAdapter(mWrapperAdapter);
		} else {
			mWrapperAdapter = null;
			super.setAdapter(adapter);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// 列数在测量后才确定（auto_fit），列数变了就重新排头部所占的格子
		if (mWrapperAdapter != null && mWrapperAdapter.numColumns != getColumns()) {
			mWrapperAdapter.numColumns = getColumns();
			mWrapperAdapter.notifyDataSetChanged();
		}
	}

	private int getColumns() {
		// getNumColumns can be AUTO_FIT (-1) or 0 before measurement; clamping to 1 keeps the
		// adapter's division and modulo off zero.
		return Math.max(1, getNumColumns());
	}

	/** 头部容器：宽度取整个 GridView 的内容宽度，而不是一列的宽度 */
	private class FullWidthLayout extends FrameLayout {

		public FullWidthLayout(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Inner width of the grid, e.g. 720 px measured with 16 px padding on each side gives
			// 688 px, forced EXACTLY whatever column width the grid passes.
			int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft()
					- HeaderGridView.this.getPaddingRight();
			super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
		}

		/** 头部内容变化时，同一行的空格子也要重新测量高度 */
		@Override
		public void requestLayout() {
			super.requestLayout();
			// Scans current grid children for fillers tied to this header and marks them for
			// re-measure, because their height is copied from it.
			for (int i = 0; i < HeaderGridView.this.getChildCount(); i++) {
				View child = HeaderGridView.this.getChildAt(i);
				if (child instanceof FillerView && ((FillerView) child).header == this) {
					child.forceLayout();
				}
			}
		}
	}

	/** 头部同一行里的空格子：高度与头部相同，这样下一行从头部下方开始 */
	private static class FillerView extends View {

		/**
		 * The header whose measured height this filler copies; set right after construction in
		 * getView and read by onMeasure.
		 */
		private View header;

		public FillerView(Context context) {
			super(context);
			setVisibility(View.INVISIBLE);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Forcing the header's height makes the whole row as tall as the header.
			super.onMeasure(widthMeasureSpec,
					MeasureSpec.makeMeasureSpec(header.getMeasuredHeight(), MeasureSpec.EXACTLY));
		}
	}

	private class HeaderViewGridAdapter extends BaseAdapter implements WrapperListAdapter {

		private final ListAdapter mAdapter;
		/**
		 * Taken from the grid when wrapping and kept current by the grid's onMeasure.
		 */
		private int numColumns = getColumns();

		HeaderViewGridAdapter(ListAdapter adapter) {
			mAdapter = adapter;
		}

		private int getHeadersCount() {
			// Example: 2 headers with 3 columns reserve positions 0 to 5, so data item 0 is at
			// position 6.
			return mHeaders.size() * numColumns;
		}

		@Override
		public ListAdapter getWrappedAdapter() {
			return mAdapter;
		}

		@Override
		public int getCount() {
			return getHeadersCount() + mAdapter.getCount();
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			// Header and filler positions are never enabled, so they cannot be clicked or
			// selected.
			return position >= getHeadersCount() && mAdapter.isEnabled(position - getHeadersCount());
		}

		@Override
		public Object getItem(int position) {
			return position < getHeadersCount() ? null : mAdapter.getItem(position - getHeadersCount());
		}

		@Override
		public long getItemId(int position) {
			return position < getHeadersCount() ? -1 : mAdapter.getItemId(position - getHeadersCount());
		}

		@Override
		public boolean hasStableIds() {
			return mAdapter.hasStableIds();
		}

		@Override
		public int getViewTypeCount() {
			return mAdapter.getViewTypeCount();
		}

		@Override
		public int getItemViewType(int position) {
			// 头部和空格子不参与复用
			return position < getHeadersCount() ? IGNORE_ITEM_VIEW_TYPE
					: mAdapter.getItemViewType(position - getHeadersCount());
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (position < getHeadersCount()) {
				// Example with 3 columns: position 4 belongs to header 4 / 3 = 1, and 4 % 3 = 1
				// makes it a filler.
				FullWidthLayout header = mHeaders.get(position / numColumns);
				if (position % numColumns == 0) {
					return header;
				}
				// A new filler is built each call, since these positions use IGNORE_ITEM_VIEW_TYPE
				// and receive no recycled view.
				FillerView filler = new FillerView(parent.getContext());
				filler.header = header;
				return filler;
			}
			// Only data positions reach the wrapped adapter, shifted back by the reserved header
			// cells.
			return mAdapter.getView(position - getHeadersCount(), convertView, parent);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			super.registerDataSetObserver(observer);
			// Also registered on the wrapped adapter so changes to the data reach the grid
			// directly.
			mAdapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			super.unregisterDataSetObserver(observer);
			mAdapter.unregisterDataSetObserver(observer);
		}
	}

}
