package com.miremex.ui.shareorder.view.stickyheader;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * <p>
 * An adapter that provides both View items and View headers for sticky headers.
 * </p>
 */
public interface StickyListHeadersAdapter extends ListAdapter {

    /**
     * Get a View that displays the given section. This is analogous to
     * {@link android.widget.BaseAdapter#getView(int, View, ViewGroup)} used
     * by {@link ListView}.
     * @param position The position of the header
     * @param convertView The old view to reuse, if possible. Like
     * {@link android.widget.BaseAdapter#getView(int, View, ViewGroup)} you
     * should check that this view is non-null and of an appropriate type before
     * using. If it is not possible to convert this view to display the correct
     * data, this method can create a new view. Heterogeneous lists can specify
     * their number of view types, so that this View is always of the right type
     * (see {@link #getViewTypeCount()} and {@link #getItemViewType(int)}).
     * @param parent The parent that this view will eventually be attached to
     * @return A View corresponding to the data at the specified position.
     */
    View getHeaderView(int position, View convertView, ViewGroup parent);

    /**
     * Get the header id associated with the specified position. All items with this id will
     * be considered to belong to the same header. So, all items with the same id at adjacent
     * positions in the list will be stuck together.
     *
     * @param position The position to get the header id for
     * @return the id of the header at the specified position.
     */
    long getHeaderId(int position);

}
