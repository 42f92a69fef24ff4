package com.miremex.util.addr_edit.common_adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * BaseAdapter over a list of beans, each row inflated from one layout; subclasses only bind a
 * bean to the row in convert. The list is held, not copied, so changes to it show after
 * notifyDataSetChanged.
 */
public abstract class BaseCommonAdapter<T> extends BaseAdapter {

	protected Context mContext;
	protected List<T> mDatas;
	protected int mLayoutId;

	public BaseCommonAdapter(Context context, List<T> datas, int layoutId) {
		this.mContext = context;
		this.mDatas = datas;
		this.mLayoutId = layoutId;
	}

	@Override
	public int getCount() {
		// A null list shows as zero rows, so getItem is never asked for it.
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public T getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so ids do not stay with a bean when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the holder stored in convertView's tag when the row is recycled.
		CommonViewHolder commonViewHolder = CommonViewHolder.get(mContext, convertView, parent, mLayoutId);
		convert(commonViewHolder, getItem(position));
		return commonViewHolder.getConvertView();
	}

	/**
	 * Runs for recycled rows too, so it must set every child it uses, or values from an earlier
	 * bean show.
	 */
	protected abstract void convert(CommonViewHolder commonViewHolder, T t);
}
