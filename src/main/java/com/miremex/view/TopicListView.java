package com.miremex.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The topic list of the home grid's header: it shows all its topics at full height and leaves
 * scrolling to the grid around it.
 */
public class TopicListView extends NoScrollListView {

    /**
     * Adds nothing to NoScrollListView; the type only names the header's topic list.
     */
    public TopicListView(Context context) {
        super(context);
    }

    public TopicListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
