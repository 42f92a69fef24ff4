/*
 * Loads the child categories under a parent from GetChildCatagoryListJson into CategoryBean items.
 */
package com.miremex.util.nfts.net.impl;

import android.content.Context;

import com.miremex.bean.search.CategoryBean;
import com.miremex.util.nfts.net.base.BaseListNet;
import com.miremex.util.nfts.net.base.NftsRequestParams;

/**
 * 获取子分类数据
 *
 */

public class GetChildCatagoryListNetData extends BaseListNet<CategoryBean> {


    public GetChildCatagoryListNetData(Context mContext) {
        super(mContext, CategoryBean.class);
    }

    /**
     * The parent is identified by its parentUrl string; each call replaces the parameters with
     * just that field and starts a refresh.
     */
    public void refresh(String parentUrl) {

        NftsRequestParams params = new NftsRequestParams();
        params.add("parentUrl", parentUrl);

        setParams(params);

        beginRefresh();

    }


    @Override
    protected String getApi() {
        return "GetChildCatagoryListJson";
    }

}
