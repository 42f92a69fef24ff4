/*
 * Feeds a TagFlowLayout one TextView per search tag, labelled with the tag's name and a trailing "
 * ×". The tags are read from mTagList, which refresh can replace before asking the TagAdapter base
 * to redraw. getCount and getItem both read this field, so the layout follows the latest list. A
 * tap reports the tag's position and bean to the listener.
 */
package com.miremex.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.miremex.bean.search.HotTagGroupBean;
import com.miremex.haitao.R;
import com.miremex.view.flowlayout.TagAdapter;
import com.miremex.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * The chosen search tags of the input view, laid out by a TagFlowLayout; a tap on a tag asks to
 * drop it.
 */
public class SearchResultTagAdapter extends TagAdapter<HotTagGroupBean> {

    private Context mContext;
    private List<HotTagGroupBean> mTagList;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, HotTagGroupBean hotTagGroupBean);
    }

    public SearchResultTagAdapter(Context context, List<HotTagGroupBean> datas) {
        super(datas);
        this.mContext = context;
        // Kept here as well, so that refresh can swap the list that getCount and getItem read.
        this.mTagList = datas;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Shows the given list in place of the old one.
     */
    public void refresh(List<HotTagGroupBean> datas) {
        // Swaps the list first, so the redraw that notifyDataChanged starts sees the new count and
        // items.
        mTagList = datas;
        notifyDataChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero tags, which also keeps getItem from being called on it.
        return mTagList == null ? 0 : mTagList.size();
    }

    @Override
    public HotTagGroupBean getItem(int position) {
        return mTagList.get(position);
    }

    @Override
    public View getView(TagFlowLayout parent, final int position, final HotTagGroupBean hotTagGroupBean) {
        // A fresh view is inflated on each call. The parent is passed only for layout parameters,
        // and attachToRoot is false so the flow layout adds the view itself.
        TextView tag_tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_search_result_tag, parent, false);
        tag_tv.setText(hotTagGroupBean.getStrTagName() + " ×");
        tag_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(position, hotTagGroupBean);
            }
        });
        return tag_tv;
    }
}
