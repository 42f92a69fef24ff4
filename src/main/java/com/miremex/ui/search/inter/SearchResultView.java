/*
 * Contract for the search results screen, called by the code that drives it. It supplies the hot
 * tag passed in by the activity and the filter and input controllers. It toggles the search hint,
 * the result view and the filter fragment along with the filter button's selected state. It also
 * reports first-page and load-more commodity results, each with separate no-data and timeout
 * cases.
 */
package com.miremex.ui.search.inter;

import com.miremex.bean.search.HotTagGroupBean;
import com.miremex.library.model.InfoListModel;
import com.miremex.ui.search.SearchFilterFragment;
import com.miremex.ui.search.filterview.SearchFilterViewHelperController;
import com.miremex.ui.search.inputview.SearchInputViewHelperController;
import com.miremex.util.nfts.net.bean.BaseNetDataObjectBean;

import java.util.List;

public interface SearchResultView {
    HotTagGroupBean getHotTagFromActivity();

    SearchFilterViewHelperController getSearchFilterViewHelperController();

    SearchInputViewHelperController getSearchInputViewHelperController();

    void hideSearchHint();

    void switchToResultView(boolean show);

    void completeCommodityData();

    void refreshCommodity(List<InfoListModel> commodityList, BaseNetDataObjectBean mDataObject);

    void refreshCommodityNoData(BaseNetDataObjectBean mDataObject);

    void refreshCommodityTimeOut();

    void loadMoreCommodity(List<InfoListModel> commodityList);

    void loadMoreCommodityNoData();

    void loadMoreCommodityTimeOut();

    void hideSearchFilterFragment();

    void filterBnSelectedState(boolean isSelected);

    void showSearchFilterFragment();

    void refreshStatus();

    void showSearchHint();

    SearchFilterFragment getSearchFilterFragment();

    /**
     * Redraws the search bar's tag view from the given tag group list.
     */
    void refreshSearchBarTagView(List<HotTagGroupBean> hotTagGroupList);
}
