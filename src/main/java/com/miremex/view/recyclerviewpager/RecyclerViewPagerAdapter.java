/*
 * Wraps another adapter for a RecyclerViewPager and passes view creation, view types and binding
 * through to it, mapping each pager position to a real one by modulo. When the pager's looping is
 * on and at least one real item exists, it reports LOOP_COUNT positions, so the real pages repeat.
 * RecyclerViewPager.setAdapter then scrolls to the middle of that range. Any change reported by
 * the wrapped adapter is passed on as a full refresh.
 */
package com.miremex.view.recyclerviewpager;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Wraps the adapter of a RecyclerViewPager: every item is made as large as the pager, and with
 * looping on the pages repeat through a very long range of positions.
 */
public class RecyclerViewPagerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Half of Integer.MAX_VALUE, 1073741823 positions, which leaves room to page a very long way
     * in either direction from the middle.
     */
    private static final int LOOP_COUNT = Integer.MAX_VALUE / 2;

    private final RecyclerViewPager mViewPager;
    private final RecyclerView.Adapter<VH> mAdapter;

    public RecyclerViewPagerAdapter(RecyclerViewPager viewPager, RecyclerView.Adapter<VH> adapter) {
        mViewPager = viewPager;
        mAdapter = adapter;
        // A change at one real position shows at many looped positions, so every kind of change
        // becomes notifyDataSetChanged instead of a ranged notice.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Every item is forced to fill the pager before the wrapped adapter binds it, whatever
        // layout params the wrapped adapter gave it.
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        holder.itemView.setLayoutParams(params);
        mAdapter.onBindViewHolder(holder, getActualPosition(position));
    }

    @Override
    public int getItemViewType(int position) {
        return mAdapter.getItemViewType(getActualPosition(position));
    }

    @Override
    public int getItemCount() {
        int count = getActualItemCount();
        // Looping applies only with at least one real item, so an empty wrapped adapter reports 0
        // rather than a huge empty range.
        return mViewPager.isLoopEnabled() && count > 0 ? LOOP_COUNT : count;
    }

    int getActualItemCount() {
        return mAdapter.getItemCount();
    }

    int getActualPosition(int position) {
        int count = getActualItemCount();
        // Example with 3 real pages: position 7 gives 7 % 3 = 1. With no real items the position
        // is returned unchanged, which avoids a modulo by zero.
        return count > 0 ? position % count : position;
    }
}
