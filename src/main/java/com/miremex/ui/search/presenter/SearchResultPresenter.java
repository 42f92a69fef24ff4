/*
 * Declares what a search-result screen's presenter offers. It keeps the tags shown in the search
 * bar and turns them into commodity-list queries. It also pages the results and pushes filter
 * selections to the view. The lifecycle hooks let the screen save its state on pause and release
 * its loaders on teardown.
 */
package com.miremex.ui.search.presenter;

import com.miremex.bean.search.HotTagGroupBean;
import com.miremex.bean.search.SearchFilterBean;
import com.miremex.bean.usercenter.InfoListParams;
import com.miremex.util.nfts.net.impl.GetInfoListWithBrandJsonNetData_V2;

import java.util.List;

public interface SearchResultPresenter {

    void removeSearchBarMallTag();

    void searchBarTagFromActivity(HotTagGroupBean hotTagGroupBean);

    void searchBarTagFromFilterView(SearchFilterBean searchFilterBean);

    /**
     * The flag chooses whether adding the tag also starts a new commodity query or only updates
     * the displayed tags.
     */
    void addSearchBarTag(HotTagGroupBean hotTagGroupBean, boolean isRefreshCommodity);

    void removeSearchBarTag(HotTagGroupBean hotTagGroupBean, boolean isRefresh);

    void refreshKeyWordTag();

    void refreshKeyWordTag(List<HotTagGroupBean> hotTagGroupBeanList);

    /**
     * Three overloads: one takes ready-built query parameters, one takes a tag list to build them
     * from, and one takes no argument and reuses the current search-bar tags.
     */
    void refreshCommodityData(InfoListParams infoListParams);

    void refreshCommodityData(List<HotTagGroupBean> hotTagGroupBeanList);

    void refreshCommodityData();

    void refreshFilterFragmentView();

    InfoListParams getInfoListParams();

    void loadMoreCommodityData();

    void onPause();

    List<HotTagGroupBean> getSearchBarTagList();

    GetInfoListWithBrandJsonNetData_V2 getmGetInfoListWithBrandJsonNetDataV2();

    void onDestroy();
}
