/*
 * Binds InfoListModel items to CommodityGridViewHolder cells inside CommonBaseRecyclerAdapter,
 * which supplies the data list, the optional load-more footer and a click listener that reports
 * positions. The base class sets that position listener just before it calls
 * onBindCommonViewHolder, so the listener set here replaces it on every bind and a tap reports the
 * bound model instead of a position.
 */
package com.miremex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.miremex.inter.OnCommodityClickListener;
import com.miremex.library.model.InfoListModel;
import com.miremex.ui.main_fragment_pages.adapter.CommodityGridViewHolder;

import java.util.List;

/**
 * Grid cells of InfoListModel drawn by CommodityGridViewHolder; a tap hands the item to the
 * OnCommodityClickListener.
 */
public class CommodityGridAdapter extends CommonBaseRecyclerAdapter<InfoListModel> {

    /**
     * Optional; while it is null, a tap on a cell does nothing.
     */
    private OnCommodityClickListener<InfoListModel> onCommodityClickListener;

    public CommodityGridAdapter(Context mContext, List<InfoListModel> mDatas) {
        super(mContext, mDatas);
    }

    public void setOnCommodityClickListener(OnCommodityClickListener<InfoListModel> onCommodityClickListener) {
        this.onCommodityClickListener = onCommodityClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateCommonViewHolder(ViewGroup parent, int viewType) {
        return new CommodityGridViewHolder(mContext, parent);
    }

    @Override
    public void onBindCommonViewHolder(RecyclerView.ViewHolder holder, int position, final InfoListModel infoListModel) {
        CommodityGridViewHolder commodityGridViewHolder = (CommodityGridViewHolder) holder;
        commodityGridViewHolder.setDatas(infoListModel);
        // This replaces the listener the base class set a moment earlier. The model is captured on
        // each bind, so a recycled cell reports the item it now shows.
        commodityGridViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCommodityClickListener != null)
                    onCommodityClickListener.onClick(infoListModel);
            }
        });
    }
}
