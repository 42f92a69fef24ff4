/*
 * Lists push categories grouped by MenuTitle, with one checkbox per row, and drives the pinned
 * group header of a PinnedHeaderListView. The constructor reads the subscribed tags from
 * ConfigUtil and fills the static isSelected map by position, so it runs before any row is drawn.
 * Rows then read their checked state from that map. Scroll events make the list update its header
 * through getPinnedHeaderState and configurePinnedHeader. Group titles assume that rows sharing a
 * MenuTitle sit next to each other.
 */
package com.miremex.haitao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miremex.haitao.R;
import com.miremex.library.ConfigUtil;
import com.miremex.library.model.PushTagModel;
import com.miremex.library.widget.PinnedHeaderListView;

import java.util.HashMap;
import java.util.List;

/**
 * 推送分类：按 MenuTitle 分组，每行一个勾选框，已订阅的分类（ConfigUtil 里的推送标签）打勾
 */
public class PushTagAdapter extends BaseAdapter implements AbsListView.OnScrollListener, PinnedHeaderListView.PinnedHeaderAdapter {

	/** 每行的勾选状态，按列表位置；PushTagActivity 点击时写入 */
	public static HashMap<Integer, Boolean> isSelected;

	private LayoutInflater mLayoutInflater;
	private List<PushTagModel> mData;

	public PushTagAdapter(Context context, List<PushTagModel> data) {
		mData = data;
		mLayoutInflater = LayoutInflater.from(context);
		List<String> tags = new ConfigUtil(context).getPushTagList();
		// isSelected is static, so building a new adapter replaces the map for everything that
		// reads it; it is rebuilt from the saved tags each time.
		isSelected = new HashMap<Integer, Boolean>();
		for (int i = 0; i < getCount(); i++) {
			// Example: saved tags ["a","c"] and rows with menu URLs a, b, c give {0=true, 1=false,
			// 2=true}. With null data getCount is 0, so the loop does nothing.
			isSelected.put(i, tags.contains(mData.get(i).getMenuUrl()));
		}
	}

	@Override
	public int getCount() {
		return mData != null ? mData.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for any position outside 0 to count-1, which getPinnedHeaderState relies on
		// when it looks one row past the last.
		return (mData != null && position >= 0 && position < getCount()) ? mData.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.item_pushtag, null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.titleLayout = (LinearLayout) convertView.findViewById(R.id.title_layout);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			holder.cbox = (CheckBox) convertView.findViewById(R.id.cbox_pushtag);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		PushTagModel tag = mData.get(position);
		holder.content.setText(tag.getMenuName());
		// Boolean.TRUE.equals treats a missing or null map entry as unchecked.
		holder.cbox.setChecked(Boolean.TRUE.equals(isSelected.get(position)));
		// Both branches set visibility because the row may be recycled from one that showed a
		// header.
		if (needTitle(position)) {
			holder.title.setText(tag.getMenuTitle());
			holder.titleLayout.setVisibility(View.VISIBLE);
		} else {
			holder.titleLayout.setVisibility(View.GONE);
		}
		return convertView;
	}

	/** 第 0 行和标题与上一行不同的行显示分组标题 */
	private boolean needTitle(int position) {
		// The first row always starts a group.
		if (position == 0) {
			return true;
		}
		String current = mData.get(position).getMenuTitle();
		String previous = mData.get(position - 1).getMenuTitle();
		// A null title never starts a new group, and each row is compared only with the row
		// directly above, so groups must already be contiguous in the data.
		return current != null && !current.equals(previous);
	}

	@Override
	public int getPinnedHeaderState(int position) {
		// An empty list or a negative position hides the header.
		if (getCount() == 0 || position < 0) {
			return PINNED_HEADER_GONE;
		}
		// Looks one row ahead: when the next row begins a different group, the header is pushed
		// up. At the last row getItem returns null and the header stays visible. Example with
		// titles A, A, B: position 0 is visible, position 1 is pushed up, position 2 is visible.
		PushTagModel next = (PushTagModel) getItem(position + 1);
		if (next != null && !TextUtils.equals(mData.get(position).getMenuTitle(), next.getMenuTitle())) {
			return PINNED_HEADER_PUSHED_UP;
		}
		return PINNED_HEADER_VISIBLE;
	}

	@Override
	public void configurePinnedHeader(View headerView, int position, int alpha) {
		PushTagModel tag = (PushTagModel) getItem(position);
		// Rows with an empty title are skipped, which leaves the header showing the text from the
		// previous call.
		if (tag != null && !TextUtils.isEmpty(tag.getMenuTitle())) {
			((TextView) headerView.findViewById(R.id.header)).setText(tag.getMenuTitle());
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Only a PinnedHeaderListView can move its header, so other list types get no header
		// handling.
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView) view).controlPinnedHeader(firstVisibleItem);
		}
	}

	/**
	 * Scroll state changes need no work here, because header updates happen in onScroll.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public static class ViewHolder {
		public TextView title;
		public LinearLayout titleLayout;
		public TextView content;
		public CheckBox cbox;
	}
}
