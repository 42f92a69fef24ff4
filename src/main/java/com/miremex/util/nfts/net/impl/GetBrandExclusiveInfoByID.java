/*
 * Requests one brand exclusive's details from BrandExclusiveInfoByBrandExclusiveID. The
 * constructor sets no callback, so results go wherever BaseNet delivers them.
 */
package com.miremex.util.nfts.net.impl;

import android.content.Context;

import com.miremex.util.nfts.net.base.BaseNet;
import com.miremex.util.nfts.net.base.NftsRequestParams;
import com.miremex.util.nfts.net.bean.BaseNetDataObjectBean;

/**
 * 获取品牌活动详情
 */

public class GetBrandExclusiveInfoByID extends BaseNet<BaseNetDataObjectBean> {


    public GetBrandExclusiveInfoByID(Context mContext) {
        super(mContext, BaseNetDataObjectBean.class);
    }


    /**
     * Overloads the inherited no-argument getData: it stores the id as the only parameter, then
     * calls that getData to send the request.
     */
    public void getData(int iBrandExclusiveID) {
        NftsRequestParams params = new NftsRequestParams();
        params.add("iBrandExclusiveID", iBrandExclusiveID);
        setParams(params);
        getData();
    }

    @Override
    protected String getApi() {
        return "BrandExclusiveInfoByBrandExclusiveID";
    }
}
