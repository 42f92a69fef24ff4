/*
 * Gets the third-level categories under one parent category URL with a single BaseNet request,
 * decoding the reply as a BaseNetDataArrayBean rather than a typed list.
 */
package com.miremex.util.nfts.net.impl;

import android.content.Context;

import com.miremex.util.nfts.net.base.BaseNet;
import com.miremex.util.nfts.net.base.NftsRequestParams;
import com.miremex.util.nfts.net.bean.BaseNetDataArrayBean;

public class GetThreeLevelCatagoryListJsonNetData extends BaseNet<BaseNetDataArrayBean>
{

    public GetThreeLevelCatagoryListJsonNetData(Context mContext)
    {
        super(mContext, BaseNetDataArrayBean.class);
    }

    public void getData(String parentUrl)
    {
        NftsRequestParams params = new NftsRequestParams();
        params.add("parentUrl", parentUrl);
        setParams(params);
        // Calls the inherited no-argument getData once the parentUrl parameter is in place.
        getData();
    }

    @Override
    protected String getApi()
    {
        return "GetThreeLevelCatagoryListJson";
    }

}
