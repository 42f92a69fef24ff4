/*
 * Fetches the list of traders for one commodity tag, sending a count value along with the tag, as
 * a single request.
 */
package com.miremex.util.nfts.net.impl;

import android.content.Context;

import com.miremex.bean.buying.trader.TraderBean;
import com.miremex.util.nfts.net.base.BaseListNet;
import com.miremex.util.nfts.net.base.NftsRequestParams;

public class GetTraderListByCommodityNetData extends BaseListNet<TraderBean>
{

    public GetTraderListByCommodityNetData(Context mContext)
    {
        super(mContext, TraderBean.class);
    }

    public void getData(int p_iCommodityTagID, int p_iCount)
    {
        NftsRequestParams params = new NftsRequestParams();
        params.add("p_iCommodityTagID", p_iCommodityTagID);
        params.add("p_iCount", p_iCount);
        setParams(params);
        // Although the method is named getData, it goes through the base class's refresh flow, so
        // results arrive as a refresh.
        beginRefresh();
    }

    @Override
    protected String getApi()
    {
        return "GetTraderListByCommodity";
    }

}
