/*
 * Shows the current search tags as RecyclerView items, with one extra placeholder item that is
 * always last, so the count is the tag count plus one. The view type depends only on position: the
 * last position is the placeholder, and every other position is the tag at the same index in the
 * list. A tag tap passes that tag to the listener, and a placeholder tap calls
 * onPlaceHolderViewClick.
 */
package com.miremex.adapter.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miremex.bean.search.HotTagGroupBean;
import com.miremex.haitao.R;

import java.util.List;

/**
 * The search tags in the result screen's bar, followed by a blank place holder: a tap on a tag
 * asks to drop it, a tap on the place holder asks for the input view.
 */
public class SearchKeyWordTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType and used by onCreateViewHolder to pick the layout.
     */
    private static final int TYPE_TAG = 0;
    private static final int TYPE_PLACEHOLDER = 1;

    private Context mContext;
    private List<HotTagGroupBean> mTagList;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(HotTagGroupBean hotTagGroupBean);

        void onPlaceHolderViewClick();
    }

    public SearchKeyWordTagAdapter(Context context, List<HotTagGroupBean> tagList) {
        this.mContext = context;
        this.mTagList = tagList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Example: 3 tags give a count of 4, with the placeholder at position 3; a null list gives
        // 1, the placeholder alone.
        return (mTagList != null ? mTagList.size() : 0) + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the placeholder, so the tag positions run from 0 to the tag
        // count minus 1 and match list indexes directly.
        return position == getItemCount() - 1 ? TYPE_PLACEHOLDER : TYPE_TAG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_PLACEHOLDER ? R.layout.item_search_keyword_placeholder : R.layout.item_search_keyword_tag;
        View view = LayoutInflater.from(mContext).inflate(layout, parent, false);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; it caches
        // nothing, so the tag's TextView is looked up again on each bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_PLACEHOLDER) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null)
                        onItemClickListener.onPlaceHolderViewClick();
                }
            });
            // The placeholder has no data, and the list may be null here, so binding stops after
            // its click listener is set.
            return;
        }
        // Only positions below the placeholder reach this line, so the index always falls inside
        // the tag list.
        final HotTagGroupBean hotTagGroupBean = mTagList.get(position);
        TextView name_tv = (TextView) holder.itemView.findViewById(R.id.name_tv_search_keyword_tag);
        // The trailing " ×" marks the tag as removable; a tap sends it to onItemClick.
        name_tv.setText(hotTagGroupBean.getStrTagName() + " ×");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(hotTagGroupBean);
            }
        });
    }
}
