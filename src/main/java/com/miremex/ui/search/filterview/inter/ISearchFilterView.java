/*
 * Declares what a search filter view offers its caller: taking category, brand and hot-tag group
 * data, redrawing its category, brand and sort filters, reporting item clicks through a listener,
 * and being enabled, hidden or queried for visibility. It also exposes its Context and accepts a
 * ViewGroup to use as its pop-up back view.
 */
package com.miremex.ui.search.filterview.inter;

import android.content.Context;
import android.view.ViewGroup;

import com.miremex.bean.search.HotTagGroupBean;
import com.miremex.bean.search.SearchFilterBean;

import java.util.List;

public interface ISearchFilterView {
    void refreshCatData(List<SearchFilterBean> catSearchFilterBeanList);
    void refreshBrandData(List<SearchFilterBean> brandSearchFilterBeanList);
    void refreshFilterSelectBean(List<HotTagGroupBean> filterSelectBeanList);
    Context getContext();
    void setOnSearchFilterItemClickListener(OnSearchFilterRecyclerViewClickListener searchFilterItemClickListener);
    void refreshCatFilter();
    void refreshBrandFilter();
    void refreshSortFilter();
    void setEnable(boolean enable);
    void hide();
    boolean isShow();
    void setPopBackView(ViewGroup backView);
}
