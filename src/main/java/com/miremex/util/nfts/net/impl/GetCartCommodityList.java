/*
 * Loads the user's cart commodities from CartCommodityListQuery into CartCommodity items,
 * identified by user id and password.
 */
package com.miremex.util.nfts.net.impl;

import android.content.Context;

import com.miremex.bean.usercenter.CartCommodity;
import com.miremex.util.nfts.net.base.BaseListNet;
import com.miremex.util.nfts.net.base.NftsRequestParams;

/**
 * 获得购物车列表
 */

public class GetCartCommodityList extends BaseListNet<CartCommodity> {

    public GetCartCommodityList(Context mContext) {
        super(mContext, CartCommodity.class);
    }

    /**
     * 刷新数据
     */
    public void refresh(String p_iUserID, String p_strPwd) {

        // Writes the inherited params field directly rather than going through setParams, so the
        // new set is in place before beginRefresh starts the request; note that the user id is a
        // String here.
        params = new NftsRequestParams();
        params.add("p_iUserID", p_iUserID);
        params.add("p_strPwd", p_strPwd);

        beginRefresh();
    }



    @Override
    protected String getApi() {
        return "CartCommodityListQuery";
    }


}
