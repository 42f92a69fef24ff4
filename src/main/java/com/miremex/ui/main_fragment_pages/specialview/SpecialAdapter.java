/*
 * Shows each Special row through a SpecialItemViewHolder, passing the bean and false to its
 * setData.
 */
package com.miremex.ui.main_fragment_pages.specialview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.miremex.adapter.CommonBaseRecyclerAdapter;
import com.miremex.bean.Special.Special;

import java.util.List;

public class SpecialAdapter extends CommonBaseRecyclerAdapter<Special> {

    public SpecialAdapter(Context mContext, List<Special> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public RecyclerView.ViewHolder onCreateCommonViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder type, so the cast in onBindCommonViewHolder holds for
        // holders created here.
        return new SpecialItemViewHolder(mContext,parent);
    }

    @Override
    public void onBindCommonViewHolder(RecyclerView.ViewHolder holder, int position, Special special) {

        SpecialItemViewHolder specialItemViewHolder= (SpecialItemViewHolder) holder;
        specialItemViewHolder.setData(special,false);
    }
}
