/*
 * Fetches a user's orders for one order status in pages, sending the user's ID and password with
 * each request. refresh stores the user ID, password and status for later loadMore calls. The
 * caller passes the page index and size each time.
 */
package com.miremex.util.nfts.net.impl;

import android.content.Context;

import com.miremex.bean.usercenter.OrderModel;
import com.miremex.util.nfts.net.base.BaseListNet;
import com.miremex.util.nfts.net.base.NftsRequestParams;

public class GetUserOrderList extends BaseListNet<OrderModel> {

    private String p_iUserID;
    private String p_strPwd;
    private int p_iOrderStatus;

    public GetUserOrderList(Context mContext) {
        super(mContext, OrderModel.class);
    }

    public void refresh(String p_iUserID, String p_strPwd, int p_iOrderStatus,
                        int p_iPageIndex, int p_iPageSize) {
        params = new NftsRequestParams();
        this.p_iUserID = p_iUserID;
        this.p_strPwd = p_strPwd;
        this.p_iOrderStatus = p_iOrderStatus;

        params.add("p_iUserID", p_iUserID);
        params.add("p_strPwd", p_strPwd);
        // Order status is sent as an int; page index and size are converted to strings.
        params.add("p_iOrderStatus", p_iOrderStatus);
        params.add("p_iPageIndex", p_iPageIndex + "");
        params.add("p_iPageSize", p_iPageSize + "");
        beginRefresh();
    }

    /**
     * Before any refresh the saved fields are null, null and 0, and those are what get sent.
     */
    public void loadMore(int p_iPageIndex, int p_iPageSize) {
        params = new NftsRequestParams();

        params.add("p_iUserID", p_iUserID);
        params.add("p_strPwd", p_strPwd);
        params.add("p_iOrderStatus", p_iOrderStatus);
        params.add("p_iPageIndex", p_iPageIndex + "");
        params.add("p_iPageSize", p_iPageSize + "");

        beginLoadMore();
    }

    @Override
    protected String getApi() {
        return "UserOrderList";
    }

}
