/*
 * Loads search association tags for a keyword from GetAssociationTagJson, and BaseListNet parses
 * the reply into HotTagGroupListBean items.
 */
package com.miremex.util.nfts.net.impl;

import android.content.Context;

import com.miremex.bean.search.HotTagGroupListBean;
import com.miremex.util.nfts.net.base.BaseListNet;
import com.miremex.util.nfts.net.base.NftsRequestParams;

/**
 * 获取搜索关联标签
 */
public class GetAssociationTagNetData extends BaseListNet<HotTagGroupListBean> {

    public GetAssociationTagNetData(Context mContext) {
        super(mContext, HotTagGroupListBean.class);
    }


    /**
     * Each call replaces the parameters with the keyword alone and starts a refresh; no paging
     * fields are sent.
     */
    public void refreshData(String keyWord){


        NftsRequestParams params = new NftsRequestParams();
        params.add("keyWord", keyWord);
        setParams(params);

        beginRefresh();
    }

    @Override
    protected String getApi() {
        return "GetAssociationTagJson";
    }
}
