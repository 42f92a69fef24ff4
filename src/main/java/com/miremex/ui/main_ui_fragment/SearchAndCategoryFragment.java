/*
 * Shows a search bar and a list of hot tag groups fetched from the network, and sends taps to
 * category, brand, mall, child-category or search-result screens. On first visibility, initData
 * shows a loading bar and asks GetHotTagGroupNetData for the groups. The success callback fills
 * mHotTagGroupListBeanList, creates or refreshes the RecyclerView adapter, and serializes the list
 * to JSON. That JSON string is the state shared with the search bar click, which passes it to the
 * search history screen. A timeout shows a retry view that calls initData again.
 */
package com.miremex.ui.main_ui_fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.miremex.base.common.BaseFragmentV2;
import com.miremex.bean.search.HotTagGroupBean;
import com.miremex.bean.search.HotTagGroupListBean;
import com.miremex.haitao.R;
import com.miremex.ui.main_ui_fragment.adapter.SearchAndCategoryAdapter;
import com.miremex.util.EventUtil;
import com.miremex.util.UIHelper;
import com.miremex.util.cache.NftsCacheUtil;
import com.miremex.util.nfts.net.impl.GetHotTagGroupNetData;
import com.miremex.util.nfts.net.inter.OnRefreshListDataListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchAndCategoryFragment extends BaseFragmentV2 {

    @InjectView(R.id.recyclerview_searchandcategory)
    RecyclerView recyclerView;
    @InjectView(R.id.search_bar_layout_merge)
    LinearLayout search_bar_layout;
    @InjectView(R.id.keyword_tv_searchbar)
    TextView keyword_tv;

    private SearchAndCategoryAdapter mSearchAndCategoryAdapter;

    /**
     * Holds the fetched groups; while it is null or empty, initData will fetch again.
     */
    private List<HotTagGroupListBean> mHotTagGroupListBeanList;

    private GetHotTagGroupNetData mGetHotTagGroupNetData;

    /**
     * JSON form of the group list, set after each successful load; it is null until then, so a
     * search bar tap before the first load passes null.
     */
    private String mCatTagJsonStr;

    @InjectView(R.id.content_layout_searchandcategory)
    View contentView;

    private NftsCacheUtil mNftsCacheUtil;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_searchandcategory;
    }

    @Override
    protected void onFirstUserVisible() {
        setCustomHintView(contentView);
        initData();
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected void initViewsAndEvents() {
        // The keyword view is disabled; taps are handled by the listener on the whole search bar
        // layout.
        keyword_tv.setEnabled(false);
        mGetHotTagGroupNetData = new GetHotTagGroupNetData(getActivity());
        mNftsCacheUtil = NftsCacheUtil.getNftsCacheUtil(getActivity());
        search_bar_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showSearchHistoryActivityV2((Activity) mContext, mCatTagJsonStr);
            }
        });
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 首次加载
     */
    public void initData() {
        // Skips fetching once a non-empty list is loaded, so the retry click and repeated calls do
        // nothing after a successful load.
        if (mHotTagGroupListBeanList == null || mHotTagGroupListBeanList.size() == 0) {
            showLoadingBar();
            mGetHotTagGroupNetData.refreshData();
            mGetHotTagGroupNetData.setOnRefreshListDataListener(new OnRefreshListDataListener() {
                @Override
                public void onRefreshListDataSuccess(Object data) {
                    complete();
                    List<HotTagGroupListBean> tempList = (List<HotTagGroupListBean>) data;


                    // The list object is created once and then cleared and refilled, so the object
                    // given to the adapter on the first load stays the same object on later loads.
                    if (mHotTagGroupListBeanList == null) {
                        mHotTagGroupListBeanList = Collections.synchronizedList(new ArrayList<HotTagGroupListBean>());
                    } else {
                        mHotTagGroupListBeanList.clear();
                    }
                    mHotTagGroupListBeanList.addAll(tempList);

                    // The first success creates the adapter and layout manager; later successes
                    // only notify the existing adapter that the data changed.
                    if (mSearchAndCategoryAdapter == null) {
                        mSearchAndCategoryAdapter = new SearchAndCategoryAdapter(mHotTagGroupListBeanList, getActivity());
                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        recyclerView.setAdapter(mSearchAndCategoryAdapter);

                    } else {
                        mSearchAndCategoryAdapter.notifyDataSetChanged();
                    }

                    // The item click listener is set again on every successful load.
                    mSearchAndCategoryAdapter.setOnItemClickListener(new SearchAndCategoryAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, HotTagGroupBean hotTagGroupBean) {

                            // An empty tag URL means the whole group was tapped, so the group type
                            // picks a browse screen. valueOf needs the group URL to match a
                            // TagType constant name exactly, for example "BrandUrl", or it throws
                            // IllegalArgumentException. A constant not listed in the switch does
                            // nothing.
                            if (TextUtils.isEmpty(hotTagGroupBean.getStrTagUrl())) {
                                switch (HotTagGroupBean.TagType.valueOf(hotTagGroupBean.getStrGroupUrl())) {
                                    case CatUrl:
                                        UIHelper.showSearchCategoryActivity((Activity) mContext);
                                        break;
                                    case BrandUrl:
                                        UIHelper.showSearchBrandActivity((Activity) mContext);
                                        break;
                                    case MallUrl:
                                        UIHelper.showSearchMallActivity((Activity) mContext);
                                        break;

                                }
                            } else {
                                // A tag inside a CatUrl group opens that child category. A tag in
                                // any other group opens search results and logs a click event with
                                // the group and tag URLs.
                                if (HotTagGroupBean.TagType.valueOf(hotTagGroupBean.getStrGroupUrl()) == HotTagGroupBean.TagType.CatUrl) {
                                    UIHelper.showCatChildActivity((Activity) mContext, hotTagGroupBean.getStrTagUrl(), hotTagGroupBean.getStrTagName());
                                } else {
                                    UIHelper.showSearchResultV2((Activity) mContext, hotTagGroupBean);
                                    Map<String, String> map = new HashMap<>();
                                    map.put("GroupUrl", hotTagGroupBean.getStrGroupUrl());
                                    map.put("TagUrl", hotTagGroupBean.getStrTagUrl());
                                    EventUtil.onEvent(mContext, EventUtil.EventID.SearchCategoryCellClick, map);
                                }
                            }
                        }
                    });

                    // 序列化后传给搜索历史界面
                    mCatTagJsonStr = JSON.toJSONString(mHotTagGroupListBeanList);
                }

                @Override
                public void onRefreshListDataEmpty() {
                    // An empty result only hides the loading bar; the list stays null or as it
                    // was, so a later initData call fetches again if nothing has been loaded.
                    complete();
                }

                @Override
                public void onRefreshListDataTimeOut() {
                    complete();
                    // Retrying calls initData, which fetches only while the list is still null or
                    // empty.
                    showNetErrorView(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initData();
                        }
                    });
                }
            });
        }
    }


    /**
     * 结束刷新
     */
    private void complete() {
        hideLoadingBar();

    }

}
