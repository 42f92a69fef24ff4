package com.miremex.view.recyclerviewpager;

import android.content.Context;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView that pages like a ViewPager: each item fills the view (see
 * RecyclerViewPagerAdapter) and a scroll always comes to rest on a whole page. Listeners hear of
 * every change of the page that rests in view.
 */
public class RecyclerViewPager extends RecyclerView {

    public interface OnPageChangedListener {
        void OnPageChanged(int oldPosition, int newPosition);
    }

    private List<OnPageChangedListener> mOnPageChangedListeners = new ArrayList<>();
    private SnapHelper mSnapHelper;
    private boolean mLoopEnabled = false;
    private int mCurrentPosition = 0;

    public RecyclerViewPager(Context context) {
        this(context, null);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs in the constructor so mSnapHelper is set before the scroll listener can use it.
        setSinglePageFling(true);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    View snapView = mSnapHelper.findSnapView(getLayoutManager());
                    if (snapView != null) {
                        // Reports the page the snap helper settled on; a scroll that settles back
                        // on the same page reports nothing.
                        changePage(getChildAdapterPosition(snapView));
                    }
                }
            }
        });
    }

    /**
     * With true a fling moves one page at most; with false it may pass several pages and rests on
     * the nearest one.
     */
    public void setSinglePageFling(boolean singlePageFling) {
        if (mSnapHelper != null) {
            // A RecyclerView takes one fling listener, and attaching a second snap helper without
            // detaching the first throws.
            mSnapHelper.attachToRecyclerView(null);
        }
        mSnapHelper = singlePageFling ? new PagerSnapHelper() : new LinearSnapHelper();
        mSnapHelper.attachToRecyclerView(this);
    }

    /**
     * With looping on, the pages repeat without end in both directions.
     */
    public void setmLoopEnabled(boolean loopEnabled) {
        // Call before setAdapter to start in the middle of the endless range; turning it on later
        // keeps the current position.
        mLoopEnabled = loopEnabled;
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    boolean isLoopEnabled() {
        return mLoopEnabled;
    }

    public void addOnPageChangedListener(OnPageChangedListener listener) {
        mOnPageChangedListeners.add(listener);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        mCurrentPosition = 0;
        if (mLoopEnabled && adapter instanceof RecyclerViewPagerAdapter) {
            // Starts in the middle of the endless range, on the first real page.
            RecyclerViewPagerAdapter pagerAdapter = (RecyclerViewPagerAdapter) adapter;
            int realCount = pagerAdapter.getActualItemCount();
            if (realCount > 0) {
                int middle = pagerAdapter.getItemCount() / 2;
                // With LOOP_COUNT 1073741823 and 3 real pages: middle 536870911, minus 1 gives
                // 536870910, which is real page 0.
                mCurrentPosition = middle - middle % realCount;
                scrollToPosition(mCurrentPosition);
            }
        }
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        // Reports the target at once, before the scroll ends; the settling scroll then finds the
        // same page and stays quiet. With looping on, listeners get positions within the long
        // range, not real page indices.
        changePage(position);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        super.smoothScrollToPosition(position);
        changePage(position);
    }

    private void changePage(int position) {
        // Keeps each change reported exactly once.
        if (position == NO_POSITION || position == mCurrentPosition) {
            return;
        }
        int oldPosition = mCurrentPosition;
        mCurrentPosition = position;
        for (OnPageChangedListener listener : mOnPageChangedListeners) {
            listener.OnPageChanged(oldPosition, position);
        }
    }
}
