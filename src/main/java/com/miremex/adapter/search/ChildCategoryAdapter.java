/*
 * Fills item_child_category cells with a CategoryBean's name and image inside
 * CommonBaseRecyclerAdapter, which supplies the data list, the optional footer and item clicks by
 * position. This class sets no click listener of its own, so a tap reaches the base adapter's
 * OnItemClickListener with the item's index in mDatas.
 */
package com.miremex.adapter.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.adapter.CommonBaseRecyclerAdapter;
import com.miremex.bean.search.CategoryBean;
import com.miremex.haitao.R;
import com.miremex.util.nfts.ImageLoader;

import java.util.List;

/**
 * Grid of a category's children, each its image over its name.
 */
public class ChildCategoryAdapter extends CommonBaseRecyclerAdapter<CategoryBean> {

    public ChildCategoryAdapter(Context mContext, List<CategoryBean> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public RecyclerView.ViewHolder onCreateCommonViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_child_category, parent, false);
        return new ChildCategoryViewHolder(view);
    }

    @Override
    public void onBindCommonViewHolder(RecyclerView.ViewHolder holder, int position, CategoryBean categoryBean) {
        // The cast holds because onCreateCommonViewHolder creates only ChildCategoryViewHolder,
        // and the base class handles footer rows before they reach this method.
        ChildCategoryViewHolder childCategoryViewHolder = (ChildCategoryViewHolder) holder;
        childCategoryViewHolder.name_tv.setText(categoryBean.getCatName());
        ImageLoader.getImageLoader(mContext).loadImage(categoryBean.getCatImage(), childCategoryViewHolder.image_iv);
    }

    /**
     * Looks up the image and name views once, when the cell is created, so each bind only sets
     * values.
     */
    class ChildCategoryViewHolder extends RecyclerView.ViewHolder {

        ImageView image_iv;
        TextView name_tv;

        public ChildCategoryViewHolder(View itemView) {
            super(itemView);
            image_iv = (ImageView) itemView.findViewById(R.id.image_iv_child_category);
            name_tv = (TextView) itemView.findViewById(R.id.name_tv_child_category);
        }
    }
}
