/*
 * Shows the child categories under one parent category in a four-column grid, and opens a search
 * result page when one is tapped. The parent URL and name arrive as intent extras. onCreate starts
 * a fetch with that URL and passes the parsed response to the base activity's refresh listener.
 * getRecyclerAdapter puts an extra first entry with an empty category URL in front of the list,
 * and the click handler uses that empty URL to search the whole parent category instead. The
 * fetcher's listener is closed in onDestroy.
 */
package com.miremex.ui.search.category_fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.miremex.adapter.CommonBaseRecyclerAdapter;
import com.miremex.adapter.search.ChildCategoryAdapter;
import com.miremex.base.common.BaseRecyclerViewActivity;
import com.miremex.bean.search.CategoryBean;
import com.miremex.bean.search.HotTagGroupBean;
import com.miremex.util.UIHelper;
import com.miremex.util.nfts.net.bean.BaseNetDataArrayBean;
import com.miremex.util.nfts.net.impl.GetThreeLevelCatagoryListJsonNetData;
import com.miremex.util.nfts.net.inter.BaseNetCallBack;

//分类子页
public class CatChildActivity extends BaseRecyclerViewActivity<CategoryBean> {



    /**
     * Fetches the category list for a parent URL and reports through the callback set in onCreate.
     */
    private GetThreeLevelCatagoryListJsonNetData getThreeLevelCatagoryListJsonNetData;
    /**
     * Kept as a field so setAdapterListener can attach its click handler to the adapter built in
     * getRecyclerAdapter.
     */
    ChildCategoryAdapter childCategoryAdapter;
    private String parentUrl;
    private String parentName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getThreeLevelCatagoryListJsonNetData = new GetThreeLevelCatagoryListJsonNetData(this);
        // Used for every fetch and as the parent URL of the leading all-entry; the name also
        // becomes the title.
        parentUrl = getIntent().getStringExtra("parentUrl");
        parentName = getIntent().getStringExtra("parentName");
        setTitle(parentName);
        showLoadingBar();
        recyclerView.setBackgroundColor(Color.WHITE);
        // Pull-to-refresh is switched off here; loads come from this onCreate call and from the
        // retry click in onFailure.
        swipeRefreshLayout.setEnabled(false);
        getThreeLevelCatagoryListJsonNetData.getData(parentUrl);
        getThreeLevelCatagoryListJsonNetData.setBaseNetCallBack(new BaseNetCallBack<BaseNetDataArrayBean>() {
            @Override
            public void onEmpty() {            }
            @Override
            public void onSuccess(BaseNetDataArrayBean baseNetDataArrayBean) {
                // Parses the array into CategoryBean items and hands them to the base class's
                // refresh listener, which updates the grid.
                getOnRefreshListDataListener().onRefreshListDataSuccess(baseNetDataArrayBean.<CategoryBean>getJsonArray(CategoryBean.class));
            }
            @Override
            public void onFailure() {
                // The retry click shows the loading bar again and repeats the same fetch with the
                // same parent URL.
                showNetErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoadingBar();
                        getThreeLevelCatagoryListJsonNetData.getData(parentUrl);
                    }
                });
            }
            @Override
            public void onComplete() {
                // Hides the loading bar shown at start and on each retry.
                hideLoadingBar();
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(this, 4);
    }

    @Override
    protected CommonBaseRecyclerAdapter getRecyclerAdapter() {

        //首个位置添加一个全部
        getListDatas().add(0,new CategoryBean("", "全部", parentUrl, parentName, "file:///android_asset/icon_allcat.png"));

        // The list passed here already holds the all-entry at index 0, so grid position 0 is that
        // entry.
        childCategoryAdapter = new ChildCategoryAdapter(this, getListDatas());
        return childCategoryAdapter;
    }


    @Override
    public void beginRefresh() {
        getThreeLevelCatagoryListJsonNetData.getData(parentUrl);
    }

    @Override
    public void beginLoadMore() {}

    @Override
    public void setAdapterListener() {
        childCategoryAdapter.setOnItemClickListener(new CommonBaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes straight into the list data, so position 0 is the all-entry
                // added in getRecyclerAdapter.
                CategoryBean item = getListDatas().get(position);
                HotTagGroupBean hotTagGroupBean = new HotTagGroupBean();
//                此时url为全部，点击进入该二级分类
                if (TextUtils.isEmpty(item.getCatUrl())){
                    // An empty category URL marks the all-entry: the search uses its parent URL
                    // and this activity's parent name. Both branches tag the group as a category
                    // URL search.
                    hotTagGroupBean.setStrTagUrl(item.getParentUrl());
                    hotTagGroupBean.setStrTagName(parentName);
                    hotTagGroupBean.setStrGroupUrl(HotTagGroupBean.TagType.CatUrl.name());
                }else {
                    hotTagGroupBean.setStrTagUrl(item.getCatUrl());
                    hotTagGroupBean.setStrTagName(item.getCatName());
                    hotTagGroupBean.setStrGroupUrl(HotTagGroupBean.TagType.CatUrl.name());
                }

                // Opens the search result page for the group built above.
                UIHelper.showSearchResultV2(CatChildActivity.this,hotTagGroupBean);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the fetcher's listener when the activity goes away.
        getThreeLevelCatagoryListJsonNetData.closeListener();
    }
}
