/*
 * Fetches a user's order commodities filtered by order status, sending the user's password with
 * each request. refresh records the user ID, status and password so that loadMore can repeat them
 * for a new page. The caller tracks page index and size for both calls.
 */
package com.miremex.util.nfts.net.impl;

import android.content.Context;

import com.miremex.bean.usercenter.ShareOrderCommodityListBean;
import com.miremex.util.nfts.net.base.BaseListNet;
import com.miremex.util.nfts.net.base.NftsRequestParams;

public class GetShareOrderCommodityList extends
        BaseListNet<ShareOrderCommodityListBean> {

    /**
     * Saved by refresh; if loadMore runs before any refresh, it sends null, 0 and null.
     */
    private String p_iUserID;
    private int p_iOrderStatus;
    private String password;

    public GetShareOrderCommodityList(Context mContext) {
        super(mContext, ShareOrderCommodityListBean.class);
    }

    public void refresh(String p_iUserID, int p_iOrderStatus, String password,
                        int p_iPageIndex, int p_iPageSize) {
        params = new NftsRequestParams();
        this.p_iUserID = p_iUserID;
        this.p_iOrderStatus = p_iOrderStatus;
        this.password = password;

        // orderstatus goes as an int, while page and pagesize are converted to strings.
        params.add("userID", p_iUserID);
        params.add("orderstatus", p_iOrderStatus);
        params.add("password", password);
        params.add("page", p_iPageIndex + "");
        params.add("pagesize", p_iPageSize + "");
        beginRefresh();
    }

    public void loadMore(int p_iPageIndex, int p_iPageSize) {
        params = new NftsRequestParams();
        params.add("userID", p_iUserID);
        params.add("orderstatus", p_iOrderStatus);
        params.add("password", password);
        params.add("page", p_iPageIndex + "");
        params.add("pagesize", p_iPageSize + "");

        beginLoadMore();

    }

    @Override
    protected String getApi() {
        return "GetOrderCommodityListByUserID";
    }

}
