/*
 * Loads the mall list for one nation in a single refresh request; there is no load-more step.
 */
package com.miremex.util.nfts.net.impl;

import android.content.Context;

import com.miremex.bean.search.MallBean;
import com.miremex.util.nfts.net.base.BaseListNet;
import com.miremex.util.nfts.net.base.NftsRequestParams;

/**
 * 获得商城列表
 */
public class GetMallListNetData extends BaseListNet<MallBean>
{

    public GetMallListNetData(Context mContext)
    {
        super(mContext, MallBean.class);
    }

    public void refresh(int mallNation)
    {
        NftsRequestParams params = new NftsRequestParams();
        params.add("mallNation", mallNation);
        // Params go through setParams because the local variable hides the inherited params field.
        setParams(params);
        beginRefresh();
    }

    @Override
    protected String getApi()
    {
        return "GetMallCatagoryListJson";
    }

}
