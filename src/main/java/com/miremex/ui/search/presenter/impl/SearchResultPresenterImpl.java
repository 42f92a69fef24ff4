/*
 * Links the search result view to two network loaders: one for keyword associations and one for
 * the commodity list. The constructor creates both loaders before initListener registers callbacks
 * on them and on the view's filter fragment, input view and inline filter bar. The presenter keeps
 * the current search-bar tags and builds an InfoListParams from them, adding the last chosen sort
 * order and price range. Loader callbacks return commodity rows and the category, brand and mall
 * filter groups to the view. A separate keyword history, at most ten unique entries, is read from
 * the cache at construction and written back in onPause.
 */
package com.miremex.ui.search.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.miremex.bean.search.HotTagGroupBean;
import com.miremex.bean.search.HotTagGroupListBean;
import com.miremex.bean.search.SearchFilterBean;
import com.miremex.bean.search.SearchFilterListBean;
import com.miremex.bean.usercenter.InfoListParams;
import com.miremex.library.model.InfoListModel;
import com.miremex.ui.search.SearchFilterFragment;
import com.miremex.ui.search.filterview.inter.OnSearchFilterRecyclerViewClickListener;
import com.miremex.ui.search.inputview.inter.OnSearchInputViewListener;
import com.miremex.ui.search.inter.SearchResultView;
import com.miremex.ui.search.presenter.SearchResultPresenter;
import com.miremex.util.InfoListParamsFactory;
import com.miremex.util.cache.NftsCacheUtil;
import com.miremex.util.nfts.net.bean.BaseNetDataObjectBean;
import com.miremex.util.nfts.net.impl.GetAssociationTagNetData;
import com.miremex.util.nfts.net.impl.GetInfoListWithBrandJsonNetData_V2;
import com.miremex.util.nfts.net.inter.Object2ArratNetDataCallBack;
import com.miremex.util.nfts.net.inter.OnRefreshListDataListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SearchResultPresenterImpl implements SearchResultPresenter {

    /**
     * Tags shown in the search bar; null until commit or addSearchBarTag first creates it, which
     * is why several methods check for null.
     */
    private List<HotTagGroupBean> mSearchBarTagList;

    private Context mContext;

    private GetAssociationTagNetData mGetAssociationTagNetData;

    private SearchResultView mSearchResultView;

    private GetInfoListWithBrandJsonNetData_V2 mGetInfoListWithBrandJsonNetDataV2;

    private InfoListParams infoListParams;

    /**
     * Last sort item picked in the inline filter bar; every later query built from the tag list
     * takes its order from it until another sort item is picked.
     */
    private SearchFilterBean mSortFilterBean;

    /**
     * Price range from the filter fragment's confirm; it can be set back to null there, and later
     * queries then carry no price limits.
     */
    private SearchFilterBean mPriceFilterBean;

    private NftsCacheUtil nftsCacheUtil;

    /**
     * String forms of the entries in mHistoryList, used to spot duplicates; any add or remove must
     * touch both collections together.
     */
    private Set<String> mHistorySet;

    private List<HotTagGroupBean> mHistoryList;

    /**
     * Cache key under which the history list is stored as a JSON array.
     */
    private String KEY = "SearchHistoryCache";

    public SearchResultPresenterImpl(Context context, SearchResultView mSearchResultView) {
        this.mContext = context;
        this.mSearchResultView = mSearchResultView;

        // The loaders must exist before initListener runs, because it registers callbacks on both.
        mGetInfoListWithBrandJsonNetDataV2 = new GetInfoListWithBrandJsonNetData_V2(mContext);
        mGetAssociationTagNetData = new GetAssociationTagNetData(mContext);
        nftsCacheUtil = NftsCacheUtil.getNftsCacheUtil(mContext);

        initListener();
        initHistory();
    }

    /**
     * Rebuilds the history from the cached JSON; an empty or absent value leaves both collections
     * empty. The set is filled from each parsed entry's toString, so duplicate checks depend on
     * that method matching between saved and new tags.
     */
    public void initHistory() {
        String historyJson = nftsCacheUtil.getString(KEY, "");
        mHistorySet = new HashSet<String>();
        mHistoryList = new ArrayList<>();
        if (!TextUtils.isEmpty(historyJson)) {
            mHistoryList = JSON.parseArray(historyJson, HotTagGroupBean.class);
            for (HotTagGroupBean hotTagGroupBean : mHistoryList) {
                mHistorySet.add(hotTagGroupBean.toString());
            }
        }
    }

    /**
     * Puts a tag at the front unless its tag URL is empty or an equal string form is already
     * stored; a repeated tag is not moved forward. With ten entries stored, adding an eleventh
     * makes the size 11, and the entry at index 10 is dropped from both the list and the set, so
     * the history stays at ten.
     */
    public void addHistory(HotTagGroupBean hotTagGroupBean) {
        if (!TextUtils.isEmpty(hotTagGroupBean.getStrTagUrl())) {
            if (mHistorySet.add(hotTagGroupBean.toString())) {
                mHistoryList.add(0, hotTagGroupBean);
                if (mHistoryList.size() == 11) {
                    mHistorySet.remove(mHistoryList.remove(10).toString());
                }
            }
        }
    }


    /**
     * Needs the view's filter fragment and helper controllers to exist already, since each gets a
     * listener here during construction.
     */
    private void initListener() {
        mSearchResultView.getSearchFilterFragment().setOnSearchFilterClickListener(new SearchFilterFragment.OnSearchFilterClickListener() {
            @Override
            public void close() {
                mSearchResultView.hideSearchFilterFragment();
            }

            @Override
            public void confirm(SearchFilterBean selectedMallBean, SearchFilterBean selectedPriceBean) {
                // The price is stored before the refresh so the query built next uses it. The mall
                // tag is added without its own refresh, so confirming sends one request, not two.
                mPriceFilterBean = selectedPriceBean;
                if (selectedMallBean != null)
                    addSearchBarTag(selectedMallBean, false);
                if (selectedMallBean == null)
                    removeSearchBarMallTag();
                refreshCommodityData();
            }

            @Override
            public void hadSelectedFilterBean(boolean ifHad) {
                mSearchResultView.filterBnSelectedState(ifHad);
            }
        });

        mSearchResultView.getSearchInputViewHelperController().setOnSearchInputViewListener(new OnSearchInputViewListener() {
            @Override
            public void cancel() {
                mSearchResultView.switchToResultView(false);
            }

            @Override
            public void onAssoViewItemClick(HotTagGroupBean hotTagGroupBean) {
                addHistory(hotTagGroupBean);
            }

            @Override
            public void onKeyWordChange(String keyWord) {
                mGetAssociationTagNetData.refreshData(keyWord);
            }

            @Override
            public void onSearchKeyPress(HotTagGroupBean hotTagGroupBean) {
                addHistory(hotTagGroupBean);
            }

            @Override
            public void commit(List<HotTagGroupBean> hotTagGroupBeanList) {
                // The committed list is copied, so later bar edits leave the caller's list
                // unchanged.
                mSearchBarTagList = new ArrayList<HotTagGroupBean>(hotTagGroupBeanList);
                refreshSearchBarTagView(mSearchBarTagList);
                refreshCommodityData(mSearchBarTagList);
                mSearchResultView.switchToResultView(true);
            }
        });

        mSearchResultView.getSearchFilterViewHelperController().setOnSearchFilterItemClickListener(new OnSearchFilterRecyclerViewClickListener() {
            @Override
            public void onItemClick(SearchFilterBean searchFilterBean) {
                // A sort item is remembered rather than shown as a bar tag, since it only changes
                // ordering. Any other group's item replaces the bar tag of the same group and
                // refreshes.
                if (searchFilterBean.getStrGroupUrl().equals(HotTagGroupBean.TagType.Sort.name())) {
                    mSortFilterBean = searchFilterBean;
                    refreshCommodityData();
                } else
                    addSearchBarTag(searchFilterBean, true);
            }
        });

        mGetAssociationTagNetData.setOnRefreshListDataListener(new OnRefreshListDataListener() {
            @Override
            public void onRefreshListDataSuccess(Object data) {
                // Relies on the association loader delivering an ArrayList of HotTagGroupListBean.
                ArrayList<HotTagGroupListBean> hotTagGroupListBeanArrayList = (ArrayList<HotTagGroupListBean>) data;
                mSearchResultView.getSearchInputViewHelperController().refresh(hotTagGroupListBeanArrayList);
            }

            @Override
            public void onRefreshListDataEmpty() {

            }

            @Override
            public void onRefreshListDataTimeOut() {

            }
        });

        mGetInfoListWithBrandJsonNetDataV2.setObject2ArratNetDataCallBack(new Object2ArratNetDataCallBack() {

            @Override
            public void onRefreshSuccess(BaseNetDataObjectBean baseNetDataBean) {
                // A missing infoList array gives null and is shown as the no-data state; the
                // filter groups below are processed in either case.
                List<InfoListModel> infoListModelList = baseNetDataBean.getJsonArray("infoList", InfoListModel.class);
                if (infoListModelList != null)
                    mSearchResultView.refreshCommodity(infoListModelList, baseNetDataBean);
                if (infoListModelList == null)
                    mSearchResultView.refreshCommodityNoData(baseNetDataBean);
                // Each group stays null if the response lacks it; when one group URL appears
                // twice, the later entry wins.
                List<SearchFilterBean> catList = null, mallList = null, brandList = null;
                List<SearchFilterListBean> searchFilterListBeanList = baseNetDataBean.getJsonArray("filterList", SearchFilterListBean.class);

                if (searchFilterListBeanList != null) {
                    for (SearchFilterListBean searchFilterListBean : searchFilterListBeanList) {
                        if (TextUtils.equals(searchFilterListBean.getStrGroupUrl(), HotTagGroupBean.TagType.CatUrl.name()))
                            catList = searchFilterListBean.getListHotTag();

                        if (TextUtils.equals(searchFilterListBean.getStrGroupUrl(), HotTagGroupBean.TagType.BrandUrl.name()))
                            brandList = searchFilterListBean.getListHotTag();

                        if (TextUtils.equals(searchFilterListBean.getStrGroupUrl(), HotTagGroupBean.TagType.MallUrl.name()))
                            mallList = searchFilterListBean.getListHotTag();
                    }
                }

                // Category and brand options go to the inline filter bar, mall options to the
                // filter fragment.
                mSearchResultView.getSearchFilterViewHelperController().setCatAndBrandData(catList, brandList);

                mSearchResultView.getSearchFilterFragment().refresh(mallList);
            }

            @Override
            public void onRefreshNoMore(BaseNetDataObjectBean baseNetDataBean) {
                mSearchResultView.refreshCommodityNoData(baseNetDataBean);
            }

            @Override
            public void onRefreshTimeout() {
                mSearchResultView.refreshCommodityTimeOut();
            }

            @Override
            public void onLoadMoreSuccess(BaseNetDataObjectBean baseNetDataBean) {
                // A null infoList on a later page is treated the same as the loader reporting no
                // more data.
                List<InfoListModel> infoListModelList = baseNetDataBean.getJsonArray("infoList", InfoListModel.class);
                if (infoListModelList != null)
                    mSearchResultView.loadMoreCommodity(infoListModelList);
                if (infoListModelList == null)
                    mSearchResultView.loadMoreCommodityNoData();
            }

            @Override
            public void onLoadMoreNoMore() {
                mSearchResultView.loadMoreCommodityNoData();
            }

            @Override
            public void onLoadMoreTimeout() {
                mSearchResultView.loadMoreCommodityTimeOut();
            }

            @Override
            public void onComplete() {
                mSearchResultView.completeCommodityData();
            }
        });
    }

    @Override
    public void addSearchBarTag(HotTagGroupBean hotTagGroupBean, boolean isRefreshCommodity) {
        // Keeps at most one tag per group by first removing existing tags whose group URL equals
        // the new one's. For example, bar {BrandUrl:a, CatUrl:b} plus BrandUrl:c gives {CatUrl:b,
        // BrandUrl:c}. A tag with an empty tag URL only clears its group.
        if (mSearchBarTagList == null)
            mSearchBarTagList = new ArrayList<>();

        // Matches are collected first and removed afterwards, because removing inside the for-each
        // loop would throw ConcurrentModificationException.
        List<HotTagGroupBean> delList = new ArrayList<>();
        for (HotTagGroupBean htb : mSearchBarTagList) {
            if (TextUtils.equals(htb.getStrGroupUrl(), hotTagGroupBean.getStrGroupUrl()))
                delList.add(htb);
        }
        mSearchBarTagList.removeAll(delList);

        if (!TextUtils.isEmpty(hotTagGroupBean.getStrTagUrl()))
            mSearchBarTagList.add(hotTagGroupBean);
        refreshSearchBarTagView(mSearchBarTagList);

        if (isRefreshCommodity)
            refreshCommodityData(mSearchBarTagList);
    }

    /**
     * Gives the same list to the search bar, the inline filter bar and the filter fragment so all
     * three show one selection. The hint check reads mSearchBarTagList rather than the argument,
     * so callers must pass that field and it must be non-null.
     */
    void refreshSearchBarTagView(List<HotTagGroupBean> hotTagGroupBeanList) {
        mSearchResultView.refreshSearchBarTagView(hotTagGroupBeanList);

        mSearchResultView.getSearchFilterViewHelperController().refreshFilterSelectBean(hotTagGroupBeanList);

        mSearchResultView.getSearchFilterFragment().refreshFilterSelectBean(hotTagGroupBeanList);

        if (mSearchBarTagList.size() == 0)
            mSearchResultView.showSearchHint();
        else
            mSearchResultView.hideSearchHint();
    }

    @Override
    public void searchBarTagFromActivity(HotTagGroupBean hotTagGroupBean) {
        // This path builds the query from the single incoming tag, without the stored sort or
        // price, and sends it directly.
        infoListParams = InfoListParamsFactory.creatWithHotTag(hotTagGroupBean);
        addSearchBarTag(hotTagGroupBean, false);

        refreshCommodityData(infoListParams);
    }

    @Override
    public void searchBarTagFromFilterView(SearchFilterBean searchFilterBean) {
    }

    @Override
    public void removeSearchBarTag(HotTagGroupBean hotTagGroupBean, boolean isRefresh) {
        if (mSearchBarTagList != null) {
            // Removal relies on HotTagGroupBean equality, so the given instance must equal one in
            // the list.
            mSearchBarTagList.remove(hotTagGroupBean);
            refreshSearchBarTagView(mSearchBarTagList);
            if (isRefresh)
                refreshCommodityData(mSearchBarTagList);
        }
    }

    public void removeSearchBarTag(List<HotTagGroupBean> delList, boolean isRefresh) {
        if (mSearchBarTagList != null) {
            mSearchBarTagList.removeAll(delList);
            refreshSearchBarTagView(mSearchBarTagList);
            if (isRefresh)
                refreshCommodityData(mSearchBarTagList);
        }
    }

    @Override
    public void removeSearchBarMallTag() {
        if (mSearchBarTagList != null) {
            List<HotTagGroupBean> delList = new ArrayList<>();
            // Every tag here must have a non-null group URL, since equals is called on it. Mall
            // tags are removed without a refresh, because confirm refreshes right after.
            for (HotTagGroupBean hotTagGroupBean : mSearchBarTagList)
                if (hotTagGroupBean.getStrGroupUrl().equals(HotTagGroupBean.TagType.MallUrl.name()))
                    delList.add(hotTagGroupBean);
            removeSearchBarTag(delList, false);
        }

    }

    @Override
    public void refreshKeyWordTag(List<HotTagGroupBean> hotTagGroupBeanList) {
        mSearchResultView.getSearchInputViewHelperController().refreshKeyWordTag(hotTagGroupBeanList);
    }

    @Override
    public void refreshKeyWordTag() {
        // Does nothing while no bar tags exist yet.
        if (mSearchBarTagList != null)
            refreshKeyWordTag(mSearchBarTagList);
    }

    @Override
    public void refreshCommodityData(InfoListParams infoListParams) {
        // Sends the request first, then puts the view in its refreshing state and closes the
        // inline filter bar; results come back through the callbacks in initListener.
        mGetInfoListWithBrandJsonNetDataV2.refresh(infoListParams);
        mSearchResultView.refreshStatus();
        mSearchResultView.getSearchFilterViewHelperController().hide();
    }

    @Override
    public void refreshCommodityData(List<HotTagGroupBean> hotTagGroupBeanList) {
        // The params are rebuilt from the tags each time and kept in the field, so
        // getInfoListParams returns the last query built. Sort order and price range are then laid
        // over them.
        infoListParams = InfoListParamsFactory.creatWithHotTagList(hotTagGroupBeanList);
        if (mSortFilterBean != null)
            infoListParams.setOrderBy(mSortFilterBean.getOrderby());

        if (mPriceFilterBean != null) {
            infoListParams.setSmallPrice(mPriceFilterBean.getSmallPrice());
            infoListParams.setBigPrice(mPriceFilterBean.getBigPrice());
        }

        refreshCommodityData(infoListParams);
    }

    @Override
    public void refreshCommodityData() {
        // Passes the field as it stands, which is still null before any tag has been set.
        refreshCommodityData(mSearchBarTagList);
    }

    @Override
    public void refreshFilterFragmentView() {
        if (mSearchBarTagList != null) {
            mSearchResultView.getSearchFilterFragment().refreshFilterSelectBean(mSearchBarTagList);
        }
    }

    @Override
    public InfoListParams getInfoListParams() {
        return infoListParams;
    }

    @Override
    public void loadMoreCommodityData() {
        // Continues from the loader's last request. Results arrive through onLoadMoreSuccess,
        // onLoadMoreNoMore or onLoadMoreTimeout.
        mGetInfoListWithBrandJsonNetDataV2.loadMore();
    }

    @Override
    public void onPause() {
        // persist the search history
        try {
            // Only a non-empty history is written. A failure while serialising or storing is
            // printed and ignored, so pausing always completes.
            if (mHistoryList.size() > 0)
                nftsCacheUtil.put(KEY, JSON.toJSONString(mHistoryList));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public List<HotTagGroupBean> getSearchBarTagList() {
        return mSearchBarTagList;
    }

    @Override
    public GetInfoListWithBrandJsonNetData_V2 getmGetInfoListWithBrandJsonNetDataV2() {
        return mGetInfoListWithBrandJsonNetDataV2;
    }

    @Override
    public void onDestroy() {
        // Closes the listeners of both loaders; the presenter is not meant to be used after this.
        mGetAssociationTagNetData.closeListener();

        mGetInfoListWithBrandJsonNetDataV2.closeListener();
    }
}
