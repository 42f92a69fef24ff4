/*
 * Feeds listRecommendInfo items into a grid through CommodityGridViewHolder. getView inflates
 * item_multilistview only when there is no row to reuse and keeps the holder on the row's tag. It
 * binds the item at the given position on every call.
 */
package com.miremex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.miremex.bean.Special.listRecommendInfo;
import com.miremex.haitao.R;
import com.miremex.ui.main_fragment_pages.adapter.CommodityGridViewHolder;

import java.util.List;

/**
 * Grid cells of a special's recommended items, drawn by CommodityGridViewHolder; getItem hands the
 * tapped item to the grid's click listener.
 */
public class SpecialInfoListAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private List<listRecommendInfo> mDatas;

    public SpecialInfoListAdapter(Context context, List<listRecommendInfo> mDatas) {
        this.layoutInflater = LayoutInflater.from(context);
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        // A null list shows an empty grid; getItem expects a non-null list whenever the count is
        // positive.
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public listRecommendInfo getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommodityGridViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_multilistview, parent, false);
            // The holder is built from the new row and stored as its tag, so a recycled row gets
            // the same holder back instead of a new one.
            holder = new CommodityGridViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CommodityGridViewHolder) convertView.getTag();
        }
        holder.setDatas(getItem(position));
        return convertView;
    }
}
