package com.miremex.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The paging list of BaseRecyclerViewActivity and BaseRecyclerViewFragment. Beside the running
 * load it knows a failed load, which may be retried by scrolling again, and the end of the list,
 * after which no load starts until the next completed request (a refresh) clears it.
 */
public class LoadMoreRecyclerViewV2 extends LoadMoreRecyclerView {

    private boolean isNoMore = false;

    public LoadMoreRecyclerViewV2(Context context) {
        super(context);
    }

    public LoadMoreRecyclerViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onLoadingComplete() {
        super.onLoadingComplete();
        isNoMore = false;
    }

    public void onLoadingNoMore() {
        isLoading = false;
        isNoMore = true;
    }

    public void onLoadingFaild() {
        isLoading = false;
    }

    @Override
    protected boolean canStartLoading() {
        return super.canStartLoading() && !isNoMore;
    }
}
