package com.miremex.ui.shareorder.view.stickyheader;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView for a StickyListHeadersAdapter: each item that starts a section (its header id
 * differs from the item before it) is shown under its section header, and the header of the
 * section at the top of the list stays drawn over the top edge until the next section's header
 * pushes it away. Other adapters are shown as a plain ListView shows them.
 */
public class StickyListHeadersListView extends ListView {

	/**
	 * Null when the adapter is not a StickyListHeadersAdapter. dispatchDraw then draws nothing
	 * extra.
	 */
	private StickyListHeadersAdapter stickyAdapter;

	/**
	 * Passed back to getHeaderView as the view to reuse.
	 */
	private View pinnedHeader;
	private boolean hasPinnedHeader = false;
	private long pinnedHeaderId;

	/**
	 * New data may change what a header id shows, so the pinned header is bound again.
	 */
	private DataSetObserver dataSetObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			hasPinnedHeader = false;
		}

		@Override
		public void onInvalidated() {
			hasPinnedHeader = false;
		}
	};

	public StickyListHeadersListView(Context context) {
		super(context);
	}

	public StickyListHeadersListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StickyListHeadersListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Unregisters from the old adapter so its later changes stop resetting the pinned header.
		if (stickyAdapter != null) {
			stickyAdapter.unregisterDataSetObserver(dataSetObserver);
		}
		hasPinnedHeader = false;
		if (adapter instanceof StickyListHeadersAdapter) {
			stickyAdapter = (StickyListHeadersAdapter) adapter;
			stickyAdapter.registerDataSetObserver(dataSetObserver);
			// Wrapped so that each row starting a section carries its header above the item.
			super.setAdapter(new SectionAdapter(stickyAdapter));
		} else {
			stickyAdapter = null;
			super.setAdapter(adapter);
		}
	}

	private boolean isSectionStart(int position) {
		// Neighbours with equal header ids share a section, and position 0 always starts one.
		return position == 0 || stickyAdapter.getHeaderId(position) != stickyAdapter.getHeaderId(position - 1);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (stickyAdapter == null || getChildCount() == 0) {
			return;
		}
		// Positions in the sticky adapter; the list's own header views come before it.
		int firstPosition = getFirstVisiblePosition() - getHeaderViewsCount();
		// Negative while the list's own header views are on top, and past the count for footer
		// views.
		if (firstPosition < 0 || firstPosition >= stickyAdapter.getCount()) {
			return;
		}
		// The section's own header is still wholly in view.
		if (getChildAt(0).getTop() >= 0 && isSectionStart(firstPosition)) {
			return;
		}

		long headerId = stickyAdapter.getHeaderId(firstPosition);
		// The header is bound again only for a new header id or after the data has changed.
		if (!hasPinnedHeader || headerId != pinnedHeaderId) {
			pinnedHeader = stickyAdapter.getHeaderView(firstPosition, pinnedHeader, this);
			pinnedHeaderId = headerId;
			hasPinnedHeader = true;
		}
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		// Exact width and unspecified height, so the header takes its natural height.
		pinnedHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int headerHeight = pinnedHeader.getMeasuredHeight();
		pinnedHeader.layout(0, 0, width, headerHeight);

		// The next section's row pushes the pinned header up as it reaches it.
		int offset = 0;
		// Only rows whose top is still above the header's bottom can push it. For example, a 40 px
		// header with the next section's row at top 25 gives offset -15.
		for (int i = 1; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getTop() >= headerHeight) {
				break;
			}
			int position = firstPosition + i;
			if (position < stickyAdapter.getCount() && isSectionStart(position)) {
				offset = child.getTop() - headerHeight;
				break;
			}
		}

		canvas.save();
		// Clipped to the padded width so the header never draws into the side padding.
		canvas.clipRect(getPaddingLeft(), 0, getPaddingLeft() + width, getHeight());
		canvas.translate(getPaddingLeft(), offset);
		pinnedHeader.draw(canvas);
		canvas.restore();
	}

	/**
	 * Rows of the sticky adapter, each a section header (at a section's first item) above the
	 * item.
	 */
	private class SectionAdapter extends BaseAdapter {

		private StickyListHeadersAdapter delegate;

		SectionAdapter(StickyListHeadersAdapter delegate) {
			this.delegate = delegate;
		}

		@Override
		public int getCount() {
			return delegate.getCount();
		}

		@Override
		public Object getItem(int position) {
			return delegate.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return delegate.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return delegate.hasStableIds();
		}

		@Override
		public int getItemViewType(int position) {
			return delegate.getItemViewType(position);
		}

		@Override
		public int getViewTypeCount() {
			return delegate.getViewTypeCount();
		}

		@Override
		public boolean areAllItemsEnabled() {
			return delegate.areAllItemsEnabled();
		}

		@Override
		public boolean isEnabled(int position) {
			return delegate.isEnabled(position);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			// Observers go straight to the delegate, so the list sees the delegate's own data
			// changes.
			delegate.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			delegate.unregisterDataSetObserver(observer);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses the row, and passes its old item and header back to the delegate for reuse.
			SectionRow row = convertView instanceof SectionRow ? (SectionRow) convertView : new SectionRow(getContext());
			View item = delegate.getView(position, row.item, row);
			View header = null;
			if (isSectionStart(position)) {
				header = delegate.getHeaderView(position, row.header, row);
			}
			row.setViews(header, item);
			return row;
		}
	}

	private static class SectionRow extends LinearLayout {

		View header;
		View item;

		SectionRow(Context context) {
			super(context);
			setOrientation(VERTICAL);
		}

		/**
		 * A header that is not shown is kept, to be reused by the next section start.
		 */
		void setViews(View header, View item) {
			// Clears the row first, so a reused row that is not a section start loses its old
			// header.
			removeAllViews();
			if (header != null) {
				this.header = header;
				addView(header);
			}
			this.item = item;
			addView(item);
		}
	}
}
