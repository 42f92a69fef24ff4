/*
 * Contract for the search input view: accept association suggestion data, accept the listener for
 * its events, and replace its set of keyword tags.
 */
package com.miremex.ui.search.inputview.inter;

import com.miremex.bean.search.HotTagGroupBean;
import com.miremex.bean.search.HotTagGroupListBean;

import java.util.List;

public interface ISearchInputView {
    void refreshAssoData(List<HotTagGroupListBean> hotTagGroupListBeanList);
    void setOnSearchInputViewListener(OnSearchInputViewListener PopWindowClickListener);
    void refreshKeyWordTag(List<HotTagGroupBean> mHotTagGroupBeanList);
}
