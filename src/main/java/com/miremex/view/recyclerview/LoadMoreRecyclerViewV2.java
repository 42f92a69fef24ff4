package com.miremex.view.recyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

import com.miremex.adapter.CommonBaseRecyclerAdapter;

/**
 * The paging list of BaseRecyclerViewActivity and BaseRecyclerViewFragment. Beside the running
 * load it knows a failed load, which may be retried by scrolling again, and the end of the list,
 * after which no load starts until the next completed request (a refresh) clears it.
 */
public class LoadMoreRecyclerViewV2 extends LoadMoreRecyclerView {

    private boolean isNoMore = false;
    private boolean canLoadMore = true;
    private boolean isSetSpanSizeLookup = false;

    public LoadMoreRecyclerViewV2(Context context) {
        super(context);
    }

    public LoadMoreRecyclerViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onLoadingComplete() {
        super.onLoadingComplete();
        // A completed request, a refresh included, lifts the end-of-list mark.
        isNoMore = false;
        setFooterState(CommonBaseRecyclerAdapter.STATE_COMPLETE);
    }

    public void onLoadingNoMore() {
        isLoading = false;
        isNoMore = true;
        setFooterState(CommonBaseRecyclerAdapter.STATE_NO_MORE);
    }

    public void onLoadingFaild() {
        // isNoMore stays as it was, so after a failure the next scroll to the end asks again.
        isLoading = false;
        setFooterState(CommonBaseRecyclerAdapter.STATE_FAILED);
    }

    /**
     * False for a list whose items all arrive in one response: it never asks for another page.
     */
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    /**
     * True when the caller's grid layout manager has its own span lookup; otherwise the footer row
     * of a CommonBaseRecyclerAdapter is given the whole grid row.
     */
    public void setIsSetSpanSizeLookup(boolean isSetSpanSizeLookup) {
        this.isSetSpanSizeLookup = isSetSpanSizeLookup;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        // Checked only here, so the layout manager and setIsSetSpanSizeLookup must be set before
        // the adapter. With a span count of 3 the footer takes 3 spans and every other item 1.
        if (!isSetSpanSizeLookup && getLayoutManager() instanceof GridLayoutManager
                && adapter instanceof CommonBaseRecyclerAdapter) {
            final GridLayoutManager grid = (GridLayoutManager) getLayoutManager();
            final Adapter footerAdapter = adapter;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return footerAdapter.getItemViewType(position) == CommonBaseRecyclerAdapter.TYPE_FOOTER
                            ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void setOnLoadMoreListener(final OnLoadMoreListener onLoadMoreListener) {
        super.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                setFooterState(CommonBaseRecyclerAdapter.STATE_LOADING);
                onLoadMoreListener.onLoadMore();
            }
        });
    }

    @Override
    protected boolean canStartLoading() {
        // All three must hold: paging allowed at all, no load running, end not reached.
        return canLoadMore && super.canStartLoading() && !isNoMore;
    }

    private void setFooterState(int state) {
        if (getAdapter() instanceof CommonBaseRecyclerAdapter) {
            ((CommonBaseRecyclerAdapter) getAdapter()).setFooterState(state);
        }
    }
}
