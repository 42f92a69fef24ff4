package com.miremex.view.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * A RecyclerView that asks its OnLoadMoreListener for the next page when it is scrolled down to
 * its last item. One load runs at a time: onLoadingComplete lets the next one start. It also
 * drives an optional back-to-top button.
 */
public class LoadMoreRecyclerView extends RecyclerView {

    /**
     * Beyond this position the back-to-top button jumps instead of animating a long scroll.
     */
    private static final int JUMP_POSITION = 50;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnLoadMoreListener mOnLoadMoreListener;
    private ImageView backtopbn;
    /**
     * Set when a load starts and cleared only by onLoadingComplete or a subclass, so a listener
     * that never reports back blocks every later load.
     */
    protected boolean isLoading = false;

    public LoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (backtopbn == null) {
                    return;
                }
                // Shows only once scrolling rests with the first item out of view; any scrolling
                // hides it. With neither a LinearLayoutManager nor a StaggeredGridLayoutManager
                // the position is NO_POSITION and it stays hidden.
                if (newState == SCROLL_STATE_IDLE && getFirstVisiblePosition() > 0) {
                    backtopbn.setVisibility(View.VISIBLE);
                } else {
                    backtopbn.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires only on a downward scroll that reaches the last item, so a list too short
                // to scroll never asks for more.
                if (dy > 0 && getAdapter() != null && canStartLoading()
                        && getLastVisiblePosition() >= getAdapter().getItemCount() - 1) {
                    // Set even when no listener is set, so loading stays blocked until
                    // onLoadingComplete.
                    isLoading = true;
                    if (mOnLoadMoreListener != null) {
                        mOnLoadMoreListener.onLoadMore();
                    }
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    /**
     * The button shows while the list rests away from its top; a click takes the list back to
     * the first item.
     */
    public void setBacktopbn(ImageView backtopbn) {
        this.backtopbn = backtopbn;
        if (backtopbn == null) {
            return;
        }
        backtopbn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // From position 200 the list jumps; from 30 it scrolls smoothly.
                if (getFirstVisiblePosition() > JUMP_POSITION) {
                    scrollToPosition(0);
                } else {
                    smoothScrollToPosition(0);
                }
                // Hidden at once; the scroll state listener shows it again only if the list comes
                // to rest away from the top.
                v.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Ends the running load, so scrolling to the end loads again.
     */
    public void onLoadingComplete() {
        isLoading = false;
    }

    protected boolean canStartLoading() {
        return !isLoading;
    }

    private int getFirstVisiblePosition() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Each span reports its own first item and the smallest counts: {4, 3} gives 3.
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null);
            int first = positions[0];
            for (int position : positions) {
                first = Math.min(first, position);
            }
            return first;
        }
        return NO_POSITION;
    }

    private int getLastVisiblePosition() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // The largest over the spans counts: {9, 10} gives 10.
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            int last = positions[0];
            for (int position : positions) {
                last = Math.max(last, position);
            }
            return last;
        }
        return NO_POSITION;
    }
}
