package com.miremex.ui.search.filterview;

import android.view.ViewGroup;

import com.miremex.bean.search.HotTagGroupBean;
import com.miremex.bean.search.SearchFilterBean;
import com.miremex.ui.search.filterview.inter.ISearchFilterView;
import com.miremex.ui.search.filterview.inter.OnSearchFilterRecyclerViewClickListener;

import java.util.List;

/**
 * Thin wrapper that passes each call on to an ISearchFilterView, so the filter bar can be replaced
 * by another implementation.
 */
public class SearchFilterViewHelperController {

    private ISearchFilterView helper;

    /**
     * This constructor never calls setPopBackView. A helper passed in here must already have its
     * pop-back view if it needs one.
     */
    public SearchFilterViewHelperController(ISearchFilterView helper) {
        this.helper = helper;
    }

    /**
     * Builds the bar inside parentView; its lists drop down inside popBackView.
     */
    public SearchFilterViewHelperController(ViewGroup parentView, ViewGroup popBackView) {
        // this() has to be the first statement, so the pop-back view can only be handed to the
        // helper after the helper is built.
        this(new SearchFilterViewHelper(parentView));
        helper.setPopBackView(popBackView);
    }

    public void setOnSearchFilterItemClickListener(OnSearchFilterRecyclerViewClickListener listener) {
        helper.setOnSearchFilterItemClickListener(listener);
    }

    /**
     * Either list may be null, which leaves only the entry that clears the group.
     */
    public void setCatAndBrandData(List<SearchFilterBean> catList, List<SearchFilterBean> brandList) {
        helper.refreshCatData(catList);
        helper.refreshBrandData(brandList);
    }

    public void refreshFilterSelectBean(List<HotTagGroupBean> hotTagGroupBeanList) {
        helper.refreshFilterSelectBean(hotTagGroupBeanList);
    }

    public void hide() {
        helper.hide();
    }

    public boolean isShow() {
        return helper.isShow();
    }
}
