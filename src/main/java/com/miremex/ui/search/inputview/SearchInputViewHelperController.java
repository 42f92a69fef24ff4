/*
 * Thin front for the search input view: each method forwards to an ISearchInputView. The ViewGroup
 * constructor builds a SearchInputViewHelper, which inflates its layout into that parent right
 * away. The other constructor accepts any implementation.
 */
package com.miremex.ui.search.inputview;

import android.view.ViewGroup;

import com.miremex.bean.search.HotTagGroupBean;
import com.miremex.bean.search.HotTagGroupListBean;
import com.miremex.ui.search.inputview.inter.ISearchInputView;
import com.miremex.ui.search.inputview.inter.OnSearchInputViewListener;

import java.util.List;

public class SearchInputViewHelperController {

    private ISearchInputView helper;

    public SearchInputViewHelperController(ISearchInputView helper) {
        this.helper = helper;
    }

    public SearchInputViewHelperController(ViewGroup parentView) {
        this(new SearchInputViewHelper(parentView));
    }

    public void setOnSearchInputViewListener(OnSearchInputViewListener listener) {
        helper.setOnSearchInputViewListener(listener);
    }

    /**
     * Passes association suggestion data, which makes the helper switch to its suggestion child.
     */
    public void refresh(List<HotTagGroupListBean> hotTagGroupListBeanList){
        helper.refreshAssoData(hotTagGroupListBeanList);
    }

    public void  refreshKeyWordTag(List<HotTagGroupBean> hotTagGroupBeanList){
        helper.refreshKeyWordTag(hotTagGroupBeanList);
    }

}
