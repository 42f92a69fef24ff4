/*
 * Adapter for a sectioned menu list with a pinned header, where consecutive MenuModel entries that
 * share a menu title form one section. getView shades the selected position and shows the title
 * bar only on the first row of each section, as decided by needTitle. onScroll passes the first
 * visible position to a PinnedHeaderListView. getPinnedHeaderState and configurePinnedHeader
 * implement PinnedHeaderAdapter and give the header state and text for a position. isMove flags
 * the last row of a section.
 */
package com.miremex.haitao.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miremex.haitao.R;
import com.miremex.library.model.MenuModel;
import com.miremex.library.widget.PinnedHeaderListView;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class MenuAdapter extends BaseAdapter implements AbsListView.OnScrollListener,PinnedHeaderListView.PinnedHeaderAdapter {

	private static final String TAG = MenuAdapter.class.getSimpleName();
	private Context mContext;
	private LayoutInflater mLayoutInflater;
	/**
	 * The caller's list, held by reference; a null list counts as empty.
	 */
	private List<MenuModel> mData;
	/**
	 * The position drawn with the centerbg background; it starts at the first row.
	 */
	private int selected = 0;
	public MenuAdapter(Context pContext, List<MenuModel> pData) {
		mContext = pContext;
		mData = pData;
		mLayoutInflater = LayoutInflater.from(mContext);
	}

	/**
	 * Only stores the value. The list redraws with the new highlight after notifyDataSetChanged.
	 */
	public void setSelected(int selected) {
		this.selected = selected;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.item_menu, null);
			viewHolder = new ViewHolder();
			viewHolder.title = (TextView) convertView.findViewById(R.id.title);
			viewHolder.content = (TextView) convertView
					.findViewById(R.id.content);
			viewHolder.titleLayout = (LinearLayout) convertView
					.findViewById(R.id.title_layout);
			viewHolder.contentLayout = (RelativeLayout) convertView
					.findViewById(R.id.content_item_layout);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Both branches set the background because a recycled row keeps its previous one.
		if (selected == position) {
			viewHolder.contentLayout.setBackgroundResource(R.color.centerbg);
		} else {		
			viewHolder.contentLayout.setBackgroundResource(R.color.white);
		}
		MenuModel itemEntity = (MenuModel) getItem(position);
		viewHolder.content.setText(itemEntity.getMenuName());
		if (needTitle(position)) {
			viewHolder.title.setText(itemEntity.getMenuTitle());
			viewHolder.title.setVisibility(View.VISIBLE);
			viewHolder.titleLayout.setVisibility(View.VISIBLE);
		} else {
			viewHolder.title.setVisibility(View.GONE);
			viewHolder.titleLayout.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public int getCount() {
		return mData != null ? mData.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Positions past the end return null instead of throwing. isMove relies on this when it
		// looks at position + 1 from the last row.
		return (mData != null && position < getCount()) ? mData.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	// 0: header gone, 1: header visible, 2: header pushed up
	@Override
	public int getPinnedHeaderState(int position) {
		// An empty list or a negative position means no header, state 0.
		if (getCount() == 0) {
			return 0;
		}

		if (position < 0) {
			return 0;
		}

		// For example, with titles A, A, B, position 1 gives 2 because the next row starts a new
		// section, while position 0 gives 1.
		return isMove(position) ? 2
				: 1;
	}

	@Override
	public void configurePinnedHeader(View headerView, int position, int alpaha) {
		// The position must map to an entry. When the title is empty the header text is left as it
		// was, so it keeps the previous section's title.
		MenuModel itemEntity = (MenuModel) getItem(position);
		String headerValue = itemEntity.getMenuTitle();
		if (!TextUtils.isEmpty(headerValue)) {
			TextView headerTextView = (TextView) headerView
					.findViewById(R.id.header);
			headerTextView.setText(headerValue);
		}
	}

	/**
	 * Position 0 always starts a section; every later row starts one only when its title differs
	 * from the row above. Titles A, A, B give true, false, true, and a null entry or null title
	 * counts as no new section.
	 */
	private boolean needTitle(final int position) {
		if (position == 0) {
			return true;
		}
		if (position < 0) {
			return false;
		}
		MenuModel currentEntity = (MenuModel) getItem(position);
		MenuModel previousEntity = (MenuModel) getItem(position - 1);

		if (currentEntity == null || previousEntity == null)
			return false;

		String currentTitle = currentEntity.getMenuTitle();
		String previousTitle = previousEntity.getMenuTitle();

		if (previousTitle == null || currentTitle == null)
			return false;

		return currentTitle.equals(previousTitle) ? false : true;
	}

	/**
	 * True only when the next row has a different, non-null title. The last row has no next entry,
	 * so it returns false.
	 */
	private boolean isMove(final int position) {

		boolean isMove = false;
		MenuModel currentEntity = (MenuModel) getItem(position);
		MenuModel nextEntity = (MenuModel) getItem(position + 1);

		if (currentEntity == null || nextEntity == null)
			return false;

		String currentTitle = currentEntity.getMenuTitle();
		String nextTitle = nextEntity.getMenuTitle();

		if (currentTitle == null || nextTitle == null)
			return false;

		isMove = currentTitle.equals(nextTitle) ? false : true;
		return isMove;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		// Only a PinnedHeaderListView gets the first visible position; scrolls of any other list
		// are ignored.
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView) view).controlPinnedHeader(firstVisibleItem);
		}
	}

	/**
	 * Caches the views of one menu row and is stored as the row's tag.
	 */
	private class ViewHolder {
		LinearLayout menuitemLayout;
		TextView title;
		TextView content;
		LinearLayout titleLayout;
		RelativeLayout contentLayout;
	}

	/**
	 * Only the first visible position matters for the header, so scroll state changes need no
	 * handling.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {}
}
