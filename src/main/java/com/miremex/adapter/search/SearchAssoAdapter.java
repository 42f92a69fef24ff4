/*
 * Flattens a list of tag groups into one row per tag when the adapter is constructed, so groups
 * added to the input list later are not seen. Two parallel lists share indexes: mTagList holds
 * each tag and mGroupNameList holds the name of that tag's group at the same position.
 * onBindViewHolder reads both lists by row position. Each row shows the tag name and, when the
 * group has a name, the text "在" + name + "中". A tap passes the position and the tag to the
 * listener.
 */
package com.miremex.adapter.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miremex.bean.search.HotTagGroupBean;
import com.miremex.bean.search.HotTagGroupListBean;
import com.miremex.haitao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggestions for the typed keyword: the tags of every group, one a row, each with the name of
 * its group. A tap hands on the tag, typed with its group's url when it has none of its own.
 */
public class SearchAssoAdapter extends RecyclerView.Adapter<SearchAssoAdapter.AssoViewHolder> {

    private Context mContext;
    /**
     * Always the same length as mGroupNameList; the constructor is the only place either list
     * grows, and it adds to both together.
     */
    private List<HotTagGroupBean> mTagList = new ArrayList<>();
    private List<String> mGroupNameList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, HotTagGroupBean hotTagGroupBean);
    }

    /**
     * A null input leaves both lists empty, and a group with a null tag list adds no rows.
     * Example: group A with tags x and y, then group B with tag z, give the rows x (A), y (A), z
     * (B).
     */
    public SearchAssoAdapter(Context context, List<HotTagGroupListBean> hotTagGroupListBeanList) {
        this.mContext = context;
        if (hotTagGroupListBeanList != null) {
            for (HotTagGroupListBean group : hotTagGroupListBeanList) {
                if (group.getListHotTag() == null)
                    continue;
                for (HotTagGroupBean tag : group.getListHotTag()) {
                    // This changes the caller's tag object: a tag with a null or empty url takes
                    // its group's url, so the listener can read the url from the tag alone.
                    if (TextUtils.isEmpty(tag.getStrGroupUrl())) {
                        tag.setStrGroupUrl(group.getStrGroupUrl());
                    }
                    mTagList.add(tag);
                    mGroupNameList.add(group.getStrGroupName());
                }
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mTagList.size();
    }

    @Override
    public AssoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_asso, parent, false);
        return new AssoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AssoViewHolder holder, final int position) {
        final HotTagGroupBean hotTagGroupBean = mTagList.get(position);
        holder.name_tv.setText(hotTagGroupBean.getStrTagName());
        String groupName = mGroupNameList.get(position);
        // A null or empty group name leaves this line blank instead of keeping a recycled row's
        // text.
        holder.group_tv.setText(TextUtils.isEmpty(groupName) ? "" : "在" + groupName + "中");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time; the lists never change after
                // construction, so it stays this row's index.
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(position, hotTagGroupBean);
            }
        });
    }

    static class AssoViewHolder extends RecyclerView.ViewHolder {

        TextView name_tv, group_tv;

        public AssoViewHolder(View itemView) {
            super(itemView);
            name_tv = (TextView) itemView.findViewById(R.id.name_tv_search_asso);
            group_tv = (TextView) itemView.findViewById(R.id.group_tv_search_asso);
        }
    }
}
