/*
 * Pages through a user's collection from GetCollectInfoJson into UserCollectModel items. Paging
 * values are sent as strings, and infoType "0" goes with every request.
 */
package com.miremex.util.nfts.net.impl;

import android.content.Context;

import com.miremex.library.model.UserCollectModel;
import com.miremex.util.nfts.net.base.BaseListNet;
import com.miremex.util.nfts.net.base.NftsRequestParams;

/**
 * 获取用户收藏列表
 */

public class GetCollectInfoNetData extends BaseListNet<UserCollectModel> {


    public GetCollectInfoNetData(Context mContext) {
        super(mContext, UserCollectModel.class);
    }


    /**
     * Set by refresh so loadMore can reuse the same user without the caller passing it again; it
     * stays 0 until refresh runs.
     */
    int userID;

    /**
     * 刷新用户收藏列表
     *
     * @param userID 用户ID
     */
    public void refresh(int userID) {

        // Restarting at page 1 makes a refresh reload from the top, whatever page loadMore had
        // reached.
        pageIndex = 1;

        this.userID = userID;

        NftsRequestParams params = new NftsRequestParams();
        // The numbers are turned into strings by concatenation; for example, pageIndex 1 is sent
        // as "1".
        params.add("pageIndex", pageIndex + "");
        params.add("pageSize", pageSize + "");
        params.add("userID", userID);
        params.add("infoType", "0");


        setParams(params);

        beginRefresh();

    }

    /**
     * 加载更多收藏
     */
    public void loadMore() {

        // loadMore does not change pageIndex itself, so the page sent is whatever value the base
        // class holds.
        NftsRequestParams params = new NftsRequestParams();
        params.add("pageIndex", pageIndex + "");
        params.add("pageSize", pageSize + "");
        params.add("userID", userID);
        params.add("infoType", "0");


        setParams(params);

        beginLoadMore();


    }


    @Override
    protected String getApi() {
        return "GetCollectInfoJson";
    }
}
