package com.miremex.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView nested in a scrolling page (a home row, the detail page): it takes no part in
 * nested scrolling, so flings inside it move the page around it as a whole.
 */
public class NftsRecyclerView extends RecyclerView {

    public NftsRecyclerView(Context context) {
        this(context, null);
    }

    public NftsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set at construction, so it holds for views inflated from XML and built in code alike.
        setNestedScrollingEnabled(false);
    }
}
