/*
 * Events from the search input view: keyword edits, a search-key press, a picked suggestion,
 * cancel, and a commit that carries the full list of current tags.
 */
package com.miremex.ui.search.inputview.inter;

import com.miremex.bean.search.HotTagGroupBean;

import java.util.List;

public interface OnSearchInputViewListener {
    void onKeyWordChange(String newKeyWord);

    void onSearchKeyPress(HotTagGroupBean hotTagGroupBean);

    void onAssoViewItemClick(HotTagGroupBean hotTagGroupBean);

    void cancel();

    void commit(List<HotTagGroupBean> hotTagGroupBeanList);

}
