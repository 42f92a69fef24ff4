/*
 * Shows UserCollectModel items in CommodityGridViewHolder cells under CommonBaseRecyclerAdapter,
 * which provides the data list and the optional load-more footer. On each bind it replaces the
 * base class's position click listener with one that passes the model to onItemClick. It also adds
 * a long-press listener that passes the model to onShowItemDialog. Both do nothing while no
 * listener is set.
 */
package com.miremex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.miremex.library.model.UserCollectModel;
import com.miremex.ui.main_fragment_pages.adapter.CommodityGridViewHolder;

import java.util.List;

/**
 * Grid of the user's collected goods: a tap opens the item, a long press asks for the item menu.
 */
public class UserCollectAdapterV2 extends CommonBaseRecyclerAdapter<UserCollectModel> {

    /**
     * Read at the moment of each tap or long press, so it can be set after the cells are bound.
     */
    private OnUserCollectItemClickListener onUserCollectItemClickListener;

    public interface OnUserCollectItemClickListener {
        void onItemClick(UserCollectModel userCollectModel);

        void onShowItemDialog(UserCollectModel userCollectModel);
    }

    public UserCollectAdapterV2(Context mContext, List<UserCollectModel> mDatas) {
        super(mContext, mDatas);
    }

    public void setOnUserCollectItemClickListener(OnUserCollectItemClickListener onUserCollectItemClickListener) {
        this.onUserCollectItemClickListener = onUserCollectItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateCommonViewHolder(ViewGroup parent, int viewType) {
        return new CommodityGridViewHolder(mContext, parent);
    }

    @Override
    public void onBindCommonViewHolder(RecyclerView.ViewHolder holder, int position, final UserCollectModel userCollectModel) {
        CommodityGridViewHolder commodityGridViewHolder = (CommodityGridViewHolder) holder;
        commodityGridViewHolder.setDatas(userCollectModel);
        // This replaces the base adapter's position listener, so setOnItemClickListener on this
        // adapter never fires for item cells.
        commodityGridViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onUserCollectItemClickListener != null)
                    onUserCollectItemClickListener.onItemClick(userCollectModel);
            }
        });
        // The model is captured per bind, so a recycled cell reports the item it currently shows.
        commodityGridViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onUserCollectItemClickListener != null)
                    onUserCollectItemClickListener.onShowItemDialog(userCollectModel);
                // Returns true even when no listener is set, so the long press is consumed and no
                // click follows it when the finger lifts.
                return true;
            }
        });
    }
}
