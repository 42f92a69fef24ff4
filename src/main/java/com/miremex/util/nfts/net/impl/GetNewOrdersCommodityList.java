package com.miremex.util.nfts.net.impl;

import android.content.Context;

import com.miremex.bean.homeshow.NewestOrderCommodityBean;
import com.miremex.util.nfts.net.base.BaseListNet;
import com.miremex.util.nfts.net.base.NftsRequestParams;

public class GetNewOrdersCommodityList extends BaseListNet<NewestOrderCommodityBean>
{

    public GetNewOrdersCommodityList(Context mContext)
    {
        super(mContext, NewestOrderCommodityBean.class);

    }

    /**
     * Both refresh() and loadMore() send the inherited pageIndex and pageSize under the "iPage..."
     * keys this API uses; a refresh starts again from the first page.
     */
    public void refresh()
    {
        pageIndex = 1;
        NftsRequestParams params = new NftsRequestParams();
        params.add("iPageIndex", pageIndex);
        params.add("iPageSize", pageSize);
        setParams(params);
        beginRefresh();
    }

    /**
     * Same parameters as refresh(); only the listener path differs, so the page to fetch depends
     * on the inherited pageIndex.
     */
    public void loadMore()
    {
        NftsRequestParams params = new NftsRequestParams();
        params.add("iPageIndex", pageIndex);
        params.add("iPageSize", pageSize);
        setParams(params);
        beginLoadMore();
    }

    @Override
    protected String getApi()
    {
        return "GetNewOrdersCommodityList";
    }
}
