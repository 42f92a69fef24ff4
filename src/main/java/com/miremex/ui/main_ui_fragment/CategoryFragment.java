/*
 * Shows the category page: a list of tag groups from the hot-tag-group request, with brand groups
 * filtered out. The request object is created during view setup, but data loads only when the
 * fragment first becomes visible, through initData. Results are copied into one synchronized list
 * that the adapter holds, so later loads clear and refill that list and notify the same adapter. A
 * click branches on whether the entry has a tag URL and on its group type. It then opens the
 * category, brand, mall, child-category or search-result screen.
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

import butterknife.InjectView;

import com.miremex.base.common.BaseFragmentV2;
import com.miremex.bean.search.HotTagGroupBean;
import com.miremex.bean.search.HotTagGroupListBean;
import com.miremex.haitao.R;
import com.miremex.ui.main_ui_fragment.adapter.SearchAndCategoryAdapter;
import com.miremex.util.EventUtil;
import com.miremex.util.UIHelper;
import com.miremex.util.nfts.net.impl.GetHotTagGroupNetData;
import com.miremex.util.nfts.net.inter.OnRefreshListDataListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分类栏
 */
public class CategoryFragment extends BaseFragmentV2 {

    @InjectView(R.id.recyclerview_category)
    RecyclerView recyclerView;

    private List<HotTagGroupListBean> mHotTagGroupListBeanList;


    private SearchAndCategoryAdapter mSearchAndCategoryAdapter;
    private GetHotTagGroupNetData mGetHotTagGroupNetData;

    @Override
    protected int getContentViewLayoutID() {

        return R.layout.fragment_category;
    }

    @Override
    protected void initViewsAndEvents() {
        // Only the request object is created here. initData dereferences it, so this must run
        // before the fragment first becomes visible.
        mGetHotTagGroupNetData = new GetHotTagGroupNetData(getActivity());
    }

    /**
     * Delegates straight to the base class and adds no behavior.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onFirstUserVisible() {
        initData();
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }


    public void initData() {
        // Fetching happens only while no groups are held. Once a non-empty result is stored, later
        // calls do nothing.
        if (mHotTagGroupListBeanList == null || mHotTagGroupListBeanList.size() == 0) {
            showLoadingBar();
            mGetHotTagGroupNetData.refreshData();
            mGetHotTagGroupNetData.setOnRefreshListDataListener(new OnRefreshListDataListener() {
                @Override
                public void onRefreshListDataSuccess(Object object) {
                    // The loading bar is hidden before the result is processed.
                    complete();
                    List<HotTagGroupListBean> tempList = (List<HotTagGroupListBean>) object;

                    //去掉品牌数据
                    List<HotTagGroupListBean> delList = new ArrayList<>();

                    // Brand groups are collected first and removed in a second loop. Removing them
                    // inside this for-each would throw ConcurrentModificationException.
                    for (HotTagGroupListBean hotTagGroupListBean : tempList) {
                        if (hotTagGroupListBean.getStrGroupUrl().equals(HotTagGroupBean.TagType.BrandUrl.name())) {
                            delList.add(hotTagGroupListBean);
                        }
                    }

                    for (HotTagGroupListBean hotTagGroupListBean : delList) {//去除数据源中的品牌
                        // remove(Object) deletes the first equal element. delList holds one entry
                        // per match, so every brand group is removed, duplicates included.
                        tempList.remove(hotTagGroupListBean);
                    }

                    // The list is created once and then only cleared and refilled. The adapter
                    // keeps this same reference, so notifyDataSetChanged is enough for it to see
                    // new contents.
                    if (mHotTagGroupListBeanList == null) {
                        mHotTagGroupListBeanList = Collections.synchronizedList(new ArrayList<HotTagGroupListBean>());
                    } else {
                        mHotTagGroupListBeanList.clear();
                    }

                    mHotTagGroupListBeanList.addAll(tempList);

                    if (mSearchAndCategoryAdapter == null) {
                        mSearchAndCategoryAdapter = new SearchAndCategoryAdapter(mHotTagGroupListBeanList, getActivity());
                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        recyclerView.setAdapter(mSearchAndCategoryAdapter);
                    } else {
                        mSearchAndCategoryAdapter.notifyDataSetChanged();
                    }

                    // The click listener is set again on every successful load, replacing the
                    // previous one.
                    mSearchAndCategoryAdapter.setOnItemClickListener(new SearchAndCategoryAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, HotTagGroupBean hotTagGroupBean) {
                            // An empty tag URL marks a group heading. valueOf throws
                            // IllegalArgumentException if the group URL is not an enum constant
                            // name.
                            if (TextUtils.isEmpty(hotTagGroupBean.getStrTagUrl())) {//点击的是标题二次分类进入的分类
                                //类型(CatUrl：分类icon, BrandUrl：品牌icon, MallUrl：商家icon)
                                switch (HotTagGroupBean.TagType
                                        .valueOf(hotTagGroupBean.getStrGroupUrl())) {

                                    case CatUrl://分类
                                        UIHelper.showSearchCategoryActivity(((Activity) mContext));//分类
                                        break;
                                    case BrandUrl://品牌
                                        UIHelper.showSearchBrandActivity(((Activity) mContext));
                                        break;
                                    case MallUrl://商家
                                        UIHelper.showSearchMallActivity((Activity) mContext);
                                        break;
                                    default:
                                        break;
                                }
                            } else {//有tag

                                // 点开分类标签
                                if (HotTagGroupBean.TagType.valueOf(hotTagGroupBean.getStrGroupUrl()) == HotTagGroupBean.TagType.CatUrl) {
                                    UIHelper.showCatChildActivity((Activity) mContext, hotTagGroupBean.getStrTagUrl(), hotTagGroupBean.getStrTagName());
                                } else {//其他标签
                                    UIHelper.showSearchResultV2((Activity) mContext, hotTagGroupBean);
                                    Map<String, String> map = new HashMap<>();
                                    map.put("GroupUrl", hotTagGroupBean.getStrGroupUrl());
                                    map.put("TagUrl", hotTagGroupBean.getStrTagUrl());
                                    EventUtil.onEvent(mContext, EventUtil.EventID.SearchCategoryCellClick, map);
                                }

                            }
                        }


                    });
                }

                @Override
                public void onRefreshListDataEmpty() {
                    complete();
                }

                @Override
                public void onRefreshListDataTimeOut() {
                    complete();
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

    private void complete() {
        hideLoadingBar();
    }
}
