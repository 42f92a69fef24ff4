/*
 * Pages through brand exclusives together with their details via BrandExclusiveListQueryWithInfo,
 * and BaseListNet parses the replies into BrandExclusiveBean items.
 */
package com.miremex.util.nfts.net.impl;

import android.content.Context;

import com.miremex.bean.homeshow.BrandExclusiveBean;
import com.miremex.util.nfts.net.base.BaseListNet;
import com.miremex.util.nfts.net.base.NftsRequestParams;

/**
 * 获取品牌专属列表和详情
 */


public class GetBrandExclusiveListQueryWithInfoNetData extends BaseListNet<BrandExclusiveBean> {


    public GetBrandExclusiveListQueryWithInfoNetData(Context mContext) {
        super(mContext, BrandExclusiveBean.class);
    }


    /**
     * 刷新数据
     */
    public void refresh() {
        // Refresh resets the shared paging fields to page 1 with 5 items per page, and loadMore
        // keeps that size. For example, a later loadMore sends size 5 with the base class's
        // current pageIndex.
        pageIndex = 1;
        pageSize = 5;
        NftsRequestParams params = new NftsRequestParams();
        params.add("p_iPageIndex", pageIndex);
        params.add("p_iPageSize", pageSize);
        setParams(params);
        beginRefresh();
    }

    /**
     * 加载更多
     */
    public void loadMore() {

        // This method does not change pageIndex; the page number sent is the base class's current
        // value.
        NftsRequestParams params = new NftsRequestParams();
        params.add("p_iPageIndex", pageIndex);
        params.add("p_iPageSize", pageSize);
        setParams(params);
        beginLoadMore();
    }


    @Override
    protected String getApi() {
        return "BrandExclusiveListQueryWithInfo";
    }

}
