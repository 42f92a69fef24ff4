/*
 * Loads the full brand list for search from GetBrandList into BrandBean items, sending no request
 * fields.
 */
package com.miremex.util.nfts.net.impl;

import android.content.Context;

import com.miremex.bean.search.BrandBean;
import com.miremex.util.nfts.net.base.BaseListNet;

/**
 * 获取搜索品牌数据
 */

public class GetBrandListNetData extends BaseListNet<BrandBean> {


    public GetBrandListNetData(Context mContext) {
        super(mContext, BrandBean.class);
    }

    public void refresh() {

        // Null clears any earlier parameters, so the request is sent with no fields.
        setParams(null);

        beginRefresh();
    }


    @Override
    protected String getApi() {
        return "GetBrandList";
    }
}
