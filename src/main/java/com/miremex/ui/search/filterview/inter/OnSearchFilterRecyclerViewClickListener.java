/*
 * Callback that receives the SearchFilterBean chosen when an item in a filter list is clicked.
 */
package com.miremex.ui.search.filterview.inter;

import com.miremex.bean.search.SearchFilterBean;

public interface OnSearchFilterRecyclerViewClickListener {
    void onItemClick(SearchFilterBean mSelectedSearchFilterBean);
}
