/*
 * Shows a vertical list with one row per HotTagGroupListBean, each row holding its own four-column
 * grid of that group's tags. The outer adapter binds the group name and the "全部 >" link, then
 * hands the group's tag list to the row's TagAdapter. Both the link and every tag cell report to
 * the one OnItemClickListener set on the outer adapter. The outer list is held by reference, so a
 * caller that changes it must notify this adapter itself.
 */
package com.miremex.ui.main_ui_fragment.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.bean.search.HotTagGroupBean;
import com.miremex.bean.search.HotTagGroupListBean;
import com.miremex.haitao.R;
import com.miremex.util.nfts.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类页：每组热门标签一行，组名旁的“全部”进入该类型的完整列表，其下是组内标签（四列，图和名字）。
 * 点“全部”时交出的标签只有组类型、没有标签地址。
 */
public class SearchAndCategoryAdapter extends RecyclerView.Adapter<SearchAndCategoryAdapter.GroupViewHolder> {

    private List<HotTagGroupListBean> hotTagGroupListBeanList;
    private Context mContext;
    /**
     * Shared by both levels: TagAdapter, an inner class, reads this field at tap time, so a
     * listener set after binding still receives taps.
     */
    private OnItemClickListener onItemClickListener;

    public SearchAndCategoryAdapter(List<HotTagGroupListBean> hotTagGroupListBeanList, Context context) {
        this.hotTagGroupListBeanList = hotTagGroupListBeanList;
        this.mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return hotTagGroupListBeanList.size();
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_taggroup, parent, false));
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, final int position) {
        final HotTagGroupListBean hotTagGroupListBean = hotTagGroupListBeanList.get(position);
        holder.title_tv.setText(hotTagGroupListBean.getStrGroupName());
        holder.more_tv.setVisibility(View.VISIBLE);
        holder.more_tv.setText("全部 >");
        holder.more_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The bean is built from the group captured when this row was bound, with the
                    // group's name filling two of the constructor's arguments.
                    onItemClickListener.onItemClick(position, new HotTagGroupBean(hotTagGroupListBean.getStrGroupUrl(),
                            "", hotTagGroupListBean.getStrGroupName(), hotTagGroupListBean.getStrGroupName()));
                }
            }
        });
        // Each holder keeps one TagAdapter for its whole life; rebinding a recycled holder swaps
        // in the new group's tags and redraws the grid rather than building another adapter.
        holder.tagAdapter.setTagList(hotTagGroupListBean.getListHotTag());
    }

    /**
     * Not static, because it reads the outer mContext to build the grid's layout manager.
     */
    class GroupViewHolder extends RecyclerView.ViewHolder {
        TextView title_tv, more_tv;
        RecyclerView recyclerView;
        TagAdapter tagAdapter = new TagAdapter();

        public GroupViewHolder(View itemView) {
            super(itemView);
            title_tv = (TextView) itemView.findViewById(R.id.title_tv_item_taggroup);
            more_tv = (TextView) itemView.findViewById(R.id.more_tv_item_taggroup);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerview_item_taggroup);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(tagAdapter);
        }
    }

    /**
     * Inner rather than static so it can read mContext and the outer onItemClickListener; there is
     * one instance per GroupViewHolder.
     */
    class TagAdapter extends RecyclerView.Adapter<TagCellViewHolder> {
        private List<HotTagGroupBean> tagList = new ArrayList<HotTagGroupBean>();

        void setTagList(List<HotTagGroupBean> list) {
            // A group without tags gets an empty list, so getItemCount returns 0 and the row shows
            // an empty grid instead of failing.
            tagList = list == null ? new ArrayList<HotTagGroupBean>() : list;
            notifyDataSetChanged();
        }

        @Override
        public TagCellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TagCellViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_tagcell, parent, false));
        }

        @Override
        public void onBindViewHolder(TagCellViewHolder holder, final int position) {
            final HotTagGroupBean hotTagGroupBean = tagList.get(position);
            holder.name_tv.setText(hotTagGroupBean.getStrTagName());
            // The image is requested again on every bind, using the context the outer adapter was
            // given.
            ImageLoader.getImageLoader(mContext).loadImage(hotTagGroupBean.getStrTagImg(), holder.image_iv);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(position, hotTagGroupBean);
                }
            });
        }

        @Override
        public int getItemCount() {
            return tagList.size();
        }
    }

    /**
     * Static, unlike GroupViewHolder, since it only looks up its two views.
     */
    static class TagCellViewHolder extends RecyclerView.ViewHolder {
        ImageView image_iv;
        TextView name_tv;

        public TagCellViewHolder(View itemView) {
            super(itemView);
            image_iv = (ImageView) itemView.findViewById(R.id.image_iv_item_tagcell);
            name_tv = (TextView) itemView.findViewById(R.id.name_tv_item_tagcell);
        }
    }

    /**
     * Gets both kinds of tap: the "全部" link passes the group's row position, while a tag passes
     * its index inside its group's grid, so position alone does not tell them apart.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, HotTagGroupBean hotTagGroupBean);
    }
}
