package com.miremex.view.recyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid layout for a RecyclerView inside a ScrollView: the list wraps all its rows and leaves
 * vertical scrolling to the ScrollView.
 */
public class ScrollViewGridLayoutManager extends GridLayoutManager {

    public ScrollViewGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        // With false the RecyclerView never scrolls vertically by itself, so vertical drags go to
        // the enclosing ScrollView.
        return false;
    }
}
