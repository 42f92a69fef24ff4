/*
 * Pages through the brand exclusive list from BrandExclusiveListQuery. BaseArrayNetV2 parses each
 * reply into a BaseNetDataArrayBean and holds the pageIndex and pageSize fields used here.
 */
package com.miremex.util.nfts.net.impl;

import android.content.Context;

import com.miremex.util.nfts.net.base.BaseArrayNetV2;
import com.miremex.util.nfts.net.base.NftsRequestParams;
import com.miremex.util.nfts.net.bean.BaseNetDataArrayBean;

/**
 * 品牌专属列表
 */

public class GetBrandExclusiveListNetData extends BaseArrayNetV2<BaseNetDataArrayBean> {

    public GetBrandExclusiveListNetData(Context mContext) {
        super(mContext, BaseNetDataArrayBean.class);
    }


    public void refresh() {

        // Page size comes from the base class field; a refresh always requests the first
        // page.
        NftsRequestParams params = new NftsRequestParams();
        params.add("p_iPageIndex", 1);
        params.add("p_iPageSize", pageSize);

        setParams(params);

        beginRefresh();

    }

    /**
     * This class never changes pageIndex, so the page number sent is whatever value the base class
     * holds at that moment.
     */
    public void loadMore() {



        NftsRequestParams params = new NftsRequestParams();
        params.add("p_iPageIndex", pageIndex);
        params.add("p_iPageSize", pageSize);

        setParams(params);

        beginLoadMore();
    }

    @Override
    protected String getApi() {
        return "BrandExclusiveListQuery";
    }
}
