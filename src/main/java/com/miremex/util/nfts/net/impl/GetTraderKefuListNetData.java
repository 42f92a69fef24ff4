/*
 * Fetches the customer-service contact data for one trader as a single ConsultBean through
 * BaseBeanNet.
 */
package com.miremex.util.nfts.net.impl;

import android.content.Context;

import com.miremex.bean.kefu.ConsultBean;
import com.miremex.util.nfts.net.base.BaseBeanNet;
import com.miremex.util.nfts.net.base.NftsRequestParams;

public class GetTraderKefuListNetData extends BaseBeanNet<ConsultBean>
{

    public GetTraderKefuListNetData(Context mContext)
    {
        super(mContext, ConsultBean.class);
    }

    public void getData(int TraderID)
    {
        NftsRequestParams params = new NftsRequestParams();
        params.add("TraderID", TraderID);
        setParams(params);
        // The inherited getData sends the request after setParams has stored the TraderID.
        getData();
    }

    @Override
    protected String getApi()
    {
        return "GetTraderKefuListJson";
    }
}
